/*
 * Routes key-typed events from the profit percent field to the dialog's static handler, always
 * passing the dialog given at construction.
 */
package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every typed key to the dialog's profitPercentFieldKeyPressed handler.
 */
final class ProfitPercentKeyListener extends KeyAdapter {

	private ExpenseAllocationDialog dialog;

	ProfitPercentKeyListener(ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override public final void keyTyped(KeyEvent e) { ExpenseAllocationDialog.profitPercentFieldKeyPressed(this.dialog, e); } }
