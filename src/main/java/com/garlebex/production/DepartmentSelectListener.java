/*
 * Listens for selections in the panel's department lookup field; it keeps a reference to the
 * panel, and its handler takes no action.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DepartmentSelectListener
implements ActionListener {
private QualityChkMasterPanel panel;
DepartmentSelectListener(QualityChkMasterPanel qualityChkMasterPanel) {
this.panel = qualityChkMasterPanel;
}
@Override
public final void actionPerformed(ActionEvent actionEvent) {
}
}
