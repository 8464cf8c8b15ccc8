/*
 * Forwards each action event unchanged to the order slip panel's order item handler, holding only
 * a reference to that panel.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrderItemListener implements ActionListener {
	private OrderSlipPanel owner;

	OrderItemListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.orderItemActionPerformed(ae);
	}
}
