/*
 * Window focus listener attached to the quality check dialog; it holds the dialog reference, and
 * neither the gained nor the lost focus handler changes anything.
 */
package com.garlebex.production;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class QualityChkFocusListener
implements WindowFocusListener {
private QualityChkMasterDialog dialog;
QualityChkFocusListener(QualityChkMasterDialog qualityChkMasterDialog) {
this.dialog = qualityChkMasterDialog;
}
@Override
public final void windowGainedFocus(WindowEvent windowEvent) {
}
@Override
public final void windowLostFocus(WindowEvent windowEvent) {
}
}
