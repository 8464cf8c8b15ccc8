/*
 * Stand-in for the ERP server. The client's real server is not part of this project, so this
 * small program takes its place: start it before the client, then the client connects to it at
 * the host and port of its client.properties (asui.server.host, asui.server.port).
 *
 *     java -jar stubs/target/stubs-1.0-SNAPSHOT.jar [port [seed file]]      (port 5050 when none is given)
 *
 * It keeps everything in memory: the records other modules own come from seed.txt, and what the
 * clients send is kept and answered from. A seed file given is read after seed.txt: its user,
 * permissions, settings and year lines replace seed.txt's (stubs/seed-work-order.txt gives the
 * company in work-order mode), its other records are added. Wire: Java serialization of the message objects over
 * one TCP connection a client, each side's ObjectOutputStream made and flushed first, reset after
 * every object. On connect a client gets its Session, the MasterData and the ProductionDataMessage;
 * after that each request goes back as the same object with its result fields and reply code
 * filled, master-data changes to every connected client.
 */
package com.garlebex.stubs;

import com.as.common.Message;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server: the accept loop, the connected clients, and the sending of replies to the
 * requesting client alone or to every client.
 */
public final class ServerStandIn {

    static final int DEFAULT_PORT = 5050;

    private final Store store;
    private final Dispatcher dispatcher;
    private final List<ClientLink> clients = new ArrayList<>();
    private int lastClientNumber;

    ServerStandIn(Store store) {
        this.store = store;
        this.dispatcher = new Dispatcher(store);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
        Store store;
        try (InputStream seed = seed(args.length > 1 ? args[1] : null)) {
            store = Store.load(seed);
        }
        new ServerStandIn(store).serve(port);
    }

    /** seed.txt, followed by the seed file when one is named. */
    static InputStream seed(String file) throws IOException {
        InputStream seed = ServerStandIn.class.getResourceAsStream("/seed.txt");
        if (seed == null) {
            throw new IOException("seed.txt is missing from the class path");
        }
        return file == null ? seed : new SequenceInputStream(seed, new FileInputStream(file));
    }

    /** Accepts clients until the process ends; each gets its own reader thread. */
    void serve(int port) throws IOException {
        try (ServerSocket server = new ServerSocket(port)) {
            log("listening on port " + server.getLocalPort());
            while (true) {
                Socket socket = server.accept();
                ClientLink client;
                synchronized (this) {
                    client = new ClientLink(this, ++lastClientNumber, socket);
                }
                Thread reader = new Thread(client::run, "client-" + client.getNumber());
                reader.start();
            }
        }
    }

    /** Sends the start data to a new client and lists it, so later broadcasts reach it. */
    synchronized void connected(ClientLink client) throws IOException {
        log("#" + client.getNumber() + " connected from " + client.getRemoteAddress());
        for (Object start : SessionStart.build(store)) {
            client.send(start);
            log("#" + client.getNumber() + " <- " + Describe.of(start));
        }
        clients.add(client);
    }

    synchronized void disconnected(ClientLink client) {
        if (clients.remove(client)) {
            log("#" + client.getNumber() + " disconnected");
        }
    }

    /** Handles one request of a client; requests of all clients are handled one at a time. */
    synchronized void received(ClientLink client, Object received) {
        if (!(received instanceof Message)) {
            log("#" + client.getNumber() + " -> ignored, not a message: "
                    + (received == null ? null : received.getClass().getName()));
            return;
        }
        Message request = (Message) received;
        log("#" + client.getNumber() + " -> " + Describe.of(request));
        Exchange exchange = new Exchange(this, client);
        if (!dispatcher.dispatch(request, exchange)) {
            log("#" + client.getNumber() + " no handler for " + Describe.of(request));
        }
    }

    /** Sends the reply to the requesting client only. */
    synchronized void reply(ClientLink to, Message reply) {
        if (reply.getModuleName() == null) {
            reply.setModuleName("PRD");
        }
        reply.setOriginalClient(true);
        sendTo(to, reply, "");
    }

    /**
     * Sends the reply to every connected client: the requesting one gets it with originalClient
     * set, the others without, so all update their caches and only the sender shows a dialog.
     */
    synchronized void broadcast(ClientLink from, Message reply) {
        if (reply.getModuleName() == null) {
            reply.setModuleName("PRD");
        }
        reply.setOriginalClient(true);
        sendTo(from, reply, clients.size() > 1 ? " (and " + (clients.size() - 1) + " other clients)" : "");
        reply.setOriginalClient(false);
        for (ClientLink client : new ArrayList<>(clients)) {
            if (client != from) {
                sendTo(client, reply, null);
            }
        }
    }

    /** Sends master data a request changed, which is no reply, to every connected client. */
    synchronized void sendAll(Object data) {
        for (ClientLink client : new ArrayList<>(clients)) {
            sendTo(client, data, "");
        }
    }

    private void sendTo(ClientLink client, Object reply, String note) {
        try {
            client.send(reply);
            if (note != null) {
                log("#" + client.getNumber() + " <- " + Describe.of(reply) + note);
            }
        } catch (IOException e) {
            log("#" + client.getNumber() + " cannot send " + reply.getClass().getSimpleName() + ": " + e.getMessage());
            client.close();
        }
    }

    static void log(String line) {
        System.out.println(line);
    }
}
