/*
 * Hosts the quality check entry panel in a dialog parented to the application's main frame and
 * reacts to hub messages about departments and quality check creation. The constructor registers
 * the dialog with the hub under "QualityChkMaster" as a client listener. registerForUpdates
 * separately adds it as a message callback under the same key. Department events make the panel
 * reread its department list, and creation results are acted on only when the message marks this
 * client as the one that sent the request.
 */
package com.garlebex.production;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.ClientListener;

public final class QualityChkMasterDialog
extends JDialog
implements ClientListener,
 MessageListener {
private MessageHub connection;
QualityChkMasterPanel panel = null;
public QualityChkMasterDialog(MessageHub substitude) {
super(AppContext.getInstance().getMainFrame());
this.connection = substitude;
// The panel is built before the listeners are attached because the close listener reaches it
// through this field.
this.panel = new QualityChkMasterPanel(substitude, this);
// 0 is DO_NOTHING_ON_CLOSE. The close listener decides, through its confirm prompt, whether the
// window is disposed.
this.setDefaultCloseOperation(0);
this.setCursor(new Cursor(0));
this.setResizable(false);
this.addWindowFocusListener(new QualityChkFocusListener(this));
this.addWindowListener(new QualityChkCloseListener(this));
GroupLayout groupLayout = new GroupLayout(this.getContentPane());
this.getContentPane().setLayout(groupLayout);
groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 403, 32767));
groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 307, 32767));
// The panel replaces the content pane, so pack sizes the dialog from the panel's preferred layout.
this.setContentPane(this.panel);
this.setTitle("Quality Check Master : www.ledgersuite.example");
substitude.registerListener("QualityChkMaster", (ClientListener)this);
this.pack();
}
public final void registerForUpdates() {
this.connection.addCallback("QualityChkMaster", (MessageListener)this);
}
@Override
public final void createDeptGroupSucessfull(DeptGroupMessage deptGroupMessage) {
this.panel.refreshDepartment();
}
@Override
public final void createDeptGroupFailed(DeptGroupMessage deptGroupMessage) {
}
@Override
public final void DepartmentDeletedSucessfully(DepartmentDeletedMessage departmentDeletedMessage) {
this.panel.reloadDepartment();
}
@Override
public final void QualityChkCreatedSucessfully(JobCreatedMessage jobCreatedMessage) {
if (jobCreatedMessage.isOriginalClient()) {
this.panel.clearForm();
int n;
// The form is cleared, which also unregisters the client listener, before asking whether to close;
// any answer other than 0 keeps the dialog open with a blank form.
if ((n = Dialogs.confirm((Component)this, (Object)"Quality Check created Sucessfully \n Do you want close this form", "Success")) == 0) {
this.dispose();
}
}
}
@Override
public final void QualityChkCreateFailed(JobCreatedMessage jobCreatedMessage) {
if (jobCreatedMessage.isOriginalClient()) {
// Error code 154 selects the duplicate message; every other code gets the generic one.
if (jobCreatedMessage.getErrorCode() == 154) {
Dialogs.showError(this, "Duplicate quality check cannot be created");
} else {
Dialogs.showError(this, "Quality Check cannot be created");
}
// Submit is re-enabled so the user can correct and resend, and the message callback added by
// registerForUpdates is removed.
this.panel.setSubmitEnabled(true);
this.connection.removeCallback((Object)"QualityChkMaster");
}
}
}
