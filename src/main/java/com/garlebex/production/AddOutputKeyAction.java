/*
 * Runs the order slip panel's output-add handler for each action event, after first moving
 * keyboard focus to the panel's output add button.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddOutputKeyAction implements ActionListener {
	private OrderSlipPanel owner;

	AddOutputKeyAction(OrderSlipPanel paramOrderSlipPanel) {
		this.owner = paramOrderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.outputAddButton.requestFocus();
		this.owner.outputAddButtonActionPerformed(ae);
	}
}
