/*
 * Handles the dialog's window close button by asking for confirmation. Only when Dialogs.confirm
 * returns 0 is the panel cleared, which also unregisters the hub listener, and the dialog
 * disposed; any other answer leaves it open.
 */
package com.garlebex.production;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.as.client.asui.common.Dialogs;

final class QualityChkCloseListener
extends WindowAdapter {
private QualityChkMasterDialog dialog;
QualityChkCloseListener(QualityChkMasterDialog qualityChkMasterDialog) {
this.dialog = qualityChkMasterDialog;
}
@Override
public final void windowClosing(WindowEvent windowEvent) {
int n;
if ((n = Dialogs.confirm((Component)this.dialog, (Object)"Do you want to close this form", "Cancel")) == 0) {
this.dialog.panel.clearForm();
this.dialog.dispose();
}
}
}
