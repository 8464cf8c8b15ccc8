/*
 * Normalizes the hours field when it loses focus. Non-blank text is reparsed with the panel's
 * shared number formatter and written back, and text the formatter rejects is cleared.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class HoursFocusListener
extends FocusAdapter {
private QualityChkMasterPanel panel;
HoursFocusListener(QualityChkMasterPanel qualityChkMasterPanel) {
this.panel = qualityChkMasterPanel;
}
@Override
public final void focusGained(FocusEvent focusEvent) {
this.panel.rateField.selectAll();
}
@Override
public final void focusLost(FocusEvent focusEvent) {
// Blank or whitespace-only text, such as "  ", is left as it is, so an empty field stays empty
// instead of being parsed.
if (!this.panel.hoursField.getText().trim().equals("")) {
try {
this.panel.hoursField.setText(String.valueOf(this.panel.formatter.parseNumber(this.panel.hoursField.getText())));
}
catch (Exception e) {
this.panel.hoursField.setText("");
}
}
}
}
