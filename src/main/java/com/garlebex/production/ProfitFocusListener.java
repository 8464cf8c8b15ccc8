package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is acted on, calling the dialog's profitFieldFocusLost; focus gain is ignored.
 */
final class ProfitFocusListener extends FocusAdapter { private

	ExpenseAllocationDialog dialog; ProfitFocusListener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void focusGained(FocusEvent e) { }

	@Override public final void focusLost(FocusEvent e) {
		// The handler is static on the dialog, so the stored dialog is passed as its first
		// argument.
		ExpenseAllocationDialog.profitFieldFocusLost(this.dialog, e); }	 }
