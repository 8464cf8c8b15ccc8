package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener of the process master panel; it performs no action.
 */
final class ProcessActionListener implements ActionListener {
    /**
     * A variable to hold the instance of the process panel where the listeners
     * are to be added.
     */
    private ProcessMasterPanel panel;

    /**
     * Creates the new ProcessActionListener with the process panel object
     * passed as the argument.
     *
     * @param mp
     *        the ProcessPanel to which listeners needs to be added.
     */
    ProcessActionListener(final ProcessMasterPanel mp) {
        super();
        this.panel = mp;
    }

    /**
     * Does nothing. The stored panel is never read in this class.
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
    }

}
