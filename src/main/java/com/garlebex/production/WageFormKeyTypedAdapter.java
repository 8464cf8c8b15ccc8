package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every typed key to the dialog's onKeyEntry handler.
 */
final class WageFormKeyTypedAdapter extends KeyAdapter {

	private ExpenseAllocationDialog dialog;

	WageFormKeyTypedAdapter(ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void keyTyped(KeyEvent e) { dialog.onKeyEntry(e); } }
