package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every typed key to the dialog's vendorKeyTyped handler.
 */
final class WageFormKeyTyped500Adapter extends KeyAdapter { private

	ExpenseAllocationDialog dialog; WageFormKeyTyped500Adapter(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void keyTyped(KeyEvent e) { dialog.vendorKeyTyped(e); } }
