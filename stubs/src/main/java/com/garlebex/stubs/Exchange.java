package com.garlebex.stubs;

import com.as.common.Message;

/**
 * One request being answered: who sent it, and the two ways a reply goes out (to the sender
 * only, or to every connected client).
 */
final class Exchange {

    private final ServerStandIn server;
    private final ClientLink sender;

    Exchange(ServerStandIn server, ClientLink sender) {
        this.server = server;
        this.sender = sender;
    }

    /** The reply goes to the sender only. */
    void reply(Message reply) {
        server.reply(sender, reply);
    }

    /** The reply goes to every client; only the sender's copy is marked originalClient. */
    void broadcast(Message reply) {
        server.broadcast(sender, reply);
    }

    /** Master data the request changed goes to every client, after the reply. */
    void sendAll(Object data) {
        server.sendAll(data);
    }
}
