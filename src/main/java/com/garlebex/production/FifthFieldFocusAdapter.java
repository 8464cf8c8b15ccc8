package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to JobWorkerPanel.access$700 and focus lost goes to access$800, both with the
 * owner.
 */
final class FifthFieldFocusAdapter extends FocusAdapter {
    private JobWorkerPanel owner;

    FifthFieldFocusAdapter(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        JobWorkerPanel.access$700(owner, e);
    }

    public final void focusLost(FocusEvent e) {
        JobWorkerPanel.access$800(owner, e);
    }
}
