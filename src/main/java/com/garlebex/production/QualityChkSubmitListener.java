/*
 * Validates the quality check form and sends a new quality check. The checks run in order, and
 * each failure shows a message and returns. The name must not be "all", the department must be
 * filled in and must resolve to a batch record through the panel's connection, and the trimmed
 * name must not equal an existing item's trimmed name. Only when all of these pass is a
 * JobCreatedMessage of type "Q" built from the form fields. The dialog then registers for updates
 * and the message is sent.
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
 * Submit button handler. It is identical to QualityChkSubmitShortcutListener, so keep the two in step.
 */
final class QualityChkSubmitListener
implements ActionListener {
private QualityChkMasterPanel panel;
QualityChkSubmitListener(QualityChkMasterPanel qualityChkMasterPanel) {
this.panel = qualityChkMasterPanel;
}
@Override
public final void actionPerformed(ActionEvent actionEvent) {
BatchRecord batchRecord;
JobCreatedMessage jobCreatedMessage;
// Compared after trimming and lowercasing, so " ALL " and "All" are rejected too.
if (this.panel.nameField.getText().trim().toLowerCase().equals("all")) {
Dialogs.showMessage(this.panel.dialog, "Please enter another name");
return;
}
if (this.panel.departmentSelector.getValue().length() == 0) {
Dialogs.showMessage(this.panel.dialog, "Department Name cannot left empty");
this.panel.departmentSelector.requestFocus();
return;
}
if ((batchRecord = this.panel.connection.getBatchRecordByName(this.panel.departmentSelector.getValue())) == null) {
Dialogs.showMessage(this.panel.dialog, "Department does not exist");
this.panel.departmentSelector.requestFocus();
this.panel.departmentSelector.textField.selectAll();
return;
}
// reject a name that an existing quality check already uses
boolean duplicate = false;
// An empty name skips the duplicate search, so it is not rejected here.
if (this.panel.nameField.getText().length() != 0) {
String name = this.panel.nameField.getText().trim();
Vector items = this.panel.connection.getItems();
if (items != null) {
Iterator iterator = items.iterator();
while (iterator.hasNext()) {
JobCreatedMessage existing = (JobCreatedMessage)iterator.next();
// The comparison is case-sensitive, so "Check" does not clash with an existing "check".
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
