package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.LotRecord;

/**
 * Shows a LotRecord's fail message over the main frame; the hub passed to the constructor is not
 * kept.
 */
final class SlipCreatedTask implements Runnable {
    private LotRecord message;

    SlipCreatedTask(MessageHub owner, LotRecord message) {
        this.message = message;
    }

    @Override
    public final void run() {
        // Shows the message only on the client that sent it, and only when its result code is zero.
        if (this.message.isOriginalClient() && this.message.getResponseCode() == 0) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), this.message.getFailMessage());
        }
    }
}
