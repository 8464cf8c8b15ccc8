package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptPrintListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptPrintListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Forwards the print action unchanged to the owning receipt panel.
		ReceiptSlipPanel.access$700(this.owner, ae);
	}
}
