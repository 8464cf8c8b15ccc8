/*
 * Selects all text in the panel's name field when the field gains focus, so typing replaces the
 * current name; losing focus leaves the text unchanged.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NameFocusListener
extends FocusAdapter {
private QualityChkMasterPanel panel;
NameFocusListener(QualityChkMasterPanel qualityChkMasterPanel) {
this.panel = qualityChkMasterPanel;
}
@Override
public final void focusGained(FocusEvent focusEvent) {
this.panel.nameField.selectAll();
}
@Override
public final void focusLost(FocusEvent focusEvent) {
}
}
