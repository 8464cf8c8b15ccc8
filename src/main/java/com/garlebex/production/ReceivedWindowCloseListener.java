/*
 * Sets the owning IssueSlipFrame's receivedWindow field to null once a window this listener is
 * registered on has closed.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ReceivedWindowCloseListener extends WindowAdapter {
	private IssueSlipFrame owner;

	ReceivedWindowCloseListener(IssueSlipFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosed(WindowEvent event) {
		owner.receivedWindow = null;
	}
}
