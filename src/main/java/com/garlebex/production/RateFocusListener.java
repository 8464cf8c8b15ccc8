/*
 * On each focus loss, replaces the rate field's text with the string form of the amount the
 * panel's formatter parses from the current text; gaining focus does nothing.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class RateFocusListener
extends FocusAdapter {
private QualityChkMasterPanel panel;
RateFocusListener(QualityChkMasterPanel qualityChkMasterPanel) {
this.panel = qualityChkMasterPanel;
}
@Override
public final void focusGained(FocusEvent focusEvent) {
}
@Override
public final void focusLost(FocusEvent focusEvent) {
this.panel.rateField.setText(this.panel.formatter.parseAmount(this.panel.rateField.getText()).toString());
}
}
