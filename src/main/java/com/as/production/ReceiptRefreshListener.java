package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptRefreshListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptRefreshListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Same entry point as ReceiptReceivedListener, but focus is left where it is.
		ReceiptSlipPanel.access$100(this.owner, ae);
	}
}
