/*
 * Relays focus gained and focus lost events to the order slip panel's use quantity field handlers,
 * one callback for each event.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class UseQtyFocusListener extends FocusAdapter {
	private OrderSlipPanel owner;

	UseQtyFocusListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
		this.owner.useQtyFieldFocusGained(fe);
	}

	@Override
	public final void focusLost(FocusEvent fe) {
		this.owner.useQtyFieldFocusLost(fe);
	}
}
