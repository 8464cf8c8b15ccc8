/*
 * Action listener holding an order slip panel reference whose actionPerformed has no body, so its
 * events change nothing.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OutputTypeListener implements ActionListener {
	private OrderSlipPanel owner;

	OutputTypeListener(OrderSlipPanel paramOrderSlipPanel) {
		this.owner = paramOrderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
	}
}
