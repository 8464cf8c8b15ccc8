/*
 * Passes each action event unchanged to itemNameActionPerformed on the OrderSlipPanel supplied at
 * construction, keeping no state of its own.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrderSlipItemNameListener implements ActionListener {
	private OrderSlipPanel owner;

	OrderSlipItemNameListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.itemNameActionPerformed(ae);
	}
}
