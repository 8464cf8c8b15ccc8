package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the dialog's onAssign handler on each action event.
 */
final class WageFormAction1000Listener implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction1000Listener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { dialog.onAssign(e); }	 }
