package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gain calls onQtyEntry and focus loss calls onQtyExit on the dialog.
 */
final class WageFormFocusListener extends FocusAdapter { private

	ExpenseAllocationDialog dialog; WageFormFocusListener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void focusGained(FocusEvent e) { dialog.onQtyEntry(e); }

	@Override public final void focusLost(FocusEvent e) { dialog.onQtyExit(e); } }
