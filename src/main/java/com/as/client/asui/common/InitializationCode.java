package com.as.client.asui.common;

import java.util.ArrayList;
import java.util.TreeSet;

/** The names of the company's stores, from the master data, for report dialogs. */
public final class InitializationCode {

    private static InitializationCode instance;

    private InitializationCode() {
    }

    public static synchronized InitializationCode getInstance() {
        if (instance == null) {
            instance = new InitializationCode();
        }
        return instance;
    }

    /** The store names in alphabetical order, a new list each call. */
    public ArrayList<String> getStoreNames() {
        // The TreeSet drops repeated names, so two stores sharing a name show once, and sorts
        // uppercase before lowercase: "Zeta" comes before "alpha".
        return new ArrayList<>(new TreeSet<>(AppContext.getInstance().getStores().values()));
    }
}
