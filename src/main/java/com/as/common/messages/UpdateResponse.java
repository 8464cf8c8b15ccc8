package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of saving a delivery mode, with its key and response id.
 */
public class UpdateResponse extends Message {

    private static final long serialVersionUID = 1L;

    private String key;
    /**
     * An int code that is 0 until set. This class defines no meaning for its values.
     */
    private int response_id;

    public String getKey() {
        return key;
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }
}
