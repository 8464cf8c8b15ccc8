package com.as.client.asui.common;

import com.as.common.BatchRecord;
import com.as.common.Branch;
import com.as.common.CategoryRecord;
import com.as.common.GroupRecord;
import com.as.common.ItemSize;
import com.as.common.ItemStock;
import com.as.common.ItemVariant;
import com.as.common.Message;
import com.as.common.Party;
import com.as.common.PrimaryClassification;
import com.as.common.SecondaryClassification;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DocumentRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LedgerGroup;
import com.as.common.messages.LotMessage;
import com.as.common.messages.ProductMessage;
import com.as.common.messages.ShelfRecord;
import com.as.interfaces.ClientListener;
import com.as.interfaces.ClientUpdateListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DepartmentListener;
import com.as.interfaces.ExplorerListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.JobListener;
import com.as.interfaces.JobWorkerListener;
import com.as.interfaces.SlipCreatedListener;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * The client's one context: the session the server granted (user, permissions, settings,
 * financial year), the master-data caches the modules read and patch, the listener registries
 * windows add themselves to, the modules' message handlers and explorers, and the connection to
 * the server.
 * <p>
 * The connection is opened, and the explorer window shown, once the window system is ready after
 * the first handler registers (the module installer does that first). Messages go out with Java serialization over one TCP connection to the host and port of
 * client.properties (system properties of the same names override it). A reader thread takes
 * what the server sends: a Session replaces the session, a MasterData fills the caches, and each
 * Message goes to the registered handlers' routeMessage, on the Swing thread and in the order
 * received, until one of them takes it.
 */
public final class AppContext {

    private static final Logger LOG = Logger.getLogger(AppContext.class.getName());
    private static final String SETTINGS_FILE = "client.properties";
    private static final String HOST_KEY = "asui.server.host";
    private static final String PORT_KEY = "asui.server.port";
    /**
     * Milliseconds connect waits for the server, five seconds here, before giving up.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /** The classes client and server send each other; a stream holding any other is refused. */
    public static final String MESSAGE_CLASSES = "com.as.**;java.lang.*;java.util.*;java.math.*;java.sql.*;java.time.*;!*";

    /**
     * Guarded by the lock of getInstance, which creates it on first use.
     */
    private static AppContext instance;

    // ------------------------------------------------------------------ session and settings

    private Session session = new Session();
    private JDialog currentView;
    private TaskReportController taskReportController;
    private NumberFormatter numberFormatter;
    private final CodeRegistry codeRegistry = new CodeRegistry();
    private final Set<Long> counterJobs = new HashSet<>();

    // ------------------------------------------------------------------ master data

    /** The accounts in the order the server sent them; the worker replies add to it directly. */
    public Vector<AccountMessage> accountList = new Vector<>();
    private Hashtable<Long, AccountMessage> accountsById = new Hashtable<>();
    private Hashtable<String, AccountMessage> accountsByName = new Hashtable<>();
    private Vector<CostRecord> workers = new Vector<>();
    private Hashtable<Long, CostRecord> workersById = new Hashtable<>();
    private Hashtable<String, CostRecord> workersByName = new Hashtable<>();
    private Hashtable<Object, CostRecord> workersByAccount = new Hashtable<>();
    private Vector<BatchRecord> departments = new Vector<>();
    private Hashtable<Long, BatchRecord> departmentsById = new Hashtable<>();
    private Hashtable<String, BatchRecord> departmentsByName = new Hashtable<>();
    private Hashtable<Long, LedgerGroup> ledgerGroupsById = new Hashtable<>();
    private Hashtable<String, LedgerGroup> ledgerGroupsByName = new Hashtable<>();
    private Hashtable<Long, ItemMaster> itemsById = new Hashtable<>();
    private Hashtable<String, ItemMaster> itemsByName = new Hashtable<>();
    private Vector<TypeRecord> types = new Vector<>();
    private Hashtable<Long, TypeRecord> typesById = new Hashtable<>();
    private Hashtable<String, TypeRecord> typesByName = new Hashtable<>();
    private Vector<StyleRecord> styles = new Vector<>();
    private Hashtable<Long, StyleRecord> stylesById = new Hashtable<>();
    private Hashtable<String, StyleRecord> stylesByName = new Hashtable<>();
    private Vector<GroupRecord> groups = new Vector<>();
    private Hashtable<Long, GroupRecord> groupsById = new Hashtable<>();
    private Hashtable<String, GroupRecord> groupsByName = new Hashtable<>();
    private Vector<LotMessage> lots = new Vector<>();
    private Hashtable<Long, LotMessage> lotsById = new Hashtable<>();
    private Hashtable<String, LotMessage> lotsByName = new Hashtable<>();
    private Hashtable<Long, String> lotTags = new Hashtable<>();
    private Hashtable<Long, CategoryRecord> categoriesById = new Hashtable<>();
    private Hashtable<String, CategoryRecord> categoriesByName = new Hashtable<>();
    private Hashtable<Long, AccountMessage> employeesById = new Hashtable<>();
    private Hashtable<String, AccountMessage> employeesByName = new Hashtable<>();
    private Hashtable<Long, ProductMessage> productsById = new Hashtable<>();
    private Hashtable<String, ProductMessage> productsByName = new Hashtable<>();
    private Hashtable<Long, ItemStock> itemStocks = new Hashtable<>();
    private Hashtable<Long, ShelfRecord> shelves = new Hashtable<>();
    private Hashtable<Long, String> stores = new Hashtable<>();
    private Hashtable<Long, PrimaryClassification> primaryClassifications = new Hashtable<>();
    private Hashtable<Long, SecondaryClassification> secondaryClassifications = new Hashtable<>();
    private Hashtable<String, ItemVariant> variants = new Hashtable<>();
    private Hashtable<String, ItemSize> sizes = new Hashtable<>();
    private Hashtable<Long, Party> parties = new Hashtable<>();
    private Hashtable<Long, Branch> branches = new Hashtable<>();
    private Hashtable<String, BigDecimal> itemRates = new Hashtable<>();
    private Hashtable<String, BigDecimal> printRates = new Hashtable<>();
    private Vector<DocumentRecord> documents = new Vector<>();
    private Vector<Session> users = new Vector<>();
    private Vector<com.as.common.messages.BarcodeRecord> barcodeConfigs = new Vector<>();
    private Vector<com.as.common.TypeStyleLink> typeStyleLinks = new Vector<>();
    private Hashtable<String, Vector<String>> referenceLists = new Hashtable<>();

    /** Name lists built from the caches, kept until clearCache drops them. */
    private final Hashtable<String, ArrayList<String>> nameLists = new Hashtable<>();

    // ------------------------------------------------------------------ registries

    private static final String DEPARTMENT = "department";
    private static final String DEPARTMENT_DELETE = "departmentDelete";
    private static final String JOB_CREATE = "jobCreate";
    private static final String SLIP = "slip";
    private static final String CLIENT_UPDATE = "clientUpdate";
    private static final String JOB = "job";
    private static final String EXPLORER = "explorer";
    private static final String DELETE = "delete";
    private static final String GENERAL = "general";

    /** Listener registries by kind; each keeps one listener per owner key. */
    private final Map<String, Hashtable<Object, Object>> registries = new LinkedHashMap<>();
    /** Open master forms by name. */
    private final Hashtable<String, Window> forms = new Hashtable<>();
    /**
     * Insertion order is the order messages are offered in. Registering the same id again replaces
     * the handler but keeps its place.
     */
    private final Map<Integer, ClientMessageHandler> handlers = new LinkedHashMap<>();
    private final Map<Integer, ExplorerListener> explorers = new LinkedHashMap<>();

    // ------------------------------------------------------------------ connection

    private Socket socket;
    private ObjectOutputStream out;

    private AppContext() {
        // Every kind gets its registry here, so registries.get(kind) in register and unregister
        // never returns null.
        for (String kind : new String[]{DEPARTMENT, DEPARTMENT_DELETE, JOB_CREATE, SLIP, CLIENT_UPDATE, JOB,
                EXPLORER, DELETE, GENERAL}) {
            registries.put(kind, new Hashtable<>());
        }
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /** Same as {@link #getInstance()}. */
    public static AppContext getContext() {
        return getInstance();
    }

    /** Same as {@link #getInstance()}. */
    public static AppContext getCurrent() {
        return getInstance();
    }

    /** Same as {@link #getInstance()}. */
    public static AppContext current() {
        return getInstance();
    }

    /** Same as {@link #getInstance()}. */
    public static AppContext getDefault() {
        return getInstance();
    }

    // ================================================================== modules

    /**
     * Registers a module's message handler under its module id. The first registration opens the
     * explorer window and the connection to the server once the window system is ready, so nothing
     * the server sends on connect arrives before a handler or before the module's toolbars exist.
     */
    public void registerHandler(int moduleId, ClientMessageHandler handler) {
        boolean first;
        // first is read and the handler put under one lock, so only one caller ever sees the map
        // empty and the startup below is scheduled once.
        synchronized (handlers) {
            first = handlers.isEmpty();
            handlers.put(moduleId, handler);
        }
        if (first) {
            WindowManager.getDefault().invokeWhenUIReady(() -> {
                MainExplorerTopComponent.getDefault().open();
                // A send made before the window system was ready may already have connected.
                if (!isConnected()) {
                    connect();
                }
            });
        }
    }

    /** The handler registered under the module id, or null. */
    private ClientMessageHandler getHandler(int moduleId) {
        synchronized (handlers) {
            return handlers.get(moduleId);
        }
    }

    /** The registered handlers, in registration order. */
    public List<ClientMessageHandler> getHandlers() {
        synchronized (handlers) {
            return new ArrayList<>(handlers.values());
        }
    }

    /** Registers a module's explorer, which builds the module's tree in the explorer window. */
    public void registerExplorer(Integer moduleId, ExplorerListener explorer) {
        synchronized (explorers) {
            explorers.put(moduleId, explorer);
        }
    }

    /** The registered explorers by module id, in registration order. */
    public Map<Integer, ExplorerListener> getExplorers() {
        synchronized (explorers) {
            return new LinkedHashMap<>(explorers);
        }
    }

    /** Opens another module's master form by asking that module's handler to run the action. */
    public void openMaster(String master, int action, Integer moduleId) {
        ClientMessageHandler handler = getHandler(moduleId);
        if (handler == null) {
            notifyUser("The module that keeps the " + master + " master is not installed.");
            return;
        }
        handler.executeAction(master, action);
    }

    // ================================================================== connection

    private synchronized boolean isConnected() {
        // out is set only while a socket is open, and both change under this lock. All three
        // conditions must hold before a write is tried.
        return socket != null && !socket.isClosed() && out != null;
    }

    /** Opens the connection to the server and starts the reader; a failure is logged and shown. */
    private synchronized boolean connect() {
        Properties settings = loadConnectionSettings();
        String host = settings.getProperty(HOST_KEY, "localhost");
        int port;
        try {
            // Surrounding spaces in the property are trimmed before parsing. With no value at all
            // the port is 5050.
            port = Integer.parseInt(settings.getProperty(PORT_KEY, "5050").trim());
        } catch (NumberFormatException e) {
            LOG.log(Level.SEVERE, "Invalid server port: " + settings.getProperty(PORT_KEY), e);
            notifyUser("The server port in the client settings is not a number: " + settings.getProperty(PORT_KEY));
            return false;
        }
        Socket connection = new Socket();
        try {
            connection.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            out = new ObjectOutputStream(connection.getOutputStream());
            // The ObjectOutputStream constructor writes a stream header. Flushing it lets the
            // server's ObjectInputStream constructor, which blocks until it reads that header,
            // return.
            out.flush();
            socket = connection;
        } catch (IOException e) {
            out = null;
            try {
                connection.close();
            } catch (IOException closeFailure) {
                LOG.log(Level.FINE, "Closing the failed connection", closeFailure);
            }
            LOG.log(Level.SEVERE, "Cannot connect to the server at " + host + ":" + port, e);
            notifyUser("Cannot connect to the server at " + host + ":" + port + ".\n" + e.getMessage());
            return false;
        }
        // The reader gets this socket, not the field, so when the connection ends it can tell
        // whether it still owns the current one. As a daemon it does not keep the application
        // running.
        Thread reader = new Thread(() -> read(connection), "AppContext reader");
        reader.setDaemon(true);
        reader.start();
        // String.valueOf keeps the port as typed; as a number the log format would show 5050 as
        // "5,050".
        LOG.log(Level.INFO, "Connected to the server at {0}:{1}", new Object[]{host, String.valueOf(port)});
        return true;
    }

    /** client.properties beside this class, overridden by system properties of the same names. */
    private static Properties loadConnectionSettings() {
        Properties settings = new Properties();
        // The resource name is relative, so the file is looked up in this class's package,
        // com/as/client/asui/common. A missing file gives null and leaves only the defaults and
        // the system properties.
        try (InputStream in = AppContext.class.getResourceAsStream(SETTINGS_FILE)) {
            if (in != null) {
                settings.load(in);
            } else {
                LOG.log(Level.WARNING, "{0} not found; using localhost:5050", SETTINGS_FILE);
            }
        } catch (IOException e) {
            LOG.log(Level.WARNING, "Cannot read " + SETTINGS_FILE, e);
        }
        // A system property set for the host or the port wins over the file.
        for (String key : new String[]{HOST_KEY, PORT_KEY}) {
            String value = System.getProperty(key);
            if (value != null) {
                settings.setProperty(key, value);
            }
        }
        return settings;
    }

    /** Reads what the server sends until the connection ends. */
    private void read(Socket from) {
        try {
            // The constructor blocks until the server's stream header arrives. It sits inside the
            // try, so a failure there ends the reader like any later one.
            ObjectInputStream in = new ObjectInputStream(from.getInputStream());
            // In the pattern, "com.as.**" admits classes of com.as and its subpackages,
            // "java.util.*" only that package's own classes, and the closing "!*" rejects every
            // class no earlier entry matched. A rejected class fails readObject with an
            // InvalidClassException, an IOException, so it ends the connection like a lost socket.
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(MESSAGE_CLASSES));
            while (true) {
                Object received = in.readObject();
                // Each object is applied on the Swing thread. invokeLater runs tasks in the order
                // they were posted, so the server's order is kept. This thread never touches the
                // caches itself.
                SwingUtilities.invokeLater(() -> receive(received));
            }
        } catch (IOException | ClassNotFoundException e) {
            boolean wasCurrent;
            // A failed send, or a later connect, may already have replaced or cleared these
            // fields. Only the reader of the current socket clears them and tells the user. When
            // send closes a socket it sets socket to null under this same lock first, so that
            // socket's reader stays silent and the loss is reported once, by send.
            synchronized (this) {
                wasCurrent = from == socket;
                if (wasCurrent) {
                    socket = null;
                    out = null;
                }
            }
            try {
                from.close();
            } catch (IOException closeFailure) {
                LOG.log(Level.FINE, "Closing the server connection", closeFailure);
            }
            if (wasCurrent) {
                LOG.log(Level.SEVERE, "The connection to the server ended", e);
                notifyUser("The connection to the server was lost.\n" + e.getMessage());
            }
        }
    }

    /** Applies one object from the server; runs on the Swing thread. */
    private void receive(Object received) {
        if (received instanceof Session) {
            setSession((Session) received);
        } else if (received instanceof MasterData) {
            apply((MasterData) received);
        } else if (received instanceof Message) {
            dispatch((Message) received);
        } else {
            LOG.log(Level.WARNING, "Ignoring an object of unknown type from the server: {0}",
                    received == null ? null : received.getClass().getName());
        }
    }

    /** Offers a message from the server to the handlers. */
    private void dispatch(Message message) {
        if (!offer(message)) {
            LOG.log(Level.FINE, "No handler took {0}", message.getClass().getName());
        }
    }

    /**
     * Offers the message to each registered handler until one takes it; false when none does. A
     * handler that fails counts as having taken it (the failure is logged).
     */
    private boolean offer(Message message) {
        // getHandlers gives a copy, so the handlers lock is not held while handlers run. A handler
        // registered during the offer is first asked with the next message.
        for (ClientMessageHandler handler : getHandlers()) {
            try {
                if (handler.routeMessage(message)) {
                    return true;
                }
            } catch (RuntimeException e) {
                LOG.log(Level.SEVERE, "A handler failed on " + message.getClass().getName(), e);
                return true;
            }
        }
        return false;
    }

    /** Sends a message to the server; a failure is shown to the user. */
    public void send(Message message) {
        send(message, true);
    }

    /**
     * Sends a message to the server, connecting first when the connection is not open (a failed
     * connection is reported by connect). A message that cannot be written is logged, and shown to
     * the user when reportFailure is set.
     */
    public void send(Message message, boolean reportFailure) {
        // The check, the reconnect and the write all hold the context's lock. Messages from
        // different threads are written one at a time, and no other thread can close or replace
        // the stream in between. While connect waits, up to CONNECT_TIMEOUT, other senders wait
        // too. The lock is released before the user is told.
        synchronized (this) {
            if (!isConnected() && !connect()) {
                LOG.log(Level.WARNING, "Not sent, no connection: {0}", message.getClass().getName());
                return;
            }
            try {
                out.writeObject(message);
                out.flush();
                // Replies are sent back as later requests, so no object may go out as a
                // back-reference to an earlier state of itself.
                out.reset();
                return;
            } catch (IOException e) {
                LOG.log(Level.SEVERE, "Cannot send " + message.getClass().getName(), e);
                // Closing the socket makes the reader's readObject fail. Socket is set to null
                // before the lock is released, so that reader finds it no longer owns the
                // connection and adds no second notice.
                try {
                    socket.close();
                } catch (IOException closeFailure) {
                    LOG.log(Level.FINE, "Closing the server connection", closeFailure);
                }
                socket = null;
                out = null;
            }
        }
        // Only write failures depend on reportFailure. A failed connect has already been shown by
        // connect and returned above, so it never reaches this.
        if (reportFailure) {
            notifyUser("The request could not be sent to the server.");
        }
    }

    /**
     * Sends a request whose reply is handled by another module; when that module is not
     * installed, the user is told and nothing is sent.
     */
    public void sendRequest(Message message, int moduleId) {
        if (getHandler(moduleId) == null) {
            notifyUser("This report belongs to a module that is not installed.");
            return;
        }
        send(message);
    }

    /**
     * notifyLater shows the dialog later instead of blocking the caller, so the reader thread may
     * call this too.
     */
    private static void notifyUser(String text) {
        DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(text, NotifyDescriptor.ERROR_MESSAGE));
    }

    // ================================================================== session

    public Session getSession() {
        return session;
    }

    private void setSession(Session session) {
        this.session = session;
        // The name lists are dropped with each new session, so they are rebuilt on next use.
        nameLists.clear();
    }

    /** Same as {@link #getSession()}. */
    public Session getCurrentUser() {
        return getSession();
    }

    /** Same as {@link #getSession()}. */
    public Session getUser() {
        return getSession();
    }

    public Permissions getPermissions() {
        return session.getPermissions();
    }

    /** Same as {@link #getPermissions()}. */
    public Permissions getUserRights() {
        return getPermissions();
    }

    /** Same as {@link #getPermissions()}. */
    public Permissions getUserSettings() {
        return getPermissions();
    }

    /** True when the session grants the permission (or menu access) id. */
    public boolean hasPermission(int id) {
        return getPermissions().containsKey(id);
    }

    /** Same as {@link #hasPermission(int)}. */
    public boolean hasAccess(int id) {
        return hasPermission(id);
    }

    /** The user type: "A", "M", "O" … */
    public String getUserType() {
        return session.getUserType();
    }

    /** Same as {@link #getUserType()}. */
    public String getUserRole() {
        return getUserType();
    }

    /** Same as {@link #getUserType()}. */
    public String getMode() {
        return getUserType();
    }

    /** Same as {@link #getUserType()}. */
    public String getDateMode() {
        return getUserType();
    }

    public ClientSettings getSettings() {
        return session.getSettings();
    }

    /** Same as {@link #getSettings()}. */
    public ClientSettings getCompanySettings() {
        return getSettings();
    }

    /** Same as {@link #getSettings()}. */
    public ClientSettings getConfig() {
        return getSettings();
    }

    /** Same as {@link #getSettings()}. */
    public ClientSettings getCompany() {
        return getSettings();
    }

    /** Same as {@link #getSettings()}. */
    public ClientSettings getCompanyInfo() {
        return getSettings();
    }

    /** Same as {@link #getSettings()}. */
    public ClientSettings getPrintSettings() {
        return getSettings();
    }

    /** Same as {@link #getSettings()}. */
    public ClientSettings getJobRateSettings() {
        return getSettings();
    }

    /** Same as {@link #getSettings()}. */
    public ClientSettings getModuleSettings() {
        return getSettings();
    }

    /** Same as {@link #getSettings()}. */
    public ClientSettings getLoginSettings() {
        return getSettings();
    }

    /** The production data may carry changed settings; they replace the session's. */
    public void setProductionConfig(Object config) {
        // Only ClientSettings replace the session's settings. Null or any other type leaves them
        // unchanged.
        if (config instanceof ClientSettings) {
            session.setSettings((ClientSettings) config);
        } else {
            LOG.log(Level.WARNING, "Production config of unknown type ignored: {0}",
                    config == null ? null : config.getClass().getName());
        }
    }

    public FiscalYear getFiscalYear() {
        return session.getFiscalYear();
    }

    /** Same as {@link #getFiscalYear()}. */
    public FiscalYear getFinancialYear() {
        return getFiscalYear();
    }

    /** Same as {@link #getFiscalYear()}. */
    public FiscalYear getCurrentPeriod() {
        return getFiscalYear();
    }

    public int getFinancialYearId() {
        return getFiscalYear().getId();
    }

    /** The first day of the financial year. */
    public Date getPeriodStartDate() {
        return getFiscalYear().getFromDate();
    }

    /** Same as {@link #getPeriodStartDate()}. */
    public Date getStartDate() {
        return getPeriodStartDate();
    }

    public Date getWorkingDate() {
        return session.getWorkingDate();
    }

    /** Same as {@link #getWorkingDate()}. */
    public Date getBusinessDate() {
        return getWorkingDate();
    }

    /** Same as {@link #getWorkingDate()}. */
    public Date getCurrentDate() {
        return getWorkingDate();
    }

    /** Decimal places of amounts. */
    public int getDecimalPlaces() {
        return getSettings().getDecimalPlaces();
    }

    /** Same as {@link #getDecimalPlaces()}. */
    public int getAmountScale() {
        return getDecimalPlaces();
    }

    /** Same as {@link #getDecimalPlaces()}. */
    public int getAmountDecimals() {
        return getDecimalPlaces();
    }

    /** Same as {@link #getDecimalPlaces()}. */
    public int getAmountFormat() {
        return getDecimalPlaces();
    }

    /** Same as {@link #getDecimalPlaces()}. */
    public int getCurrency() {
        return getDecimalPlaces();
    }

    /** Decimal places of quantities. */
    public int getQtyDecimals() {
        return getSettings().getQuantityDecimals();
    }

    /** Same as {@link #getQtyDecimals()}. */
    public int getQtyScale() {
        return getQtyDecimals();
    }

    /** Same as {@link #getQtyDecimals()}. */
    public int getQuantityDecimals() {
        return getQtyDecimals();
    }

    /** Same as {@link #getQtyDecimals()}. */
    public int getQuantityPrecision() {
        return getQtyDecimals();
    }

    /** Same as {@link #getQtyDecimals()}. */
    public int getDefaultItemName() {
        return getQtyDecimals();
    }

    /** Same as {@link #getQtyDecimals()}. */
    public int getDefaultCount() {
        return getQtyDecimals();
    }

    /** Decimal places of rates. */
    public int getRateDecimals() {
        return getSettings().getRateDecimals();
    }

    /** Same as {@link #getRateDecimals()}. */
    public int getRateDecimalPlaces() {
        return getRateDecimals();
    }

    /** Same as {@link #getRateDecimals()}. */
    public int getRateScale() {
        return getRateDecimals();
    }

    /** Decimal places of quantities in the unit; the quantity decimals when the unit is unknown. */
    public int getUnitDecimalPlaces(long unitId) {
        ItemStock unit = itemStocks.get(unitId);
        // A unit missing from the item stocks gives the session's quantity decimals instead of
        // failing.
        return unit != null ? unit.getDecimalPlaces() : getQtyDecimals();
    }

    /** Same as {@link #getUnitDecimalPlaces(long)}. */
    public int getLotDigit(long unitId) {
        return getUnitDecimalPlaces(unitId);
    }

    /** Decimal places of the item's quantities, from its unit. */
    public int getBalance(long itemId) {
        ItemMaster item = itemsById.get(itemId);
        // An unknown item, like an item whose unit is unknown, gives the session's quantity
        // decimals.
        return item != null ? getUnitDecimalPlaces(item.getUnitId()) : getQtyDecimals();
    }

    /** The most characters a remarks or note field takes. */
    public int getTextLimit() {
        return getSettings().getTextLimit();
    }

    /** Same as {@link #getTextLimit()}. */
    public int getMaxTextLength() {
        return getTextLimit();
    }

    /** Same as {@link #getTextLimit()}. */
    public int getFieldConfig() {
        return getTextLimit();
    }

    public String getDateFormat() {
        return getSettings().getDateFormat();
    }

    public String getOpeningValue() {
        return getSettings().getOpeningValue();
    }

    /** The formatter for amounts, quantities, dates and item names. */
    public synchronized NumberFormatter getNumberFormatter() {
        // Synchronized, so concurrent first calls still share one formatter.
        if (numberFormatter == null) {
            numberFormatter = new NumberFormatter();
        }
        return numberFormatter;
    }

    /** Same as {@link #getNumberFormatter()}. */
    public NumberFormatter getFormatter() {
        return getNumberFormatter();
    }

    /** Same as {@link #getNumberFormatter()}. */
    public NumberFormatter getUiHelper() {
        return getNumberFormatter();
    }

    /** Same as {@link #getNumberFormatter()}. */
    public NumberFormatter getAmountConverter() {
        return getNumberFormatter();
    }

    /** Same as {@link #getNumberFormatter()}. */
    public NumberFormatter getItemCache() {
        return getNumberFormatter();
    }

    /** Same as {@link #getNumberFormatter()}. */
    public NumberFormatter getItemCatalog() {
        return getNumberFormatter();
    }

    /** AppContext itself hands out the task report window. */
    public AppContext getReportFactory() {
        return this;
    }

    /** The task report window; created when asked for and not yet there. */
    public TaskReportController getTaskReportController(boolean create) {
        // With create false this can return null when no window has been made yet.
        if (taskReportController == null && create) {
            taskReportController = new TaskReportController();
        }
        return taskReportController;
    }

    public CodeRegistry getCodeRegistry() {
        return codeRegistry;
    }

    /** Marks a job as counter-checked (loaded with a non-zero sis id). */
    public void addSisJob(long jobId) {
        counterJobs.add(jobId);
    }

    /** Only one job is the counter-check job: this one replaces any other. */
    public void updateCounter(Long jobId) {
        // After this call the set holds exactly this id, whatever addSisJob added before. A null
        // id leaves the set holding only null.
        counterJobs.clear();
        counterJobs.add(jobId);
    }

    // ================================================================== windows

    /** The platform's main window. */
    public Frame getMainFrame() {
        return WindowManager.getDefault().getMainWindow();
    }

    /** Same as {@link #getMainFrame()}. */
    public Frame getMainWindow() {
        return getMainFrame();
    }

    /** Same as {@link #getMainFrame()}. */
    public Frame getFrame() {
        return getMainFrame();
    }

    /** The open window of the window system whose preferred id, name or display name is the key. */
    public TopComponent findTopComponent(String key) {
        if (key == null) {
            return null;
        }
        // The first open window that matches wins. Name and display name are checked before the
        // window system id.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (key.equals(tc.getName()) || key.equals(tc.getDisplayName())
                    || key.equals(WindowManager.getDefault().findTopComponentID(tc))) {
                return tc;
            }
        }
        return null;
    }

    /** Same as {@link #findTopComponent(String)}. */
    public TopComponent getTopComponent(String key) {
        return findTopComponent(key);
    }

    /** Same as {@link #findTopComponent(String)}. */
    public TopComponent getReportComponent(String key) {
        return findTopComponent(key);
    }

    /** The registered form of that name, else the shown window whose name or title it is. */
    public Window findWindow(String name) {
        // A registered form that has been disposed is skipped, though its entry stays in forms,
        // and the search falls back to every displayable window. A null name always gives null.
        Window form = name != null ? forms.get(name) : null;
        if (form != null && form.isDisplayable()) {
            return form;
        }
        for (Window window : Window.getWindows()) {
            if (window.isDisplayable() && name != null && (name.equals(window.getName())
                    || (window instanceof Dialog && name.equals(((Dialog) window).getTitle()))
                    || (window instanceof Frame && name.equals(((Frame) window).getTitle())))) {
                return window;
            }
        }
        return null;
    }

    /** The open dialog of that name or title, or null. */
    public JDialog getDialog(String name) {
        Window window = findWindow(name);
        return window instanceof JDialog ? (JDialog) window : null;
    }

    /** Same as {@link #findWindow(String)}: the open frame or dialog of that name or title. */
    public Window getOpenFrame(String name) {
        return findWindow(name);
    }

    /** The report dialog whose view is being built; else the active dialog. */
    public JDialog getCurrentView() {
        // A dialog set here that has since been disposed is passed over for the active window, but
        // the field keeps it until the next setCurrentView.
        if (currentView != null && currentView.isDisplayable()) {
            return currentView;
        }
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return active instanceof JDialog ? (JDialog) active : null;
    }

    /** Report dialogs set themselves before asking their handler for the view. */
    public void setCurrentView(JDialog view) {
        this.currentView = view;
    }

    /** Registers an open master form under its name. */
    public void registerFormListener(String name, Window form) {
        // A later form of the same name replaces the earlier one. Hashtable rejects null, so name
        // and form may not be null.
        forms.put(name, form);
    }

    /** Drops the form registered under the name. */
    public void removeFormListener(String name) {
        forms.remove(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void removeForm(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void removeFormData(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void removeFormState(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void clearFormState(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void resetForm(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void releaseForm(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void closeForm(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void closeWindow(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void removeWindow(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void unRegisterFrame(String name) {
        removeFormListener(name);
    }

    /** Same as {@link #removeFormListener(String)}. */
    public void releaseDialog(String name) {
        removeFormListener(name);
    }

    // ================================================================== listener registries

    private void register(String kind, Object owner, Object listener) {
        // Each kind keeps one listener per owner, so registering again replaces the earlier one.
        // Hashtable rejects null, so neither owner nor listener may be null.
        registries.get(kind).put(owner, listener);
    }

    private void unregister(String kind, Object owner) {
        // The entry is found only when the key equals the owner given at registration. An owner
        // registered as another object is not matched by a string.
        registries.get(kind).remove(owner);
    }

    /** Drops every listener the owner registered. */
    private void unregisterAll(Object owner) {
        // The same owner may hold one listener in each kind, and each of them is dropped.
        for (Hashtable<Object, Object> registry : registries.values()) {
            registry.remove(owner);
        }
    }

    /**
     * Every registered listener, and every registered explorer, that is of the type, each once; a
     * window that is not shown (disposed without unregistering, or made and never opened) is left
     * out, so only the windows a user acts in answer.
     * A copy, so listeners may remove themselves while it is walked.
     */
    private <T> Hashtable<Object, T> listenersOf(Class<T> type) {
        // Every kind's registry is searched, not just the one the getter is named for. A
        // ClientListener added with addListener is found by getDeptGroupListeners as well. The
        // result is keyed by the listener itself, so a listener registered under two owners or
        // kinds appears once.
        Hashtable<Object, T> found = new Hashtable<>();
        for (Hashtable<Object, Object> registry : registries.values()) {
            for (Object listener : registry.values()) {
                // A listener that is not a window is always included. A window that is not showing
                // is left out of the result but stays in its registry until its owner removes it.
                if (type.isInstance(listener) && !(listener instanceof java.awt.Window && !((java.awt.Window) listener).isShowing())) {
                    found.put(listener, type.cast(listener));
                }
            }
        }
        // Explorers are included for any type they implement, whether shown or not.
        synchronized (explorers) {
            for (Object explorer : explorers.values()) {
                if (type.isInstance(explorer)) {
                    found.put(explorer, type.cast(explorer));
                }
            }
        }
        return found;
    }

    /**
     * Both overloads go into the department registry under the same owner key, so each replaces
     * the other.
     */
    public void addDepartmentListener(Object owner, ClientListener listener) {
        register(DEPARTMENT, owner, listener);
    }

    public void addDepartmentListener(Object owner, DepartmentListener listener) {
        register(DEPARTMENT, owner, listener);
    }

    /** The department listeners by owner (the registry itself: removing an owner unregisters it). */
    public Hashtable<Object, Object> getDepartmentListeners() {
        // This is the live registry, not a copy, and it is not filtered for shown windows as
        // listenersOf results are.
        return registries.get(DEPARTMENT);
    }

    public void removeDepartmentListener(String owner) {
        unregister(DEPARTMENT, owner);
    }

    /** Same as {@link #removeDepartmentListener(String)}. */
    public void removeClientListener(String owner) {
        removeDepartmentListener(owner);
    }

    public void addDepartmentDeleteListener(Object owner, DepartmentDeleteListener listener) {
        register(DEPARTMENT_DELETE, owner, listener);
    }

    public void removeDepartmentDeleteListener(String owner) {
        unregister(DEPARTMENT_DELETE, owner);
    }

    public void addJobCreateListener(Object owner, JobCreateListener listener) {
        register(JOB_CREATE, owner, listener);
    }

    public void removeCreateListener(String owner) {
        unregister(JOB_CREATE, owner);
    }

    public void addSlipCreatedListener(Object owner, SlipCreatedListener listener) {
        register(SLIP, owner, listener);
    }

    public void removeSlipCreatedListener(String owner) {
        unregister(SLIP, owner);
    }

    /** Same as {@link #removeSlipCreatedListener(String)}. */
    public void unregisterSlipListener(String owner) {
        removeSlipCreatedListener(owner);
    }

    public void addClientUpdateListener(Object owner, ClientUpdateListener listener) {
        register(CLIENT_UPDATE, owner, listener);
    }

    /** Drops the owner's update listener when it is this one. */
    public void removeClientUpdateListener(Object owner, ClientUpdateListener listener) {
        // The two-argument remove drops the entry only while the owner still maps to this
        // listener. A newer listener registered under the same owner is kept.
        registries.get(CLIENT_UPDATE).remove(owner, listener);
    }

    public void removeClientUpdateListener(String owner) {
        unregister(CLIENT_UPDATE, owner);
    }

    /** Same as {@link #removeClientUpdateListener(String)}. */
    public void removeTypeListener(String owner) {
        removeClientUpdateListener(owner);
    }

    /** Same as {@link #removeClientUpdateListener(String)}. */
    public void removeStyleListener(String owner) {
        removeClientUpdateListener(owner);
    }

    /** Same as {@link #removeClientUpdateListener(String)}. */
    public void removeProductListener(String owner) {
        removeClientUpdateListener(owner);
    }

    /** Same as {@link #removeClientUpdateListener(String)}. */
    public void removeItemListener(String owner) {
        removeClientUpdateListener(owner);
    }

    /** Same as {@link #removeClientUpdateListener(String)}. */
    public void releaseTypeList(String owner) {
        removeClientUpdateListener(owner);
    }

    /** Same as {@link #removeClientUpdateListener(String)}. */
    public void releaseStyleList(String owner) {
        removeClientUpdateListener(owner);
    }

    /** Same as {@link #removeClientUpdateListener(String)}. */
    public void releaseItemList(String owner) {
        removeClientUpdateListener(owner);
    }

    public void addJobListener(Object owner, JobListener listener) {
        register(JOB, owner, listener);
    }

    public void removeJobListener(String owner) {
        unregister(JOB, owner);
    }

    public void addExplorerListener(Object owner, ExplorerListener listener) {
        register(EXPLORER, owner, listener);
    }

    public void removeExplorerListener(String owner) {
        unregister(EXPLORER, owner);
    }

    public void addDeleteListener(Object owner, DeleteListener listener) {
        register(DELETE, owner, listener);
    }

    public void removeDeleteListener(String owner) {
        unregister(DELETE, owner);
    }

    /** Registers a listener of any other kind under its owner. */
    public void addListener(Object owner, Object listener) {
        register(GENERAL, owner, listener);
    }

    /** Drops every listener the owner registered, of any kind. */
    public void removeListener(String owner) {
        unregisterAll(owner);
    }

    /** Same as {@link #removeListener(String)}. */
    public void removeHandler(String owner) {
        removeListener(owner);
    }

    /** Same as {@link #removeListener(String)}. */
    public void removeFilter(String owner) {
        removeListener(owner);
    }

    /** Same as {@link #removeListener(String)}. */
    public void removeController(String owner) {
        removeListener(owner);
    }

    /** Same as {@link #removeListener(String)}. */
    public void removeProductionListener(String owner) {
        removeListener(owner);
    }

    /** Same as {@link #removeListener(String)}. */
    public void removeRateListener(String owner) {
        removeListener(owner);
    }

    /** Same as {@link #removeListener(String)}. */
    public void releaseLock(String owner) {
        removeListener(owner);
    }

    /** Same as {@link #removeListener(String)}. */
    public void unregisterWorkOrderListener(String owner) {
        removeListener(owner);
    }

    /** Same as {@link #removeListener(String)}. */
    public void unregisterWorkOrderUpdates(String owner) {
        removeListener(owner);
    }

    /** The listeners told of department group creation. */
    public Hashtable<Object, ClientListener> getDeptGroupListeners() {
        return listenersOf(ClientListener.class);
    }

    public Hashtable<Object, DepartmentDeleteListener> getDepartmentDeleteListeners() {
        return listenersOf(DepartmentDeleteListener.class);
    }

    /** The listeners told of modifications and renames. */
    public Hashtable<Object, DepartmentDeleteListener> getModifyListeners() {
        // The modify listeners are the same set as the department-delete listeners.
        return getDepartmentDeleteListeners();
    }

    /** The listeners told of deletions. */
    public Hashtable<Object, DeleteListener> getDeleteListeners() {
        return listenersOf(DeleteListener.class);
    }

    public Hashtable<Object, JobCreateListener> getJobCreateListeners() {
        return listenersOf(JobCreateListener.class);
    }

    public Hashtable<Object, JobWorkerListener> getJobWorkerListeners() {
        return listenersOf(JobWorkerListener.class);
    }

    public Hashtable<Object, SlipCreatedListener> getSlipListeners() {
        return listenersOf(SlipCreatedListener.class);
    }

    // ================================================================== master data

    /** Copies the server's master data into the caches and rebuilds their indexes. */
    private void apply(MasterData data) {
        // Each list arrives whole. When the server sends it, the list and its indexes are replaced
        // together; when it sends null, both are kept. Maps and vectors handed out earlier stay
        // the old objects, so a caller that keeps one goes on seeing the old data.
        if (data.getAccounts() != null) {
            // The cache gets its own vector, so later changes to the MasterData list do not reach
            // it.
            accountList = new Vector<>(data.getAccounts());
            accountsById = index(accountList, AccountMessage::getId);
            // Name keys are trimmed, and a later record replaces an earlier one with the same key.
            // Accounts named "Cash" and "Cash " leave only the later one under "Cash", while
            // accountList keeps both.
            accountsByName = index(accountList, a -> a.getName().trim());
        }
        if (data.getWorkers() != null) {
            // This goes through the setter, and the indexes below read the field it has just set.
            setCollectionWorkers(new Vector<>(data.getWorkers()));
            workersById = index(workers, CostRecord::getId);
            workersByName = index(workers, w -> w.getName().trim());
            workersByAccount = index(workers, CostRecord::getAccountId);
        }
        if (data.getDepartments() != null) {
            departments = new Vector<>(data.getDepartments());
            departmentsById = index(departments, BatchRecord::getId);
            departmentsByName = index(departments, d -> d.getName().trim());
        }
        if (data.getLedgerGroups() != null) {
            // Ledger groups and items keep only their two indexes, with no list in server order.
            ledgerGroupsById = index(data.getLedgerGroups(), LedgerGroup::getId);
            ledgerGroupsByName = index(data.getLedgerGroups(), g -> g.getName().trim());
        }
        if (data.getItems() != null) {
            itemsById = index(data.getItems(), ItemMaster::getId);
            itemsByName = index(data.getItems(), i -> i.getName().trim());
        }
        if (data.getTypes() != null) {
            types = new Vector<>(data.getTypes());
            typesById = index(types, TypeRecord::getId);
            typesByName = index(types, t -> t.getName().trim());
        }
        if (data.getStyles() != null) {
            styles = new Vector<>(data.getStyles());
            stylesById = index(styles, StyleRecord::getId);
            stylesByName = index(styles, s -> s.getName().trim());
        }
        if (data.getGroups() != null) {
            groups = new Vector<>(data.getGroups());
            groupsById = index(groups, GroupRecord::getId);
            groupsByName = index(groups, g -> g.getName().trim());
        }
        // From here on the server's tables are taken as they arrive, not copied and not reindexed.
        // Null keeps the cache, but an empty table replaces it and so empties it.
        lots = orKeep(data.getLots(), lots);
        lotsById = orKeep(data.getLotsById(), lotsById);
        lotsByName = orKeep(data.getLotsByName(), lotsByName);
        lotTags = orKeep(data.getLotTags(), lotTags);
        categoriesById = orKeep(data.getCategoriesById(), categoriesById);
        categoriesByName = orKeep(data.getCategoriesByName(), categoriesByName);
        employeesById = orKeep(data.getEmployeesById(), employeesById);
        employeesByName = orKeep(data.getEmployeesByName(), employeesByName);
        productsById = orKeep(data.getProductsById(), productsById);
        productsByName = orKeep(data.getProductsByName(), productsByName);
        itemStocks = orKeep(data.getItemStocks(), itemStocks);
        shelves = orKeep(data.getShelves(), shelves);
        stores = orKeep(data.getStores(), stores);
        primaryClassifications = orKeep(data.getPrimaryClassifications(), primaryClassifications);
        secondaryClassifications = orKeep(data.getSecondaryClassifications(), secondaryClassifications);
        variants = orKeep(data.getVariants(), variants);
        sizes = orKeep(data.getSizes(), sizes);
        parties = orKeep(data.getParties(), parties);
        branches = orKeep(data.getBranches(), branches);
        itemRates = orKeep(data.getItemRates(), itemRates);
        printRates = orKeep(data.getPrintRates(), printRates);
        documents = orKeep(data.getDocuments(), documents);
        users = orKeep(data.getUsers(), users);
        barcodeConfigs = orKeep(data.getBarcodeConfigs(), barcodeConfigs);
        typeStyleLinks = orKeep(data.getTypeStyleLinks(), typeStyleLinks);
        referenceLists = orKeep(data.getReferenceLists(), referenceLists);
        // The name lists were built from the old caches. Dropping them makes the next call rebuild
        // from the new ones.
        nameLists.clear();
    }

    private static <K, V> Hashtable<K, V> index(Collection<V> records, Function<V, K> key) {
        Hashtable<K, V> index = new Hashtable<>();
        for (V record : records) {
            // A later record with the same key replaces the earlier one, so an index can hold
            // fewer entries than its list.
            index.put(key.apply(record), record);
        }
        return index;
    }

    private static <T> T orKeep(T received, T current) {
        return received != null ? received : current;
    }

    /** A copy of the name list kept under the key, built on first use. */
    ArrayList<String> nameList(String key, Supplier<ArrayList<String>> build) {
        // The stored list stays as built, and each caller gets a copy it may change. The keys in
        // use are "GroupList", "TypeList" and "StyleList".
        return new ArrayList<>(nameLists.computeIfAbsent(key, k -> build.get()));
    }

    /** Drops the name list kept under the key, so the next use builds it from the caches. */
    public void clearCache(String key) {
        // clearCache("TypeList") makes the next getTypeNames rebuild from the types. A key
        // nameList never used removes nothing.
        nameLists.remove(key);
    }

    /** Same as {@link #clearCache(String)}. */
    public void refreshCache(String key) {
        clearCache(key);
    }

    // ------------------------------------------------------------------ accounts

    public Vector<AccountMessage> getAccounts() {
        // The live vector, which apply swaps for a new one when the server sends accounts.
        return accountList;
    }

    /** Same as {@link #getAccounts()}. */
    public Vector<AccountMessage> getAccountsList() {
        return getAccounts();
    }

    public Hashtable<Long, AccountMessage> getAccountsById() {
        return accountsById;
    }

    /** Same as {@link #getAccountsById()}. */
    public Hashtable<Long, AccountMessage> getAllAccountsById() {
        return getAccountsById();
    }

    /** Same as {@link #getAccountsById()}. */
    public Hashtable<Long, AccountMessage> getLedgers() {
        return getAccountsById();
    }

    public Hashtable<String, AccountMessage> getAccountsByName() {
        return accountsByName;
    }

    // ------------------------------------------------------------------ workers

    public Vector<CostRecord> getWorkers() {
        return workers;
    }

    /** Same as {@link #getWorkers()}. */
    public Vector<CostRecord> getCollectionWorkers() {
        return getWorkers();
    }

    /** Same as {@link #getWorkers()}. */
    public Vector<CostRecord> getCostRecords() {
        return getWorkers();
    }

    /** Same as {@link #getWorkers()}. */
    public Vector<CostRecord> getJobWorkers() {
        return getWorkers();
    }

    /**
     * Only the list is replaced. The indexes keep what they held until they are set too, or
     * rebuilt by apply.
     */
    public void setCollectionWorkers(Vector<CostRecord> workers) {
        this.workers = workers;
    }

    public Hashtable<Long, CostRecord> getWorkersById() {
        return workersById;
    }

    /** Same as {@link #getWorkersById()}. */
    public Hashtable<Long, CostRecord> getCostRecordsById() {
        return getWorkersById();
    }

    /** Same as {@link #getWorkersById()}. */
    public Hashtable<Long, CostRecord> getCachedCostRecords() {
        return getWorkersById();
    }

    /**
     * The index is replaced as given. Nothing checks that it matches the workers list.
     */
    public void setWorkersById(Hashtable<Long, CostRecord> workersById) {
        this.workersById = workersById;
    }

    public Hashtable<String, CostRecord> getWorkersByName() {
        return workersByName;
    }

    /** Same as {@link #getWorkersByName()}. */
    public Hashtable<String, CostRecord> getCostRecordsByName() {
        return getWorkersByName();
    }

    /** Same as {@link #getWorkersByName()}. */
    public Hashtable<String, CostRecord> getCostRecordMap() {
        return getWorkersByName();
    }

    public void setWorkersByName(Hashtable<String, CostRecord> workersByName) {
        this.workersByName = workersByName;
    }

    public Hashtable<Object, CostRecord> getWorkersByAccount() {
        return workersByAccount;
    }

    /** Same as {@link #getWorkersByAccount()}. */
    public Hashtable<Object, CostRecord> getCostRecordsByAccountId() {
        return getWorkersByAccount();
    }

    public void setWorkersByAccount(Hashtable<Object, CostRecord> workersByAccount) {
        this.workersByAccount = workersByAccount;
    }

    /**
     * Both sides are trimmed. A worker named "A1 " is indexed as "A1", so isWorker(" A1") is true.
     */
    public boolean isWorker(String name) {
        return name != null && workersByName.containsKey(name.trim());
    }

    // ------------------------------------------------------------------ departments and groups

    public Vector<BatchRecord> getDepartments() {
        return departments;
    }

    /** Same as {@link #getDepartments()}. */
    public Vector<BatchRecord> getDepartmentGroups() {
        return getDepartments();
    }

    public Hashtable<Long, BatchRecord> getDepartmentsById() {
        return departmentsById;
    }

    /** Same as {@link #getDepartmentsById()}. */
    public Hashtable<Long, BatchRecord> getDepartmentGroupsById() {
        return getDepartmentsById();
    }

    /** Same as {@link #getDepartmentsById()}. */
    public Hashtable<Long, BatchRecord> getDepartmentsByKey() {
        return getDepartmentsById();
    }

    public Hashtable<String, BatchRecord> getDepartmentsByName() {
        return departmentsByName;
    }

    /** Same as {@link #getDepartmentsByName()}. */
    public Hashtable<String, BatchRecord> getDepartmentGroupsByName() {
        return getDepartmentsByName();
    }

    /** Same as {@link #getDepartmentsByName()}. */
    public Hashtable<String, BatchRecord> getDepartmentMap() {
        return getDepartmentsByName();
    }

    /** True when an account already carries the name a new department would get. */
    public boolean departmentIdentityExists(String name) {
        // This checks account names, not departments, so a department name cannot match an
        // existing account. The name is trimmed as the index keys are.
        return name != null && accountsByName.containsKey(name.trim());
    }

    public Hashtable<Long, LedgerGroup> getLedgerGroupsById() {
        return ledgerGroupsById;
    }

    /** Same as {@link #getDepartmentsById()}: the batch groups by id. */
    public Hashtable<Long, BatchRecord> getBatchesById() {
        return getDepartmentsById();
    }

    public Hashtable<String, LedgerGroup> getLedgerGroupsByName() {
        return ledgerGroupsByName;
    }

    /** Same as {@link #getDepartmentsByName()}: the batch groups by name. */
    public Hashtable<String, BatchRecord> getBatchesByName() {
        return getDepartmentsByName();
    }

    public Vector<GroupRecord> getGroupRecords() {
        return groups;
    }

    public Hashtable<Long, GroupRecord> getGroupsById() {
        return groupsById;
    }

    public Hashtable<String, GroupRecord> getGroupsByName() {
        return groupsByName;
    }

    /** The group names, a new list each call. */
    public ArrayList<String> getGroupNames() {
        return nameList("GroupList", () -> names(groups, GroupRecord::getName));
    }

    // ------------------------------------------------------------------ items, types, styles

    /** Item masters by id. */
    public Hashtable<Long, ItemMaster> getItems() {
        return itemsById;
    }

    /** Same as {@link #getItems()}. */
    public Hashtable<Long, ItemMaster> getItemMasters() {
        return getItems();
    }

    /** Same as {@link #getItems()}. */
    public Hashtable<Long, ItemMaster> getItemMastersById() {
        return getItems();
    }

    /** Same as {@link #getItems()}. */
    public Hashtable<Long, ItemMaster> getMasterRecordsById() {
        return getItems();
    }

    /** Item masters by name. */
    public Hashtable<String, ItemMaster> getItemMap() {
        return itemsByName;
    }

    /** Same as {@link #getItemMap()}. */
    public Hashtable<String, ItemMaster> getItemMasterMap() {
        return getItemMap();
    }

    /** Same as {@link #getItemMap()}. */
    public Hashtable<String, ItemMaster> getKeyTable() {
        return getItemMap();
    }

    /** Types by name. */
    public Hashtable<String, TypeRecord> getTypes() {
        return typesByName;
    }

    /** Same as {@link #getTypes()}. */
    public Hashtable<String, TypeRecord> getTypesByName() {
        return getTypes();
    }

    public Hashtable<Long, TypeRecord> getTypesById() {
        return typesById;
    }

    /** The type names, a new list each call. */
    public ArrayList<String> getTypeNames() {
        return nameList("TypeList", () -> names(types, TypeRecord::getName));
    }

    /** Same as {@link #getTypeNames()}. */
    public ArrayList<String> getTypeList() {
        return getTypeNames();
    }

    /** Same as {@link #getTypeNames()}. */
    public ArrayList<String> getItemTypes() {
        return getTypeNames();
    }

    public boolean typeExists(String name) {
        return name != null && typesByName.containsKey(name.trim());
    }

    /** Same as {@link #typeExists(String)}. */
    public boolean isType(String name) {
        return typeExists(name);
    }

    /** Styles by name. */
    public Hashtable<String, StyleRecord> getStyles() {
        return stylesByName;
    }

    /** Same as {@link #getStyles()}. */
    public Hashtable<String, StyleRecord> getStylesByName() {
        return getStyles();
    }

    public Hashtable<Long, StyleRecord> getStylesById() {
        return stylesById;
    }

    /** The style names, a new list each call. */
    public ArrayList<String> getStyleNames() {
        return nameList("StyleList", () -> names(styles, StyleRecord::getName));
    }

    /** Same as {@link #getStyleNames()}. */
    public ArrayList<String> getStyleList() {
        return getStyleNames();
    }

    /** Same as {@link #getStyleNames()}. */
    public ArrayList<String> getItemStyles() {
        return getStyleNames();
    }

    public boolean styleExists(String name) {
        return name != null && stylesByName.containsKey(name.trim());
    }

    /** Same as {@link #styleExists(String)}. */
    public boolean isStyle(String name) {
        return styleExists(name);
    }

    private static <T> ArrayList<String> names(Collection<T> records, Function<T, String> name) {
        ArrayList<String> names = new ArrayList<>();
        for (T record : records) {
            // Entries are trimmed like the index keys, so each can be looked up in the matching
            // by-name map. They keep the server's order, and duplicates stay, unlike in the index.
            names.add(name.apply(record).trim());
        }
        return names;
    }

    public Hashtable<Long, ItemStock> getItemStocks() {
        return itemStocks;
    }

    public Hashtable<String, ItemVariant> getVariantMap() {
        return variants;
    }

    public Hashtable<String, ItemSize> getSizeMap() {
        return sizes;
    }

    public Hashtable<Long, PrimaryClassification> getPrimaryClassifications() {
        return primaryClassifications;
    }

    public Hashtable<Long, SecondaryClassification> getSecondaryClassifications() {
        return secondaryClassifications;
    }

    public Hashtable<Long, CategoryRecord> getCategoriesById() {
        return categoriesById;
    }

    public Hashtable<String, CategoryRecord> getCategoriesByName() {
        return categoriesByName;
    }

    /** The parties (suppliers) by id. */
    public Hashtable<Long, Party> getParties() {
        return parties;
    }

    public Hashtable<Long, Branch> getBranches() {
        return branches;
    }

    public Hashtable<Long, ProductMessage> getProductsById() {
        return productsById;
    }

    public Hashtable<String, ProductMessage> getProductsByName() {
        return productsByName;
    }

    /**
     * The purchase rate of an item from a party at a branch; the party's rate for any branch, or
     * the item's rate for any party, when there is none more particular; zero when none is known.
     */
    BigDecimal getItemRate(long itemId, long partyId, long branchId) {
        return mostParticular(itemRates, itemId, partyId, branchId);
    }

    /**
     * The print rate of an item of a type and style; with anyAttribute, the item's rate for any
     * type and style when there is none more particular; zero when none is known.
     */
    BigDecimal getPrintRate(long itemId, long typeId, long styleId, boolean anyAttribute) {
        if (!anyAttribute) {
            // Without anyAttribute only the exact key counts. Item 7 of type 4 and style 5 reads
            // "7:4:5" and nothing broader.
            BigDecimal rate = printRates.get(itemId + ":" + typeId + ":" + styleId);
            return rate != null ? rate : BigDecimal.ZERO;
        }
        return mostParticular(printRates, itemId, typeId, styleId);
    }

    /** The rate keyed "a:b:c", else "a:b:0", else "a:0:0"; zero when none is there. */
    private static BigDecimal mostParticular(Hashtable<String, BigDecimal> rates, long a, long b, long c) {
        // A 0 in a key stands for any. For item 7, party 3 and branch 2 the keys tried are
        // "7:3:2", then "7:3:0", then "7:0:0". The first key found wins, even when its rate is
        // zero.
        for (String key : new String[]{a + ":" + b + ":" + c, a + ":" + b + ":0", a + ":0:0"}) {
            BigDecimal rate = rates.get(key);
            if (rate != null) {
                return rate;
            }
        }
        // Zero is returned both for no rate and for a stored zero rate, so callers cannot tell the
        // two apart.
        return BigDecimal.ZERO;
    }

    // ------------------------------------------------------------------ lots and the rest

    public Vector<LotMessage> getLots() {
        return lots;
    }

    /** Same as {@link #getLots()}. */
    public Vector<LotMessage> getLotRecords() {
        return getLots();
    }

    public Hashtable<Long, LotMessage> getLotsById() {
        return lotsById;
    }

    public Hashtable<String, LotMessage> getLotsByName() {
        return lotsByName;
    }

    /** Lot id to the lot's tag. */
    public Hashtable<Long, String> getLotTags() {
        return lotTags;
    }

    public Hashtable<Long, AccountMessage> getEmployeesById() {
        return employeesById;
    }

    public Hashtable<String, AccountMessage> getEmployeesByName() {
        return employeesByName;
    }

    /** Same as {@link #getEmployeesByName()}. */
    public Hashtable<String, AccountMessage> getEmployees() {
        return getEmployeesByName();
    }

    public Hashtable<Long, ShelfRecord> getShelves() {
        return shelves;
    }

    /** Store (location) id to store name. */
    Hashtable<Long, String> getStores() {
        return stores;
    }

    public Vector<DocumentRecord> getDocuments() {
        return documents;
    }

    /** The company's users. */
    public Vector<Session> getUsers() {
        return users;
    }

    /** The barcode settings of the master data. */
    public Vector<com.as.common.messages.BarcodeRecord> getBarcodeConfigs() {
        return barcodeConfigs;
    }

    Vector<com.as.common.TypeStyleLink> getTypeStyleLinks() {
        return typeStyleLinks;
    }

    /** The named option list the server sent; empty when it sent none of that name. */
    Vector<String> getReferenceList(String name) {
        Vector<String> list = referenceLists.get(name);
        // The empty vector is new on each call and is never stored, so adding to it does not reach
        // the cache.
        return list != null ? list : new Vector<>();
    }
}
