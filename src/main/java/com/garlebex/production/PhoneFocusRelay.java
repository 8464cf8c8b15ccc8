package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-gained events to JobWorkerPanel.phoneFieldFocusGained with the owner. Focus loss is ignored.
 */
final class PhoneFocusRelay extends FocusAdapter {
    /**
     * The worker panel whose phone field this relay serves; set once at construction.
     */
    private JobWorkerPanel owner;

    PhoneFocusRelay(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        owner.phoneFieldFocusGained(e);
    }

    public final void focusLost(FocusEvent e) {
    }
}
