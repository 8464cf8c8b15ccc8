package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceivedKeyAction implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceivedKeyAction(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Focus moves to receivedButton first, so it ends there however the action was fired;
		// shares receivedActionPerformed with ReceivedButtonListener.
		this.owner.receivedButton.requestFocus();
		// requestFocus is asynchronous, so the handler may run before focus has actually moved.
		ReceiptSlipPanel.receivedActionPerformed(this.owner, ae);
	}
}
