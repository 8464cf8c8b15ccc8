/*
 * Handles the quality check report's popup menu by matching the clicked item's text
 * case-insensitively. Each action checks that a row is selected and then works on the first
 * selected record only. Rename and Change Max job Rate configure the shared
 * RenameDialogController. Delete, Counter Check and Date Track send messages with module "PRD"
 * through the report's hub. Clicks on Modify and events from sources that are not menu items are
 * ignored. The report's view and controller fields are read at event time.
 */
package com.garlebex.production;

import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.AppContext;
import com.as.common.messages.DeleteRequest;
import com.as.common.messages.JobCreatedMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;

final class QualityCheckMenuListener implements ActionListener {
    private QualityCheckListReport report;

    QualityCheckMenuListener(QualityCheckListReport report) {
        this.report = report;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        JMenuItem menuItem;
        // menuItem is assigned inside the condition, and the short-circuit returns before reading
        // it when the source is not a JMenuItem; Modify clicks also stop here.
        if (!(actionEvent.getSource() instanceof JMenuItem) || (menuItem = (JMenuItem) actionEvent.getSource()).getText().equalsIgnoreCase("Modify")) {
            return;
        }
        if (menuItem.getText().equalsIgnoreCase("Rename")) {
            if (this.report.view.getTable().getSelectedRow() >= 0) {
                // Only the first selected record is used, even when several rows are selected.
                JobCreatedMessage jcrRecord = (JobCreatedMessage) this.report.view.getTable().getSelectedRows().elementAt(0);
                if (jcrRecord != null) {
                    // Passes the old name, mode key, check id and type 166 to the shared
                    // controller; the Delete branch sends the same type id.
                    RenameDialogController renameController = RenameDialogController.getInstance();
                    renameController.setOldName2(jcrRecord.getCheckName());
                    renameController.configureFor("Quality_Check_Rename");
                    renameController.setTargetId(jcrRecord.getCheckId());
                    renameController.setTypeId(166);
                    return;
                }
                return;
            }
            Dialogs.showWarning(this.report.view, "At least one row must be selected");
        } else if (menuItem.getText().equalsIgnoreCase("Delete")) {
            if (this.report.view.getTable().getSelectedRow() >= 0) {
                // Only a return value of 0 from the confirm dialog leads to a delete; any other
                // value sends nothing.
                if (Dialogs.showConfirm(this.report.view, "Do you want to delete ?", "Cancel") == 0) {
                    JobCreatedMessage jcrRecord = (JobCreatedMessage) this.report.view.getTable().getSelectedRows().elementAt(0);
                    if (jcrRecord != null) {
                        DeleteRequest deleteRequest = new DeleteRequest();
                        deleteRequest.setRecordId(jcrRecord.getCheckId());
                        deleteRequest.setTypeId(166L);
                        deleteRequest.setName(jcrRecord.getCheckName());
                        deleteRequest.setModuleName("PRD");
                        // The listener does not rebuild the report's rows itself after sending the
                        // request.
                        this.report.controller.sendMessage(deleteRequest);
                        return;
                    }
                    return;
                }
                return;
            }
            Dialogs.showWarning(this.report.view, "At least one row must be selected");
        } else if (menuItem.getText().equalsIgnoreCase("Print")) {
        }
        else if (menuItem.getText().equalsIgnoreCase("Counter Check")) {
            if (this.report.view.getTable().getSelectedRow() >= 0) {
                // Works on a deep copy so that setting the message key and module leaves the
                // record shown in the table unchanged.
                JobCreatedMessage rec = (JobCreatedMessage) ComponentUtil.deepCopy((JobCreatedMessage) this.report.view.getTable().getSelectedRows().elementAt(0));
                if (rec != null) {
                    rec.setMsg_key("COUNTER_CHECK");
                    rec.setModuleName("PRD");
                    this.report.controller.sendMessage(rec);
                    return;
                }
                return;
            }
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
        } else if (menuItem.getText().equalsIgnoreCase("Duplicate Process")) {
        } else {
            if (menuItem.getText().equalsIgnoreCase("Change Max job Rate")) {
                if (this.report.view.getTable().getSelectedRow() >= 0) {
                    JobCreatedMessage jobCreatedMessage = (JobCreatedMessage) this.report.view.getTable().getSelectedRows().elementAt(0);
                    if (jobCreatedMessage != null) {
                        Vector v = new Vector();
                        // setSelectedItems takes a Vector, so the single record is wrapped in one.
                        v.add(jobCreatedMessage);
                        RenameDialogController instance = RenameDialogController.getInstance();
                        instance.configureFor("maxjobRate");
                        instance.setSelectedItems(v);
                        return;
                    }
                    return;
                }
                Dialogs.showWarning(this.report.view, "At least one row must be selected");
            } else if (menuItem.getText().equalsIgnoreCase("Date Track")) {
                // Unlike the other branches, this one tests for a missing selection first and
                // returns early.
                if (this.report.view.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    return;
                }
                // Deep-copied for the same reason as Counter Check.
                JobCreatedMessage jobCreatedMessage2 = (JobCreatedMessage) ComponentUtil.deepCopy((JobCreatedMessage) this.report.view.getTable().getSelectedRows().elementAt(0));
                if (jobCreatedMessage2 != null) {
                    // Sends the opposite of the row's current state: a tracked row gets
                    // "UNCHECK_DATE" and an untracked one gets "CHECK_DATE".
                    if (jobCreatedMessage2.isDateTracked()) {
                        jobCreatedMessage2.setMsg_key("UNCHECK_DATE");
                    } else {
                        jobCreatedMessage2.setMsg_key("CHECK_DATE");
                    }
                    jobCreatedMessage2.setModuleName("PRD");
                    this.report.controller.sendMessage(jobCreatedMessage2);
                }
            }
        }
    }
}
