package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-gained events to JobWorkerPanel.access$500 with the owner. Focus loss is ignored.
 */
final class ThirdFieldFocusGainAdapter extends FocusAdapter {
    private JobWorkerPanel owner;

    ThirdFieldFocusGainAdapter(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        JobWorkerPanel.access$500(owner, e);
    }

    public final void focusLost(FocusEvent e) {
    }
}
