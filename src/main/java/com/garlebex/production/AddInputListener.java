package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddInputListener implements ActionListener {
	private OrderSlipPanel owner;

	AddInputListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Shares inputAddButtonActionPerformed with AddInputKeyAction, which also moves focus first.
		this.owner.inputAddButtonActionPerformed(ae);
	}
}
