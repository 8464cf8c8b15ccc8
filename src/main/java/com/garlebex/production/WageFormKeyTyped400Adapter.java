package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every typed key to the dialog's printKeyTyped handler.
 */
final class WageFormKeyTyped400Adapter extends KeyAdapter { private

	ExpenseAllocationDialog dialog; WageFormKeyTyped400Adapter(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void keyTyped(KeyEvent e) { dialog.printKeyTyped(e); } }
