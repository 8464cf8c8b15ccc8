/*
 * Acts on the job list's popup menu by comparing each menu item's text, ignoring case, against a
 * fixed set of labels. Every branch first requires a selected row, showing a message and returning
 * if there is none, and then works on the first element of the selected rows. Some branches open a
 * dialog or a shared controller for that job: process uses, the modify form, renaming,
 * input-output relations and the maximum job rate. Others build a message and send it through the
 * owner's controller: delete, counter check and date track. Events from sources that are not menu
 * items, and menu texts that match no label, do nothing.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.DeleteRequest;
import com.as.common.messages.JobCreatedMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * Handles the popup menu entries of the job list.
 */
final class JobMenuActionListener implements ActionListener {

    /**
     * Gives access to the list's package-visible view and controller fields.
     */
    private JobListTableModel owner;

    JobMenuActionListener(JobListTableModel jobListTableModel) {
        this.owner = jobListTableModel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        JobCreatedMessage job;
        // Only menu items are handled, and any other event source is ignored.
        if (e.getSource() instanceof JMenuItem) {
            JMenuItem jMenuItem;
            if ((jMenuItem = (JMenuItem) e.getSource()).getText().equalsIgnoreCase("Show Uses in Process")) {
                // A negative selected-row index means nothing is selected, and the branch stops
                // before elementAt(0) is read.
                if (owner.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }

                ProductionTableDialog tableDialog;
                (tableDialog = ProductionTableDialog.getInstance()).configureMode("PROCESS");
                tableDialog.loadRequestRows((JobCreatedMessage) owner.view.getTable().getSelectedRows().elementAt(0));
            } else if (jMenuItem.getText().equalsIgnoreCase("Modify Master")) {
                if (owner.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }
                if ((job = (JobCreatedMessage) owner.view.getTable().getSelectedRows().elementAt(0)) != null) {
                    FormDialog formDialog;
                    (formDialog = owner.controller.getHelper().getFormDialog(true)).refreshStatus(true, owner.controller.getItemById(job.getJobId()));
                    formDialog.setFormEnabled(false);
                    formDialog.setLocation(ComponentUtil.getCenteredLocation(formDialog.getSize()));
                    formDialog.setVisible(true);
                }
            } else if (jMenuItem.getText().equalsIgnoreCase("Delete")) {
                if (owner.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }

                if ((job = (JobCreatedMessage) owner.view.getTable().getSelectedRows().elementAt(0)) != null) {
                    int choice;
                    // Only a confirm result of 0 sends the delete request, and any other answer
                    // leaves the job in place.
                    if ((choice = Dialogs.showConfirm(AppContext.getInstance().getMainFrame(), "Are you sure you want to delete " + job.getJobName(), "Job Deletion")) == 0) {
                        DeleteRequest deleteMessage;
                        (deleteMessage = new DeleteRequest()).setId(job.getJobId());
                        deleteMessage.setTypeId(169L);
                        deleteMessage.setName(job.getJobName());
                        deleteMessage.setModuleName("PRD");
                        owner.controller.sendMessage(deleteMessage);
                    }
                }
            } else if (jMenuItem.getText().equalsIgnoreCase("Rename")) {
                if (owner.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }

                if ((job = (JobCreatedMessage) owner.view.getTable().getSelectedRows().elementAt(0)) != null) {
                    RenameDialogController renameController;
                    (renameController = RenameDialogController.getInstance()).setTargetId(job.getJobId());
                    renameController.setOldName2(job.getJobName());
                    renameController.setTypeId(169);
                    renameController.configureFor("Job_Rename");
                }
            } else if (jMenuItem.getText().equalsIgnoreCase("Counter Check")) {
                if (owner.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }

                // Works on the object returned by ComponentUtil.copy rather than on the row itself
                // before setting the message key and module.
                if ((job = (JobCreatedMessage) ComponentUtil.copy((JobCreatedMessage) owner.view.getTable().getSelectedRows().elementAt(0))) != null) {
                    job.setMsg_key("COUNTER_CHECK");
                    job.setModuleName("PRD");
                    owner.controller.sendMessage(job);
                }
            } else if (jMenuItem.getText().equalsIgnoreCase("Add IO-Rel")) {
                if (owner.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }

                if ((job = (JobCreatedMessage) owner.view.getTable().getSelectedRows().elementAt(0)) != null) {
                    IoRelationDialog ioDialog;
                    (ioDialog = owner.controller.getHelper().getIoRelationDialog(true)).loadItems((Vector) null);
                    ioDialog.setJobId(job.getJobId());
                    ioDialog.setLocation(ComponentUtil.getCenteredLocation(ioDialog.getSize()));
                    ioDialog.setVisible(true);
                }
            } else if (jMenuItem.getText().equalsIgnoreCase("Change Max job Rate")) {
                if (owner.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }

                if ((job = (JobCreatedMessage) owner.view.getTable().getSelectedRows().elementAt(0)) != null) {
                    Vector selection;
                    (selection = new Vector()).add(job);

                    RenameDialogController rateController;
                    (rateController = RenameDialogController.getInstance()).configureFor("maxjobRate");
                    rateController.setSelectedItems(selection);
                }
            } else {
                // The last label checked is "Date Track", and any unmatched text returns here.
                if (!jMenuItem.getText().equalsIgnoreCase("Date Track")) {
                    return;
                }

                if (owner.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }

                if ((job = (JobCreatedMessage) ComponentUtil.copy((JobCreatedMessage) owner.view.getTable().getSelectedRows().elementAt(0))) != null) {
                    // Toggles date tracking from the print-request flag: a flagged job sends
                    // "UNCHECK_DATE", and an unflagged one sends "CHECK_DATE".
                    if (job.isPrintRequest()) {
                        job.setMsg_key("UNCHECK_DATE");
                    } else {
                        job.setMsg_key("CHECK_DATE");
                    }

                    job.setModuleName("PRD");
                    owner.controller.sendMessage(job);
                }
            }
        }
    }
}
