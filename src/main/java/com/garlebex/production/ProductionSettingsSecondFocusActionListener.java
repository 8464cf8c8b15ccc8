package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the delete button before running the panel's onDeleteList.
 */
final class ProductionSettingsSecondFocusActionListener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsSecondFocusActionListener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.deleteButton.requestFocus(); panel.onDeleteList(e); } }
