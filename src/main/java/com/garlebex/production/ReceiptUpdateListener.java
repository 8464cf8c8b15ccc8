/*
 * Routes each action event, together with the owning receipt slip panel, to the panel's static
 * typeFieldActionPerformed handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptUpdateListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptUpdateListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ReceiptSlipPanel.typeFieldActionPerformed(this.owner, ae);
	}
}
