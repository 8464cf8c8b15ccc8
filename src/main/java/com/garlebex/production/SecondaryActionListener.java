package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the owning panel's closeForm for every action event (the Cancel button), on the owner it
 * was built with.
 */
final class SecondaryActionListener implements ActionListener {

private JobRateMasterPanel owner;

    SecondaryActionListener(JobRateMasterPanel controller) {
        owner = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.closeForm();
    }

}
