package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls openModuleSettings on the main class for each action event.
 */
final class ProductionModuleActionListener implements ActionListener { private

	ProductionMain main; ProductionModuleActionListener(

	ProductionMain adaptee) { this.main = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { main.openModuleSettings(e); } }
