package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every typed key to the dialog's amountFieldKeyPressed handler.
 */
final class AmountKeyListener extends KeyAdapter { private

	ExpenseAllocationDialog dialog; AmountKeyListener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	/**
	 * Only keyTyped is overridden, so the handler gets typed-character events, not raw key
	 * presses.
	 */
	@Override public final void keyTyped(KeyEvent e) { ExpenseAllocationDialog.amountFieldKeyPressed(dialog, e); } }
