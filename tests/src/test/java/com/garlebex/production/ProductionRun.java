package com.garlebex.production;

import com.as.actions.IssueSlipAction;
import com.as.client.asui.common.AppContext;
import com.garlebex.stubs.TestServer;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import org.openide.awt.ToolbarPool;
import org.openide.util.actions.SystemAction;

/**
 * The program as a user starts it, inside the test JVM: the server stand-in on a free port, then
 * the module's installer, which registers the hub and the explorer, opens the explorer and
 * connects; the start is over when the production data has enabled the Production actions. A
 * watcher answers the message boxes the jobs show, as a user would, and keeps their texts.
 */
public final class ProductionRun {

    private static ProductionRun started;

    private final TestServer server;
    private final List<String> messages = new ArrayList<>();
    private volatile int answer = JOptionPane.YES_OPTION;

    private ProductionRun(TestServer server) {
        this.server = server;
    }

    /** Starts the server and the program once per JVM. */
    public static synchronized ProductionRun start() throws Exception {
        if (started == null) {
            TestServer server = TestServer.start();
            System.setProperty("asui.server.host", "localhost");
            System.setProperty("asui.server.port", String.valueOf(server.getPort()));
            started = new ProductionRun(server);
            started.watchDialogs();
            // the platform has its toolbars before it starts the modules' UI work
            ToolbarPool.getDefault().waitFinished();
            new installer().restored();
            started.await("the Production actions enabled",
                    () -> SystemAction.get(IssueSlipAction.class).isEnabled());
        }
        return started;
    }

    public TestServer getServer() {
        return server;
    }

    public AppContext getContext() {
        return AppContext.getInstance();
    }

    /** The answer the next question boxes get (JOptionPane.YES_OPTION or NO_OPTION). */
    public void answerQuestions(int option) {
        answer = option;
    }

    /** Texts of the message boxes shown since the last call, oldest first. */
    public synchronized List<String> takeMessages() {
        List<String> shown = new ArrayList<>(messages);
        messages.clear();
        return shown;
    }

    /** Waits until a box whose text contains the given words was shown, and returns its text. */
    public String awaitMessage(String words) throws Exception {
        String[] found = new String[1];
        await("a message with \"" + words + "\"", () -> {
            synchronized (this) {
                for (String text : messages) {
                    if (text.contains(words)) {
                        found[0] = text;
                        messages.remove(text);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Runs the code on the Swing thread, as the windows' own code runs, and returns its value. */
    public static <T> T onSwing(Callable<T> code) throws Exception {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try {
                result[0] = code.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** Waits up to 20 seconds for the condition, checked on the Swing thread. */
    public void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (Boolean.TRUE.equals(onSwing(condition))) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Timed out waiting for " + what + "; messages shown: " + messages);
    }

    /** Closes each message box as it shows, keeping its text, with OK or the set answer. */
    private void watchDialogs() {
        Thread watcher = new Thread(() -> {
            while (true) {
                try {
                    EventQueue.invokeAndWait(this::closeMessageBoxes);
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "message box watcher");
        watcher.setDaemon(true);
        watcher.start();
    }

    private void closeMessageBoxes() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                JOptionPane pane = find(((JDialog) window).getContentPane());
                if (pane != null) {
                    synchronized (this) {
                        messages.add(String.valueOf(pane.getMessage()));
                    }
                    Object[] options = pane.getOptions();
                    pane.setValue(options == null ? Integer.valueOf(pane.getOptionType() == JOptionPane.DEFAULT_OPTION
                            ? JOptionPane.OK_OPTION : answer) : options[answer == JOptionPane.YES_OPTION ? 0 : 1]);
                    window.dispose();
                }
            }
        }
    }

    private static JOptionPane find(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container && !(child instanceof AbstractButton)) {
                JOptionPane inner = find((Container) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
