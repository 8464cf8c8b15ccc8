package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every typed key to the dialog's onRateKeyEntry handler.
 */
final class WageFormSecondKeyTypedAdapter extends KeyAdapter {

	private ExpenseAllocationDialog dialog;

	WageFormSecondKeyTypedAdapter(ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void keyTyped(KeyEvent e) { this.dialog.onRateKeyEntry(e); } }
