package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptReceivedListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptReceivedListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Focus moves to receivedButton first, so it ends there however the action was fired;
		// shares access$100 with ReceiptRefreshListener.
		this.owner.receivedButton.requestFocus();
		ReceiptSlipPanel.access$100(this.owner, ae);
	}
}
