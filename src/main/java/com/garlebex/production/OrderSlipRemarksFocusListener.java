/*
 * Calls remarksFieldFocusGained on its OrderSlipPanel when focus arrives. The focusLost override
 * is empty, so losing focus runs no panel code.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OrderSlipRemarksFocusListener extends FocusAdapter {
	private OrderSlipPanel owner;

	OrderSlipRemarksFocusListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
		this.owner.remarksFieldFocusGained(fe);
	}

	@Override
	public final void focusLost(FocusEvent fe) {
	}
}
