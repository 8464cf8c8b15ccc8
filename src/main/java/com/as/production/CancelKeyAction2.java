package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelKeyAction2 implements ActionListener {
	private OrderSlipPanel owner;

	CancelKeyAction2(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Same entry point as CancelListener, so both cancel paths behave the same.
		OrderSlipPanel.access$200(this.owner, ae);
	}
}
