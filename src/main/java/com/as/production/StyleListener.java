package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StyleListener implements ActionListener {
	private OrderSlipPanel owner;

	StyleListener(OrderSlipPanel paramOrderSlipPanel) {
		this.owner = paramOrderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Forwards the style action and its event unchanged to the order slip panel.
		OrderSlipPanel.access$1100(this.owner, ae);
	}
}
