package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event, together with its owning panel, to JobRateMasterPanel.jobComboLookupFieldChanged.
 */
final class ParentActionListenerD implements ActionListener {

    private JobRateMasterPanel owner;

    ParentActionListenerD(JobRateMasterPanel jobRateMasterPanel) {
        this.owner = jobRateMasterPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.jobComboLookupFieldChanged(e);
    }
}
