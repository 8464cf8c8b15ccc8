package com.as.client.asui.common;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The context menus of the module's report views and tables. Each view registers its menu id (the
 * explorer node id of the view) with the component and the listener that handles the commands;
 * the registry adds one entry per command that listener handles: menu items to a popup menu, or to
 * the popup menu of a table, buttons to an action panel. Registering again replaces the entries.
 */
public final class EventRegistry {

    /**
     * Created on first use by getInstance, and only this one instance exists.
     */
    private static EventRegistry instance;

    /** Menu id to the commands of its menu, as the views' listeners handle them. */
    private static final Map<Integer, String[]> COMMANDS = new HashMap<>();

    static {
        // Each label also becomes its entry's action command, so renaming a label changes the
        // command the listener receives. Array order is the order of the entries.
        COMMANDS.put(87, new String[]{"Delete", "Apply Job Rate", "Modify Job Rate & Qty"});
        COMMANDS.put(132, new String[]{"Issue", "Change Remarks", "Change Master Remarks", "Marge Batch",
            "Print", "Print Job Card", "Print Job Card Detaill", "Job Card Detail(Done)", "Track Report",
            "Print Barcode"});
        COMMANDS.put(138, new String[]{"Show Uses in Process", "Modify Master", "Delete", "Rename", "Counter Check",
            "Add IO-Rel", "Change Max job Rate", "Date Track"});
        COMMANDS.put(139, new String[]{"Modify IO-Rel", "Add Item Rel", "Expenses", "Duplicate"});
        COMMANDS.put(143, new String[]{"Active", "Inactive", "Modify", "Rename", "Delete", "Print",
            "Duplicate Process", "Generate Requirement Sheet", "Modify Days"});
        COMMANDS.put(152, new String[]{"Show Details", "Print Worker Wise Detail", "Print Worker Wise Detail For All",
            "Print Worker Wise Detail For All (Not Generated)",
            "Print Worker Wise Detail For All (Not Generated) Lot No. Wise",
            "Print Worker Wise Detail For All With Account Balance", "Print Worker Wise ITS For All",
            "Print Worker Wise ITS For All (Not Generated)", "Print Worker Wise Item For All", "Generate Wages",
            "Rate Production", "Worker Production"});
        COMMANDS.put(349, new String[]{"Modify", "Rename", "Delete", "Print", "Counter Check", "Duplicate Process",
            "Change Max job Rate", "Date Track"});
        COMMANDS.put(416, new String[]{"Delete Consumption Chart", "Delete Consumption Detail"});
        COMMANDS.put(448, new String[]{"Change Job Rate", "Change Job Hrs", "Exclude In Job Card",
            "Include In Job Card"});
        COMMANDS.put(454, new String[]{"Print Job Card", "Print Job Card Detaill", "Track Report", "Print"});
        COMMANDS.put(521, new String[]{"Add New", "Modify Date", "Modify In Item", "Remove In Item", "Manual", "FIFO",
            "LIFO", "Duplicate", "Delete", "Print"});
        COMMANDS.put(694, new String[]{"Batch Material"});
        COMMANDS.put(696, new String[]{"Apply Job Rate & Qty."});
        COMMANDS.put(702, new String[]{"Print Job Card", "Print Job Card Detail"});
    }

    /**
     * The menus of the explorer tree's node types (135 Departments, 136 a department, 171 a
     * worker, 173 a machine, 169 a job, 166 a quality check, 176 a process): label, the command
     * the module's explorer runs, and its kind (1 create, 2 modify, 4 rename), kept in the item's
     * MainExplorerTopComponent.MENU_TYPE.
     */
    private static final Map<Integer, Object[][]> EXPLORER_MENUS = new HashMap<>();

    static {
        // Used only for a popup menu whose id has no entry in COMMANDS. Each row is label, action
        // command and kind, and the kind is stored on the item as an Integer client property.
        EXPLORER_MENUS.put(135, new Object[][]{{"Create Department", "DepMasterMenuItem", 1},
            {"Create Job", "Job_MasterMenuItm", 1}, {"Create Quality Check", "Quality_ChkMasterMenuItm", 1},
            {"Create Process", "Create_Process_Master_Menu", 1}});
        EXPLORER_MENUS.put(136, new Object[][]{{"Create Job Worker", "Job_Worker_MasterMenuItem", 1},
            {"Create Machine", "Job_Machine_MasterMenuItem", 1}, {"Modify Department", "ModifyDepartmentMaster", 2}});
        EXPLORER_MENUS.put(171, new Object[][]{{"Modify Worker", "PrdModifyWorker", 2}, {"Rename", "PrdRenameMenuWorker", 4}});
        EXPLORER_MENUS.put(173, new Object[][]{{"Rename", "PrdRenameMenuMachine", 4}});
        EXPLORER_MENUS.put(169, new Object[][]{{"Modify Master", "Job_Master_Menu", 1},
            {"Add IO-Rel", "Job_IO_Rel_Menu", 1}, {"Rename", "JobRenameMenu", 4}});
        EXPLORER_MENUS.put(166, new Object[][]{{"Rename", "PrdRenameMenuQuality", 4}});
        EXPLORER_MENUS.put(176, new Object[][]{{"Modify", "PrdModifyProcess", 2},
            {"Duplicate Process", "Duplicate_Process", 2}, {"Print", "PrdPrintMenuProcess", 1},
            {"Rename", "PrdRenameMenuProcess", 4}});
    }

    /**
     * What was registered with each component that is not a Swing component, and the entries added
     * for it; a Swing component keeps its own as a client property.
     */
    private final Map<Component, Registration> registrations = new WeakHashMap<>();

    /**
     * The menu id and listener are kept so refreshPopupMenu can rebuild the entries. The list
     * holds exactly the entries added, so removal leaves other items of the menu or panel in
     * place.
     */
    private static final class Registration {

        final int menuId;
        final ActionListener listener;
        final List<AbstractButton> entries = new ArrayList<>();

        Registration(int menuId, ActionListener listener) {
            this.menuId = menuId;
            this.listener = listener;
        }
    }

    private EventRegistry() {
    }

    /**
     * Synchronized so that two threads arriving first at the same time still get one instance.
     */
    public static synchronized EventRegistry getInstance() {
        if (instance == null) {
            instance = new EventRegistry();
        }
        return instance;
    }

    /** Adds the commands of the menu id to the component, each reported to the listener. */
    public void register(int menuId, Component component, ActionListener listener) {
        Registration registration = new Registration(menuId, listener);
        // Old entries go before new ones are added, so registering twice never doubles them. This
        // also clears the old record from both the client property and the map.
        removeEntries(component);
        if (component instanceof JComponent) {
            ((JComponent) component).putClientProperty(Registration.class, registration);
        } else {
            // The map is keyed weakly and does not by itself keep a component reachable.
            registrations.put(component, registration);
        }
        // The registration is stored before entries are added, so it exists even when the
        // component gets no entries.
        addEntries(component, registration);
    }

    /** Same as {@link #register(int, Component, ActionListener)}. */
    public void registerMenu(int menuId, Component component, ActionListener listener) {
        register(menuId, component, listener);
    }

    /** Same as {@link #register(int, Component, ActionListener)}. */
    public void registerPopupMenu(int menuId, Component component, ActionListener listener) {
        register(menuId, component, listener);
    }

    /** Same as {@link #register(int, Component, ActionListener)}. */
    public void registerMenuAction(int menuId, Component component, ActionListener listener) {
        register(menuId, component, listener);
    }

    /** Same as {@link #register(int, Component, ActionListener)}. */
    public void registerMenuListener(int menuId, Component component, ActionListener listener) {
        register(menuId, component, listener);
    }

    /** Same as {@link #register(int, Component, ActionListener)}. */
    public void addMenuItems(int menuId, Component component, ActionListener listener) {
        register(menuId, component, listener);
    }

    /** Puts back the registered entries of the component, as they were when registered. */
    public void refreshPopupMenu(Component component) {
        // Nothing happens for a component that was never registered. Entries removed by other code
        // come back, and items added by others stay.
        Registration registration = registrationOf(component);
        if (registration != null) {
            register(registration.menuId, component, registration.listener);
        }
    }

    /** The menu item with that text in the popup menu, or null. */
    public JMenuItem findMenuItem(String text, JPopupMenu menu) {
        // Only direct children are searched, not submenus, and the first match ignoring case wins.
        for (Component item : menu.getComponents()) {
            if (item instanceof JMenuItem && ((JMenuItem) item).getText().equalsIgnoreCase(text)) {
                return (JMenuItem) item;
            }
        }
        return null;
    }

    /** Shows the component's menu where the mouse pointer is. */
    public void showMenu(Component component) {
        // Only a popup menu, or a Swing component's own popup menu, can be shown; any other
        // component shows nothing.
        JPopupMenu menu = component instanceof JPopupMenu ? (JPopupMenu) component
                : component instanceof JComponent ? ((JComponent) component).getComponentPopupMenu() : null;
        PointerInfo pointer = MouseInfo.getPointerInfo();
        if (menu == null || pointer == null) {
            return;
        }
        Component invoker = component instanceof JPopupMenu ? menu.getInvoker() : component;
        // show() places the menu relative to the invoker's position on screen, which an invoker
        // that is not showing does not have.
        if (invoker == null || !invoker.isShowing()) {
            return;
        }
        Point at = pointer.getLocation();
        // Converts screen coordinates to invoker coordinates. A pointer at (500, 300) over an
        // invoker whose corner is at (200, 100) gives (300, 200).
        SwingUtilities.convertPointFromScreen(at, invoker);
        menu.show(invoker, at.x, at.y);
    }

    private void addEntries(Component component, Registration registration) {
        String[] commands = COMMANDS.get(registration.menuId);
        // Explorer menus apply only to popup menus, and only for ids missing from COMMANDS.
        if (commands == null && component instanceof JPopupMenu && EXPLORER_MENUS.containsKey(registration.menuId)) {
            for (Object[] command : EXPLORER_MENUS.get(registration.menuId)) {
                JMenuItem entry = new JMenuItem((String) command[0]);
                entry.setActionCommand((String) command[1]);
                entry.putClientProperty(MainExplorerTopComponent.MENU_TYPE, command[2]);
                entry.addActionListener(registration.listener);
                ((JPopupMenu) component).add(entry);
                registration.entries.add(entry);
            }
        }
        // An id in neither map adds nothing.
        if (commands == null) {
            return;
        }
        for (String command : commands) {
            AbstractButton entry;
            // The checks run from most to least specific. JPopupMenu and JPanel are both
            // JComponents, so moving the JComponent branch up would catch them.
            if (component instanceof JPopupMenu) {
                entry = new JMenuItem(command);
                ((JPopupMenu) component).add(entry);
            } else if (component instanceof JPanel) {
                entry = new JButton(command);
                ((JPanel) component).add(entry);
            } else if (component instanceof JComponent) {
                JComponent owner = (JComponent) component;
                // A component without a popup menu gets a new empty one; an existing one keeps its
                // other items.
                if (owner.getComponentPopupMenu() == null) {
                    owner.setComponentPopupMenu(new JPopupMenu());
                }
                entry = new JMenuItem(command);
                owner.getComponentPopupMenu().add(entry);
            } else {
                // Components that are not Swing components get no entries, though their
                // registration is still kept.
                continue;
            }
            entry.setActionCommand(command);
            entry.addActionListener(registration.listener);
            registration.entries.add(entry);
        }
        // Lets a panel lay out the buttons just added.
        component.revalidate();
    }

    private void removeEntries(Component component) {
        Registration old = registrationOf(component);
        registrations.remove(component);
        if (component instanceof JComponent) {
            ((JComponent) component).putClientProperty(Registration.class, null);
        }
        if (old == null) {
            return;
        }
        for (AbstractButton entry : old.entries) {
            // Each entry is removed from whatever parent it has now, and entries already detached
            // are skipped. A popup menu created by addEntries stays on the component.
            if (entry.getParent() != null) {
                entry.getParent().remove(entry);
            }
        }
        component.revalidate();
    }

    private Registration registrationOf(Component component) {
        return component instanceof JComponent
                ? (Registration) ((JComponent) component).getClientProperty(Registration.class)
                : registrations.get(component);
    }
}
