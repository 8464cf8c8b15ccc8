/*
 * Dialog that hosts an InputOutputRelationPanel for item input-output relations and wires it to
 * the message hub. Client, type, style and item updates arriving from the hub are passed to the
 * panel as list refreshes. On submit, relations go either to a JobMasterPanel callback, when one
 * was given, or out as a job message whose create or modify form depends on the last
 * enterCreateMode or enterModifyMode call. Modify replies then show a result and close the dialog
 * or re-enable submit.
 */
package com.garlebex.production;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.ClientDeleteMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.StyleDeleteMessage;
import com.as.common.messages.StyleMessage;
import com.as.common.messages.TypeDeleteMessage;
import com.as.common.messages.TypeMessage;
import com.as.interfaces.ClientUpdateListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DepartmentListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.JobListener;

public final class IoRelationDialog
extends JDialog
implements DepartmentListener,
JobListener,
JobCreateListener,
DepartmentDeleteListener,
ClientUpdateListener
{
/**
 * Package-visible so DialogWindowListener2 can clear the form before disposing the dialog.
 */
InputOutputRelationPanel panel = null;
private MessageHub messageBus;
/**
 * Sent as the job id of the submitted message; stays 0 unless setJobId is called before submitJob.
 */
private long jobId;
/**
 * Written by enterModifyMode and enterCreateMode; submitJob reads it to flag a modify request and
 * choose the reply listener.
 */
private boolean modifyMode = false;

public final InputOutputRelationPanel getPanel()
{
    return panel;
}

private JobMasterPanel callback = null;
/**
 * Constructor for use from a JobMasterPanel: submitted relations go back to that callback rather
 * than onto the message hub.
 */
public IoRelationDialog(MessageHub messageBus, JobMasterPanel callback) {
    super(AppContext.getInstance().getMainFrame());
    Vector vector = new Vector();
    this.messageBus = messageBus;
    this.callback = callback;

    panel = new InputOutputRelationPanel(messageBus, this);
    initLayout();

    setContentPane(this.panel);
    setTitle("Items Input-Output Relation Master : www.ledgerbook.example");
    pack();
    // Registered under the key "IORelationDialog"; job-create and department-delete listeners are
    // added later, only when a job is actually submitted.
    this.messageBus.addClientUpdateListener("IORelationDialog", this);
    this.messageBus.addDepartmentListener("IORelationDialog", this);
    this.messageBus.addJobListener("IORelationDialog", this);
}
public IoRelationDialog(MessageHub messageBus)
{
    super(AppContext.getInstance().getMainFrame());
    Vector vector;
    vector = new Vector();
    this.messageBus = messageBus;

    panel = new InputOutputRelationPanel(this.messageBus, this);

    initLayout();

    setContentPane(panel);
    setTitle("Items Input-Output Relation Master : www.ledgerbook.example");
    pack();
    this.messageBus.addClientUpdateListener("IORelationDialog", this);
    this.messageBus.addDepartmentListener("IORelationDialog", this);
    this.messageBus.addJobListener("IORelationDialog", this);
}
private void initLayout()
{
    // 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so the close button only fires
    // DialogWindowListener2, which decides whether to dispose.
    setDefaultCloseOperation(0);
    setCursor(new Cursor(0));
    addWindowListener(new DialogWindowListener2(this));
    addFocusListener(new DialogFocusListener(this));
    GroupLayout groupLayout = new GroupLayout(getContentPane());
    getContentPane().setLayout(groupLayout);
    // Gap with minimum 0, preferred 400 and maximum 32767 (Short.MAX_VALUE); the vertical group
    // repeats this with a preferred 300.
    groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, 32767));
    groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, 32767));
    pack();
}
public final void loadItems(Vector vector)
{
    panel.setOutputRows(vector);
}
public final void clientdeleteupdatereceived(ClientDeleteMessage clientDeleteMessage)
{
    panel.refreshAndValidateItems();
}
//Item Category Updates received //Start
public final void TypeCreatedSuccessfully(TypeMessage typeMessage)
{
    // Type and style changes made elsewhere refresh the panel's lists; the failure notices leave
    // the panel unchanged.
    panel.refreshTypeLists();
}
public final void TypeCreatedFailed(TypeMessage typeMessage)
{
}
public final void TypeDeletedSuccessfully(TypeDeleteMessage typeDeleteMessage)
{
    panel.refreshTypeLists();
}
public final void TypeDeletedfailed(TypeDeleteMessage typeDeleteMessage)
{
}
//---end
//Item Style Updates received //Start
public final void StyleCreatedSuccessfully(StyleMessage styleMessage)
{
    panel.refreshStyleLists();
}
public final void StyleCreatedFailed(StyleMessage styleMessage)
{
}
public final void StyleDeletedSuccessfully(StyleDeleteMessage styleDeleteMessage) {
    panel.refreshStyleLists();
}
public final void StyleDeletedfailed(StyleDeleteMessage styleDeleteMessage) {
}
public final void submitJob(Vector vector)
{
    // With a callback nothing reaches the message hub: the callback gets the relations, then the
    // form is cleared and the dialog closed.
    if (callback != null)
    {
        callback.setRelations(vector);
        panel.clearForm();
        dispose();
    }
    else
    {
        JobCreatedMessage jobCreatedMessage;
        (jobCreatedMessage = new JobCreatedMessage()).setJobId(jobId);
        jobCreatedMessage.setType("IO"); //Type : IO
        jobCreatedMessage.setModuleName("PRD");
        // A null or empty vector leaves the message without items instead of sending an empty
        // list.
        if (vector != null && vector.size() > 0)
        {
            jobCreatedMessage.setItems(vector);
        }
        // The reply listener is registered before sending so it is in place when the response
        // arrives; modify mode listens for department deletes, create mode for job creation.
        if (modifyMode)
        {
            jobCreatedMessage.setModifyRequest(true);
            messageBus.addDepartmentDeleteListener("IORelationDialog", this);
        }
        else
        {
            messageBus.addJobCreateListener("IORelationDialog", this);
        }
        messageBus.sendModuleMessage(jobCreatedMessage, true);
    }
}
public final void setJobId(long jobId)
{
    this.jobId = jobId;
    panel.setRelationId(jobId);
}
@Override
public final void job_created_sucessfully(JobCreatedMessage jobCreatedMessage) {
}
@Override
public final void job_created_failed(JobCreatedMessage jobCreatedMessage)
{
}
@Override
public final void prd_renamed_sucessfully(Boolean bool, String displayName, long FolderId, String newName, long jobId) {
}
@Override
public final void prd_renamed_failed(Boolean bool, String displayName, int reasonCode, long jobId) {
}
public final void showUpdateSuccess()
{
    Dialogs.showInfo(this, "Input/Output relation updated successfully");
    panel.clearForm();
    dispose();
}
public final void onJobFailed(JobCreatedMessage jobCreatedMessage)
{
    Dialogs.showError(this, jobCreatedMessage.getFailMessage());
    // Re-enabling submit lets the user correct the form and send again while the dialog stays
    // open.
    panel.setSubmitEnabled(true);
}
public final void refreshPanel(boolean status)
{
    panel.setOtherSpecsVisible(false);
}
public final void enterModifyMode(Vector vector)
{
    panel.loadOutputDetails(vector);
    modifyMode = true;
}
/*
* If Dialog is on creation mode
*
* loads data to the corresponding panel from the vector
* set modifyMode to false
*/
 public final void enterCreateMode(Vector vector)
{
    panel.loadOutputDetails(vector);
    modifyMode = false;
}
@Override
public final void prd_modify_sucessfully(Boolean bool, String jobName, long newJobId, String ac_Id, long jobId)
{
    Dialogs.showInfo(this, "IO Relation Updation Successful");
    AppContext.getInstance().closeWindow("IORelationDialog");
    panel.clearForm();
    dispose();
}
@Override
public final void prd_modify_failed(Boolean bool, String ac_Id, int reasonCode, long jobId)
{
    // Specific text appears only when the reported jobId is 169; for example jobId 169 with
    // reasonCode 34 shows "Transaction Cannot be completed", an unlisted code shows the generic
    // failure, and any other jobId shows no message.
    if (jobId ==  169L)
    {
        switch (reasonCode)
        {
            case 227:
                Dialogs.showError(this, "Item ID not found against transaction");
                break;
            case 34:
                Dialogs.showError(this, "Transaction Cannot be completed");
                break;
            case 195:
                Dialogs.showError(this, "Job not found");
                break;
            default:
                Dialogs.showError(this, "Job Modification Failed");
                break;
        }
    }
    // Runs for every failure, so submit is re-enabled and the window entry removed even when no
    // message was shown.
    panel.setSubmitEnabled(true);
    AppContext.getInstance().removeWindow("IORelationDialog");
}
public final void itemUpdateList(ItemMaster itemMaster)
{
    panel.refreshItemLists();
}



}
