package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the dialog's onPaste, as WageFormAction900Listener2 also does.
 */
final class WageFormAction900Listener implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction900Listener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { this.dialog.onPaste(e); } }
