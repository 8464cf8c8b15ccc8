/*
 * Carries an item type or flag record: its name, its remarks, a flag id with its name, and a list
 * of keys, all read through getters.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Item type or flag: name, flag id and name, remarks and keys.
 */
public class TypeMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long flagId;
    private String flagName;
    /**
     * Raw Vector, so the type of each key is not checked here.
     */
    private Vector keyList;
    private String name;
    private String remarks;

    public long getFlagId() {
        return flagId;
    }

    public String getFlagName() {
        return flagName;
    }

    public Vector getKeyList() {
        return keyList;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }
}
