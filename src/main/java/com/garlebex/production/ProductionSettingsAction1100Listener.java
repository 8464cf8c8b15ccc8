package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's onGroupTypeSelect handler on each action event.
 */
final class ProductionSettingsAction1100Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction1100Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onGroupTypeSelect(e); } }
