/*
 * Swing form that creates or edits a job-worker record. It collects personal details, a
 * department, a working status, fixed wages and working hours, plus a table of job/item rate
 * lines, and on submit sends the assembled CostRecord through the MessageHub. Lookup fields for
 * department, job, item, type and style are filled from AppContext, ReferenceLists and
 * ItemCatalog. The chosen department and job are resolved to ids kept in workerId and jobId, and
 * the item id is kept in itemId; addOrUpdateEntry and submit refuse to proceed while the id they
 * need is still 0. Line entry has two modes, switched by the add button's text: "Add" appends a
 * new JobRateItem to tableModel, while a double click on a row loads that row and sets the text to
 * "Modify", so the next add overwrites it. loadWorkerForEdit puts the panel into edit mode, reset
 * returns it to new-entry mode, and close drops every "JobWorker" listener before disposing the
 * owning dialog.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.common.BatchRecord;
import com.as.common.ItemStock;
import com.as.common.JobRateItem;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LedgerGroup;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.IconFactory;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public final class JobWorkerPanel extends JPanel {
    /**
     * Hub used for every name and id lookup, for the admin check and for sending the finished
     * record; close unregisters this panel's listener and callback from it.
     */
    MessageHub service = null;
    /**
     * Owning dialog. It is the parent of most warnings, it is disposed by close and by the
     * financial-year check in submit, and its listeners are registered by submit before a new
     * record is sent.
     */
    private JobWorkerMasterDialog parentWindow = null;
    /**
     * Holds the department name last passed to loadWorker; it is cleared together with workerId
     * whenever the department cannot be resolved.
     */
    String workerName = "";
    /**
     * Id of the department's batch record, set by loadWorker and used as the key for the job name
     * list. 0 means no department is resolved, and submit stops with a warning in that case.
     */
    long workerId = 0;
    /**
     * Either "I" or "O", set by the two radio handlers. The "I" default matches inHouseRadio being
     * selected initially and after reset, and the value is copied into the record on submit.
     */
    String workingStatus = "I";
    /**
     * Id of the selected job, set by jobFieldActionPerformed or by a row double click;
     * addOrUpdateEntry rejects the line while it is 0.
     */
    long jobId = 0;
    /**
     * Id of the selected item, taken from a table row on double click; addOrUpdateEntry rejects
     * the line while it is 0, and the id is written into each new or modified row.
     */
    long itemId = 0;
    /**
     * Last value parsed from the capacity field by loadRate or perHrsFieldFocusLost; it is only a
     * scratch value for reformatting the field.
     */
    BigDecimal rate;
    /**
     * Last value parsed from the per-units field, after any minus sign has been dropped.
     */
    BigDecimal quantity;
    final NumberFormatter amountFormatter = AppContext.getInstance().getNumberFormatter();
    /**
     * scale is the decimal-place count of the current item's unit, set by loadRate and used to
     * round capacity and per-units values. It starts at 0 and keeps its previous value when an
     * item or its unit is not found. qty and workingHours are scratch results of the focus-lost
     * parsers.
     */
    int scale, qty, workingHours;
    /**
     * Scratch values parsed by the rate and fixed-wages focus-lost handlers.
     */
    BigDecimal jobRate, fixedWages;
    /**
     * Text of the most recent warning shown by the validation paths.
     */
    String message = "";
    /**
     * Row index captured by tableMouseClicked on any click; delete removes this row and the Modify
     * branch of addOrUpdateEntry overwrites it.
     */
    int selectedRow;
    private final FieldValidator validator = new FieldValidator();
    /**
     * Holds the JobRateItem lines. submit hands its rows vector itself to the outgoing record
     * rather than building a new list.
     */
    final JobTableModel tableModel = new JobTableModel(this);
    /**
     * Ledger id of the record being edited. submit uses it to find the ledger's creation date and
     * sends it back with a modified record.
     */
    private long ledgerId;
    /**
     * editing, editingId, originalName and ledgerId are set only by loadWorkerForEdit; reset()
     * clears ledgerId, editing and editingId, so the panel returns to new-entry mode.
     */
    private boolean editing;
    private long editingId;
    /**
     * Name the record had when loaded for editing; submit runs the duplicate-name check for an
     * edit only when the trimmed name differs from this.
     */
    private String originalName;
    /**
     * Set through setHasLedger. When true, submit first checks that the ledger at ledgerId was
     * created within the current financial year.
     */
    private boolean hasLedger = false;
    LookupField departmentField, itemField, jobField, styleField, typeField;
    JTable table;
    /**
     * Its text doubles as the line-entry mode flag ("Add" or "Modify"), which submit, delete and
     * addOrUpdateEntry all test.
     */
    JButton addButton;

    /**
     * Stores the hub and the owning dialog before initComponents, because the handlers wired there
     * call back into both.
     */
    public JobWorkerPanel(MessageHub service, JobWorkerMasterDialog parentWindow) {
        this.service = service;
        this.parentWindow = parentWindow;
        initComponents();

        // The icon is resized to 23x18 and drawn with no content area or margin, so it fits the
        // 21-pixel-wide slot that the layout gives this button beside the city field.
        iconButton.setIcon(IconFactory.resize(IconFactory.buttonImage(), 23, 18));
        iconButton.setContentAreaFilled(false);
        iconButton.setMargin(new Insets(0, 0, 0, 0));
    }

    /**
     * Returns the form to new-entry defaults: empty text fields, in-house status, 8 working hours,
     * type and style "General", Add mode, an empty table and an enabled Submit button. Clearing
     * ledgerId, editing and editingId is what makes the next submit treat the record as new.
     */
    public final void reset() {
        nameField.setText("");
        ledgerId = 0;
        editing = false;
        editingId = 0;
        workerName = "";
        fatherNameField.setText("");
        motherNameField.setText("");
        addressArea.setText("");
        cityField.setText("");
        phoneField.setText("");
        emailField.setText("");
        workingStatus = "I";
        inHouseRadio.setSelected(true);        
        fixedWagesField.setText("");
        workingHoursField.setText("8");
        jobField.setValue("");
        jobId = 0;
        itemField.setValue("");
        itemId = 0;
        typeField.setValue("General");
        styleField.setValue("General");
        perHrsField.setText("");
        qtyField.setText("");
        rateField.setText("");
        addButton.setText("Add");
        setSubmitEnabled(true);
        // clearRows is called only when the model already holds a rows vector.
        if (tableModel.rows != null) {
            tableModel.clearRows();
        }
        // Also drops the form state that AppContext keeps under the "JobWorker" key.
        AppContext.getInstance().clearFormState("JobWorker");
    }

    /**
     * Reloads the job names for the current workerId. It then blanks the job field and zeroes
     * jobId when the typed name no longer passes hasItemName; an empty field is left alone, and
     * any exception is printed with the field unchanged.
     */
    public final void validateJob() {
        jobField.setItems(service.getNamesByKey(workerId));

        try {
            if (jobField.getValue().length() != 0) {
                String itemName = jobField.getValue().trim();

                boolean exists = service.hasItemName(itemName);
                if (!exists) {
                    jobField.setValue("");
                    jobId = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the department choices only; the value currently in the field is kept.
     */
    public final void refreshDepartment() {
        departmentField.setItems(ReferenceLists.getInstance().getDepartmentNames());
    }

    public final void refreshType() {
        typeField.setItems(AppContext.getInstance().getTypeNames());
    }

    public final void refreshStyle() {
        styleField.setItems(AppContext.getInstance().getStyleNames());

    }

    /**
     * Reloads the type names, then blanks the field when findTypeByName returns null for the
     * trimmed text. It blanks the field rather than restoring "General", so addOrUpdateEntry will
     * then ask for a type.
     */
    public final void validateType() {
        typeField.setItems(AppContext.getInstance().getTypeNames());

        try {
            if (typeField.getValue().length() != 0) {
                String typeName = typeField.getValue().trim();

                TypeRecord type = service.findTypeByName(typeName);
                if (type == null) {
                    typeField.setValue("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as validateType, applied to the style list and findStyleByName.
     */
    public final void validateStyle() {
        styleField.setItems(AppContext.getInstance().getStyleNames());

        try {
            if (styleField.getValue().length() != 0) {
                String styleName = styleField.getValue().trim();

                StyleRecord style = service.findStyleByName(styleName);
                if (style == null) {
                    styleField.setValue("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the department names. When the typed name has no batch record, it also clears
     * workerName and workerId, so submit will refuse to proceed until a department is resolved
     * again.
     */
    public final void validateDepartment() {
        departmentField.setItems(ReferenceLists.getInstance().getDepartmentNames());

        try {
            if (departmentField.getValue().length() != 0) {
                String name = departmentField.getValue().trim();

                BatchRecord record = service.getBatchRecordByName(name);
                if (record == null) {
                    departmentField.setValue("");
                    workerName = "";
                    workerId = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the catalog items straight to reloadItems, whereas initComponents builds the first
     * list through ItemListFactory.
     */
    public final void refreshItem() {
        itemField.reloadItems(ItemCatalog.getInstance().getItems());
    }

    /**
     * Performs the same reload as refreshItem.
     */
    public final void refreshItemAgain() {
         itemField.reloadItems(ItemCatalog.getInstance().getItems());
    }

    /**
     * Reloads the job list only when a department is both typed and resolved; otherwise the
     * current list is left as it is.
     */
    public final void validateJobSelection() {
        try {
            if (departmentField.getValue().trim().length() != 0 && workerId != 0) {
                jobField.setItems(service.getNamesByKey(workerId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation and acts only on option 0. It resets the form first, then removes the
     * "JobWorker" registrations from AppContext and from the hub, and disposes the dialog last.
     * Any other answer leaves the form open and untouched.
     */
    final void close() {
        int selection = Dialogs.confirm(this, "Do you want to close this form", "Cancel");

        if (selection == 0) {
            reset();
            AppContext.getInstance().removeDepartmentListener("JobWorker");
            AppContext.getInstance().removeJobListener("JobWorker");
            AppContext.getInstance().removeFormListener("JobWorker");
            AppContext.getInstance().removeItemListener("JobWorker");
            AppContext.getInstance().removeTypeListener("JobWorker");
            AppContext.getInstance().removeStyleListener("JobWorker");
            AppContext.getInstance().removeClientListener("JobWorker");
            AppContext.getInstance().removeProductListener("JobWorker");
            service.unregisterListener("JobWorker");
            service.removeCallback("JobWorker");
            parentWindow.dispose();
        } 
    }

    /**
     * Runs its checks in a fixed order, and each failed check shows a message and returns with
     * Submit still enabled. Only after every check passes is a CostRecord built, Submit disabled
     * and the record sent.
     */
    final void submit() {
        submitButton.requestFocus();

        if (hasLedger) {
            // Looks up the ledger by ledgerId in AppContext. If its creation date lies outside the
            // current financial year, the date is shown, the form is reset and the dialog closed,
            // without sending anything.
            if (!amountFormatter.isInFinancialYear(AppContext.getInstance().getLedgers().get(ledgerId).getCreatedDate())) {
                Dialogs.showWarning(this, "Ledger created in "
                                       + amountFormatter.formatDate(AppContext.getInstance()
                                                                           .getLedgers().get(ledgerId).getCreatedDate())
                                              + "\nModification to this account not possible in this Financial Year.");
                reset();
                parentWindow.dispose();

                return;
            }
        }
        
        // Edits are refused for non-admin users; new records skip this check.
        if (editing == true && !this.service.isAdmin()) {
             Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "modification not allowed");
             
             return;
        }
        // A row loaded for modification must be finished with the add button first;
        // tableMouseClicked is what sets the "Modify" text.
        if (addButton.getText().trim().equals("Modify")) {
            String ms = "Please Modify Entry then Try to Submit";
            message = ms;

            Dialogs.showMessage(parentWindow, ms);
            addButton.requestFocus();

            return;
        }

        if (!validator.validate(nameField, "name", "Job Worker")) {
            return;
        }

        // The check is made after trimming and lower-casing, so " ALL " is rejected just like
        // "all".
        if (nameField.getText().trim().toLowerCase().equals("all")) {
            Dialogs.showWarning(parentWindow, "Please enter another name");

            return;
        }

        if (!FieldValidator.checkRequired(departmentField, "Department Name")) {
            return;
        }

        // workerId stays 0 when the department text was never resolved by loadWorker, or was
        // cleared by validateDepartment.
        if (workerId == 0) {
            String ms = "Department is not exist";
            message = ms;

            Dialogs.showWarning(parentWindow, ms);
            departmentField.requestFocus();
            departmentField.editor.selectAll();

            return;
        }

        // This second check runs against the current field text, which catches text edited after
        // workerId was set.
        boolean exists = service.hasDepartmentName(departmentField.getValue().trim());
        if (!exists) {
            String ms = "Department does not exist";
            message = ms;

            Dialogs.showWarning(parentWindow, ms);
            departmentField.requestFocus();
            departmentField.editor.selectAll();

            return;
        }

        // The phone number is optional. It is validated only when the raw text is non-empty, so
        // even a lone space is sent through the "phone" rule.
        if (phoneField.getText().length() != 0) {
            if (!validator.validate(phoneField, "phone", "Contact")) {
                return;
            }
        }

        if (!validator.validate(emailField, "email", "")) {
            return;
        }

        // The same vector is later attached to the record, so later changes to the table model
        // also change what the record holds.
        Vector rows = tableModel.rows;

        // New records are always checked for duplicate names. Edits are checked only when the
        // trimmed name differs from originalName, so keeping one's own name never matches itself.
        if (!editing) {
            boolean duplicate = isDuplicateName(nameField);
            if (duplicate) {
                return;
            }
        } else if (!originalName.trim().equals(nameField.getText().trim())) {
            boolean duplicate = isDuplicateName(nameField);
            if (duplicate) {
                return;
            }
        }

        // Text values are read through FieldValidator helpers, and both balances start at 0.00 for
        // new and edited records alike.
        CostRecord ledger = new CostRecord();
        ledger.setName(FieldValidator.textOf(nameField));
        ledger.setDepartmentId(workerId);
        ledger.setDepartmentName(FieldValidator.lookupText(departmentField));
        ledger.setFatherName(FieldValidator.textOf(fatherNameField));
        ledger.setMotherName(FieldValidator.textOf(motherNameField));
        ledger.setAddress(FieldValidator.textOf(addressArea));
        ledger.setCity(FieldValidator.textOf(cityField));
        ledger.setContactNumber(FieldValidator.textOf(phoneField));
        ledger.setEmail(FieldValidator.textOf(emailField));
        // Working hours are read as a long; the focus-lost handler normally keeps this field a
        // positive integer that defaults to 8.
        ledger.setWorkingHours(FieldValidator.longOf(workingHoursField).longValue());
        ledger.setWorkingStatus(workingStatus);
        ledger.setDebitBalance(new BigDecimal("0.00"));
        ledger.setCreditBalance(new BigDecimal("0.00"));

        // The group is looked up by the name "Production Wages"; if that lookup returns null, the
        // record is sent without a group id or name.
        LedgerGroup group = service.findLedgerGroup("Production Wages");
        if (group != null) {
            ledger.setGroupId(group.getId());
            ledger.setGroupName(group.getName());
        }

        ledger.setFixedWages(FieldValidator.decimalOf(fixedWagesField));

        // An empty table is sent as null rather than as an empty vector.
        if (rows != null && rows.size() > 0) {
            ledger.setJobItems(rows);
        } else {
             ledger.setJobItems(null);
        }
        
        // Edits carry the worker id, the modified flag and the ledger id. New records instead have
        // the dialog's listeners registered here, before sendMessage is called.
        if (editing) {
            ledger.setJobWorkerId(editingId);
            ledger.setModified(true);
            ledger.setLedgerId(ledgerId);
        } else {
            parentWindow.registerListeners();
        }

        ledger.setModuleName("PRD");
        // Submit is disabled before sending; reset and setSubmitEnabled are what enable it again.
        setSubmitEnabled(false);

        this.service.sendMessage(ledger);
    }

    /**
     * Compares the trimmed name exactly, case included, with the trimmed name of each job worker
     * cached in AppContext. "Abc" and "abc" therefore do not clash. The first match shows a
     * warning, focuses the field and returns true. Empty raw text or a null cache returns false.
     */
    private boolean isDuplicateName(JTextField nameField) {
        if (nameField.getText().length() != 0) {
            String name = nameField.getText().trim();

            Vector<CostRecord> workers = AppContext.getInstance().getJobWorkers();
            if ((workers != null)) {
                for (CostRecord ledger : workers) {
                    if (ledger.getName().trim().equals(name)) {
                        String ms = "Job worker Name is already exists";
                        message = ms;

                        Dialogs.showWarning(parentWindow, ms);
                        nameField.requestFocus();

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Deletion works only in Add mode. With rows present it removes the row at selectedRow; with
     * an empty table it warns instead. Any exception from the removal shows a generic error and
     * leaves the table unchanged.
     */
    final void delete() {
        try {
            if (!addButton.getText().trim().equals("Modify")) {
                if (table.getRowCount() > 0) {
                    tableModel.removeRow(selectedRow);
                } else {
                    Dialogs.showWarning(this, "Data is not exist");
                }
            } else {
                Dialogs.showError(this, "The Delete operation Cannot be performed\n Modify entry first");
            }
        } catch (Exception e) {
            Dialogs.showError(this, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Validates the line entry in a fixed order: job, item, rate/per-units pair, job and item
     * existence, then type and style. The first failure warns, focuses the offending field and
     * returns. When all checks pass, it either appends a new row or overwrites the selected one,
     * depending on the add button's text.
     */
    final void addOrUpdateEntry() {
        addButton.requestFocus();

        if (!FieldValidator.checkRequired(jobField, "Job Name")) {
            return;
        }

        if (!FieldValidator.checkRequired(itemField, "Item Name")) {
            return;
        }

        // The pair check covers the rate and per-units fields together, and focus goes to
        // per-units when it fails.
        if (FieldValidator.isInvalidPair(rateField, perUnitsField)) {
            String ms = "Enter valid Rate and Quantity";
            message = ms;

            Dialogs.showWarning(parentWindow, ms);
            perUnitsField.requestFocus();

            return;
        }

        // jobId is checked before the name lookup, because the stored id is what goes into the
        // row; the lookup then confirms that the current text still names an existing job.
        if (jobId == 0) {
            String ms = "Job does not exist";
            message = ms;

            Dialogs.showWarning(parentWindow, ms);
            jobField.requestFocus();
            jobField.editor.selectAll();

            return;
        }

        boolean exists = service.hasItemName(jobField.getValue().trim());

        if (!exists) {
            String ms = "Job does not exist";
            message = ms;

            Dialogs.showWarning(parentWindow, ms);
            jobField.requestFocus();
            jobField.editor.selectAll();

            return;
        }

        if (itemId == 0) {
            String ms = "Item does not exist";
            message = ms;

            Dialogs.showWarning(parentWindow, ms);
            itemField.requestFocus();
            itemField.editor.selectAll();

            return;
        }

        // The item name is checked with hasKeyIgnoreCase, so the case of the typed text does not
        // matter here.
        exists = service.hasKeyIgnoreCase(itemField.getValue().trim());
        if (!exists) {
            String ms = "Item does not exist";
            message = ms;

            Dialogs.showWarning(parentWindow, ms);
            itemField.requestFocus();
            itemField.editor.selectAll();

            return;
        }

        if (!FieldValidator.checkRequired(typeField, "Type")) {
            return;
        }

        // The existence check uses the lists in AppContext, not the hub lookups used by
        // validateType and validateStyle.
        if (typeField.getValue().length() != 0) {
            exists = AppContext.getInstance().typeExists(typeField.getValue().trim());

            if (!exists) {
                String ms = "Type does not exist";
                message = ms;

                Dialogs.showWarning(parentWindow, ms);
                typeField.requestFocus();
                typeField.editor.selectAll();

                return;
            }
        }

        if (!FieldValidator.checkRequired(styleField, "Style")) {
            return;
        }

        if (styleField.getValue().length() != 0) {
            exists = AppContext.getInstance().styleExists(styleField.getValue().trim());

            if (!exists) {
                String ms = "Style does not exist";
                message = ms;

                Dialogs.showWarning(parentWindow, ms);
                styleField.requestFocus();
                styleField.editor.selectAll();

                return;
            }
        }

        // Before adding, the existing rows are scanned for the same jobId, itemId, type name and
        // style name. A stored type or style id of 0 counts as "General". For example, a row with
        // job 5, item 9 and ids 0/0 blocks a new entry of job 5, item 9, "General"/"General". The
        // same job and item with a different type is allowed.
        if (addButton.getText().trim().equals("Add")) {
            long pkey = jobId;
            long ikey = itemId;

            String type = typeField.getValue().trim();
            String style = styleField.getValue().trim();
            String typeCode = type;
            String styleCode = style;
            long itemCode = ikey;
            long jobKey = pkey;

            JobWorkerPanel panel = this;

            boolean duplicate = false;

            Vector items = tableModel.rows;
            if (items != null && items.size() > 0) {
                for (JobRateItem list : (Vector<JobRateItem>) items) {
                    if ((list.getJobId() == jobKey) && (list.getItemId() == itemCode)) {
                        TypeRecord itemType = panel.service.getTypeById(list.getTypeId());
                        // The type name is fetched by id only when the id is non-zero; id 0 maps
                        // to "General" without a lookup. Style ids are handled the same way below.
                        String itemType1 = list.getTypeId() == 0L ? "General" : itemType.getName().trim();
                        if (itemType1.equals(typeCode)) {
                            StyleRecord itemStyle = panel.service.getStyleById(list.getStyleId());
                            String itemStyle1 = list.getStyleId() == 0L ? "General" : itemStyle.getName().trim();
                            if (itemStyle1.equals(styleCode)) {
                                duplicate = true;

                                break;
                            }
                        }
                    }
                }
            }

            if (duplicate) {
                String ms = "Duplicate Entry for job and item not allowed";
                message = ms;

                Dialogs.showMessage(this, ms);
                jobField.requestFocus();
                
                return;
            }

            // A new line has tranId 0 and a null modify flag; the Modify branch keeps these same
            // markers for rows that have no tranId.
            JobRateItem jobItem = new JobRateItem();
            jobItem.setJobName(jobField.getValue().trim());
            jobItem.setItemName(itemField.getValue().trim());
            jobItem.setCapacity(FieldValidator.decimalOf(perHrsField));
            jobItem.setPerUnits(FieldValidator.decimalOf(perUnitsField));
            jobItem.setTime(FieldValidator.longOf(qtyField));
            jobItem.setRate(FieldValidator.decimalOf(rateField));

            // Ids are resolved from the untrimmed field text, and a blank field stores 0.
            if (typeField.getValue().length() != 0) {
                long typeId = service.getTypeIdByName(typeField.getValue());
                jobItem.setTypeId(typeId);
            } else {
                jobItem.setTypeId(0);
            }

            if (styleField.getValue().length() != 0) {
                long styleId = service.getStyleIdByName(styleField.getValue());
                jobItem.setStyleId(styleId);
            } else {
                jobItem.setStyleId(0);
            }

            jobItem.setItemId(itemId);
            jobItem.setJobId(jobId);
            jobItem.setTranId(0);
            jobItem.setModifyFlag(null);
            // The model is set on the table again after the row is added.
            tableModel.addRow(jobItem);
            table.setModel(tableModel);
        } else {
            // Modify mode overwrites the JobRateItem at selectedRow in place, so no duplicate
            // check is run for it.
            JobRateItem lineItem = (JobRateItem) tableModel.getRow(selectedRow);
            lineItem.setJobName(jobField.getValue().trim());
            lineItem.setItemName(itemField.getValue().trim());
            lineItem.setCapacity(FieldValidator.decimalOf(perHrsField));
            lineItem.setPerUnits(FieldValidator.decimalOf(perUnitsField));
            lineItem.setTime(FieldValidator.longOf(qtyField));
            lineItem.setRate(FieldValidator.decimalOf(rateField));
            
            // Rows that have never received a tranId stay unflagged. Rows with a non-zero tranId
            // are marked "Y", so they travel as modifications of existing lines.
            if (lineItem.getTranId() == 0) {
                lineItem.setTranId(0);
                lineItem.setModifyFlag(null);
            } else {
                String isModify = "Y";
                lineItem.setModifyFlag(isModify);
                lineItem.setTranId(lineItem.getTranId());
            }
            if (typeField.getValue().length() != 0) {
                long typeId = service.getTypeIdByName(typeField.getValue());
                lineItem.setTypeId(typeId);
            } else {
                lineItem.setTypeId(0);
            }
            if (styleField.getValue().length() != 0) {
                long styleId = service.getStyleIdByName(styleField.getValue());
                lineItem.setStyleId(styleId);
            } else {
                lineItem.setStyleId(0);
            }
            lineItem.setItemId(itemId);
            lineItem.setJobId(jobId);
            // After the change is signalled, the form leaves Modify mode. It re-enables the table
            // and clears the job, which the Add branch keeps so that several items can be entered
            // for one job.
            tableModel.fireTableChanged(null);
            addButton.setText("Add");
            table.setEnabled(true);
            jobField.setValue("");
            jobId = 0;
        }

        // Both branches then clear the item-level inputs and set type and style back to "General".
        itemField.setValue("");
        itemId = 0;
        typeField.setValue("General");
        styleField.setValue("General");
        perHrsField.setText("");
        qtyField.setText("");
        rateField.setText("");
        perUnitsField.setText("");
    }

    /**
     * Looks up the item's unit and sets scale to that unit's decimal places, then reformats any
     * capacity text using that scale. If the item is missing, it returns with scale unchanged. A
     * capacity that will not parse ends the method silently, and other exceptions are printed.
     */
    void loadRate(long id) {
        try {
            ItemMaster item = service.getItemMasterById(id);
            if (item == null) {
                return;
            }

            // The unit record is fetched by the item's unitId; when it is null, scale keeps the
            // value set for the previous item.
            ItemStock unit = service.getItemStockById(item.getUnitId());

            if (unit != null) {
                scale = unit.getDecimalPlaces();
            }

            try {
                if ((perHrsField.getText().length() != 0)) {
                    rate = new BigDecimal(perHrsField.getText().trim());
                    perHrsField.setText(amountFormatter.round(scale, rate).toString());
                }
            } catch (Exception e) { // In case, a number format exception is occurred, ignore it

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the name into the department field and resolves it to a batch record. When found, it
     * stores workerId, loads that department's job names and moves focus to the worker name. When
     * not found, it clears the department, zeroes workerId and loads the job list for key 0.
     */
    public final void loadWorker(String code) {
        workerName = code;
        try {
            departmentField.setValue(workerName.trim());
            String codeName = code.trim();

            BatchRecord record = service.getBatchRecordByName(codeName);

            if (record != null) {
                workerId = record.getId();
                jobField.setItems(service.getNamesByKey(workerId));
                nameField.requestFocus();
                nameField.selectAll();
            } else {
                workerId = 0;
                workerName = "";
                departmentField.setValue("");
                jobField.setItems(service.getNamesByKey(0));
            }
        } catch (Exception e) {
                e.printStackTrace();

                workerId = 0;
                workerName = "";
                departmentField.setValue("");
                jobField.setItems(service.getNamesByKey(0));
        }
    }

    /**
     * Switches to edit mode and loads the CostRecord for key. loadWorker resolves its department
     * and job list, and loadRate takes the scale from the department's linked item. The personal
     * fields are then filled, and the supplied rows are renamed, rounded and added to a cleared
     * table.
     */
    public final void loadWorkerForEdit(Vector rows, long key) {
        editing = true;
        CostRecord ledger = service.getCostRecordById(key);
        originalName = ledger.getName();
        editingId = key;
        ledgerId = ledger.getLedgerId();
        loadWorker(ledger.getDepartmentName());

        // The batch record is fetched again here only to reach its linked item id for loadRate.
        BatchRecord batch = service.getBatchRecordByName(ledger.getDepartmentName());

        if (batch != null) {
            long unitId = batch.getLinkedItemId();
            loadRate(unitId);
        }

        FieldValidator.fill(nameField, ledger.getName());
        FieldValidator.fill(fatherNameField, ledger.getFatherName());
        FieldValidator.fill(motherNameField, ledger.getMotherName());
        FieldValidator.fill(addressArea, ledger.getAddress());
        FieldValidator.fill(cityField, ledger.getCity());
        FieldValidator.fill(phoneField, ledger.getContactNumber());
        FieldValidator.fill(emailField, ledger.getEmail());

        // A stored value of 0 leaves whatever the working-hours field already shows, for example
        // the "8" put there by reset.
        if (ledger.getWorkingHours() != 0) {
            long hrs = ledger.getWorkingHours();
            FieldValidator.fill(workingHoursField, Long.valueOf(hrs));
        }

        // Any status other than "I", after trimming, selects the out-house radio.
        if (ledger.getWorkingStatus().trim().equals("I")) {
            inHouseRadio.setSelected(true);
        } else {
            outHouseRadio.setSelected(true);
        }

        FieldValidator.fill(fixedWagesField, ledger.getFixedWages());

        Vector items = rows;

        // The table is emptied first, so rows from a previous record never mix with this one.
        if (tableModel.rows != null) {
            tableModel.clearRows();
        }

        if (items != null) {
            // Each JobRateItem passed in is changed in place. Its job and item names are filled
            // from the hub when the lookups succeed, and the same object is added to the model.
            for (JobRateItem list : (Vector<JobRateItem>) items) {
                JobCreatedMessage createJob = service.findItem(list.getJobId());
                if (createJob != null) {
                    String jobName = createJob.getJobName().trim();
                    list.setJobName(jobName);
                }

                ItemMaster master = service.getItemMasterById(list.getItemId());
                if (master != null) {
                    String itemName = master.getItemName().trim();
                    list.setItemName(itemName);
                }

                // Running loadRate for each row sets scale to that row's item before its capacity
                // is rounded; as a side effect it also reformats the capacity field.
                loadRate(list.getItemId());

                BigDecimal hrs = list.getCapacity();
                if (hrs != null) {
                    list.setCapacity(amountFormatter.round(scale, hrs));
                }

                // Rate and per-units are rounded to the application-wide decimal places; only
                // capacity uses the item's scale.
                BigDecimal qtyy = list.getRate();
                if (qtyy != null) {
                    list.setRate(amountFormatter.round(AppContext.getInstance().getDecimalPlaces(), qtyy));
                }

                BigDecimal rate = list.getPerUnits();
                if (rate != null) {
                    list.setPerUnits(amountFormatter.round(AppContext.getInstance().getDecimalPlaces(), rate));
                }
                
                list.setTranId(list.getTranId());
                String isModify = list.getModifyFlag();
                list.setModifyFlag(isModify);
                tableModel.addRow(list);
            }
            table.setModel(tableModel);
        }
    }

    public final void focusName() {
        nameField.requestFocus();
    }

    public final void setHasLedger(boolean b) {
        hasLedger = b;
    }

    public final void setSubmitEnabled(boolean b) {
        submitButton.setEnabled(b);
    }
     /**
      * Grouping the two radios keeps exactly one working status selected.
      */
     private ButtonGroup buttonGroup;

    private JButton cancelButton;
    private JButton deleteButton;
    private JButton submitButton;
    private JLabel addressLabel;
    JRadioButton inHouseRadio;
    JRadioButton outHouseRadio;
    private JLabel cityLabel;
    private JLabel contactLabel;
    private JLabel departmentLabel;
    private JLabel emailLabel;
    JTextArea addressArea;
    private JScrollPane addressScroll;
    private JPanel buttonPanel;
    private JLabel capacityLabel;
    private JLabel itemLabel;
    private JLabel jobNameLabel;
    private JLabel perHrsLabel;
    private JLabel perUnitsLabel;
    private JScrollPane tableScroll;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel workingStatusLabel;
    private JLabel fatherNameLabel;
    private JLabel fixedWagesLabel;
    private JLabel motherNameLabel;
    private JLabel rateLabel;
    private JLabel perMonthLabel;
    private JLabel perDayLabel;
    private JLabel workingHoursLabel;
    private JLabel workerNameLabel;
    private JButton iconButton;
    JTextField cityField;
    JTextField phoneField;
    JTextField emailField;
    JTextField fatherNameField;
    JTextField fixedWagesField;
    JTextField rateField;
    JTextField qtyField;
    JTextField motherNameField;
    JTextField perHrsField;
    JTextField perUnitsField;
    JTextField workingHoursField;
    JTextField nameField;

    private JPanel detailsPanel;
    
    /**
     * Creates every component and wires each one to a relay object that receives this panel. It
     * lays out the entry panel and the details panel with GroupLayout, then fills the lookups and
     * sets up the table model. Last, it registers the keyboard shortcuts for submit, close, add
     * and delete.
     */
    private void initComponents() {
        buttonGroup = new ButtonGroup();
        detailsPanel = new JPanel();
        workerNameLabel = new JLabel();
        fatherNameLabel = new JLabel();
        motherNameLabel = new JLabel();
        addressLabel = new JLabel();
        cityLabel = new JLabel();
        nameField = new JTextField();
        fatherNameField = new JTextField();
        motherNameField = new JTextField();
        cityField = new JTextField();
        contactLabel = new JLabel();
        phoneField = new JTextField();
        departmentLabel = new JLabel();
        emailLabel = new JLabel();
        emailField = new JTextField();
        addressScroll = new JScrollPane();
        addressArea = new JTextArea();
        buttonPanel = new JPanel();
        itemLabel = new com.as.interfaces.MnemonicLabel(1);
        capacityLabel = new JLabel();
        perHrsField = new JTextField();
        perHrsLabel = new JLabel();
        qtyField = new JTextField();
        rateLabel = new JLabel();
        rateField = new JTextField();
        tableScroll = new JScrollPane();
        table = new JTable();
        addButton = new JButton();
        deleteButton = new JButton();
        typeLabel = new com.as.interfaces.MnemonicLabel(2);
        styleLabel = new com.as.interfaces.MnemonicLabel(3);
        jobNameLabel = new JLabel();
        submitButton = new JButton();
        cancelButton = new JButton();
        perUnitsField = new JTextField();
        perUnitsLabel = new JLabel();
        itemField = new LookupField();
        jobField = new LookupField();
        typeField = new LookupField();
        styleField = new LookupField();
        workingStatusLabel = new JLabel();
        inHouseRadio = new JRadioButton();
        outHouseRadio = new JRadioButton();
        fixedWagesLabel = new JLabel();
        fixedWagesField = new JTextField();
        perMonthLabel = new JLabel();
        workingHoursLabel = new JLabel();
        workingHoursField = new JTextField();
        perDayLabel = new JLabel();
        iconButton = new JButton();
        departmentField = new LookupField();

        // The focus chain runs name, department, father and mother names, address, city, phone,
        // email, in-house, out-house, fixed wages and item. In the line area it runs capacity,
        // quantity, rate and Add, then back to job; Delete leads to Submit, Cancel and back to the
        // name field.
        this.setNextFocusableComponent(nameField);
        detailsPanel.setBorder(BorderFactory.createTitledBorder(null, "Job-Worker Master", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        detailsPanel.setNextFocusableComponent(nameField);
        workerNameLabel.setDisplayedMnemonic('W');
        workerNameLabel.setLabelFor(nameField);
        workerNameLabel.setText("Worker Name");

        fatherNameLabel.setDisplayedMnemonic('F');
        fatherNameLabel.setLabelFor(fatherNameField);
        fatherNameLabel.setText("Fathers Name");

        motherNameLabel.setDisplayedMnemonic('M');
        motherNameLabel.setLabelFor(motherNameField);
        motherNameLabel.setText("Mothers Name");

        addressLabel.setDisplayedMnemonic('A');
        addressLabel.setLabelFor(addressArea);
        addressLabel.setText("Address");

        cityLabel.setDisplayedMnemonic('C');
        cityLabel.setLabelFor(cityField);
        cityLabel.setText("City");

        nameField.setNextFocusableComponent(departmentField);
        nameField.addFocusListener(new LsFocusRelay1(this));

        fatherNameField.setNextFocusableComponent(motherNameField);
        fatherNameField.addFocusListener(new LsFocusRelay4(this));

        motherNameField.setNextFocusableComponent(addressArea);
        motherNameField.addFocusListener(new LsFocusRelay7(this));

        cityField.setNextFocusableComponent(phoneField);
        cityField.addFocusListener(new CityFocusRelay(this));

        contactLabel.setDisplayedMnemonic('o');
        contactLabel.setLabelFor(phoneField);
        contactLabel.setText("Contact Number");

        phoneField.setNextFocusableComponent(emailField);
        phoneField.addFocusListener(new PhoneFocusRelay(this));

        departmentLabel.setDisplayedMnemonic('D');
        departmentLabel.setLabelFor(departmentField);
        departmentLabel.setText("Department");

        emailLabel.setDisplayedMnemonic('E');
        emailLabel.setLabelFor(emailField);
        emailLabel.setText("Email Address");

        emailField.setNextFocusableComponent(inHouseRadio);
        emailField.addFocusListener(new EmailFocusRelay(this));

        addressArea.setColumns(5);
        addressArea.setRows(2);
        addressArea.setTabSize(2);
        addressArea.setNextFocusableComponent(cityField);
        addressArea.addFocusListener(new AddressFocusRelay(this));
        addressScroll.setViewportView(addressArea);

        buttonPanel.setNextFocusableComponent(nameField);
        itemLabel.setDisplayedMnemonic('t');
        itemLabel.setLabelFor(itemField);
        itemLabel.setText("Item Name");

        capacityLabel.setText("Capacity");

        perHrsField.setNextFocusableComponent(qtyField);
        perHrsField.addFocusListener(new CapacityFocusRelay(this));

        perHrsLabel.setHorizontalAlignment(SwingConstants.LEFT);
        perHrsLabel.setText("Per   Hrs.");

        qtyField.setNextFocusableComponent(rateField);
        qtyField.addFocusListener(new HoursFocusRelay(this));

        rateLabel.setDisplayedMnemonic('R');
        rateLabel.setLabelFor(rateField);
        rateLabel.setText("Job Rate");

        rateField.setNextFocusableComponent(addButton);
        rateField.addFocusListener(new LsFocusRelay2(this));

        // This placeholder model with one empty row is replaced by tableModel near the end of
        // initComponents.
        table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null}
            },
            new String [] {
                "Item", "Qnty.", "Time", "Rate", "Type", "Style"
            }
        ));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.addMouseListener(new LsMouseRelay1(this));
        tableScroll.setViewportView(table);

        addButton.setText("Add");
        addButton.setNextFocusableComponent(jobField);
        addButton.addActionListener(new LsActionRelay1(this));

        deleteButton.setText("Delete");
        deleteButton.setNextFocusableComponent(submitButton);
        deleteButton.addActionListener(new LsActionRelay2(this));

        typeLabel.setDisplayedMnemonic('y');
        typeLabel.setLabelFor(typeField);
        typeLabel.setText("Type");

        styleLabel.setDisplayedMnemonic('l');
        styleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        styleLabel.setLabelFor(styleField);
        styleLabel.setText("Style");

        jobNameLabel.setText("Job Name");

        submitButton.setMnemonic('S');
        submitButton.setText("Submit");
        submitButton.setNextFocusableComponent(cancelButton);
        submitButton.addActionListener(new LsActionRelay3(this));

        cancelButton.setText("Cancel");
        cancelButton.setNextFocusableComponent(nameField);
        cancelButton.addActionListener(new LsActionRelay4(this));

        perUnitsField.addFocusListener(new LsFocusRelay3(this));

        perUnitsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        perUnitsLabel.setText("Per Units");

        itemField.addSelectionListener(new LsActionRelay5(this));

        jobField.addSelectionListener(new LsActionRelay6(this));

        typeField.addSelectionListener(new LsActionRelay7(this));

        styleField.addSelectionListener(new LsActionRelay8(this));

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                        .addComponent(submitButton)
                        .addGap(3, 3, 3)
                        .addComponent(cancelButton))
                    .addComponent(tableScroll, 0, 0, Short.MAX_VALUE)
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jobNameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(itemLabel)
                            .addComponent(typeLabel)
                            .addComponent(capacityLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(rateLabel))
                        .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(buttonPanelLayout.createSequentialGroup()
                                .addGap(4, 4, 4)
                                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(buttonPanelLayout.createSequentialGroup()
                                        .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                            .addComponent(rateField, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(perHrsField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGap(10, 10, 10)
                                        .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(perHrsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(styleLabel)
                                            .addComponent(perUnitsLabel)))
                                    .addComponent(addButton, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(buttonPanelLayout.createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addComponent(deleteButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addComponent(qtyField, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(perUnitsField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(buttonPanelLayout.createSequentialGroup()
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jobField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(itemField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(buttonPanelLayout.createSequentialGroup()
                                        .addComponent(typeField, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(66, 66, 66)
                                        .addComponent(styleField, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)))))))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        // Linking sizes gives the four numeric fields one shared width, and Add and Delete one
        // shared size.
        buttonPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {rateField, qtyField, perHrsField, perUnitsField});

        buttonPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {addButton, deleteButton});

        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jobNameLabel)
                    .addComponent(jobField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(itemLabel)
                    .addComponent(itemField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(typeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(styleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typeField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(styleField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(capacityLabel)
                    .addComponent(perHrsField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(perHrsLabel)
                    .addComponent(qtyField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(rateLabel)
                    .addComponent(perUnitsLabel)
                    .addComponent(rateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(perUnitsField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(deleteButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        buttonPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {addButton, deleteButton});

        buttonPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {rateField, qtyField, perHrsField, perUnitsField});

        workingStatusLabel.setDisplayedMnemonic('r');
        workingStatusLabel.setLabelFor(inHouseRadio);
        workingStatusLabel.setText("Working Status");

        buttonGroup.add(inHouseRadio);

        inHouseRadio.setSelected(true);
        inHouseRadio.setText("In-house");
        inHouseRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        inHouseRadio.setMargin(new Insets(0, 0, 0, 0));
        inHouseRadio.setNextFocusableComponent(outHouseRadio);
        inHouseRadio.addItemListener(new LsItemRelay1(this));

        buttonGroup.add(outHouseRadio);

        outHouseRadio.setText("Out-house");
        outHouseRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        outHouseRadio.setMargin(new Insets(0, 0, 0, 0));
        outHouseRadio.setNextFocusableComponent(fixedWagesField);
        outHouseRadio.addItemListener(new LsItemRelay2(this));

        fixedWagesLabel.setDisplayedMnemonic('i');
        fixedWagesLabel.setLabelFor(fixedWagesField);
        fixedWagesLabel.setText("Fixed Wages");

        fixedWagesField.setNextFocusableComponent(itemField);
        fixedWagesField.addFocusListener(new LsFocusRelay5(this));

        perMonthLabel.setText("Per month");

        workingHoursLabel.setText("Working hrs");

        // The default of 8 matches both reset and the fallback in workingHoursFieldFocusLost.
        workingHoursField.setText("8");
        workingHoursField.addFocusListener(new LsFocusRelay6(this));

        perDayLabel.setText("Per day");

        iconButton.setBackground(new Color(255, 255, 255));
        iconButton.addActionListener(new LsActionRelay9(this));

        departmentField.addSelectionListener(new LsActionRelay10(this));

        javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        detailsPanelLayout.setHorizontalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(workingHoursLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fixedWagesLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(workerNameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(departmentLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(motherNameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fatherNameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(addressLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(contactLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(emailLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(workingStatusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cityLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(nameField, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(fatherNameField, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(motherNameField, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, detailsPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(detailsPanelLayout.createSequentialGroup()
                                .addComponent(inHouseRadio, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(outHouseRadio))
                            .addComponent(emailField, javax.swing.GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
                            .addComponent(phoneField)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, detailsPanelLayout.createSequentialGroup()
                                .addComponent(cityField)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(iconButton, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, detailsPanelLayout.createSequentialGroup()
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(fixedWagesField)
                            .addComponent(workingHoursField))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(perDayLabel)
                            .addComponent(perMonthLabel)))
                    .addComponent(addressScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
                    .addComponent(departmentField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20))
        );
        detailsPanelLayout.setVerticalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(workerNameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(departmentLabel)
                    .addComponent(departmentField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fatherNameLabel)
                    .addComponent(fatherNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(motherNameLabel)
                    .addComponent(motherNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(addressLabel)
                    .addComponent(addressScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(cityLabel))
                    .addComponent(iconButton, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(contactLabel)
                    .addComponent(phoneField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(emailField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(inHouseRadio)
                    .addComponent(outHouseRadio)
                    .addComponent(workingStatusLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(perMonthLabel)
                    .addComponent(fixedWagesLabel)
                    .addComponent(fixedWagesField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(perDayLabel)
                    .addComponent(workingHoursLabel)
                    .addComponent(workingHoursField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(32, Short.MAX_VALUE))
            .addComponent(buttonPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(detailsPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(detailsPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The lookups are filled only after layout is built, and type and style start at
        // "General", the value that blank type and style ids map back to.
        departmentField.setItems(ReferenceLists.getInstance().getDepartmentNames());
        typeField.setItems(AppContext.getInstance().getTypeNames());
        styleField.setItems(AppContext.getInstance().getStyleNames());
        typeField.setValue("General");
        styleField.setValue("General");

        itemField.setItems(ItemListFactory.getInstance().buildList(ItemCatalog.getInstance().getItems(), false));
        // Twelve column names are set on tableModel, starting with item, type, style and rate; the
        // model is then given a fixed column count of 4 before it is attached to the table.
        final String[] columnNames = {LabelTexts.itemText(), LabelTexts.typeText(), LabelTexts.styleText(), "Rate", "Qty", "Time", "Job", "R-Qnty", LabelTexts.itemText() + "_Id", "Job_Id", "TranId", "isModify"};
        tableModel.setColumnNames(columnNames);
        tableModel.setFixedColumnCount(4);
        table.setModel(tableModel);

        JobWorkerPanel panel = this;
        // Ctrl+S submits, Ctrl+W closes, Ctrl+F1 adds or modifies a line and Ctrl+Y deletes one.
        // Because they are registered with WHEN_IN_FOCUSED_WINDOW, they work from any field in the
        // window and call the panel methods directly.
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        ActionListener listener = e -> panel.submit();
        panel.submitButton.registerKeyboardAction(listener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke closeKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        ActionListener listener1 = e -> panel.close();
        panel.cancelButton.registerKeyboardAction(listener1, closeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke f1Key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);
        ActionListener listener2 = e -> panel.addOrUpdateEntry();
        panel.addButton.registerKeyboardAction(listener2, f1Key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke deleteKey = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK);
        ActionListener listener3 = e -> panel.delete();
        panel.deleteButton.registerKeyboardAction(listener3, deleteKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        TextFieldUtils.configure(nameField, true);
        JTextField editor = departmentField.editor;
        TextFieldUtils.configure(editor, true);
        nameField.setEditable(true);
        nameField.requestFocus();
    }

    /**
     * Selecting the whole text when a field gains focus lets typing replace the old value; the
     * other focus-gained handlers below do the same for their fields.
     */
    void nameFieldFocusGained(FocusEvent event) {
        nameField.selectAll();
    }

    void fatherNameFieldFocusGained(FocusEvent event) {
        fatherNameField.selectAll();
    }

    void motherNameFieldFocusGained(FocusEvent event) {
        motherNameField.selectAll();
    }

    void cityFieldFocusGained(FocusEvent event) {
        cityField.selectAll();
    }

    void phoneFieldFocusGained(FocusEvent event) {
        phoneField.selectAll();
    }

    void emailFieldFocusGained(FocusEvent event) {
        emailField.selectAll();
    }

    void addressAreaFocusGained(FocusEvent event) {
        addressArea.selectAll();
    }

    void perHrsFieldFocusGained(FocusEvent event) {
        perHrsField.selectAll();
    }

    /**
     * A minus sign is dropped, then the value is rounded with the current item scale, for example
     * "-2.5" becomes 2.5 and is rounded with scale. Before any item has been loaded, scale is 0.
     * Text that will not parse is cleared.
     */
    void perHrsFieldFocusLost(FocusEvent event) {
        if (event.getSource() == perHrsField) {
            try {
                if (perHrsField.getText().trim().length() != 0) {
                    rate = new BigDecimal(perHrsField.getText().trim());
                    if (rate.signum() == -1) {
                        rate = rate.negate();
                    }
                    perHrsField.setText(amountFormatter.round(scale, rate).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                perHrsField.setText("");
            }
        }
    }

    void qtyFieldFocusGained(FocusEvent event) {
        qtyField.selectAll();
    }

    /**
     * Accepts whole numbers only. "-4" is rewritten as "4". "2.5" and values beyond the int range
     * fail to parse and clear the field. A valid positive entry such as "007" is left exactly as
     * typed.
     */
    void qtyFieldFocusLost(FocusEvent event) {
        if (qtyField.getText().trim().length() != 0) {
            try {
                qty = Integer.parseInt(qtyField.getText().trim());
                if (Integer.signum(qty) == -1) {
                    qty = -qty;
                    qtyField.setText(String.valueOf(qty));
                }
            } catch (Exception e) {
                qtyField.setText("");
            }
        }
    }

    /**
     * A minus sign is dropped and the rate is rounded to the application-wide decimal places, not
     * to the item scale; text that will not parse is cleared.
     */
    void rateFieldFocusLost(FocusEvent event) {
        if (rateField.getText().trim().length() != 0) {
            try {
                jobRate = new BigDecimal(rateField.getText().trim());
                if (jobRate.signum() == -1) {
                    jobRate = jobRate.negate();
                }
                rateField.setText(amountFormatter.round(AppContext.getInstance().getDecimalPlaces(), jobRate).toString());
            } catch (Exception e) {
                rateField.setText("");
            }
        }
    }

    /**
     * A left double click loads the clicked row into the entry fields. It resolves non-zero type
     * and style ids to names, or shows "General" for 0, and reloads the item scale. It then locks
     * the table and switches to Modify mode until addOrUpdateEntry finishes. Any other click only
     * records selectedRow.
     */
    void tableMouseClicked(MouseEvent event) {
        try {
            if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
                selectedRow = ((JTable) event.getSource()).getSelectedRow();
                JobRateItem item = (JobRateItem) tableModel.getRow(selectedRow);
                jobField.setValue(item.getJobName().trim());
                jobId = item.getJobId();
                itemField.setValue(item.getItemName().trim());
                itemId = item.getItemId();
                // loadRate runs before the row's values are filled in, so the scale is already set
                // when the capacity and per-units fields are next reformatted.
                loadRate(itemId);
                FieldValidator.fill(perHrsField, item.getCapacity());
                FieldValidator.fill(perUnitsField, item.getPerUnits());
                FieldValidator.fill(qtyField, Long.valueOf(item.getTime()));
                FieldValidator.fill(rateField, item.getRate());
                if (item.getTypeId() != 0L) {
                    typeField.setValue(service.getTypeById(item.getTypeId()).getName());
                } else {
                    typeField.setValue("General");
                }
                if (item.getStyleId() != 0L) {
                    styleField.setValue(service.getStyleById(item.getStyleId()).getName());
                } else {
                    styleField.setValue("General");
                }
                table.setEnabled(false);
                addButton.setText("Modify");
                jobField.requestFocus();
                return;
            }
            selectedRow = ((JTable) event.getSource()).getSelectedRow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addButtonActionPerformed(ActionEvent event) {
        addOrUpdateEntry();
    }

    void deleteButtonActionPerformed(ActionEvent event) {
        delete();
    }

    void submitButtonActionPerformed(ActionEvent event) {
        submit();
    }

    void cancelButtonActionPerformed(ActionEvent event) {
        close();
    }

    /**
     * Works like the capacity handler: the sign is dropped, the value is rounded with the current
     * item scale, and text that will not parse is cleared.
     */
    void perUnitsFieldFocusLost(FocusEvent event) {
        if (event.getSource() == perUnitsField) {
            try {
                if (perUnitsField.getText().trim().length() != 0) {
                    quantity = new BigDecimal(perUnitsField.getText().trim());
                    if (quantity.signum() == -1) {
                        quantity = quantity.negate();
                    }
                    perUnitsField.setText(amountFormatter.round(scale, quantity).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                perUnitsField.setText("");
            }
        }
    }

    void itemFieldActionPerformed(ActionEvent event) {
        if (event.getSource() == itemField) {
            // The refresh task is queued with invokeLater, so it runs on the event thread after
            // this selection event has been handled.
            SwingUtilities.invokeLater(new ItemRefreshTask(this));
        }
    }

    /**
     * Queues the refresh task, then at once resolves the trimmed job name through the hub. A match
     * sets jobId; no match or any exception zeroes jobId and blanks the field.
     */
    void jobFieldActionPerformed(ActionEvent event) {
        if (event.getSource() == jobField) {
            SwingUtilities.invokeLater(new JobRefreshTask(this));
            try {
                String name = jobField.getValue().trim();
                JobCreatedMessage job = service.getItemByName(name);
                if (job != null) {
                    jobId = job.getJobId();
                    return;
                }
                jobId = 0;
                jobField.setValue("");
            } catch (Exception e) {
                e.printStackTrace();
                jobId = 0;
                jobField.setValue("");
            }
        }
    }

    void typeFieldActionPerformed(ActionEvent event) {
        // A blank or "General" type forces the style back to "General".
        if (typeField.getValue().trim().equals("") || typeField.getValue().trim().equals("General")) {
            styleField.setValue("General");
        }
    }

    void styleFieldActionPerformed(ActionEvent event) {
        if (event.getSource() == styleField) {
            String type = typeField.getValue().trim();
            String style = styleField.getValue().trim();
            // Because && binds tighter than ||, the style is reset when the type is blank, when
            // the style is blank, or when the type is "General" and the style is not. For example,
            // type "General" with style "Slim" is reset, while type "Cotton" with style "Slim" is
            // kept.
            if (type.equals("") || style.equals("") || type.equals("General") && !style.equals("General")) {
                styleField.setValue("General");
                message = "Select Type first against Style";
                Dialogs.showMessage(this, message);
                typeField.requestFocus();
            }
        }
    }

    void inHouseRadioItemStateChanged(ItemEvent event) {
        // Only the SELECTED event changes the status, so the DESELECTED event that the button
        // group sends to the other radio has no effect.
        if (event.getSource() == inHouseRadio && event.getStateChange() == ItemEvent.SELECTED) {
            workingStatus = "I";
        }
    }

    void outHouseRadioItemStateChanged(ItemEvent event) {
        if (event.getSource() == outHouseRadio && event.getStateChange() == ItemEvent.SELECTED) {
            workingStatus = "O";
        }
    }

    void fixedWagesFieldFocusGained(FocusEvent event) {
        fixedWagesField.selectAll();
    }

    void fixedWagesFieldFocusLost(FocusEvent event) {
        if (event.getSource() == fixedWagesField) {
            try {
                if (fixedWagesField.getText().trim().length() != 0) {
                    fixedWages = new BigDecimal(fixedWagesField.getText().trim());
                    // Fixed wages are always rounded to 2 decimal places, whatever the item or
                    // application scale; text that will not parse is cleared.
                    fixedWagesField.setText(amountFormatter.round(2, fixedWages).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                fixedWagesField.setText("");
            }
        }
    }

    void workingHoursFieldFocusGained(FocusEvent event) {
        workingHoursField.selectAll();
    }

    void workingHoursFieldFocusLost(FocusEvent event) {
        try {
            // an empty, zero or unparsable value falls back to 8 hours
            if (workingHoursField.getText().trim().length() == 0) {
                workingHoursField.setText("8");
            }
            // A negative entry such as "-6" is made positive and written back as "6". A result of
            // 0 is then replaced by "8".
            workingHours = Integer.parseInt(workingHoursField.getText().trim());
            if (Integer.signum(workingHours) == -1) {
                workingHours = -workingHours;
                workingHoursField.setText(String.valueOf(workingHours));
            }
            if (workingHours == 0) {
                workingHoursField.setText("8");
            }
        } catch (Exception e) {
            workingHoursField.setText("8");
        }
    }

    void iconButtonActionPerformed(ActionEvent event) {
        // Opens the city master screen through AppContext, passing the fixed arguments shown.
        AppContext.getInstance().openMaster("city", 46, Integer.valueOf(5001));
    }

    void departmentFieldActionPerformed(ActionEvent event) {
        // The department refresh is queued with invokeLater, so it runs on the event thread after
        // the current selection event.
        SwingUtilities.invokeLater(new DepartmentRefreshTask(this));
    }
}
