package com.as.common;

/**
 * Base of the replies the server sends back for a request; the report replies and the request
 * messages echoed back as replies extend it.
 */
public class ResponseMessage extends Message {

    /**
     * Keep this id fixed; changing it makes previously serialized replies unreadable.
     */
    private static final long serialVersionUID = 1L;
}
