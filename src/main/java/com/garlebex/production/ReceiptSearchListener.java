/*
 * Calls the receipt slip panel's static add handler with each action event, skipping the focus
 * move that ReceiptAddListener makes first.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptSearchListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptSearchListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ReceiptSlipPanel.addActionPerformed(this.owner, ae);
	}
}
