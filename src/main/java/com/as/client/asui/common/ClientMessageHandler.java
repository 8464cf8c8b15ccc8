package com.as.client.asui.common;

import com.as.common.Message;
import com.as.interfaces.UiFiles.ReportView;

/**
 * What a module registers with AppContext.registerHandler: it receives the server's messages,
 * builds the report views its report windows ask for, and runs the actions and lookups the
 * framework asks of it by code.
 */
public interface ClientMessageHandler {

    /** Handles a message from the server; returns false when the message is not this module's. */
    boolean routeMessage(Message message);

    /** The view that fills a report window of the given title. */
    ReportView createReport(String title, ReportTablePanel panel);

    /** Runs the module action with the given code. */
    Object executeAction(String status, int action);

    /** Looks up the module's data for an option code and an id. */
    Object lookupByAction(Long id, int option);
}
