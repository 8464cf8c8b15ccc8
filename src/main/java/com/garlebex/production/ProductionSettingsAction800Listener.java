package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's deleteClick handler on each action event.
 */
final class ProductionSettingsAction800Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction800Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.deleteClick(e); } }
