/*
 * Routes action events to the static ExpenseAllocationDialog.addButtonActionPerformed, passing
 * along the dialog captured at construction so that the handler acts on that dialog.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls addButtonActionPerformed, the same handler WageFormAction700Listener uses.
 */
final class AddShortcutAction implements ActionListener { private

	ExpenseAllocationDialog dialog; AddShortcutAction(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { ExpenseAllocationDialog.addButtonActionPerformed(dialog, e); } }
