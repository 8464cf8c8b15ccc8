package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every typed key to the dialog's percentageFieldKeyPressed handler.
 */
final class PercentageKeyListener extends KeyAdapter { private

	ExpenseAllocationDialog dialog; PercentageKeyListener(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	/**
	 * Only keyTyped is overridden, so key press and release events do nothing here.
	 */
	@Override public final void keyTyped(KeyEvent e) { ExpenseAllocationDialog.percentageFieldKeyPressed(dialog, e); } }
