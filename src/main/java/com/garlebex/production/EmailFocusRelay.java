package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-gained events to JobWorkerPanel.emailFieldFocusGained with the owner. Focus loss is ignored.
 */
final class EmailFocusRelay extends FocusAdapter {
    private JobWorkerPanel owner;

    EmailFocusRelay(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        // The owner is dereferenced on every focus gain, so a null owner fails here with
        // NullPointerException.
        owner.emailFieldFocusGained(e);
    }

    public final void focusLost(FocusEvent e) {
    }
}
