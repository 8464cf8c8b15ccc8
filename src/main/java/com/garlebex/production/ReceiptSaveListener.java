/*
 * Routes each action event, with the owning receipt slip panel, to the panel's static
 * styleFieldActionPerformed handler and does nothing else.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptSaveListener implements ActionListener {
	private ReceiptSlipPanel owner;

	ReceiptSaveListener(ReceiptSlipPanel paramOrderReceiptPanel) {
		this.owner = paramOrderReceiptPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent) {
		ReceiptSlipPanel.styleFieldActionPerformed(this.owner, paramActionEvent);
	}
}
