package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's onClickRadioShowAll handler on each action event.
 */
final class ProductionSettingsAction1300Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction1300Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onClickRadioShowAll(e); } }
