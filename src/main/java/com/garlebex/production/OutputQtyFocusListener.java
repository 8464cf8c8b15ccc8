/*
 * Relays focus gained and focus lost events to the order slip panel's matching output quantity
 * field handlers, one method for each event.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OutputQtyFocusListener extends FocusAdapter {
	private OrderSlipPanel owner;

	OutputQtyFocusListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
		this.owner.outputQtyFieldFocusGained(fe);
	}

	@Override
	public final void focusLost(FocusEvent fe) {
		this.owner.outputQtyFieldFocusLost(fe);
	}
}
