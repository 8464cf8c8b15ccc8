/*
 * Passes action events to the order slip panel's issue handler directly, without the focus change
 * IssueKeyAction makes first.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IssueListener implements ActionListener {
	private OrderSlipPanel owner;

	IssueListener(OrderSlipPanel paramOrderSlipPanel) {
		this.owner = paramOrderSlipPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.owner.issueButtonActionPerformed(ae);
	}
}
