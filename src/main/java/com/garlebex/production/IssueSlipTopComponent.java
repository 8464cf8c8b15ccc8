/*
 * Hosts the issue-slip screen in the NetBeans window system and passes server replies to it. The
 * constructor picks one of two panel implementations from the config's new-layout flag, and most
 * handlers simply forward to that controller, so this component keeps little state of its own
 * beyond a lot id and a submit flag. Opening registers the component with the MessageHub under the
 * key "IssueSlip". Closing clears the form, drops the singleton and removes those registrations.
 * Slip-creation replies are acted on only for the requesting client and for slip type "I"; they
 * then either offer printing or show an error text built from the error code.
 */
package com.garlebex.production;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.messages.AvailableOrdersMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.LotRecord;
import com.as.common.messages.PrintRequestMessage;
import com.as.common.messages.ProductionInfo;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.SlipCreatedListener;

/**
 * The MessageHub calls into this class through the four listener interfaces it implements;
 * componentOpened registers it for each of them.
 */
final public class IssueSlipTopComponent extends TopComponent
        implements DeleteListener, DepartmentDeleteListener, SlipCreatedListener, ProductionMenuListener {

    /**
     * Lazily created singleton. componentClosed sets it back to null, so the next getDefault
     * builds a new component with a new controller.
     */
    private static IssueSlipTopComponent defaultInstance;
    private MessageHub messageBus;
    /**
     * Holds either IssueSlipPanel or IssueSlipPanel2, chosen once in the constructor; nearly every
     * handler below delegates to it.
     */
    private ProductionView2 controller = null;
    /**
     * Lot id from the last BatchPositionMessage whose request type was not "JobsForProcess".
     */
    private long lotId;
    private boolean submitButton;
    private JScrollPane scrollPane = new javax.swing.JScrollPane();

    private IssueSlipTopComponent() {
        setLayout(new java.awt.BorderLayout());
        add(scrollPane, BorderLayout.CENTER);

        messageBus = MessageHub.getInstance();
        // This local pane shadows the field. BorderLayout lays out only the last component added
        // to CENTER, so this pane, which holds the controller's panel, is the one shown.
        JScrollPane scrollPane = new JScrollPane();
        MessageHub mbh = MessageHub.getInstance();
        
        // The config's new-layout flag decides which panel is built; both get the same hub and
        // this component as owner.
        if(AppContext.getInstance().getConfig().isNewLayout())
        {
            controller = new IssueSlipPanel(mbh,this);
        }else{
            controller = new IssueSlipPanel2(mbh,this);
        }
        
        scrollPane.setViewportView(controller.getPanel());
        add(scrollPane, BorderLayout.CENTER);
        setName(NbBundle.getMessage(IssueSlipTopComponent.class, "CTL_IssueSlipTopComponent")); // NOI18N
        setToolTipText(NbBundle.getMessage(IssueSlipTopComponent.class, "HINT_IssueSlipTopComponent")); // NOI18N

    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized IssueSlipTopComponent getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new IssueSlipTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the IssueSlipTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized IssueSlipTopComponent findInstance() {
        // The ID must match preferredID(). If no window has it, or a window of another type holds
        // it, a warning is logged and the lazily built singleton is returned instead.
        TopComponent win = WindowManager.getDefault().findTopComponent("IssueSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find IssueSlip component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof IssueSlipTopComponent) {
            return (IssueSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'IssueSlipTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // PERSISTENCE_NEVER stops the window system from saving this component when the
        // application exits.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // All four registrations share the key "IssueSlip", and componentClosed removes entries by
        // that key.
        messageBus.addDeleteListener("IssueSlip", this);
        messageBus.addDepartmentDeleteListener("IssueSlip", this);
        messageBus.addMenuHandler("IssueSlip", this);
        messageBus.addSlipCreatedListener("IssueSlip", this);
        // Items from an earlier session are cleared each time the window opens.
        controller.clearItems();
    }

    @Override
    public void componentClosed() {
        // The view is restored before the form is emptied. Nulling defaultInstance makes the next
        // getDefault create a fresh component.
        controller.showView();
        controller.clearForm();
        defaultInstance = null;

        AppContext pAppContext = AppContext.getInstance();
        // AppContext entries are removed by key: the handler under "issueSlip" here and again
        // under "IssueSlip" at the end, and the listener and filter under "IssueSlip".
        pAppContext.removeHandler("issueSlip");

        AppContext ppAppContext = AppContext.getInstance();
        ppAppContext.removeListener("IssueSlip");

        AppContext pppAppContext = AppContext.getInstance();
        pppAppContext.removeFilter("IssueSlip");

        messageBus.removeListener("IssueSlip");

        AppContext ampAppContext = AppContext.getInstance();
        ampAppContext.removeHandler("IssueSlip");
    }

    @Override
    protected void componentDeactivated() {
        // Losing focus calls showView and gaining it calls closeView, so the controller's view
        // state follows this window's activation.
        controller.showView();
    }

    @Override
    protected void componentActivated() {
        controller.closeView();
    }

    public Object writeReplace() {
        // Java serialization writes an IssueSlipResolver in place of this component, so the Swing
        // tree and the controller are not written to the stream.
        return new IssueSlipResolver();
    }

    @Override
    protected String preferredID() {
        return "IssueSlipTopComponent";
    }

    /*
     * handled modify success request
     */
    @Override
    public void prd_modify_sucessfully(Boolean isMaster, String oldName, long id, String newName, long newId) {
        //call to the UI component to perform the cleaning and disposing
        if (id == 176) {
            // Only id 176 disposes the view and only id 136 refreshes it; any other id does
            // nothing, and the remaining arguments are not read.
            controller.disposeView();
        } else if (id == 136) {
            controller.refreshView();
        }
    }

    @Override
    public void prd_modify_failed(Boolean isMaster, String name, int failCode, long id) {
    }

    public boolean isSubmitButton() {
        return submitButton;
    }

    public void setSubmitButton(boolean submitButton) {
        this.submitButton = submitButton;
        // The Issue action is enabled whatever value is passed; the flag is only stored for
        // isSubmitButton.
        controller.setIssueEnabled(true);
    }

    public void handleGetLotInfo(BatchPositionMessage pBatchPositionMsg) {
        // A null request type takes the else branch. "JobsForProcess" messages carry the jobs of
        // the selected batch position and go straight to the controller; any other type is treated
        // as lot info.
        if (pBatchPositionMsg.getRequestType() != null && pBatchPositionMsg.getRequestType().equals("JobsForProcess")) {
            //contains the available job detail of the selected batch position
            controller.onMessage(pBatchPositionMsg);
        } else {
            this.lotId = pBatchPositionMsg.getLotId();

            // The department is set before the lots, so the controller already has it when the lot
            // items arrive.
            controller.setDepartment(pBatchPositionMsg.getDepartmentId());
            pBatchPositionMsg.isDuplicateRequest();
            controller.setLots(pBatchPositionMsg.getItems());
        }
    }

    @Override
    public void Slip_Created_Successfully(LotRecord pLotRecord) {
        //requesting client
        if (!pLotRecord.isOriginalClient()) {
            // Records not marked as coming from the original client are ignored, so slips created
            // elsewhere raise no dialog here.
            return;
        }

        String pMessage;
        // The slip type must be non-null because it is trimmed. Only "I", with any surrounding
        // spaces, is handled; other slip types are ignored.
        if (pLotRecord.getSlipType().trim().equals("I")) {
            //successfully updated
            if (pLotRecord.getErrorCode() == 168) {
                // Error code 168 is the success case. Any other code in this callback is shown as
                // a failure with the code and any fail message.
                pMessage = "Issue Slip created sucessfully against Lot Batch number: "
                        + pLotRecord.getBatchNo() + " - " + pLotRecord.getLotName() + "";

                //Visible print option
                int selection = Dialogs.confirm(this, pMessage + "\nDo you want to print Issue Slip ", "Print");
                // On OK, a record with batch id 0 is printed by sending a PrintRequestMessage for
                // module "PRD" and document "IS" with the slip's id and type. A non-zero batch id
                // hands the whole record to the controller instead.
                if (selection == JOptionPane.OK_OPTION) {
                    if (pLotRecord.getBatchId() == 0) {
                        PrintRequestMessage pPrintRequestMessage = new PrintRequestMessage();
                        pPrintRequestMessage.setSlipId(pLotRecord.getSlipId());
                        pPrintRequestMessage.setSlipType(pLotRecord.getSlipType());
                        pPrintRequestMessage.setModuleName("PRD");
                        pPrintRequestMessage.setDocumentType("IS");
                        pPrintRequestMessage.setPrintRequest(true);
                        messageBus.sendMessage(pPrintRequestMessage);
                    } else {
                        controller.handleLotRecord(pLotRecord);
                    }
                }

                // Whether or not printing was chosen, the form is then reset. clearItemFields runs
                // when the total is non-zero, clearForm runs in every case, and the Issue action
                // is re-enabled.
                if (controller.getTotal() == 0) {
                    controller.clearForm();
                } else {
                    controller.clearItemFields();
                }
                controller.clearForm();
                controller.setIssueEnabled(true);
            } else {
                //error occurred
                pMessage = "Issue Slip failed \n error code :" + pLotRecord.getErrorCode() + " \n";
                if (pLotRecord.getFailMessage() != null) {
                    pMessage += pLotRecord.getFailMessage();
                }
                // Example: code 99 with fail message "X" shows "Issue Slip failed", then "error
                // code :99", then "X" on separate lines.
                Dialogs.showMessage(getParent(), pMessage);
            }
        }
    }

    @Override
    public void Slip_Created_Failed(LotRecord pLotRecord) {
        //requesting client
        if (!pLotRecord.isOriginalClient()) {
            return;
        }

        String pMessage;
        if (pLotRecord.getSlipType().trim().equals("I")) {
            
            AppContext appContext = AppContext.getInstance();

            // The formatted item, job and quantity line is built before the switch, but only codes
            // 170, 210 and 213 include it in their text.
            String departmentInfo = appContext.getFormatter().formatMessage(pLotRecord.getItemId(),pLotRecord.getJobId(),pLotRecord.getQuantity());
            
            // Each known error code maps to a fixed text that ends with the code, and unknown
            // codes get the generic default. Example: code 170 with no fail message shows "Issue
            // Slip creation failed", "Due to stock is not enough", the formatted item line and
            // "Error Code : 170" on separate lines.
            switch (pLotRecord.getErrorCode()) {
                case 34:
                    pMessage = "Transcation cannot be completed \nError Code : " + pLotRecord.getErrorCode();
                    break;

                case 170:
                    pMessage = "Issue Slip creation failed \nDue to stock is not enough \n"
                            + departmentInfo + "\nError Code : " + pLotRecord.getErrorCode();
                    break;
                    
                case 438: // Can't have duplicate lot names
                    pMessage = "Issue Slip creation failed."
                            + "\nLot Name cannot be duplicate."
                            + " \nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 210:
                    pMessage = "Issue Slip creation failed\nDue to Item not found\n"
                            + departmentInfo + "\nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 172:
                    pMessage = "Issue Slip creation failed\nStock cannot be updated\nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 213:
                    pMessage = "Issue Slip creation failed\nDue to transaction rate not found\n"
                            + departmentInfo + "\nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 211:
                    //Batch number
                    pMessage = "Issue Slip creation failed\nDue to batch number not found\nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 193:
                    //Worker
                    pMessage = "Issue Slip creation failed\nDue to Worker is not exist\nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 192:
                    //Machine
                    pMessage = "Issue Slip creation failed\nDue to Machine is not exist\nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 191:
                    //Process
                    pMessage = "Issue Slip creation failed\nDue to Process is not exist\nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 190:
                    //Get Job rate
                    pMessage = "Issue Slip creation failed\nDue Job rate cannot be extracted\nError Code : " + pLotRecord.getErrorCode();
                    break;
                case 203:
                    pMessage = "Issue Slip creation failed\nDue to Input stock not enough\nError Code : " + pLotRecord.getErrorCode();
                    break;
                default:
                    pMessage = "Issue Slip could not be created\nError Code : " + pLotRecord.getErrorCode();
            }

            // A non-empty fail message on the record replaces the whole text built above,
            // including the code. The switch text is shown only when the fail message is null or
            // empty.
            if (pLotRecord.getFailMessage() != null && !pLotRecord.getFailMessage().isEmpty()) {
                pMessage = pLotRecord.getFailMessage();
            }

            // The Issue action is re-enabled after the error so the user can submit again.
            Dialogs.showError(defaultInstance, pMessage);
            controller.setIssueEnabled(true);
        }
    }

    public void setJobsQualityChkInfo(Vector<Long> pJobIds) {
    }

    @Override
    public void process_Master_created_successfully(ItemRecord pItemRecord) {

        // Only status code 164 disposes the view; other status codes leave it unchanged.
        if (pItemRecord.getStatusCode() == 164) {
            //call to the UI component to perform the cleaning and disposing
            controller.disposeView();
        }

    }

    @Override
    public void process_Master_created_failed(ItemRecord pItemRecord) {
    }

    @Override
    public void prd_deleted_sucessfully(Boolean isMaster, String name, long id) {

        //call to the UI component to perform the cleaning and disposing        
        if (id == 176) {
            // As in the modify and rename handlers, only id 176 disposes the view.
            controller.disposeView();
        }

    }

    @Override
    public void prd_deleted_failed(Boolean isMaster, String name, int failCode, long id) {
    }

    @Override
    public void prd_renamed_sucessfully(Boolean isMaster, String oldName, long id, String newName, long newId) {
        //call to the UI component to perform the cleaning and disposing
        if (id == 176) {
            controller.disposeView();
        }

    }

    @Override
    public void prd_renamed_failed(Boolean isMaster, String name, int failCode, long id) {
    }

    public void addPrdModifyListener() {
        // Registers this component a second time, as a department delete listener under the
        // "ProcessMaster" key.
        messageBus.addDepartmentDeleteListener("ProcessMaster", this);
    }

    public void setAdjustBatchitems(Vector batchitems) {
        // This setter and the ones below pass their argument straight to a single controller
        // method.
        controller.loadItems(batchitems);
    }

    public void setWorkOrders(AvailableOrdersMessage availableOrders) {
        controller.showMessage(availableOrders);
    }

    public void setWorkOrderProcess(AvailableOrdersMessage availableOrders) {
        controller.applyMessage(availableOrders);
    }

    public void setWorkOrderDetail(AvailableOrdersMessage availableOrders) {
    }

    public void setIssueSlipDetail(AvailableOrdersMessage availableOrders) {
        controller.removeMessage(availableOrders);
    }

    public void handleGetIssueSlipInfo(BatchNosMessage batchNos) {
        // The request type must be non-null because it is trimmed, and types other than the two
        // handled here are ignored. For "BatchNosForDep", a department id of 0 means the batch
        // numbers are dropped.
        if (batchNos.getRequestType().trim().equals("BatchNosForDep")) {

            if (batchNos.getDepartmentId() != 0) {
                controller.setBatchNos(batchNos.getItems());
            }
        } else if (batchNos.getRequestType().trim().equals("BatchNosForStore")) {
            // The store's opening stock is applied before the store's batch items.
            controller.setOpeningStock(batchNos.getOpeningQty(), batchNos.getOpeningBatchId());
            controller.setBatchNos(batchNos.getItems());
        }
    }

    public void setGetOptionalItems(ProductionInfo jobInfo) {
        this.controller.handleOptionalItems(jobInfo);
    }

    public void setIssueSlipFromBatchRegister(BatchItem pSelectedBatchItem) {
        controller.applyConfig(pSelectedBatchItem);
    }

    public void setWODetailByProcessBatch(EcMessage processBatchMessage) {
        controller.setBatchMessage(processBatchMessage);
    }

    public void setResponse(Message message) {
        // Any reply Message goes to the controller's onMessage, the same method used for
        // "JobsForProcess" batch positions.
        controller.onMessage(message);
    }

    public long getProcessId() {
        return controller.getProcessId();
    }

    public long getDepId() {
        // Returns the controller's total, the same value Slip_Created_Successfully tests against
        // zero.
        return controller.getTotal();
    }

    public void setOptionalIssueData(ProductionInfo jobInfo) {
    }

    public void setWorkerStrict(CostRecord record) {
        this.controller.showMaterialLimit(record);
    }
}
