/*
 * Drives one shared dialog for changing remarks, notes or a challan number, and reports rename
 * results back to the user. getInstance builds it lazily: the constructor gets the dialog from the
 * MessageHub helper, centres and shows it, and registers this object under "Rename". Callers set
 * items, the challan id or the current value, then call beginRename with a target key to relabel
 * the dialog. submit checks the input and sends a LotActionMessage or a ServerResponse through the
 * session, and the prd_renamed_* callbacks show the outcome and either dismiss or refocus the
 * dialog.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.ServerResponse;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.EditorListener;

import java.util.Vector;

/**
 * This class maintains a session for Rename Dialog and controls the control flow in it.
 *
 */
public final class RemarksDialog implements DepartmentDeleteListener, EditorListener {

    /**
     * Used both to send change requests and, in the constructor, to register this object as a
     * listener under "Rename".
     */
    private MessageHub session;
    private com.as.client.asui.commonUI.RenameDialog dialog;
    /**
     * Set by beginRename; submit compares its trimmed value with TRemarks, MRemarks and MChallan,
     * and any other value sends nothing.
     */
    private String target;
    private static RemarksDialog instance = null;
    /**
     * Read only on the MChallan path of submit.
     */
    private long challanId;
    /**
     * Prefilled into the input for MRemarks and MChallan; a TRemarks change always starts with an
     * empty field.
     */
    private String currentValue;
    /**
     * Sent with both remarks targets; it stays null if setItems was never called.
     */
    private Vector items;
    private Vector entryIds;

    /**
     * Returns the shared instance of RemarksDialog, creating it on first use.
     *
     * @return RemarksDialog
     */
    public static RemarksDialog getInstance() {
        // The first call builds and shows the dialog; later calls reuse it until clearInstance() clears
        // the instance.
        if (instance == null) {
            instance = new RemarksDialog(MessageHub.getInstance());
        }
        return instance;
    }

    /**
     * Creates the rename dialog for the given session and registers this
     * controller under "Rename".
     *
     * @param session
     */
    private RemarksDialog(MessageHub session) {
        this.session = session;
        dialog = session.getHelper().getRenameDialog(this);
        // Centring uses the dialog's size at construction, before beginRename resizes it to its
        // content panel.
        dialog.setLocation(ComponentUtil.getCenteredLocation(dialog.getSize()));
        dialog.setVisible(true);
        this.session.addDepartmentDeleteListener("Rename", this);
        com.as.client.asui.common.AppContext.getInstance().getNumberFormatter();
    }

    /**
     * Prepares and shows the dialog for the given target.
     */
    public final void beginRename(String target) {
        this.target = target;
        // Each call first restores the generic "Rename :" prompt and clears the input, so a target
        // that matches none of the three keys keeps that label and an empty field. The target must
        // not be null, since trim() is called on it.
        dialog.getInputField().setVisible(true);
        dialog.getPromptLabel().setVisible(true);
        dialog.getPromptLabel().setText("Rename :");
        dialog.getInputField().setText("");
        dialog.getInputField().requestFocus();
        if (target.trim().equals("TRemarks")) {
            dialog.getPromptLabel().setText("Change Remarks");
            dialog.setTitle("Change Remarks");
            dialog.getContentPanel().setBorder(MessageHub.createTitledBorder("Change Remarks"));
        } else if (target.trim().equals("MRemarks")) {
            dialog.getPromptLabel().setText("Change Notes");
            dialog.setTitle("Change Notes");
            dialog.getContentPanel().setBorder(MessageHub.createTitledBorder("Change Notes"));
            // The field was cleared a few steps above, so it is refilled here; for example
            // setCurrentValue("C-12") followed by beginRename("MChallan") shows C-12, while
            // beginRename("TRemarks") leaves the field empty.
            dialog.getInputField().setText(currentValue);
        } else if (target.trim().equals("MChallan")) {
            dialog.getPromptLabel().setText("Change Challan no.");
            dialog.setTitle("Change  challan no.");
            dialog.getContentPanel().setBorder(MessageHub.createTitledBorder("Change Challan No."));
            dialog.getInputField().setText(currentValue);
        }
        // The size is taken from the content panel first, and pack() then recomputes it from the
        // preferred sizes.
        dialog.setSize(dialog.getContentPanel().getSize());
        dialog.setVisible(true);
        dialog.pack();

    }

    /**
     * Validates the entered text and sends the change request for the current
     * target.
     */
    public final void submit() {
        // Only a zero-length entry is refused; text made only of spaces passes this check and is
        // sent as it is.
        if (dialog.getInputField().getText().isEmpty()) {
            Dialogs.showWarning(dialog, "Field cannot left empty");
            dialog.getInputField().requestFocus();
            dialog.getInputField().selectAll();
            return;
        }

        // Unlike beginRename, this checks for null, so a submit before any beginRename sends
        // nothing and leaves the dialog open.
        if (target != null && target.trim().equals("TRemarks")) {
            // TRemarks and MRemarks build the same message and differ only in the target value it
            // carries.
            LotActionMessage lotMessage = new LotActionMessage();
            lotMessage.setNewValue(dialog.getInputField().getText());
            lotMessage.setItems(items);
            lotMessage.setTarget(target);
            lotMessage.setModuleName("PRD");
            lotMessage.setModifyRequest(true);
            session.sendModuleMessage(lotMessage, true);
            dialog.dismiss();
            return;
        } else if (target != null && target.trim().equals("MRemarks")) {
            LotActionMessage lotMessage = new LotActionMessage();
            lotMessage.setNewValue(dialog.getInputField().getText());
            lotMessage.setItems(items);
            lotMessage.setTarget(target);
            lotMessage.setModuleName("PRD");
            lotMessage.setModifyRequest(true);
            session.sendModuleMessage(lotMessage, true);
            dialog.dismiss();
            return;
        } else if (target != null && target.trim().equals("MChallan")) {
            // The challan change carries challanId rather than items, and the server action is
            // named in the message itself.
            ServerResponse response = new ServerResponse();
            response.setNewValue(dialog.getInputField().getText());
            response.setChallanId(challanId);
            response.setAction("UPDATE_CHALLAN_NO");
            response.setModuleName("PRD");
            response.setModifyRequest(true);
            session.sendModuleMessage(response, true);
            dialog.dismiss();
        }
    }

    /**
     * Sets the items sent along with a remarks change.
     *
     * @param items
     */
    public final void setItems(Vector items) {
        this.items = items;
    }

    /**
     * Sets the entry ids of the rows whose remarks change, in the order of the items.
     */
    public final void setEntryIds(Vector entryIds) {
        this.entryIds = entryIds;
    }

    public final void onHidden() {
    }

    /**
     * Only a true success with one of the three known ids shows a message and closes the dialog;
     * any other id leaves it open with no message.
     */
    @Override
    public final void prd_renamed_sucessfully(Boolean succes, String msg, long jobProcessId, String message, long operationId) {
        if (succes) {
            // 169 = job, 176 = process, 166 = quality check
            if (jobProcessId == 169L) {
                com.as.client.asui.common.Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Job Renamed Successfully");
                dialog.dismiss();
            } else if (jobProcessId == 176L) {
                com.as.client.asui.common.Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Process Renamed Successfully");
                dialog.dismiss();
            } else if (jobProcessId == 166L) {
                com.as.client.asui.common.Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Quality Check Renamed Successfully");
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void prd_renamed_failed(Boolean operation, String msg, int tid, long level) {

        // Within each level, tid is compared with one code (223, 219 or 718) to choose the
        // duplicate-name message, and every other tid gets the generic failure text; after either
        // message the input is refocused with its text selected for retyping.
        if (operation) {
            if (level == 169L) {

                switch (tid) {
                    case 223:
                        Dialogs.showError(dialog, "Job Rename Failed due to Duplicate Name Exist");
                        dialog.getInputField().requestFocus();
                        dialog.getInputField().selectAll();
                        break;
                    default:
                        Dialogs.showError(dialog, "Job Rename Failed");
                        dialog.getInputField().requestFocus();
                        dialog.getInputField().selectAll();
                        break;
                }

            } else if (level == 176L) {

                switch (tid) {
                    case 219:
                        Dialogs.showError(dialog, "Process Rename Failed due to Duplicate Name Exist");
                        dialog.getInputField().requestFocus();
                        dialog.getInputField().selectAll();
                        break;
                    default:
                        Dialogs.showError(dialog, "Process Rename Failed");
                        dialog.getInputField().requestFocus();
                        dialog.getInputField().selectAll();
                        break;
                }

            } else if (level == 166L) {

                switch (tid) {
                    case 718:
                        Dialogs.showError(dialog, "Quality check Rename Failed due to Duplicate Name Exist");
                        dialog.getInputField().requestFocus();
                        dialog.getInputField().selectAll();
                        break;
                    default:
                        Dialogs.showError(dialog, "Quality Check Rename Failed");
                        dialog.getInputField().requestFocus();
                        dialog.getInputField().selectAll();
                        break;
                }
            }
            // This runs after any failure, even when level matched none of the three branches, so
            // the dialog is shown again.
            dialog.setVisible(true);
        }
    }

    @Override
    public final void prd_modify_failed(Boolean modify, String msg, int jobId, long changeType) {
    }

    @Override
    public final void prd_modify_sucessfully(Boolean success, String msg, long jobId, String jobName, long itemId) {
    }

    public final String getTarget() {
        return this.target;
    }

    /**
     * The next getInstance call builds, shows and registers a new dialog.
     */
    public final void clearInstance() {
        AppContext.getInstance().removeController("Rename");
        this.instance = null;
    }

    public final void setChallanId(long challanId) {
        this.challanId = challanId;
    }

    /**
     * The input is updated at once, but a later beginRename clears it and refills it only for
     * MRemarks and MChallan; this needs an existing instance, because dialog is created in the
     * constructor.
     */
    public final void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
        dialog.getInputField().setText(this.currentValue);
    }
}
