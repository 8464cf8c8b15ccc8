/*
 * Sets the owning IssueSlipFrame's issuedWindow field to null once a window this listener is
 * registered on has closed.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class IssuedWindowCloseListener extends WindowAdapter {
	private IssueSlipFrame owner;

	IssuedWindowCloseListener(IssueSlipFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosed(WindowEvent event) {
		owner.issuedWindow = null;
	}
}
