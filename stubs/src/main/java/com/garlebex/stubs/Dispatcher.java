package com.garlebex.stubs;

import com.as.common.Message;
import java.util.List;

/**
 * Offers each request to the job groups in turn until one answers it. A later group is added
 * to the list here.
 */
final class Dispatcher {

    private final List<RequestGroup> groups;

    Dispatcher(Store store) {
        groups = List.of(new MasterGroup(store), new SlipGroup(store), new RegisterGroup(store), new WorkGroup(store),
                new ReportGroup(store));
    }

    /** False when no group takes the request. */
    boolean dispatch(Message request, Exchange exchange) {
        for (RequestGroup group : groups) {
            if (group.handle(request, exchange)) {
                return true;
            }
        }
        return false;
    }
}
