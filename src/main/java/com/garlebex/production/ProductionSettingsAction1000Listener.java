package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's onAssign handler on each action event.
 */
final class ProductionSettingsAction1000Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction1000Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onAssign(e); }	}
