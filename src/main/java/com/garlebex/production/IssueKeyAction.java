/*
 * Drives the order slip panel's issue step from an action event; the panel holds all the state,
 * and this class only keeps a reference to it.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IssueKeyAction implements ActionListener {
	private OrderSlipPanel owner;

	IssueKeyAction(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Focus moves to issueButton first; shares issueButtonActionPerformed with IssueListener.
		this.owner.issueButton.requestFocus();
		this.owner.issueButtonActionPerformed(ae);
	}
}
