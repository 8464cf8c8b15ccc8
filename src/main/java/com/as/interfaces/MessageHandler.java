package com.as.interfaces;

import com.as.common.Message;

/**
 * Receives the server's replies meant for it.
 */
public interface MessageHandler {

    /**
     * Called with a server reply meant for this handler.
     */
    void onMessage(Message message);
}
