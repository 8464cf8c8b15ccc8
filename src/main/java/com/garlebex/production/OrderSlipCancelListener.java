/*
 * Sends each action event to cancelButtonActionPerformed on the OrderSlipPanel passed to the
 * constructor; the listener holds no other state.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrderSlipCancelListener implements ActionListener {
	private OrderSlipPanel owner;

	OrderSlipCancelListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Same entry point as OrderSlipCancelKeyAction.
		this.owner.cancelButtonActionPerformed(ae);
	}
}
