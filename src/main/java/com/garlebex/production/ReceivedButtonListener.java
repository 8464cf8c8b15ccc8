package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds one panel for its lifetime, and only the constructor assigns the owner.
 */
final class ReceivedButtonListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceivedButtonListener(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Same entry point as ReceivedKeyAction, but focus is left where it is.
		ReceiptSlipPanel.receivedActionPerformed(this.owner, ae);
	}
}
