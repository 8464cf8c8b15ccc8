/*
 * Focus listener for an order slip panel whose gained and lost callbacks both have empty bodies,
 * so focus changes trigger nothing here.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OrderNoFocusListener extends FocusAdapter {
	private OrderSlipPanel owner;

	OrderNoFocusListener(OrderSlipPanel paramOrderSlipPanel) {
		this.owner = paramOrderSlipPanel;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
	}

	@Override
	public final void focusLost(FocusEvent fe) {
	}
}
