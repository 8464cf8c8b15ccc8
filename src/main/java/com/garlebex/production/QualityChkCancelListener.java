/*
 * Closes the quality check form after confirmation: when Dialogs.confirm returns 0, the panel's
 * form is cleared and its dialog disposed; any other answer leaves the form open and untouched.
 */
package com.garlebex.production;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.client.asui.common.Dialogs;

final class QualityChkCancelListener
implements ActionListener {
private QualityChkMasterPanel panel;
QualityChkCancelListener(QualityChkMasterPanel qualityChkMasterPanel) {
this.panel = qualityChkMasterPanel;
}
@Override
public final void actionPerformed(ActionEvent actionEvent) {
int n;
if ((n = Dialogs.confirm((Component)this.panel, (Object)"Do you want to close this form", "Cancel")) == 0) {
this.panel.clearForm();
this.panel.dialog.dispose();
}
}
}
