/*
 * Asks for confirmation before closing the quality check form; a result of 0 calls the panel's
 * clearForm and only then disposes its dialog, while any other result leaves everything as it was.
 */
package com.garlebex.production;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.client.asui.common.Dialogs;

/**
 * Ctrl+W handler. It does the same thing as QualityChkCancelListener.
 */
final class QualityChkCancelShortcutListener
implements ActionListener {
private QualityChkMasterPanel panel;
QualityChkCancelShortcutListener(QualityChkMasterPanel qualityChkMasterPanel) {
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
