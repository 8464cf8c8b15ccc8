/*
 * For each action event, moves focus to the auto quality slip panel's cancel button, then runs
 * that panel's cancel handler with the event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoQualityCancelListener implements ActionListener {
	private AutoQualitySlipPanel owner;

	AutoQualityCancelListener(AutoQualitySlipPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.cancelButton.requestFocus();
		this.owner.cancelButtonActionPerformed(ae);
	}
}
