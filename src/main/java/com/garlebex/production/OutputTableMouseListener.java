/*
 * Sends every mouse click to the order slip panel's order table click handler; presses, releases
 * and moves keep MouseAdapter's empty bodies.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OutputTableMouseListener extends MouseAdapter {
	private OrderSlipPanel owner;

	OutputTableMouseListener(OrderSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent me) {
		this.owner.orderTableMouseClicked(me);
	}
}
