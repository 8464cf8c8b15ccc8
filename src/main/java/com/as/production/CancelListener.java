package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	private OrderSlipPanel owner;

	CancelListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Same entry point as CancelKeyAction2.
		OrderSlipPanel.access$200(this.owner, ae);
	}
}
