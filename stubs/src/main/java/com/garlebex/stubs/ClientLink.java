package com.garlebex.stubs;

import com.as.client.asui.common.AppContext;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * One connected client: its socket, the stream objects go out on, and the reader loop that hands
 * each object the client sends to the server until the connection ends.
 */
final class ClientLink {

    private final ServerStandIn server;
    private final int number;
    private final Socket socket;
    private ObjectOutputStream out;

    ClientLink(ServerStandIn server, int number, Socket socket) {
        this.server = server;
        this.number = number;
        this.socket = socket;
    }

    int getNumber() {
        return number;
    }

    SocketAddress getRemoteAddress() {
        return socket.getRemoteSocketAddress();
    }

    /** The reader loop, run on the client's own thread. */
    void run() {
        try {
            // The output stream header goes first, as the client does, so neither side waits.
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(AppContext.MESSAGE_CLASSES));
            server.connected(this);
            while (true) {
                server.received(this, in.readObject());
            }
        } catch (IOException | ClassNotFoundException e) {
            if (!socket.isClosed()) {
                ServerStandIn.log("#" + number + " connection ended: " + e);
            }
        } finally {
            close();
        }
    }

    /** Writes one object; reset keeps a later write of the same object from going out as a reference. */
    void send(Object object) throws IOException {
        synchronized (this) {
            out.writeObject(object);
            out.flush();
            out.reset();
        }
    }

    void close() {
        server.disconnected(this);
        try {
            socket.close();
        } catch (IOException e) {
            ServerStandIn.log("#" + number + " closing: " + e.getMessage());
        }
    }
}
