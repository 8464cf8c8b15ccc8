/*
 * Passes each action event unchanged to inputTypeActionPerformed on the OrderSlipPanel supplied at
 * construction, keeping no state of its own.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrderSlipTypeListener implements ActionListener {
	private OrderSlipPanel owner;

	OrderSlipTypeListener(OrderSlipPanel orderSlipPanel) {
		this.owner = orderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.inputTypeActionPerformed(ae);
	}
}
