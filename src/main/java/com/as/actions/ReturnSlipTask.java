/*
 * Gets the return slip component through getDefault, then opens and activates it on the event
 * thread.
 */
package com.as.actions;

import com.garlebex.production.ReturnSlipTopComponent;

final class ReturnSlipTask implements Runnable {
	ReturnSlipTask(ReturnSlipAction xActionInstance) {
	}
	
    public final void run() {
    	ReturnSlipTopComponent tc = ReturnSlipTopComponent.getDefault();
        tc.open();
        tc.requestActive();
    }
}
