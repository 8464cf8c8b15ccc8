package com.as.client.asui.common;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps the long texts of menu items to the short action names their handlers switch on, so one
 * handler can serve menus whose wording differs.
 */
public final class MenuLabelMapper {

    private static final ConcurrentHashMap<String, String> ACTIONS = new ConcurrentHashMap<>();

    private MenuLabelMapper() {
    }

    /** Records the action name a menu text stands for. */
    public static void register(String menuText, String actionName) {
        // Registering a text again replaces its earlier action. A null text or action throws, as
        // ConcurrentHashMap takes no nulls.
        ACTIONS.put(menuText, actionName);
    }

    /** The action name registered for the text, or the text itself when none is. */
    public static String resolve(String menuText) {
        // Null is handled first, since ConcurrentHashMap rejects a null key in getOrDefault.
        return menuText == null ? null : ACTIONS.getOrDefault(menuText, menuText);
    }
}
