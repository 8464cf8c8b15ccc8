package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item state change, whether selection or deselection, is forwarded with no filtering.
 */
final class FxItemRelay700 implements ItemListener {
    private IssueSlipPanel owner;
    FxItemRelay700(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void itemStateChanged(ItemEvent event) {
        IssueSlipPanel.access$700(owner, event);
    }
}
