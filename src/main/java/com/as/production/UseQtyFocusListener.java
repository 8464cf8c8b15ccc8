package com.as.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class UseQtyFocusListener extends FocusAdapter {
	private OrderSlipPanel owner;

	UseQtyFocusListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
		// Gaining and losing focus on the field run separate panel handlers.
		OrderSlipPanel.access$1300(this.owner, fe);
	}

	@Override
	public final void focusLost(FocusEvent fe) {
		OrderSlipPanel.access$1400(this.owner, fe);
	}
}
