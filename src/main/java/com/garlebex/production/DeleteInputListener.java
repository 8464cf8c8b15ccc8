package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteInputListener implements ActionListener {
	private OrderSlipPanel owner;

	DeleteInputListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Shares inputDeleteButtonActionPerformed with DeleteInputKeyAction, so both run the same code.
		this.owner.inputDeleteButtonActionPerformed(ae);
	}
}
