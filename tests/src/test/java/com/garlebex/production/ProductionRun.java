package com.garlebex.production;

import com.as.actions.IssueSlipAction;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.interfaces.cellRenderer.ExplorerNode;
import com.garlebex.stubs.TestServer;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.tree.TreeNode;
import org.openide.awt.ToolbarPool;
import org.openide.filesystems.XMLFileSystem;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;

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
    /**
     * Set from the test thread and read on the Swing thread.
     */
    private volatile int answer = JOptionPane.YES_OPTION;
    private volatile Window closedOwner;

    private ProductionRun(TestServer server) {
        this.server = server;
    }

    /** Starts the server and the program once per JVM. */
    public static synchronized ProductionRun start() throws Exception {
        // Only the first call starts the server and the program; the lock keeps two first calls
        // from both doing it.
        if (started == null) {
            TestServer server = TestServer.start();
            System.setProperty("asui.server.host", "localhost");
            System.setProperty("asui.server.port", String.valueOf(server.getPort()));
            started = new ProductionRun(server);
            // The watcher runs before the installer, so boxes shown while the program starts are
            // answered instead of blocking it.
            started.watchDialogs();
            // the platform has its toolbars before it starts the modules' UI work
            ToolbarPool.getDefault().waitFinished();
            new installer().restored();
            started.await("the Production actions enabled",
                    () -> SystemAction.get(IssueSlipAction.class).isEnabled());
        }
        return started;
    }

    /**
     * The program closed and started again on the stand-in as it is: the client's connection ends
     * and a new one brings the session, the masters and the production data of now, as at a
     * start, from which the explorer's tree is built again. What the server counts at login shows
     * only so.
     */
    public void restart() throws Exception {
        AppContext context = AppContext.getInstance();
        Field socket = AppContext.class.getDeclaredField("socket");
        Method connect = AppContext.class.getDeclaredMethod("connect");
        socket.setAccessible(true);
        connect.setAccessible(true);
        // The old first node is kept so the wait below can tell a rebuilt tree, which holds a new
        // node object, from the old one still in place.
        TreeNode module = onSwing(() -> explorerRoot().getChildAt(0));
        synchronized (context) {
            ((Socket) socket.get(context)).close();
            // The field is null before connect is invoked.
            socket.set(context, null);
        }
        connect.invoke(context);
        await("the explorer built again", () -> explorerRoot().getChildCount() > 0 && explorerRoot().getChildAt(0) != module);
    }

    private static TreeNode explorerRoot() {
        return (TreeNode) MainExplorerTopComponent.getDefault().getMainTree().getModel().getRoot();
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
        // Copied and cleared under the same lock the watcher holds when it adds a text, so no text
        // is lost between the two.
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
                        // Removes only the first match, so a second box with the same text is left
                        // for a later wait; returning right after the removal keeps the loop from
                        // going on over the changed list.
                        messages.remove(text);
                        return true;
                    }
                }
                return false;
            }
        });
        // as before a user's next click, the box's window has the focus back: its late activation
        // would deactivate a window opened next, and a slip window clears its form then
        long end = System.currentTimeMillis() + 1000;
        // At most one second; this ends early when no box was closed, its owner is gone or it
        // already has the focus, and it never fails.
        while (System.currentTimeMillis() < end && !onSwing(() -> closedOwner == null || !closedOwner.isShowing() || closedOwner.isFocused())) {
            Thread.sleep(20);
        }
        return found[0];
    }

    /** Runs the code on the Swing thread, as the windows' own code runs, and returns its value. */
    public static <T> T onSwing(Callable<T> code) throws Exception {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        // Exceptions from the code are caught here and rethrown as they are, not wrapped by
        // invokeAndWait; errors such as AssertionError still come out of invokeAndWait wrapped.
        // This must not be called on the Swing thread itself, where invokeAndWait throws.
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

    /** Runs the code on the Swing thread and waits for it. */
    public static void onSwing(Runnable code) throws Exception {
        onSwing(() -> {
            code.run();
            return null;
        });
    }

    /** The first component in the container, at any depth, of the class and matching. */
    public static <T extends Component> T find(Container container, Class<T> type, Predicate<T> wanted) {
        for (Component child : container.getComponents()) {
            // Depth first; a matching container is returned before anything inside it.
            if (type.isInstance(child) && wanted.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T inner = find((Container) child, type, wanted);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The leaf node of the explorer tree under the parent with that name, or null. */
    public static ExplorerNode find(TreeNode parent, String name) {
        for (Enumeration<? extends TreeNode> children = parent.children(); children.hasMoreElements();) {
            TreeNode child = children.nextElement();
            // Only leaves match, the first in depth-first order, so a folder of the same name is
            // passed over.
            if (child.isLeaf() && child instanceof ExplorerNode && name.equals(child.toString())) {
                return (ExplorerNode) child;
            }
            ExplorerNode inner = find(child, name);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first component in the container, at any depth, of the class. */
    public static <T extends Component> T component(Container container, Class<T> type) {
        return find(container, type, found -> true);
    }

    /** The button in the container with that text, or null. */
    public static AbstractButton button(Container container, String text) {
        return find(container, AbstractButton.class, button -> text.equals(button.getText()));
    }

    /**
     * Selects the row (-1: keeps the selection) and runs the command of the table's popup menu
     * (in a submenu too).
     */
    public static void popup(DataTable table, int row, String command) throws Exception {
        onSwing(() -> {
            JTable component = table.getTableComponent();
            if (row >= 0) {
                component.setRowSelectionInterval(row, row);
            }
            // The table component's own menu is tried before the DataTable's.
            for (JPopupMenu menu : new JPopupMenu[]{component.getComponentPopupMenu(), table.getPopupMenu()}) {
                AbstractButton item = menu == null ? null : menuItem(menu, command);
                if (item != null) {
                    item.doClick();
                    return null;
                }
            }
            throw new AssertionError("no command " + command);
        });
    }

    private static AbstractButton menuItem(MenuElement menu, String text) {
        for (MenuElement element : menu.getSubElements()) {
            if (element instanceof AbstractButton && text.equals(((AbstractButton) element).getText())) {
                return (AbstractButton) element;
            }
            AbstractButton inner = menuItem(element, text);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first shown component of the class, a window or inside one. */
    public static <T extends Component> T shown(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                // The window itself is checked before the components inside it.
                T found = type.isInstance(window) ? type.cast(window) : find(window, type, Component::isShowing);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a shown component of the class, and gives it. */
    public static <T extends Component> T awaitShown(Class<T> type) throws Exception {
        // Needs start to have run before, since started is null until then.
        started.await("a " + type.getSimpleName(), () -> shown(type) != null);
        // Looked up again on the Swing thread, so this can still give null if the component closed
        // after the wait.
        return onSwing(() -> shown(type));
    }

    /** The component of the class in the window, once the window is open. */
    public static <T extends Component> T panel(TopComponent window, Class<T> type) throws Exception {
        started.await("the window open", () -> window.isOpened());
        return onSwing(() -> component(window, type));
    }

    /** Runs the Production menu entry of the action the module's layer registers under that name. */
    public static void menu(String action) throws Exception {
        XMLFileSystem layer = new XMLFileSystem(MessageHub.class.getResource("layer.xml"));
        Action open = (Action) layer.findResource("Actions/Production/com-garlebex-production-" + action + ".instance")
                .getAttribute("instanceCreate");
        onSwing(() -> open.actionPerformed(new ActionEvent(layer, ActionEvent.ACTION_PERFORMED, null)));
    }

    /** Presses the button, and lets what it queued run. */
    public static void click(AbstractButton button) throws Exception {
        onSwing(() -> {
            button.doClick();
            return null;
        });
        // The first call only queues the click, and this empty call waits its turn on the event
        // queue, so whatever the click posted with invokeLater has run before this returns.
        onSwing(() -> null);
    }

    /** Types the text into the field and leaves it, as a user tabbing on does. */
    public static void type(JTextField field, String text) throws Exception {
        onSwing(() -> {
            field.setText(text);
            // The focus listeners are called directly, so the field's leave handling runs
            // whichever window has the focus.
            for (FocusListener listener : field.getFocusListeners()) {
                listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /** The report windows of the type that are open. */
    public static List<AsuiReportPanelTopComponent> reports(String type) {
        List<AsuiReportPanelTopComponent> found = new ArrayList<>();
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof AsuiReportPanelTopComponent && type.equals(tc.getName())) {
                found.add((AsuiReportPanelTopComponent) tc);
            }
        }
        return found;
    }

    public static void closeReports(String type) throws Exception {
        onSwing(() -> reports(type).forEach(TopComponent::close));
    }

    /** The value as plain digits without trailing zeros, "0" for none. */
    public static String plain(BigDecimal value) {
        // 12.500 gives "12.5" and 100 gives "100", not "1E+2".
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** Waits up to 20 seconds for the condition, checked on the Swing thread. */
    public void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // A null from the condition counts as not yet.
            if (Boolean.TRUE.equals(onSwing(condition))) {
                return;
            }
            Thread.sleep(50);
        }
        // The texts of the boxes shown so far often tell why the wait failed.
        throw new AssertionError("Timed out waiting for " + what + "; messages shown: " + messages);
    }

    /** Closes each message box as it shows, keeping its text, with OK or the set answer. */
    private void watchDialogs() {
        Thread watcher = new Thread(() -> {
            while (true) {
                try {
                    // The scan runs on the Swing thread; a modal box still lets this queued call
                    // run, so it can be closed while its caller waits.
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
                    // Without custom options the box takes an Integer: OK_OPTION for a plain
                    // message, otherwise the set answer; with custom options YES picks the first
                    // and any other answer picks the second.
                    pane.setValue(options == null ? Integer.valueOf(pane.getOptionType() == JOptionPane.DEFAULT_OPTION
                            ? JOptionPane.OK_OPTION : answer) : options[answer == JOptionPane.YES_OPTION ? 0 : 1]);
                    // Kept so awaitMessage can wait for the window under the box to get the focus
                    // back.
                    closedOwner = window.getOwner();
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
