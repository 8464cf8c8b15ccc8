/*
 * Sends each action event, together with its receipt slip panel, to that panel's static
 * workerFieldActionPerformed handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptCloseListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptCloseListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ReceiptSlipPanel.workerFieldActionPerformed(this.owner, ae);
	}
}
