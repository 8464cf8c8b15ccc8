package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the dialog's onCancel2 handler on each action event.
 */
final class WageFormAction100Listener implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction100Listener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { dialog.onCancel2(e); } }
