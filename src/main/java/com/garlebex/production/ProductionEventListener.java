/*
 * Receives callbacks for MachineRecord messages that were received or rejected.
 */
package com.garlebex.production;

import com.as.common.messages.MachineRecord;

public interface ProductionEventListener {
	
	public void onMessageReceived(MachineRecord record);
	
	public void onMessageRejected(MachineRecord record);

}
