/*
 * Sets the owning IssueSlipFrame's priceListWindow field to null once a window this listener is
 * registered on has closed.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PriceListWindowCloseListener extends WindowAdapter {
	private IssueSlipFrame owner;

	PriceListWindowCloseListener(IssueSlipFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosed(WindowEvent event) {
		owner.priceListWindow = null;
	}
}
