package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the submit button before running the panel's onPageSetup.
 */
final class ProductionSettingsFocusListener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsFocusListener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.submitButton.requestFocus();panel.onPageSetup(e); } }
