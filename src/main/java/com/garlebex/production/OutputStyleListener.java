/*
 * Action listener tied to an order slip panel whose actionPerformed has an empty body, so events
 * arriving here have no effect.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OutputStyleListener implements ActionListener {
	private OrderSlipPanel owner;

	OutputStyleListener(OrderSlipPanel orderSlipPanel) {
		this.owner = orderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
	}
}
