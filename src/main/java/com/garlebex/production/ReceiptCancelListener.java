/*
 * Forwards each action event, together with the receipt slip panel it belongs to, to the panel's
 * static machineFieldActionPerformed handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptCancelListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptCancelListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ReceiptSlipPanel.machineFieldActionPerformed(this.owner, ae);
	}
}
