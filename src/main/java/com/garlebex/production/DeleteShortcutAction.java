/*
 * Action listener that hands each action event, paired with the ExpenseAllocationDialog given at
 * construction, to the dialog's static deleteButtonActionPerformed and does nothing else.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls deleteButtonActionPerformed, the same handler WageFormAction600Listener uses.
 */
final class DeleteShortcutAction implements ActionListener { private

	ExpenseAllocationDialog dialog; DeleteShortcutAction(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { ExpenseAllocationDialog.deleteButtonActionPerformed(dialog, e); } }
