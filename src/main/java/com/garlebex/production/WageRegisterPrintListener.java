package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Print button action that hands the event to the panel's onPrint.
 */
final class WageRegisterPrintListener implements ActionListener { private

	WageRegisterDetailPanel panel; WageRegisterPrintListener(

	WageRegisterDetailPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onPrint(e); }	}
