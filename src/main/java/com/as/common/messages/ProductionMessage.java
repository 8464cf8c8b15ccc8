package com.as.common.messages;

import com.as.common.Message;

/**
 * Form data for the production dialog.
 */
public class ProductionMessage extends Message {

    /**
     * Adds no fields of its own, so it carries only what Message holds.
     */
    private static final long serialVersionUID = 1L;
}
