package com.as.interfaces;

import com.as.common.messages.TypeMessage;

/**
 * Handles a report table's flags: removeFlag clears the flag of the selected rows (the table's
 * menu item), performAction carries out the action the server's reply asks for.
 */
public interface FlagActionHandler {

    void removeFlag();

    /**
     * The message names the action the server's reply asks for.
     */
    void performAction(TypeMessage action);
}
