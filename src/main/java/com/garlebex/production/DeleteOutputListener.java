/*
 * Forwards each action event to the order slip panel's output delete handler, leaving keyboard
 * focus wherever it already is.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteOutputListener implements ActionListener {
	private OrderSlipPanel owner;

	DeleteOutputListener(OrderSlipPanel paramOrderSlipPanel) {
		this.owner = paramOrderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.outputDeleteButtonActionPerformed(ae);
	}
}
