/*
 * Forwards each action event to the order slip panel's process handler, without touching focus or
 * keeping any state of its own.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProcessChangeListener implements ActionListener {
	private OrderSlipPanel owner;

	ProcessChangeListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.processActionPerformed(ae);
	}
}
