package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls onDelete without moving focus, unlike ProductionSettingsFocusActionListener.
 */
final class ProductionSettingsAction300Listener implements ActionListener { private

	SlipEntryPanel panel; ProductionSettingsAction300Listener(

	SlipEntryPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onDelete(e); } }
