/*
 * Runs the order slip panel's input-add handler for each action event, after first moving keyboard
 * focus to the panel's input add button.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddInputKeyAction implements ActionListener {
	private OrderSlipPanel owner;

	AddInputKeyAction(OrderSlipPanel paramOrderSlipPanel) {
		this.owner = paramOrderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.inputAddButton.requestFocus();
		this.owner.inputAddButtonActionPerformed(ae);
	}
}
