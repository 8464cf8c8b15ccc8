package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gain calls amountFieldFocusGained and focus loss calls amountFieldFocusLost on the dialog.
 */
final class WageFormFocusListener extends FocusAdapter { private

	ExpenseAllocationDialog dialog; WageFormFocusListener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void focusGained(FocusEvent e) { ExpenseAllocationDialog.amountFieldFocusGained(dialog, e); }

	@Override public final void focusLost(FocusEvent e) { ExpenseAllocationDialog.amountFieldFocusLost(dialog, e); } }
