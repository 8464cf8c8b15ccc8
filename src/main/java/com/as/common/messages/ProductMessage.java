/*
 * Holds a product's company id and display name, both read-only and kept at their defaults unless
 * set while deserializing.
 */
package com.as.common.messages;

import java.io.Serializable;

/**
 * Product as cached by the client.
 */
public class ProductMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private long companyId;
    private String displayName;

    public long getCompanyId() {
        return companyId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
