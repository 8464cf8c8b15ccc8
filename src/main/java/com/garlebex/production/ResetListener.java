/*
 * Relays each action event it receives to the owning WorkOrdersPanel's resetActionFired method,
 * keeping nothing but that panel reference.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener  implements ActionListener {
	   
	private WorkOrdersPanel owner;
   
	ResetListener(final WorkOrdersPanel owner) {
	      this.owner = owner;
	} 

	public final void actionPerformed(ActionEvent ev) {
		owner.resetActionFired(ev);
	}
}
