/*
 * Passes mouse clicks to the receipt slip panel's static item table click handler; mouse releases
 * reach an empty override and do nothing.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReceiptClickListener extends MouseAdapter {
	private ReceiptSlipPanel owner;

	ReceiptClickListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent me) {
		ReceiptSlipPanel.itemTableMouseClicked(this.owner, me);
	}

	@Override
	public final void mouseReleased(MouseEvent me) {
	}
}
