/*
 * On every focus loss, replaces the quantity field's text with the string form of what the panel's
 * formatter returns from parseScaled, called with 3 and the current text; gaining focus does
 * nothing.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class QtyFocusListener
extends FocusAdapter {
private QualityChkMasterPanel panel;
QtyFocusListener(QualityChkMasterPanel qualityChkMasterPanel) {
this.panel = qualityChkMasterPanel;
}
@Override
public final void focusGained(FocusEvent focusEvent) {
}
@Override
public final void focusLost(FocusEvent focusEvent) {
this.panel.qtyField.setText(this.panel.formatter.parseScaled(3, this.panel.qtyField.getText()).toString());
}
}
