package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the cancel button before running the panel's onDelete.
 */
final class ProductionSettingsFocusActionListener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsFocusActionListener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.cancelButton.requestFocus();panel.onDelete(e); } }
