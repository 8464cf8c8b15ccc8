/*
 * Relays each action event it receives to the owning WorkOrdersPanel's viewUpdatesFired method,
 * keeping nothing but that panel reference.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewUpdatesListener  implements ActionListener {
	private WorkOrdersPanel owner;
   
	ViewUpdatesListener(final WorkOrdersPanel owner) {
	      this.owner = owner;
	} 

	public final void actionPerformed(ActionEvent ev) {
		owner.viewUpdatesFired(ev);
	}
}
