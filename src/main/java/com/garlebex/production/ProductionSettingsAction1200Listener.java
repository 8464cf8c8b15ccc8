package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's linkRegisterButton1 handler on each action event.
 */
final class ProductionSettingsAction1200Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction1200Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.linkRegisterButton1(e); } }
