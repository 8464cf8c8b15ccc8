package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the owning panel's saveRate for every action event (the Add button), so the listener itself
 * keeps no state beyond the owner it was built with.
 */
final class PrimaryActionListener implements ActionListener {

    private JobRateMasterPanel owner;

    PrimaryActionListener(JobRateMasterPanel controller) {
        owner = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.saveRate();
    }

}
