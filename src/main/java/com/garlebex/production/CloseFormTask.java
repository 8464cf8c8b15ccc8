/*
 * Runs as a task that first clears the order slip panel's form, then closes the panel's top
 * component.
 */
package com.garlebex.production;

final class CloseFormTask implements Runnable {
	private OrderSlipPanel owner;

	CloseFormTask(OrderSlipPanel orderSlipPanel) {
		this.owner = orderSlipPanel;
	}

	@Override
	public final void run() {
		this.owner.clearForm();
		this.owner.topComponent.close();
	}
}
