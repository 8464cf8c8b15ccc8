package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's onClickRadioSelected handler on each action event.
 */
final class ProductionSettingsAction1400Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction1400Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onClickRadioSelected(e); } }
