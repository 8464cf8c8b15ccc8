package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is acted on, calling the dialog's onQuantityExit; focus gain is ignored.
 */
final class WageFormFocusLostAdapter extends FocusAdapter { private

	ExpenseAllocationDialog dialog; WageFormFocusLostAdapter(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void focusGained(FocusEvent e) { }

	@Override public final void focusLost(FocusEvent e) {
		this.dialog.onQuantityExit(e); }	 }
