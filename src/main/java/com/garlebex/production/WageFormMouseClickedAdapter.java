package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Each click calls the dialog's expenseTableMouseClicked, and the click count is not checked here.
 */
final class WageFormMouseClickedAdapter extends MouseAdapter { private

	ExpenseAllocationDialog dialog; WageFormMouseClickedAdapter(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void mouseClicked(MouseEvent e) {
		ExpenseAllocationDialog.expenseTableMouseClicked(dialog, e); } }
