/*
 * Hands each action event and its receipt slip panel to the panel's static deleteActionPerformed
 * handler, as ReceiptLoadListener also does.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptFilterListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptFilterListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ReceiptSlipPanel.deleteActionPerformed(this.owner, ae);
	}
}
