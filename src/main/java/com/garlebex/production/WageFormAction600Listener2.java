package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls onVendor, the same handler WageFormAction600Listener uses.
 */
final class WageFormAction600Listener2 implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction600Listener2(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { dialog.onVendor(e); } }
