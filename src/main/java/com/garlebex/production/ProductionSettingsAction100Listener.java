package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls onPageSetup without the focus change that ProductionSettingsFocusListener makes first.
 */
final class ProductionSettingsAction100Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction100Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onPageSetup(e); } }
