/*
 * Handles the keyboard submit of the quality check form. Each failed check shows a message,
 * usually refocuses a field and returns. A name equal to "all", a blank department, or a
 * department name with no batch record stops the submit. The trimmed name is then searched for
 * among the connection's items. When there is no clash, a JobCreatedMessage of type "Q" and module
 * "PRD" is filled from the fields and sent after the dialog registers for updates.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import com.as.client.asui.common.Dialogs;
import com.as.common.BatchRecord;
import com.as.common.messages.JobCreatedMessage;

/**
 * Ctrl+S handler. It repeats QualityChkSubmitListener's checks and request exactly, so changes must be
 * made in both places.
 */
final class QualityChkSubmitShortcutListener
implements ActionListener {
private QualityChkMasterPanel panel;
QualityChkSubmitShortcutListener(QualityChkMasterPanel qualityChkMasterPanel) {
this.panel = qualityChkMasterPanel;
}
@Override
public final void actionPerformed(ActionEvent actionEvent) {
BatchRecord batchRecord;
JobCreatedMessage jobCreatedMessage;
// Trim and lowercase before comparing, so any spacing or case of "all" fails.
if (this.panel.nameField.getText().trim().toLowerCase().equals("all")) {
Dialogs.showMessage(this.panel.dialog, "Please enter another name");
return;
}
if (this.panel.departmentSelector.getValue().length() == 0) {
Dialogs.showMessage(this.panel.dialog, "Department Name cannot left empty");
this.panel.departmentSelector.requestFocus();
return;
}
// The untrimmed selector text is looked up; the id of the record found becomes the message's
// department id.
if ((batchRecord = this.panel.connection.getBatchRecordByName(this.panel.departmentSelector.getValue())) == null) {
Dialogs.showMessage(this.panel.dialog, "Department does not exist");
this.panel.departmentSelector.requestFocus();
this.panel.departmentSelector.textField.selectAll();
return;
}
// reject a name that an existing quality check already uses
boolean duplicate = false;
// The search runs only when the raw name is non-empty, and stops at the first match.
if (this.panel.nameField.getText().length() != 0) {
String name = this.panel.nameField.getText().trim();
Vector items = this.panel.connection.getItems();
if (items != null) {
Iterator iterator = items.iterator();
while (iterator.hasNext()) {
JobCreatedMessage existing = (JobCreatedMessage)iterator.next();
// Both sides are trimmed but case is kept, so names differing only in case pass.
if (existing.getName().trim().equals(name)) {
Dialogs.showMessage(this.panel.dialog, "Duplicate Quality Check Name not allowed");
this.panel.nameField.requestFocus();
duplicate = true;
break;
}
}
}
}
if (!duplicate) {
jobCreatedMessage = new JobCreatedMessage();
jobCreatedMessage.setName(this.panel.nameField.getText().trim());
jobCreatedMessage.setDepartmentId(batchRecord.getId());
jobCreatedMessage.setDepartmentName(this.panel.departmentSelector.getValue().trim());
// The quantity goes through parseScaled with 3, hours through parseNumber, and rate, maximum job
// rate and maximum rate quantity through parseAmount.
jobCreatedMessage.setQuantity(this.panel.formatter.parseScaled(3, this.panel.qtyField.getText()));
jobCreatedMessage.setHours(this.panel.formatter.parseNumber(this.panel.hoursField.getText()));
jobCreatedMessage.setRate(this.panel.formatter.parseAmount(this.panel.rateField.getText()));
jobCreatedMessage.setMaxJobRate(this.panel.formatter.parseAmount(this.panel.maxJobRateField.getText()));
jobCreatedMessage.setMaxRateQty(this.panel.formatter.parseAmount(this.panel.maxRateQtyField.getText()));
jobCreatedMessage.setType("Q");
jobCreatedMessage.setModuleName("PRD");
this.panel.dialog.registerForUpdates();
this.panel.connection.sendMessage(jobCreatedMessage);
System.err.println("Request has sent ");
}
}
}
