package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's onPrint handler on each action event.
 */
final class ProductionSettingsAction600Listener implements ActionListener { private

	SlipEntryPanel panel;

	ProductionSettingsAction600Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onPrint(e); } }
