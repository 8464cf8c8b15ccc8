package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to JobWorkerPanel.perHrsFieldFocusGained and focus lost goes to perHrsFieldFocusLost, both with the
 * owner.
 */
final class CapacityFocusRelay extends FocusAdapter {
    private JobWorkerPanel owner;

    /**
     * Fixed at construction, so both focus directions reach the same JobWorkerPanel.
     */
    CapacityFocusRelay(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        owner.perHrsFieldFocusGained(e);
    }

    public final void focusLost(FocusEvent e) {
        owner.perHrsFieldFocusLost(e);
    }
}
