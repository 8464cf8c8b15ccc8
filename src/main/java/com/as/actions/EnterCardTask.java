/*
 * Sends a BatchPositionMessage for module "PRD" through MessageHub, with card id 0 and card code
 * "LJC"; nothing else happens here and no reply is read.
 */
package com.as.actions;

import com.garlebex.production.MessageHub;
import com.as.common.messages.BatchPositionMessage;

final class EnterCardTask implements Runnable {
    EnterCardTask(EnterCardAction enterCardInst) {
    }
    
    public final void run() {
        BatchPositionMessage batchpostnMessageObj;
        (batchpostnMessageObj = new BatchPositionMessage()).setCardId(0L);
        batchpostnMessageObj.setCardCode("LJC");
        batchpostnMessageObj.setModuleName("PRD");
        MessageHub.getInstance().sendMessage(batchpostnMessageObj);
    }
}
