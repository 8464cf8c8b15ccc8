package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-gained events to JobWorkerPanel.access$600 with the owner. Focus loss is ignored.
 */
final class FourthFieldFocusGainAdapter extends FocusAdapter {
    private JobWorkerPanel owner;

    FourthFieldFocusGainAdapter(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        JobWorkerPanel.access$600(owner, e);
    }

    public final void focusLost(FocusEvent e) {
    }
}
