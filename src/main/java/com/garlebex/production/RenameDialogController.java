/*
 * A single shared controller drives one reusable dialog for many production edits, each picked by
 * an action-code string. A caller gets the instance, stores the items, target id, type id or old
 * name the action needs, then calls configureFor to lay the dialog out for that code. When the
 * user submits, submit() checks the first field and turns the entered text into a rename,
 * lot-action, report or job-rate message sent through the message hub, or edits the selected
 * objects in place. Rename outcomes come back through prd_renamed_sucessfully and
 * prd_renamed_failed, which close the dialog or show an error and leave it open. Every field
 * persists across uses of the one instance, so values set for one action are still present for the
 * next unless a caller replaces them.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.commonUI.RenameDialog;
import com.as.common.BatchItem;
import com.as.common.CostItem;
import com.as.common.JobItem;
import com.as.common.LotItem;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.RenameMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.EditorListener;
import com.as.interfaces.cellRenderer.KeyListenerFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

public final class RenameDialogController implements DepartmentDeleteListener, EditorListener {
	/**
	 * Created on the first getInstance call; clearInstance sets it back to null so the next
	 * getInstance builds a new controller and a new dialog.
	 */
	private static RenameDialogController instance = null;
	/**
	 * Built once in the constructor and reused by every action; configureFor only changes its
	 * labels, texts and visibility.
	 */
	private RenameDialog dialog;
	/**
	 * renameType holds the action code from configureFor and selects the branch in submit().
	 * oldName is the comparison value for the rename actions and is also sent as the old value for
	 * CHANGE_ART_NO and CHANGE_LOT_NAME.
	 */
	private String renameType, oldName;
	/**
	 * Id of the record being renamed, copied into each RenameMessage built by submit().
	 */
	private long targetId;
	private int typeId;
	/**
	 * Caller-supplied items whose element type depends on the action: JobRateMessage for MJRAQ,
	 * LotItem for CJR, CQ and CPFQ, CostItem for CJRAQ, JobItem for CHANGE_JOB_HRS and
	 * CHANGE_EXTRA_LINES, JobCreatedMessage for maxjobRate. A vector holding another type fails
	 * with a ClassCastException at the cast.
	 */
	private Vector selectedItems;
	/**
	 * Read only by the TRemarks branch of configureFor, where its first element supplies the
	 * remarks shown in the field.
	 */
	private Vector remarkItems;
    
	/**
	 * The hub that supplies the dialog helper, the cached job-rate list and the send methods used
	 * by submit().
	 */
	private MessageHub application;
    /**
     * Taken from AppContext at construction and used for parseRate, parseNumber and nothing else
     * in this class.
     */
    private NumberFormatter numberHelper;
    /**
     * Not synchronized, so it assumes calls from one thread. The first call also makes the dialog
     * visible, since the constructor shows it.
     */
    public static RenameDialogController getInstance() {
    	if (instance == null) {
            instance = new RenameDialogController(MessageHub.getInstance());
    	}
        return instance;
    }
    
    /**
     * Builds the dialog with this object as its listener, centres it, shows it and registers under
     * the key "Rename" with the hub, which is how the rename result callbacks below reach this
     * controller.
     */
    private RenameDialogController(MessageHub messageHub) {
        this.application = messageHub;
        dialog = messageHub.getHelper().getRenameDialog(this);
        // Centring uses the size the dialog has at creation; configureFor later packs it to a new
        // size without centring it again.
        dialog.setLocation(ComponentUtil.centerOnScreen(dialog.getSize()));
        dialog.setVisible(true);
        this.application.addDepartmentDeleteListener("Rename", this);
        this.numberHelper = AppContext.getInstance().getNumberFormatter();
    }

    /**
     * Sets the single shared dialog up for one action code and stores that code for submit(). The
     * four fields and labels are made visible and the two text fields cleared first, so a branch
     * only has to hide what its action does not use and nothing from the previous action carries
     * over. For MJRAQ, CPFQ and CHANGE_JOB_HRS, setSelectedItems must be called before this
     * method, because those branches read the first selected item to prefill the fields. TRemarks
     * likewise needs setRemarkItems first. An action code that matches no branch still shows the
     * dialog, with both fields visible and empty.
     */
    final public void configureFor(String ma) {
        // Stored as given. The branches up to CQ compare ma exactly, while TRemarks and later
        // compare ma.trim(), so a code with surrounding spaces can match only the later branches.
        // A null ma throws at the first equals.
        this.renameType = ma;
        dialog.getSecondField().setVisible(true);
        dialog.getSecondLabel().setVisible(true);
        dialog.getFirstField().setVisible(true);
        dialog.getFirstLabel().setVisible(true);
        // Resetting the label undoes texts such as "Change Job Rate:" left by an earlier action;
        // branches that do not set their own label show "Rename :".
        dialog.getFirstLabel().setText("Rename :");
        dialog.getFirstField().setText("");
        // The extra field and label are not reset here, so their visibility stays as the previous
        // action left it unless the branch sets it.
        dialog.getSecondField().setText("");
        dialog.getFirstField().requestFocus();
        if (ma.equals("Worker_Rename")) {
            dialog.setTitle("Worker Rename : www.vendor.example");
            dialog.setHeading("Worker Rename");
            dialog.getSecondLabel().setVisible(false);
            dialog.getSecondField().setVisible(false);
        } else if (ma.equals("Quality_Check_Rename") || ma.equals("Process_Rename") || ma.equals("Job_Rename") || ma.equals("Machine_Rename")) {
            if (ma.equals("Quality_Check_Rename")) {
                dialog.setTitle("Quality Check Rename : www.vendor.example");
            } else if (ma.equals("Process_Rename")) {
                dialog.setTitle("Process Rename : www.vendor.example");
            } else if (ma.equals("Job_Rename")) {
                dialog.setTitle("Job Rename : www.vendor.example");
            } else if (ma.equals("Machine_Rename")) {
                dialog.setTitle("Machine Rename : www.vendor.example");
            }
            dialog.getSecondLabel().setVisible(false);
            dialog.getSecondField().setVisible(false);
            dialog.setHeading("Rename Dialog");
        } else if (ma.equals("CJR")) {
            dialog.getFirstLabel().setText("Change Job Rate:");
            // The field starts at "0.00" with all text selected, so the first keystroke replaces
            // it.
            dialog.getFirstField().setText("0.00");
            dialog.getFirstField().selectAll();
            dialog.getSecondField().setVisible(false);
            dialog.getExtraField().setVisible(false);
            dialog.getExtraLabel().setVisible(false);
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Specify Change Job Rate ");
            dialog.setHeading("Rename Dialog");
        } else if (ma.equals("CJRAQ")) {
            dialog.getFirstLabel().setText("Change Job Rate:");
            dialog.getFirstField().setText("0.00");
            dialog.getFirstField().selectAll();
            // Here the second field is shown and relabelled for the quantity; submit() reads both
            // fields and writes them into every selected CostItem.
            dialog.getSecondLabel().setText("Change Quantity:");
            dialog.getExtraField().setVisible(false);
            dialog.getSecondField().setVisible(true);
            dialog.getSecondField().setText("0.00");
            dialog.getSecondField().selectAll();
            dialog.getExtraLabel().setVisible(false);
            dialog.setTitle("Specify Change Job Rate and Quantity ");
            dialog.setHeading("Rename Dialog");
        } else if (ma.equals("MJRAQ")) {
            dialog.getFirstLabel().setText("Change Job Rate:");
            // The first JobRateMessage prefills both fields by string concatenation, so the shown
            // text is whatever the rate and quantity values print as.
            JobRateMessage jrm = (JobRateMessage)this.selectedItems.elementAt(0);
            dialog.getFirstField().setText(jrm.getRate() + "");
            dialog.getFirstField().selectAll();
            dialog.getSecondLabel().setText("Change Quantity:");
            dialog.getExtraField().setVisible(false);
            dialog.getSecondField().setVisible(true);
            dialog.getSecondField().setText(jrm.getQuantity() + "");
            dialog.getSecondField().selectAll();
            dialog.getExtraLabel().setVisible(false);
            dialog.setTitle("Specify Change Job Rate and Quantity ");
            dialog.setHeading("Rename Dialog");
        }  else if(ma.equals("CPFQ")) {
            dialog.getFirstLabel().setText("Change Pay For Quantity:");
            // Clears the dialog's item list before the pay quantity is shown.
            dialog.setItems((Vector)null);
            if(this.selectedItems != null) {
                LotItem ci = (LotItem)this.selectedItems.get(0);  
                // The saved pay quantity is shown when it is above zero, else the batch quantity,
                // each rounded to the lot's unit. Example: a pay quantity that converts to 0.0
                // fails the test, so the batch quantity is shown instead.
                if(AppContext.getInstance().getNumberFormatter().toBigDecimal(ci.getDetail().getPayQuantity()).doubleValue() > 0.0) {
                    dialog.getFirstField().setText(AppContext.getInstance().getNumberFormatter().roundToUnit(ci.getUnit(), ci.getDetail().getPayQuantity()).toString());
                } else {
                    dialog.getFirstField().setText(AppContext.getInstance().getNumberFormatter().roundToUnit(ci.getUnit(), ci.getBatchQuantity()).toString());
                }
            }            
            dialog.getFirstField().selectAll();
            dialog.getSecondField().setVisible(false);
            dialog.getExtraField().setVisible(false);
            dialog.getExtraLabel().setVisible(false);
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Specify Change Pay For Quantity ");
            dialog.setHeading("Rename Dialog");
        } else if(ma.equals("CLEAR_FOR_SALE_WITHOUT_RATE")) {
            dialog.getSecondField().setVisible(false);
            dialog.getExtraField().setVisible(false);
            dialog.getExtraLabel().setVisible(false);
            dialog.getSecondLabel().setVisible(false);
            dialog.getFirstLabel().setText("Rate");
            dialog.setTitle("Specify Rate Dialog");
            dialog.setHeading("Enter Rate Dialog");
        } else if (ma.equals("CQ")) {
            dialog.getFirstField().setText("0.00");
            dialog.getFirstLabel().setText("Change Quantity:");
            dialog.getFirstField().selectAll();
            dialog.getSecondField().setVisible(false);
            dialog.getExtraField().setVisible(false);
            dialog.getExtraLabel().setVisible(false);
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Specify Change Quantity");
        }else if(ma.trim().equals("TRemarks")) {
            // Needs setRemarkItems first; an empty vector throws at elementAt(0).
            BatchItem vs =(BatchItem)this.remarkItems.elementAt(0);
            dialog.getFirstLabel().setText("Change Remarks");
            dialog.getSecondField().setVisible(false);
            dialog.getFirstField().setText(vs.getRemarks());
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Change Remarks");
            dialog.setHeading("Change Remarks");
        }else if(ma.trim().equals("changeGrossWt")) {
            dialog.getFirstLabel().setText("Change Gross Wt.");
            dialog.getSecondField().setVisible(false);
            // submit() parses this value with NumberFormatter.parseDecimal and sends it as the new
            // gross weight.
            dialog.enableNumericInput();
            dialog.getExtraField().setVisible(false);
            dialog.getExtraLabel().setVisible(false);
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Change Gross Wt.");
            dialog.setHeading("Change Gross Wt.");
        }
        else if(ma.trim().equals("MRemarks")) {            
            dialog.getFirstLabel().setText("Change Notes");
            dialog.getSecondField().setVisible(false);            
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Change Notes");
            dialog.setHeading("Change Notes");
        }else if(ma.trim().equals("CHANGE_JOB_HRS")) {
            dialog.getFirstLabel().setText("Change Job Hrs");
            dialog.getSecondField().setVisible(false);
            // Needs setSelectedItems first; the current hours of the first JobItem become the
            // starting text.
            JobItem jItem = (JobItem)this.selectedItems.elementAt(0);
            dialog.getFirstField().setText(jItem.getJobHours()+"");
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Change Job Hrs");
            dialog.setHeading("Change Job Hrs");
        }else if(ma.trim().equals("CHANGE_EXTRA_LINES")) {
            dialog.getFirstLabel().setText("Change Extra Lines");
            dialog.getSecondField().setVisible(false);
            // Reads the first selected JobItem just as CHANGE_JOB_HRS does, so setSelectedItems
            // must also come before this call.
            JobItem jItem = (JobItem)this.selectedItems.elementAt(0);
            dialog.getFirstField().setText(jItem.getExtraLines()+"");
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Change Extra Lines");
            dialog.setHeading("Change Extra Lines");
        }else if(ma.trim().equals("LOT_TAG")) {
            dialog.getFirstLabel().setText("Change Lot Tag");
            dialog.getSecondField().setVisible(false);            
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Change  Lot Tag");
            dialog.setHeading("Change Lot Tag.");
        }else if(ma.trim().equals("CHANGE_ART_NO")) {
            dialog.getFirstLabel().setText("Change Art No.");
            dialog.getSecondField().setVisible(false);            
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Change Art No");
            dialog.setHeading("Change Art No.");
        }else if(ma.trim().equals("CHANGE_LOT_NAME")) {
            dialog.getFirstLabel().setText("Change Lot Name");
            dialog.getSecondField().setVisible(false);            
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Change Lot Name");
            dialog.setHeading("Change Lot Name");
        }  else if(ma.trim().equals("Enter_Card")) {
            // submit() turns this text into a lot id for a report request rather than renaming
            // anything.
            dialog.getFirstLabel().setText("Lot No :");
            dialog.getSecondLabel().setVisible(false);
            dialog.getSecondaryLabel().setVisible(false);
            // A digit-only key listener is added to the first field because submit() parses this
            // text as a long lot number. Each use of this action adds one more listener to the
            // same field.
            dialog.getFirstField().addKeyListener(KeyListenerFactory.getInstance().getDigitKeyListener());
            dialog.getSecondField().setVisible(false);
            dialog.getSecondaryPanel().setVisible(false);
            dialog.getSecondLabel().setVisible(false);
            dialog.setTitle("Enter Card");
            dialog.setHeading("Enter Crad");
        }  
        else if(ma.trim().equals("maxjobRate")) {
            dialog.setTitle("Change Max  Job Rate");
            dialog.setHeading("Change Max  Job Rate"); 
            dialog.getFirstLabel().setText("Max Job Rate :");
            dialog.getSecondLabel().setText("Max Rate Qty :");
            dialog.getSecondLabel().setVisible(true);
            dialog.getSecondaryLabel().setVisible(false);
            dialog.getSecondField().setVisible(true);
            dialog.getSecondaryPanel().setVisible(false);
            dialog.getExtraLabel().setVisible(false);
            dialog.getExtraField().setVisible(false);
        }
        else if(ma.trim().equals("MODIFY_SET_QTY")) {            
            // A zero quantity is refused in submit(), and the dialog stays open for another entry.
            dialog.getFirstLabel().setText("Set Qty");
            dialog.getSecondField().setVisible(false);
            dialog.enableNumericInput();
            dialog.getSecondLabel().setVisible(false);
            dialog.getExtraLabel().setVisible(false);
            dialog.getExtraField().setVisible(false);
            dialog.setTitle("Change Set Qty");
            dialog.setHeading("Change Set Qty");
        }
        // The size is first taken from the content panel, then pack() recomputes it after the
        // visibility changes above; setVisible(true) reshows a dialog closed by an earlier submit.
        dialog.setSize(dialog.getContentPanel().getSize());
        dialog.setVisible(true);
        dialog.pack();
    }  
    
    /**
     * Each submit first rejects an empty first field, then runs the branch for renameType. Most
     * branches send a message and close the dialog; the rename branches leave it open for the
     * result callback, and validation failures return with it still open. A null or unknown
     * renameType does nothing after the empty check.
     */
    final public void submit() {
        // Only an exactly empty string is caught here; text made only of spaces passes on to the
        // branch, where rename branches treat it as no change.
        if (dialog.getFirstField().getText().isEmpty()) {
            Dialogs.showWarning(dialog, "Field cannot left empty");
            dialog.getFirstField().requestFocus();
            dialog.getFirstField().selectAll();
        }
        else if(this.renameType != null && (this.renameType.trim().equals("Quality_Check_Rename") || this.renameType.trim().equals("Process_Rename") || this.renameType.trim().equals("Job_Rename")
                || this.renameType.trim().equals("Machine_Rename"))) {
            ReferenceLists.getInstance();
            // The trimmed text is matched against the reserved-name list, so "  Name  " is tested
            // as "Name".
            if (ReferenceLists.getReservedNames().contains(dialog.getFirstField().getText().trim())) {
                Dialogs.showWarning(dialog, "This name not allowed. Please enter valid name");
                dialog.getFirstField().requestFocus();
                dialog.getFirstField().selectAll();
            }
            else if (dialog.getFirstField().getText().trim().length() != 0 && !dialog.getFirstField().getText().trim().equals(this.oldName)) {
                RenameMessage phm = new RenameMessage();
                phm.setTargetId(this.targetId);
                phm.setNewName(dialog.getFirstField().getText().trim());
                phm.setTypeId(this.typeId);
                phm.setOldName(this.oldName);
                phm.setModuleName("PRD");
                // The dialog stays open after sending; prd_renamed_sucessfully closes it once the
                // reply arrives, and prd_renamed_failed keeps it for a new try.
                this.application.sendMessage(phm);
            } else {
                Dialogs.showInfo(dialog, "There is no change in the name");
                dialog.getFirstField().requestFocus();
                dialog.getFirstField().selectAll();
            }
        }
        else if(this.renameType != null && (this.renameType.trim().equals("MODIFY_SET_QTY"))) {
            // A value that parses to zero stops here. The warning has no parent window, unlike
            // most warnings in this class.
            if(NumberFormatter.compare(NumberFormatter.parseDecimal(dialog.getFirstField().getText()),BigDecimal.ZERO) == 0) 
            {
                Dialogs.showWarning(null, "Qty cannot be zero");
                dialog.getFirstField().requestFocus();
                dialog.getFirstField().selectAll();
                return;
            }
                        
            LotActionMessage lam = new LotActionMessage();
            // The whole selected vector goes in one message with the single parsed quantity.
            lam.setItems(this.selectedItems);
            lam.setValue(NumberFormatter.parseDecimal(dialog.getFirstField().getText()));
            lam.setAction("MODIFY_SET_QTY");            
            lam.setModuleName("PRD");
            this.application.sendMessage(lam);
            dialog.closeDialog();            
        }
        else if (this.renameType != null && (this.renameType.equals("CLEAR_FOR_SALE_WITHOUT_RATE"))) 
        {
            // Same zero check as MODIFY_SET_QTY, but focus returns without selecting the text.
            if(NumberFormatter.compare(NumberFormatter.parseDecimal(dialog.getFirstField().getText()),BigDecimal.ZERO) == 0) 
            {
                Dialogs.showWarning(null, " Rate Qty cannot be zero");
                dialog.getFirstField().requestFocus();
                return;
            }
            // The rate is parsed from the trimmed text with parseRate and handed with the items
            // and action code to RateValidator.clearForSale; the dialog closes right after that
            // call.
            RateValidator.getInstance().clearForSale(this.selectedItems, this.renameType, this.numberHelper.parseRate(dialog.getFirstField().getText().trim()));
            dialog.closeDialog();
        } 
        else if(this.renameType != null && (this.renameType.trim().equals("Worker_Rename"))) { 
           
            // Same no-change rule as the entity renames, but the reserved-name check is not
            // applied to worker names.
            if (dialog.getFirstField().getText().trim().length() != 0 && !dialog.getFirstField().getText().trim().equals(this.oldName)) {
                // A worker name is checked for duplicates here, before the request is sent. When
                // the check reports a duplicate, submit() returns and the dialog stays open.
                boolean isDuplicate = RateValidator.getInstance().isDuplicateName(dialog.getFirstField());
                if (isDuplicate) {
                    return;
                }
                RenameMessage phm = new RenameMessage();
                phm.setTargetId(this.targetId);
                phm.setNewName(dialog.getFirstField().getText().trim());
                phm.setTypeId(this.typeId);
                phm.setOldName(this.oldName);
                phm.setModuleName("PRD");
                this.application.sendMessage(phm);
            } else {
                Dialogs.showInfo(dialog, "There is no change in the name");
                dialog.getFirstField().requestFocus();
                dialog.getFirstField().selectAll();
            }
        }
        else if(this.renameType != null && (this.renameType.trim().equals("CJR"))) {
            // One ReportRequest is built for each selected lot that has info, carrying the entered
            // rate; all go out together in one LotActionMessage.
            Vector batchitemInfoIds = new Vector();
            LotActionMessage finalizeJobRate = new LotActionMessage();
            if (this.selectedItems != null && !this.selectedItems.isEmpty()) {
                
                for (int i = 0; i < this.selectedItems.size(); i++) {
                    LotItem ci = (LotItem)this.selectedItems.elementAt(i);
                    // Each lot is checked with the entered rate and its own quantity. A failed
                    // check on any lot returns before anything is sent, dropping requests already
                    // built for earlier lots and leaving the dialog open.
                    boolean val = RateValidator.validateRate(ci.getBatchId(), AppContext.getInstance().getNumberFormatter().parseDecimal(dialog.getFirstField().getText()), ci.getQuantity(), false);
                    if (!val) {
                        return;
                    }                    
                    // Lots without info are still validated but add no request to the list.
                    if (ci.getInfo() != null) {
                        ReportRequest br = new ReportRequest();
                        // The info id is held as a string; text that is not a valid long throws
                        // NumberFormatException.
                        br.setInfoId(Long.parseLong(ci.getInfoId()));
                        br.setLotId(ci.getLotId());
                        br.setValue(AppContext.getInstance().getNumberFormatter().parseDecimal(dialog.getFirstField().getText()));
                        batchitemInfoIds.add(br);
                    }
                }
            }
            // With a null or empty selection the message is still sent, carrying an empty item
            // list.
            finalizeJobRate.setModuleName("PRD");
            finalizeJobRate.setAction("CJR");
            finalizeJobRate.setModifyRequest(true);
            finalizeJobRate.setItems(batchitemInfoIds);
            this.application.sendModuleMessage(finalizeJobRate, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && (this.renameType.trim().equals("CJRAQ"))) {
            // No message is sent here; the selected CostItems are changed in place and the slip
            // memo dialog is refreshed from the same vector. A null selection throws at size().
            for (int i = 0; i < this.selectedItems.size(); i++) {
                CostItem ci = (CostItem)this.selectedItems.elementAt(i);
                ci.setRate(NumberFormatter.parseDecimal(dialog.getFirstField().getText()));
                ci.setQuantity(NumberFormatter.parseDecimal(dialog.getSecondField().getText()));
            }
            this.application.getHelper().getQualitySlipMemoDialog(false).refresh(this.selectedItems);
            dialog.closeDialog();
        }
        else if (this.renameType != null && (this.renameType.trim().equals("MJRAQ"))) {
            
            // Every entry in the hub's cached job-rate list whose id equals the first selected
            // entry's id gets the new rate and quantity in place; the last such entry is sent as
            // the modify request.
            JobRateMessage jobRateMessage = (JobRateMessage)this.selectedItems.elementAt(0);
            Vector jobRateMessages = MessageHub.getInstance().getJobRates();
            JobRateMessage jobRateMessag_final = null;
            
            for(java.lang.Object obj : jobRateMessages) {
                JobRateMessage vse = (JobRateMessage)obj;
                if (vse.getId() == jobRateMessage.getId()) {
                    vse.setRate(NumberFormatter.parseDecimal(dialog.getFirstField().getText()));
                    vse.setQuantity(NumberFormatter.parseDecimal(dialog.getSecondField().getText()));
                    jobRateMessag_final = vse;
                }
            }
            // When no cached entry matches, nothing is sent, yet the dialog still closes below.
            if (jobRateMessag_final != null) {
                jobRateMessag_final.setModifyRequest(true);
                jobRateMessag_final.setModuleName("PRD");
                this.application.sendMessage(jobRateMessag_final);
            }
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("CPFQ")){               
            // The entered pay quantity is tested only against the first lot's batch quantity.
            // Example: batch quantity 100 and an entry of 120 shows the info message and keeps the
            // dialog open; an entry of 80 goes on to the sends.
            LotItem ci = (LotItem)this.selectedItems.get(0); 
            if (AppContext.getInstance().getNumberFormatter().parseDecimal(dialog.getFirstField().getText()).compareTo(ci.getBatchQuantity()) > 0) {
                Dialogs.showInfo(dialog, "Pay  Qty greater than Batch Quantity.");
            }            
            else {
                if(this.selectedItems != null && !this.selectedItems.isEmpty()){
                    // One message a selected lot, each with its lot, process and value.
                    for(int i = 0; i < this.selectedItems.size(); i++) {                       
                        LotItem bdps = (LotItem)this.selectedItems.elementAt(i);                         
                        LotActionMessage lotInfo = new LotActionMessage();
                        lotInfo.setLotId(bdps.getLotId());
                        lotInfo.setProcessId(bdps.getProcessId());
                        // The same text is parsed separately for each lot using that lot's unit,
                        // so lots with different units may get differently scaled values.
                        lotInfo.setValue(AppContext.getInstance().getNumberFormatter().parseQuantity(bdps.getUnit(), dialog.getFirstField().getText()));
                        lotInfo.setModuleName("PRD");
                        lotInfo.setAction("CPFQ");
                        lotInfo.setModifyRequest(true);
                        this.application.sendModuleMessage(lotInfo, true);
                    }                
                }
                dialog.closeDialog();
            }
        }
        else if(this.renameType != null && this.renameType.trim().equals("CQ")) {
             // A zero quantity is refused before any lot is checked; the dialog stays open.
             if(NumberFormatter.compare(NumberFormatter.parseDecimal(dialog.getFirstField().getText()),BigDecimal.ZERO) == 0) {
                Dialogs.showWarning(null, " Rate Qty cannot be zero");
                dialog.getFirstField().requestFocus();
                return;
            }
            Vector batchitemInfoIds = new Vector();             
            LotActionMessage finalizeJobRate = new LotActionMessage();
            for (int i = 0; i < this.selectedItems.size(); i++) {
                LotItem ci = (LotItem)this.selectedItems.elementAt(i);
                // Each lot is validated with its own job rate and the entered quantity, the
                // reverse of CJR, which passes the entered rate and the lot's quantity.
                boolean val = RateValidator.validateRate(ci.getBatchId(), ci.getJobRate(),
                                                      AppContext.getInstance().getNumberFormatter().parseDecimal(dialog.getFirstField().getText()), false);
                if (!val) {
                    return;
                }                
                if (ci.getInfo() != null) {
                    ReportRequest br = new ReportRequest();
                    br.setInfoId(Long.parseLong(ci.getInfoId()));
                    br.setLotId(ci.getLotId());
                    br.setValue(AppContext.getInstance().getNumberFormatter().parseDecimal(dialog.getFirstField().getText()));
                    batchitemInfoIds.add(br);
                }
            }
            finalizeJobRate.setModuleName("PRD");
            // As in CJR, only lots with info contribute a request, and one combined message is
            // sent.
            finalizeJobRate.setAction("CQ");
            finalizeJobRate.setModifyRequest(true);
            finalizeJobRate.setItems(batchitemInfoIds);
            this.application.sendModuleMessage(finalizeJobRate, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("TRemarks")){ 
            // The typed remarks go untrimmed as the new value, with the selected items rather than
            // the vector used to prefill the field.
            LotActionMessage lotInfo = new LotActionMessage();
            lotInfo.setNewValue(dialog.getFirstField().getText());
            lotInfo.setItems(this.selectedItems);
            lotInfo.setAction(renameType);
            lotInfo.setModuleName("PRD");
            lotInfo.setModifyRequest(true);
            this.application.sendModuleMessage(lotInfo, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("changeGrossWt")){ 
            LotActionMessage lotInfo = new LotActionMessage();
            // The gross weight is parsed with parseDecimal and sent for all selected items in one
            // message.
            lotInfo.setValue(NumberFormatter.parseDecimal(dialog.getFirstField().getText()));
            lotInfo.setItems(this.selectedItems);
            lotInfo.setAction(renameType);
            lotInfo.setModuleName("PRD");
            lotInfo.setModifyRequest(true);
            this.application.sendModuleMessage(lotInfo, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("MRemarks")){ 
            LotActionMessage lotInfo = new LotActionMessage();
            lotInfo.setNewValue(dialog.getFirstField().getText());
            lotInfo.setItems(this.selectedItems);
            lotInfo.setAction(renameType);
            lotInfo.setModuleName("PRD");
            lotInfo.setModifyRequest(true);
            this.application.sendModuleMessage(lotInfo, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("CHANGE_JOB_HRS")){ 
            LotActionMessage li = new LotActionMessage();
            // The hours are parsed with numberHelper.parseNumber and sent as a numeric value for
            // all selected items.
            li.setNumericValue(this.numberHelper.parseNumber(dialog.getFirstField().getText()));
            li.setItems(this.selectedItems);
            li.setAction(renameType);
            li.setModuleName("PRD");
            li.setModifyRequest(true);
            this.application.sendModuleMessage(li, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("CHANGE_EXTRA_LINES")){ 
            LotActionMessage li = new LotActionMessage();
            // Same path as CHANGE_JOB_HRS, with the extra-lines count as the numeric value.
            li.setNumericValue(this.numberHelper.parseNumber(dialog.getFirstField().getText()));
            li.setItems(this.selectedItems);
            li.setAction(renameType);
            li.setModuleName("PRD");
            li.setModifyRequest(true);
            this.application.sendModuleMessage(li, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("LOT_TAG")){ 
            // The new tag travels in the oldName slot of the message, and this branch does not
            // mark the message as a modify request.
            LotActionMessage li = new LotActionMessage();
            li.setOldName(dialog.getFirstField().getText());
            li.setItems(this.selectedItems);
            li.setAction(renameType);
            li.setModuleName("PRD");            
            this.application.sendModuleMessage(li, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("CHANGE_ART_NO")){ 
            LotActionMessage li = new LotActionMessage();
            // The name given to setOldName2 goes as the old value and the typed text as the new
            // value.
            li.setOldName(this.oldName);
            li.setNewValue(dialog.getFirstField().getText());
            li.setItems(this.selectedItems);
            li.setAction(renameType);
            li.setModifyRequest(true);
            li.setModuleName("PRD");            
            this.application.sendModuleMessage(li, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("CHANGE_LOT_NAME")){ 
            LotActionMessage li = new LotActionMessage();
            // Same shape as CHANGE_ART_NO: stored old name plus typed text, sent for all selected
            // items.
            li.setOldName(this.oldName);
            li.setNewValue(dialog.getFirstField().getText());
            li.setItems(this.selectedItems);
            li.setAction(renameType);
            li.setModifyRequest(true);
            li.setModuleName("PRD");            
            this.application.sendModuleMessage(li, true);
            dialog.closeDialog();
        }
        else if(this.renameType != null && renameType.trim().equals("Enter_Card")){ 
            ReportRequest dre = new ReportRequest();
            // The text must parse as a long; a number above 9223372036854775807 throws
            // NumberFormatException. The request asks for the "BR_LOTNO" report with the current
            // user and today's date.
            dre.setLotId(Long.parseLong(dialog.getFirstField().getText()));
            dre.setReportType("BR_LOTNO");
            dre.setUserId(AppContext.getInstance().getSession().getUserId());
            dre.setDate(NumberFormatter.formatDate(new Date()));
            dre.setModuleName("PRD");
            this.application.sendModuleMessage(dre, true);
            dialog.closeDialog();
        } 
        else if(this.renameType != null && renameType.trim().equals("maxjobRate")) {
            BigDecimal jRate = NumberFormatter.parseDecimal(dialog.getFirstField().getText());
            // Example: "0.00" parses to a value whose double is 0.0, so the warning shows and the
            // dialog stays open with the text selected.
            if(jRate.doubleValue() == 0) {
              Dialogs.showWarning(dialog, "Please enter valid Rate");
              dialog.getFirstField().requestFocus();
              dialog.getFirstField().selectAll();
              return;
            }           
            JobCreatedMessage jdm = null;
            if(this.selectedItems != null)   {
                // A deep copy of the first selected JobCreatedMessage is sent, so the caller's
                // object keeps its old values; a null copy shows "Error in data" and leaves the
                // dialog open.
                jdm = (JobCreatedMessage)ComponentUtil.deepCopy((JobCreatedMessage)this.selectedItems.elementAt(0));
                if(jdm == null) {
                    Dialogs.showWarning(dialog, "Error in data");
                    return;
                }
            }            
            // The rate is parsed again from the first field and the quantity from the second, then
            // the copy is sent under the key MODIFY_MAX_JOBRATE.
            jdm.setMaxJobRate(NumberFormatter.parseDecimal(dialog.getFirstField().getText()));
            jdm.setMaxRateQty(NumberFormatter.parseDecimal(dialog.getSecondField().getText()));
            jdm.setMsg_key("MODIFY_MAX_JOBRATE");
            this.application.sendMessage(jdm);
            dialog.closeDialog();
        }           
    }
    
    /**
     * The vector is stored by reference; CJRAQ and MJRAQ change the objects it holds in place.
     */
    final public void setSelectedItems(Vector vector) {
        this.selectedItems = vector;
    }
    
     final public void setRemarkItems(Vector vector) {
        this.remarkItems = vector;
    }

    final public String getRenameType() {
            return this.renameType;
    }

    /**
     * Removes the "Rename" listener from AppContext and drops the shared instance so the next
     * getInstance builds anew; this method does not close the current dialog.
     */
    final public void clearInstance() {
        AppContext.getInstance().removeListener("Rename");
        this.instance = null;
    }

    final public void setTargetId(long tid) {
        this.targetId = tid;
    }

    /**
     * Stores the name to compare against in submit() and places it in the first field as the
     * starting text. It should be called after configureFor, because configureFor clears that
     * field.
     */
    final public void setOldName2(String oldname) {
        // Must follow configureFor, which clears the first field; the stored value is also what
        // the rename branches compare against to detect no change.
        this.oldName = oldname;
        dialog.getFirstField().setText(this.oldName);
        dialog.getFirstField().requestFocus();

    }
    
    /**
     * Copied into each RenameMessage alongside the target id.
     */
    final public void setTypeId(int aitype) {
        this.typeId = aitype;
    }
    
    /**
     * Modify results get no handling here, so actions that close the dialog after sending show
     * nothing further from this class.
     */
    @Override
    final public void prd_modify_sucessfully(Boolean value, String stype,
                                             long time, String auditUser,
                                             long batchitemInfoId) {
        
    }

    @Override
    final public void prd_modify_failed(Boolean value, String errorMsg,
                                        int errorEno, long time) {
       
    }

    // type codes: 169 job, 176 process, 166 quality check, 171 job worker, 173 machine
    @Override
    final public void prd_renamed_sucessfully(Boolean value, String stype,
                                              long time, String auditUser,
                                              long targetId) {
       // A false value is ignored. Example: a reply with time 176 shows the process success
       // message and closes the dialog, while a code not listed leaves the dialog as it is.
       if(value) {
          if(time == 169) {
             Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Job Renamed Successfully");
             dialog.closeDialog();
          }
          else if(time == 176) {
              Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Process Renamed Successfully");
              dialog.closeDialog();
          }
          else if(time == 166) {
              Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Quality Check Renamed Successfully");
              dialog.closeDialog();
          }
          else if(time == 171) {
              Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Job Worker Renamed Successfully");
              dialog.closeDialog();
          }
          else if(time == 173) {
              Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Job Machine Renamed Successfully");
              dialog.closeDialog();
          }
       }        
    }
   
    @Override
    final public void prd_renamed_failed(Boolean value, String errorMsg,
                                         int errorEno, long time) {
        // Each type code has one error number that gives a duplicate-name message. Example: type
        // 169 with errorEno 223 reports a duplicate job name; any other number for 169 gives the
        // general failure. Every case returns focus to the field with the text selected.
        if(value) {
            if(time == 169) {
                switch (errorEno) {
                    case 223:
                        Dialogs.showError(dialog, "Job Rename Failed due to Duplicate Name Exist");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                        break;

                    default:
                        Dialogs.showError(dialog, "Job Rename Failed");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                }
            } else if (time == 176) {
                switch (errorEno) {
                    case 219:
                        Dialogs.showError(dialog, "Process Rename Failed due to Duplicate Name Exist");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                        break;
                    default:
                        Dialogs.showError(dialog, "Process Rename Failed");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                       
                }
            } else if (time == 166) { //Quality_Check_Rename
               switch (errorEno) {
                    case 718:
                        Dialogs.showError(dialog, "Quality check Rename Failed due to Duplicate Name Exist");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                        break;
                    default:
                        Dialogs.showError(dialog, "Quality Check Rename Failed");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                       
                }
            } else if (time == 173) {
                switch (errorEno) {                  
                    case 160:
                        Dialogs.showError(dialog, "Machine Rename Failed due to Duplicate Name Exist");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                        break;                   
                    default:
                        Dialogs.showError(dialog, "Machine Rename Failed");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                       
                }    
            } else if (time == 171) {
                switch (errorEno) {                 
                    case 157:
                        Dialogs.showError(dialog, "Job Worker Rename Failed due to Duplicate Name Exist");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                        break;
                    default:
                        Dialogs.showError(dialog, "Job Worker Rename Failed");
                        dialog.getFirstField().requestFocus();
                        dialog.getFirstField().selectAll();
                       
                }    
            }
            // The dialog is shown again after any failure with a true value, even for an unmatched
            // type code, so the user can edit the name and submit again.
            this.dialog.setVisible(true);
        }
    }

    /**
     * Does nothing; the dialog is closed only through closeDialog in submit() and the success
     * callback.
     */
    final public void dispose() {
        
    }
}
