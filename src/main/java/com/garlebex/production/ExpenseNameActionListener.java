/*
 * Adapter that lets an ExpenseAllocationDialog receive action events through its static handler,
 * which is given the dialog stored at construction along with the event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the dialog's expenseNameSelected handler on each action event.
 */
final class ExpenseNameActionListener implements ActionListener { private

	ExpenseAllocationDialog dialog; ExpenseNameActionListener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { ExpenseAllocationDialog.expenseNameSelected(dialog, e); } }
