package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning panel's static secondary handler, passing the owner it
 * was built with.
 */
final class SecondaryActionListener implements ActionListener {

private JobRateMasterPanel owner;

    SecondaryActionListener(JobRateMasterPanel controller) {
        owner = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        JobRateMasterPanel.onSecondaryAction(owner, event);
    }

}
