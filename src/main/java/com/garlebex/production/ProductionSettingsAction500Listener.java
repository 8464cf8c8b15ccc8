package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls onDeleteList without moving focus, unlike ProductionSettingsSecondFocusActionListener.
 */
final class ProductionSettingsAction500Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction500Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onDeleteList(e); } }
