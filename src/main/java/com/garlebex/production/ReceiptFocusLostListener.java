/*
 * Reacts only to losing focus: focusLost calls the receipt slip panel's static quantity handler,
 * while focusGained does nothing.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ReceiptFocusLostListener extends FocusAdapter {
	private ReceiptSlipPanel owner;

	ReceiptFocusLostListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
	}

	@Override
	public final void focusLost(FocusEvent fe) {
		ReceiptSlipPanel.quantityFocusLost(this.owner, fe);
	}
}
