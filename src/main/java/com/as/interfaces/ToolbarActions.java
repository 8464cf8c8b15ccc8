package com.as.interfaces;

import java.util.HashMap;
import java.util.Map;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;
import org.openide.util.actions.SystemAction;

/**
 * Turns a module's actions on by the user's permissions once the session is known: an action the
 * user may run is enabled, the others stay disabled. A tool bar is shown only while at least one
 * of the actions registered for it is enabled.
 */
public final class ToolbarActions {

    /** Per tool bar name, the registered actions and whether each is enabled. */
    private static final Map<String, Map<Class<?>, Boolean>> TOOLBARS = new HashMap<>();

    private ToolbarActions() {
    }

    public static void register(Class<? extends SystemAction> action, boolean enabled, String toolbar) {
        // The action is switched at once, whatever the tool bar's state.
        SystemAction.get(action).setEnabled(enabled);
        boolean anyEnabled;
        // The map is read and changed under its own lock. The Swing tool bar is shown or hidden
        // after the lock is released.
        synchronized (TOOLBARS) {
            Map<Class<?>, Boolean> actions = TOOLBARS.computeIfAbsent(toolbar, name -> new HashMap<>());
            actions.put(action, enabled);
            // This is checked after this action's flag is stored, so disabling the last enabled
            // action hides the bar. Registering an action again replaces its flag.
            anyEnabled = actions.containsValue(Boolean.TRUE);
        }
        Toolbar bar = ToolbarPool.getDefault().findToolbar(toolbar);
        // A tool bar not in the pool is skipped, but its flags are still kept for later calls.
        if (bar != null) {
            bar.setVisible(anyEnabled);
        }
    }
}
