package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's onAssignGroup handler on each action event.
 */
final class ProductionSettingsAction700Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction700Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onAssignGroup(e); } }
