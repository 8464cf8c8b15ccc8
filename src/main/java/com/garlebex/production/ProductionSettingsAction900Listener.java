package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's onPaste handler on each action event.
 */
final class ProductionSettingsAction900Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction900Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { this.panel.onPaste(e); } }
