package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to JobWorkerPanel.access$900 and focus lost goes to access$1000, both with the
 * owner.
 */
final class SixthFieldFocusAdapter extends FocusAdapter {
    private JobWorkerPanel owner;

    SixthFieldFocusAdapter(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        JobWorkerPanel.access$900(owner, e);
    }

    public final void focusLost(FocusEvent e) {
        JobWorkerPanel.access$1000(owner, e);
    }
}
