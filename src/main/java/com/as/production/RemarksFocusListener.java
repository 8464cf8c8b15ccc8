package com.as.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class RemarksFocusListener extends FocusAdapter {
	private OrderSlipPanel owner;

	RemarksFocusListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
		// Only focus gain is forwarded; leaving the remarks field does nothing.
		OrderSlipPanel.access$2100(this.owner, fe);
	}

	@Override
	public final void focusLost(FocusEvent fe) {
	}
}
