package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is acted on, calling the dialog's onRateExit; focus gain is ignored.
 */
final class WageFormSecondFocusLostAdapter extends FocusAdapter { private

	ExpenseAllocationDialog dialog; WageFormSecondFocusLostAdapter(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void focusGained(FocusEvent e) { }

	@Override public final void focusLost(FocusEvent e) {
		this.dialog.onRateExit(e); }	 }
