package com.as.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptAddListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptAddListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Focus moves to addButton first; shares access$400 with ReceiptSearchListener.
		this.owner.addButton.requestFocus();
		ReceiptSlipPanel.access$400(this.owner, ae);
	}
}
