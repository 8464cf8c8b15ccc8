package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls onPaste, the same handler WageFormAction900Listener uses.
 */
final class WageFormAction900Listener2 implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction900Listener2(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { dialog.onPaste(e); } }
