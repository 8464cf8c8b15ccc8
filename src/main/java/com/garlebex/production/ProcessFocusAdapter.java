package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the process master panel.
 * 
 * @see FocusAdapter
 */
final class ProcessFocusAdapter extends FocusAdapter {
    /**
     * A variable to hold the process panel where the events are to be needed.
     */
    private ProcessMasterPanel mp;

    /**
     * Creates the new ProcessFocusAdapter with the panel passed as the
     * argument.
     * 
     * @param mst
     *        the ProcessPanel where the events are to be added.
     */
    ProcessFocusAdapter(final ProcessMasterPanel mst) {
        this.mp = mst;
    }

    /**
     * Only focus gains reach the panel. The panel from the constructor is used without a null
     * check.
     */
    @Override
    public final void focusGained(final FocusEvent event) {
        /*
         * COMMENT: Forwards the event to the panel.
         */
        this.mp.processNameFieldFocusGained(event);
    }

    /**
     * A focus loss triggers nothing on the panel.
     */
    @Override
    public final void focusLost(final FocusEvent event) {
    }
}
