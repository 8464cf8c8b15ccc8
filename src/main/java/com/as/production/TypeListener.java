package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TypeListener implements ActionListener {
	private OrderSlipPanel owner;

	TypeListener(OrderSlipPanel orderSlipPanel) {
		this.owner = orderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Forwards the type action unchanged to the order slip panel.
		OrderSlipPanel.access$1000(this.owner, ae);
	}
}
