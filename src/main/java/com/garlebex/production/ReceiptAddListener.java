/*
 * Connects an action source to the receipt slip panel's static add handler, passing the panel in
 * explicitly because that handler is static.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptAddListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptAddListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Focus moves to addButton first; shares addActionPerformed with ReceiptSearchListener.
		this.owner.addButton.requestFocus();
		ReceiptSlipPanel.addActionPerformed(this.owner, ae);
	}
}
