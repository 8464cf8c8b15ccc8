/*
 * Runs on the event thread to pass a report request to the shared purchase order window, opening
 * that window only if it is not open yet and then bringing it to the front.
 */
package com.garlebex.production;

import com.as.client.asui.common.PurchaseOrderTopComponent;

final class PurchaseOrderOpener implements Runnable {

	PurchaseOrderOpener(ProductionTableDialog dialog,
			com.as.common.messages.ReportRequest response) {
		this.response = response;
	}

	/**
	 * 
	 * Implements run() interface.
	 */
	@Override
	public final void run() {
		PurchaseOrderTopComponent purchaseOrderTopComponent = PurchaseOrderTopComponent
				.findInstance();
		purchaseOrderTopComponent.setResponse(response);
		if (!purchaseOrderTopComponent.isOpened()) {

			purchaseOrderTopComponent.open();
		}
		purchaseOrderTopComponent.requestActive();

	}

	private com.as.common.messages.ReportRequest response;

}
