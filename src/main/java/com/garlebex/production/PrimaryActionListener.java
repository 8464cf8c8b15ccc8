package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning panel's static primary handler, so the listener itself
 * keeps no state beyond the owner it was built with.
 */
final class PrimaryActionListener implements ActionListener {

    private JobRateMasterPanel owner;

    PrimaryActionListener(JobRateMasterPanel controller) {
        owner = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        JobRateMasterPanel.onPrimaryAction(owner, event);
    }

}
