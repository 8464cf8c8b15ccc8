/*
 * Drives the department create and modify dialog. One shared controller shows a DepartmentDialog,
 * checks its fields on save, sends a DeptGroupMessage through MessageHub and reacts to the
 * replies. loadDepartment fills the dialog and turns on edit mode, so the next save sends
 * operation M with the stored id; otherwise save sends a create. Before sending, save registers
 * this object under "DepMaster". The create reply handlers unregister it for the statuses they
 * handle, and the modify reply handlers release the "DepMaster" lock through AppContext. editMode
 * and departmentId carry state from loadDepartment to save, and save clears editMode after each
 * send.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.commonUI.DepartmentDialog;
import com.as.common.BatchRecord;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.interfaces.ClientListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DepartmentDialogListener;

public final class DepartmentMasterController implements DepartmentDialogListener, ClientListener, DepartmentDeleteListener {

    /**
     * Hub used for listener registration, the admin check, the name lookup for new departments and
     * sending the message.
     */
    private MessageHub appContext;
    private DepartmentDialog dialog;
    private FieldValidator fieldHelper = new FieldValidator();
    /**
     * Built lazily by getInstance and then reused, so every caller shares one dialog and one edit
     * state.
     */
    private static DepartmentMasterController instance = null;
    /**
     * Holds the text of the last duplicate warning that save showed.
     */
    private String errorMessage = "";
    /**
     * True from loadDepartment until the next save sends its message.
     */
    private boolean editMode;
    /**
     * Id of the loaded record. A modification sends it, and save uses it to let a record keep its
     * own name.
     */
    private long departmentId;
    private String mode;

    public static DepartmentMasterController getInstance() {
        // The first call builds the controller, which also shows the dialog; later calls return
        // the same object and dialog.
        if (instance == null) {

            instance = new DepartmentMasterController(MessageHub.getInstance());

        }
        return instance;
    }

    private DepartmentMasterController(MessageHub hub) {
        appContext = hub;
        AppContext.getInstance().getNumberFormatter();
        // The dialog gets this controller as its listener, so its save and load callbacks come
        // back here.
        dialog = appContext.getHelper().getDepartmentDialog(this);
        dialog.setLocation(ComponentUtil.getCenteredLocation(dialog.getSize()));
        dialog.setVisible(true);
        // Registered under "Dep_Master" for the controller's lifetime, apart from the "DepMaster"
        // key that each save registers.
        this.appContext.registerListener("Dep_Master", this);
    }

    /**
     * Shows and packs the dialog, then sets the border and title for the two known keys. Any other
     * value, including null, leaves the earlier border and title in place.
     */
    public void configureDialog(String dpName) {
        mode = dpName;
        dialog.setVisible(true);
        dialog.pack();
        if (dpName != null && dpName.equals("CHEQUE")) {
            dialog.getMainPanel().setBorder(MessageHub.createTitledBorder("Cheque Collection Report"));
            dialog.setTitle("Department Master : www.ledgerapp.example");

        } else if (dpName != null && dpName.equals("Create Production Department")) {
            dialog.getMainPanel().setBorder(MessageHub.createTitledBorder("Create Production Department"));
            dialog.setTitle("Create Production Department : www.ledgerapp.example");

        }

    }

    @Override
    public void save() {

        // Only an admin may save while editing; this warning is parented to the main window, not
        // the dialog.
        if (editMode && !appContext.isAdmin()) {
            Dialogs.showWarning(AppContext.getInstance().getMainWindow(), "Modification not allowed");

            return;
        }

        if (!fieldHelper.checkRequired(dialog.getNameField(), "name", "Department")) {
            return;
        }
        // Trimmed and lower-cased before the compare, so " All " and "ALL" are refused as names.
        if (dialog.getNameField().getText().trim().toLowerCase().equals("all")) {
            Dialogs.showWarning(dialog, "Please enter another name");
            return;
        }

        // The hub's name check runs only for new departments. In edit mode the name is checked
        // later against the department map, so a record may keep its own name.
        if (!editMode && appContext.hasDepartmentName(dialog.getNameField().getText().trim())) {
            errorMessage = "Department name already exists";
            Dialogs.showWarning(dialog, errorMessage);
            dialog.getNameField().requestFocus();
            return;
        }
        // Runs in both create and edit mode, using the trimmed name.
        if (AppContext.getInstance().departmentIdentityExists(dialog.getNameField().getText().trim())) {
            errorMessage = "Department Identity already exists";
            Dialogs.showWarning(dialog, errorMessage);
            dialog.getNameField().requestFocus();
            return;
        }
        // Email is optional. Only non-empty text is validated, and the length is taken before
        // trimming, so text of only spaces is still checked.
        if (dialog.getEmailField().getText().length() != 0) {
            NodeFilter.getInstance();
            if (!NodeFilter.isValidEmail(dialog.getEmailField())) {
                Dialogs.showValidationError(dialog, "Enter valid email address");
                dialog.getEmailField().requestFocus();
                dialog.getEmailField().selectAll();
                return;
            }
        }
        DeptGroupMessage message = new DeptGroupMessage();
        message.setName(dialog.getNameField().getText().trim());
        message.setFirstNumber(FieldValidator.readNumber(dialog.getFirstNumberField()));
        message.setSecondNumber(FieldValidator.readNumber(dialog.getSecondNumberField()));
        message.setWholeNumber(FieldValidator.readWholeNumber(dialog.getWholeNumberField()));
        message.setThirdNumber(FieldValidator.readNumber(dialog.getThirdNumberField()));
        message.setFourthNumber(FieldValidator.readNumber(dialog.getFourthNumberField()));
        // Each count box's selected item must parse as an int: parseInt throws
        // NumberFormatException on other text, and a null selection throws on toString.
        message.setFirstCount(Integer.parseInt(dialog.getFirstCountBox().getSelectedItem().toString()));
        message.setSecondCount(Integer.parseInt(dialog.getSecondCountBox().getSelectedItem().toString()));
        message.setManagerName(FieldValidator.readText(dialog.getManagerField()));
        message.setContactNo(FieldValidator.readText(dialog.getContactField()));
        message.setEmail(FieldValidator.readText(dialog.getEmailField()));
        // The modify reply handlers below act only when st equals this same 135.
        message.setRequestCode(135);
        message.setModuleName("PRD");
        if (editMode) {
            message.setOperation("M");
            // Looks the trimmed name up in the department map. If the record found has another id,
            // the name belongs to a different department. Example: editing id 7 to a name held by
            // id 9 is refused, while keeping its own name finds id 7 and passes.
            BatchRecord dp = (BatchRecord) AppContext.getInstance().getDepartmentMap().get(message.getName().trim());

            if (dp != null && dp.getId() != this.departmentId) {
                errorMessage = "Department name already exists";
                Dialogs.showWarning(dialog, errorMessage);
                dialog.getNameField().requestFocus();
                return;
            }
            message.setId(this.departmentId);
        }

        // Registered before sending so that the reply reaches this object; the reply handlers
        // unregister it.
        appContext.registerListener("DepMaster", this);

        appContext.sendMessage(message);

        // Save stays disabled until a failure reply turns it back on or a success closes the
        // dialog. editMode is cleared so the next save is a create unless loadDepartment runs
        // again.
        dialog.setSaveEnabled(false);
        editMode = false;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void createDeptGroupSucessfull(DeptGroupMessage message) {
        // Reacts only in the client that sent the request and only to status 137.
        if (message.isOriginalClient()) {
            if (message.getStatus() == 137) {
                releaseListener(true);
                int options;
                // A return of 0 clears the fields and keeps the dialog open for another entry; any
                // other return clears the fields and disposes the dialog.
                if ((options = Dialogs.showConfirm(dialog, "Department created sucessfully.\n Do you want to continue.", "Success")) != 0) {
                    dialog.clearFields();
                    dialog.dispose();
                    return;
                }
                dialog.clearFields();

            }

        }
    }

    @Override
    public void createDeptGroupFailed(DeptGroupMessage message) {
        if (message.isOriginalClient()) {

            // Only statuses 0 and 145 unregister and turn save back on. Any other failure status
            // leaves save disabled and the listener registered.
            if (message.getStatus() == 0) {
                releaseListener(true);
                Dialogs.showError(dialog, "Department cannot be created");
                dialog.setSaveEnabled(true);
            } else if (message.getStatus() == 145) {
                releaseListener(true);
                Dialogs.showError(dialog, "Duplicate department cannot be created");
                dialog.setSaveEnabled(true);

            }
        }
    }

    @Override
    public void loadDepartment(boolean editMode, BatchRecord d) {

        // Loading a record puts the controller in edit mode, so the next save sends operation M
        // with this record's id.
        this.editMode = true;
        dialog.getNameField().setText(d.getName());
        FieldValidator.setValue(dialog.getManagerField(), d.getManagerName());
        FieldValidator.setValue(dialog.getContactField(), d.getContactNo());
        FieldValidator.setValue(dialog.getEmailField(), d.getEmail());
        FieldValidator.setValue(dialog.getFirstNumberField(), d.getFirstNumber());
        FieldValidator.setValue(dialog.getThirdNumberField(), d.getThirdNumber());
        FieldValidator.setValue(dialog.getSecondNumberField(), d.getSecondNumber());
        FieldValidator.setValue(dialog.getFourthNumberField(), d.getFourthNumber());
        FieldValidator.setValue(dialog.getWholeNumberField(), d.getWholeNumber());
        // A stored count n selects index n-1; for example, a count of 3 selects index 2.
        dialog.getFirstCountBox().setSelectedIndex(d.getFirstCount() - 1);
        dialog.getSecondCountBox().setSelectedIndex(d.getSecondCount() - 1);
        this.departmentId = d.getId();

    }

    @Override
    public void DepartmentDeletedSucessfully(DepartmentDeletedMessage message) {
    }

    @Override
    public void prd_modify_sucessfully(Boolean transfer, String response, long id, String mdf_msg, long st) {
        // Acts only when id is 136 and st is 135; any other pair is ignored.
        if (id == 136 && st == 135) {
            dialog.clearFields();
            Dialogs.showInfo(dialog, "Department modified successfully.");
            releaseLock();
            dialog.dispose();

        }
    }

    @Override
    public void prd_modify_failed(Boolean transfer, String response, int id, long st) {
    }

    @Override
    public void prd_renamed_sucessfully(Boolean transfer, String response, long id, String n_name, long st) {
        // Same pair of codes and the same handling as a successful modify.
        if (id == 136 && st == 135) {
            dialog.clearFields();
            Dialogs.showInfo(dialog, "Department modified successfully.");
            releaseLock();
            dialog.dispose();

        }
    }

    @Override
    public void prd_renamed_failed(Boolean transfer, String response, int id, long st) {
        // Both codes act only when st is 136. For 274 with any other st, control falls into
        // default and nothing happens.
        switch (id) {
            case 272:
                if (st == 136) {
                    dialog.clearFields();
                    Dialogs.showError(dialog, "Department modify failed.");
                    releaseLock();
                    dialog.dispose();
                }
                break;
            case 274:
                if (st == 136) {
                    dialog.clearFields();
                    Dialogs.showError(dialog, "Department modify failed because name already exist.");
                    releaseLock();
                    dialog.dispose();

                    return;

                }
            default:
                break;
        }
    }

    private void releaseLock() {
        // Releases the "DepMaster" lock held in AppContext.
        AppContext.getInstance().releaseLock("DepMaster");
    }

    private void releaseListener(boolean msg) {
        // Removes the "DepMaster" registration that save added before sending.
        appContext.unregisterListener("DepMaster");
    }
}
