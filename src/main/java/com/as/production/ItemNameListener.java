package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemNameListener implements ActionListener {
	private OrderSlipPanel owner;

	ItemNameListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Forwards the item name action unchanged to the order slip panel.
		OrderSlipPanel.access$900(this.owner, ae);
	}
}
