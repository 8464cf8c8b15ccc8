package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddOutputListener implements ActionListener {
	private OrderSlipPanel owner;

	AddOutputListener(OrderSlipPanel orderSlipPanel) {
		this.owner = orderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Shares outputAddButtonActionPerformed with AddOutputKeyAction, but focus is left where it is.
		this.owner.outputAddButtonActionPerformed(ae);
	}
}
