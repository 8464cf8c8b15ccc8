package com.as.common;

import java.io.Serializable;

/**
 * Base of every message that travels between client and server: the module it belongs to and
 * whether this client sent the request.
 */
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * moduleName is null until it is set.
     */
    private String moduleName;
    /**
     * This defaults to false, so a message counts as not sent by this client until it is set to
     * true.
     */
    private boolean originalClient;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isOriginalClient() {
        return originalClient;
    }

    public void setOriginalClient(boolean originalClient) {
        this.originalClient = originalClient;
    }
}
