/*
 * Forwards each action event to the order slip panel's input delete handler; unlike the add key
 * actions, focus is not moved.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteInputKeyAction implements ActionListener {
	private OrderSlipPanel owner;

	DeleteInputKeyAction(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.inputDeleteButtonActionPerformed(ae);
	}
}
