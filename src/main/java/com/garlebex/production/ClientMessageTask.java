package com.garlebex.production;

import com.as.client.asui.common.ClientMessages;
import com.as.common.messages.LotRecord;

final class ClientMessageTask implements Runnable {
    private LotRecord message;

    ClientMessageTask(MessageHub owner, LotRecord message) {
        this.message = message;
    }

    @Override
    public final void run() {
        // Shows the message only on the client that sent it, and only when its status is zero.
        if (this.message.isOriginalClient() && this.message.getStatus() == 0L) {
            ClientMessages.showMessage(this.message, 7);
        }
    }
}
