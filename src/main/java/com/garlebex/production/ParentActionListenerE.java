package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event, together with its owning panel, to JobRateMasterPanel.access$900.
 */
final class ParentActionListenerE implements ActionListener {

    private JobRateMasterPanel owner;

    ParentActionListenerE(JobRateMasterPanel jobRateMasterPanel) {
        this.owner = jobRateMasterPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        JobRateMasterPanel.access$900(this.owner, e);
    }
}
