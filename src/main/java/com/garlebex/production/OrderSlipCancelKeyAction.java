package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A second class calling the same handler; change cancel behaviour in cancelButtonActionPerformed
 * instead.
 */
final class OrderSlipCancelKeyAction implements ActionListener {
	private OrderSlipPanel owner;

	OrderSlipCancelKeyAction(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Same entry point as OrderSlipCancelListener, so both cancel paths behave the same.
		this.owner.cancelButtonActionPerformed(ae);
	}
}
