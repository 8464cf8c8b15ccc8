package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls onOk, the same handler WageFormAction700Listener uses.
 */
final class WageFormAction700Listener2 implements ActionListener { private

	ExpenseAllocationDialog dialog; WageFormAction700Listener2(

	ExpenseAllocationDialog adaptee) { this.dialog = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { dialog.onOk(e); } }
