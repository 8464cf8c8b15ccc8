package com.as.common.messages;

import com.as.common.Message;

/**
 * Changes the lot tag of a user item; the server answers with a worker change response.
 */
public class ItemNameUpdate extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Every field is write-only. Unset ids go out as 0 and oldName goes out as null.
     */
    private long itemId;
    private long ltId;
    private String oldName;
    private long userId;

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setLtId(long ltId) {
        this.ltId = ltId;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
