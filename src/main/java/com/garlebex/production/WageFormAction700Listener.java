package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the dialog's addButtonActionPerformed, as AddShortcutAction also does.
 */
final class WageFormAction700Listener implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction700Listener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { ExpenseAllocationDialog.addButtonActionPerformed(dialog, e); }	}
