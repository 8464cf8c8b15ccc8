/*
 * Hands every button event, unchanged, to the dialog's static save handler, together with the
 * dialog captured at construction; the listener holds no other state.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the dialog's saveButtonActionPerformed, as SaveShortcutAction also does.
 */
final class SaveButtonListener implements ActionListener { private

	ExpenseAllocationDialog dialog; SaveButtonListener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { ExpenseAllocationDialog.saveButtonActionPerformed(this.dialog, e); } }
