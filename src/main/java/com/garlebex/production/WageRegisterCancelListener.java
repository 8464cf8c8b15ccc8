package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button action that hands the event to the panel's onCancel.
 */
final class WageRegisterCancelListener implements ActionListener { private

	WageRegisterDetailPanel panel; WageRegisterCancelListener(

	WageRegisterDetailPanel adaptee) { this.panel = adaptee; }

	@Override
	public final void actionPerformed(ActionEvent e) { panel.onCancel(e); }	}
