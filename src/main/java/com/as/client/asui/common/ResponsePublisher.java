package com.as.client.asui.common;

import com.as.common.messages.WorkOrderResponseMessage;
import java.util.Collections;
import org.openide.util.Lookup;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Makes the latest work order response known to every window of the client that listens, not
 * only to the one that asked: the response is put into a lookup that listeners watch with a
 * LookupListener on WorkOrderResponseMessage.
 */
public final class ResponsePublisher {

    /**
     * One content for the whole client: every window that asks for the lookup watches the same
     * response.
     */
    private static final InstanceContent CONTENT = new InstanceContent();
    private static final Lookup LOOKUP = new AbstractLookup(CONTENT);

    private ResponsePublisher() {
    }

    /** Replaces the published response with this one. */
    public static void publish(WorkOrderResponseMessage response) {
        // set replaces everything with this one instance, so the lookup holds only the latest
        // response and listeners hear of each change.
        CONTENT.set(Collections.singleton(response), null);
    }

    /** The lookup holding the latest published response. */
    public static Lookup getLookup() {
        return LOOKUP;
    }
}
