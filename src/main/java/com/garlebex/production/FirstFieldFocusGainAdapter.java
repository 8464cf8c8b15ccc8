package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-gained events to JobWorkerPanel.access$300 with the owner. Focus loss is ignored.
 */
final class FirstFieldFocusGainAdapter extends FocusAdapter {
    private JobWorkerPanel owner;

    FirstFieldFocusGainAdapter(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        JobWorkerPanel.access$300(owner, e);
    }

    public final void focusLost(FocusEvent e) {
    }
}
