/*
 * Holds a shelf name read through a getter; nothing here assigns it, so it is null unless
 * deserialized with a value.
 */
package com.as.common.messages;

import java.io.Serializable;

/**
 * Storage shelf.
 */
public class ShelfRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
