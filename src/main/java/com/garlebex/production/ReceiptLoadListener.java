package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptLoadListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptLoadListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Shares deleteActionPerformed with ReceiptFilterListener, so both actions run the same code.
		ReceiptSlipPanel.deleteActionPerformed(this.owner, ae);
	}
}
