/*
 * Action listener that passes each event, with its ReceiptSlipPanel, to the panel's static
 * itemFieldActionPerformed handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemFieldListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ItemFieldListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		ReceiptSlipPanel.itemFieldActionPerformed(this.owner, ae);
	}
}
