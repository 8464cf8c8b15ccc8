/*
 * Ties an item to a type, style and shade by their long ids, with its own id and itsId, as a
 * serializable bean with getters only; every id reads 0 on a new instance.
 */
package com.as.common;

import java.io.Serializable;

/**
 * Link of an item type to a style and shade.
 */
public class TypeStyleLink implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private long itemId;
    private long itsId;
    private long shadeId;
    private long styleId;
    private long typeId;

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getItsId() {
        return itsId;
    }

    public long getShadeId() {
        return shadeId;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }
}
