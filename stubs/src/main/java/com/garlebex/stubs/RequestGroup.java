package com.garlebex.stubs;

import com.as.common.Message;

/**
 * The handlers of one group of jobs (masters, slips, work orders and lots, reports): each group
 * answers the requests that belong to it from the store.
 */
interface RequestGroup {

    /** Answers the request and returns true, or returns false when it is not this group's. */
    boolean handle(Message request, Exchange exchange);
}
