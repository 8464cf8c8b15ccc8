/*
 * Forwards focus events to the owning WorkOrdersPanel: a gained focus calls jobFieldFocusGained
 * and a lost focus calls jobFieldFocusLost.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ProductionFocusForwarder extends FocusAdapter {
	   
	private WorkOrdersPanel owner;
   
	ProductionFocusForwarder(final WorkOrdersPanel owner) {
	      this.owner = owner;
	} 

	public final void focusGained(FocusEvent evt) {
		owner.jobFieldFocusGained(evt);
	}

	public final void focusLost(FocusEvent evt) {
		owner.jobFieldFocusLost(evt);
	}

}
