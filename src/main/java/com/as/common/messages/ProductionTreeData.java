package com.as.common.messages;

import java.io.Serializable;

/**
 * Data behind the production explorer tree.
 */
public class ProductionTreeData implements Serializable {

    /**
     * Implements Serializable directly rather than extending Message, and declares no fields.
     */
    private static final long serialVersionUID = 1L;
}
