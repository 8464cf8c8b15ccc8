package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the dialog's deleteButtonActionPerformed, as DeleteShortcutAction also does.
 */
final class WageFormAction600Listener implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction600Listener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { ExpenseAllocationDialog.deleteButtonActionPerformed(dialog, e); } }
