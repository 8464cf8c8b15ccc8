/*
 * Item listener that sends each selection change to IssueSlipPanel's static
 * initialProcessItemStateChanged handler, along with the panel it was built with.
 */
package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class InitialProcessItemListener implements ItemListener {
    private IssueSlipPanel owner;
    InitialProcessItemListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void itemStateChanged(ItemEvent event) {
        IssueSlipPanel.initialProcessItemStateChanged(owner, event);
    }
}
