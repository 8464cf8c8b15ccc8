package com.as.client.asui.common;

import com.as.common.messages.LotMessage;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Passes a lot on to the screen of the module that handles it for a purpose (such as
 * "PRD_EWAY_BILL", the e-way bill of a lot). Only the production module is installed in this
 * client, so no module takes such a lot: the user is told which purpose has no handler.
 */
public final class SlipRouter {

    private static final Logger LOG = Logger.getLogger(SlipRouter.class.getName());

    private static SlipRouter instance;

    private SlipRouter() {
    }

    /**
     * Synchronized, so concurrent first calls still create a single router.
     */
    public static synchronized SlipRouter getInstance() {
        if (instance == null) {
            instance = new SlipRouter();
        }
        return instance;
    }

    public void route(LotMessage lot, String purpose) {
        // The lot must not be null: its batch name goes into both the log and the message. Nothing
        // else is done with the lot.
        LOG.log(Level.INFO, "No installed module takes lot {0} for {1}", new Object[]{lot.getBatchName(), purpose});
        Dialogs.showInfo(null, "No installed module handles " + purpose + " for lot " + lot.getBatchName() + ".");
    }
}
