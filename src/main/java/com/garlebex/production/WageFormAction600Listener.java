package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the dialog's onVendor, as WageFormAction600Listener2 also does.
 */
final class WageFormAction600Listener implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction600Listener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { dialog.onVendor(e); } }
