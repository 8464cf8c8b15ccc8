/*
 * Passes each action event unchanged to inputStyleActionPerformed on the OrderSlipPanel supplied
 * at construction, keeping no state of its own.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrderSlipStyleListener implements ActionListener {
	private OrderSlipPanel owner;

	OrderSlipStyleListener(OrderSlipPanel paramOrderSlipPanel) {
		this.owner = paramOrderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.inputStyleActionPerformed(ae);
	}
}
