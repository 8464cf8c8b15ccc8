/*
 * Passes each action event straight to the order slip panel's batch number handler, without
 * changing focus.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BatchListener implements ActionListener {
	private OrderSlipPanel owner;

	BatchListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.batchNoActionPerformed(ae);
	}
}
