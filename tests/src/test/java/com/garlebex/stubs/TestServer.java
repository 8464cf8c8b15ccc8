package com.garlebex.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

/**
 * The server stand-in, started in the test JVM on a free port with the shipped seed, and after it
 * the seed file the system property stubs.seed names, as its command line takes one; tests read
 * its store to see what a job did on the server.
 */
public final class TestServer {

    private static TestServer running;

    private final Store store;
    private final int port;

    private TestServer(Store store, int port) {
        this.store = store;
        this.port = port;
    }

    /** Starts the stand-in once per JVM and returns it. */
    public static synchronized TestServer start() {
        if (running == null) {
            // The seed comes from the stubs.seed property, and the whole setup runs only on the
            // first call; later calls return the same instance.
            try (InputStream seed = ServerStandIn.seed(System.getProperty("stubs.seed"));
                    ServerSocket probe = new ServerSocket(0)) {
                Store store = Store.load(seed);
                // Port 0 lets the OS pick a free port. The probe is then closed so the serving
                // thread can bind that port itself.
                int port = probe.getLocalPort();
                probe.close();
                ServerStandIn server = new ServerStandIn(store);
                Thread serving = new Thread(() -> {
                    try {
                        server.serve(port);
                    } catch (IOException e) {
                        // This exception ends only the serving thread and never reaches the caller
                        // of start.
                        throw new UncheckedIOException(e);
                    }
                }, "server stand-in");
                // Daemon, so the JVM can exit after the tests without stopping the server.
                serving.setDaemon(true);
                serving.start();
                // Set only after everything above succeeded, so a failed start leaves running null
                // and the next call tries again.
                running = new TestServer(store, port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public int getPort() {
        return port;
    }

    public Store getStore() {
        return store;
    }
}
