/*
 * For each action event, moves focus to the auto quality slip panel's checked button, then runs
 * that panel's checked handler with the same event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoQualityCheckedListener implements ActionListener {
	private AutoQualitySlipPanel owner;

	AutoQualityCheckedListener(AutoQualitySlipPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.checkedButton.requestFocus();
		this.owner.checkedButtonActionPerformed(ae);
	}
}
