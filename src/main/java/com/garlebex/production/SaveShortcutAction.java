/*
 * Lets a key shortcut save exactly as the Save button does, by passing its event and its stored
 * ExpenseAllocationDialog to the same static handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls saveButtonActionPerformed, the same handler SaveButtonListener uses.
 */
final class SaveShortcutAction implements ActionListener { private

	ExpenseAllocationDialog dialog; SaveShortcutAction(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { ExpenseAllocationDialog.saveButtonActionPerformed(dialog, e); } }
