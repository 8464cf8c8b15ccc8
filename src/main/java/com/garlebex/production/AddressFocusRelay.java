package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-gained events to JobWorkerPanel.addressAreaFocusGained with the owner. Focus loss is ignored.
 */
final class AddressFocusRelay extends FocusAdapter {
    private JobWorkerPanel owner;

    AddressFocusRelay(JobWorkerPanel owner) {
        this.owner = owner;
    }

    /**
     * Only focus gained reaches the panel, and the event is passed on unchanged.
     */
    public final void focusGained(FocusEvent e) {
        owner.addressAreaFocusGained(e);
    }

    /**
     * Left empty, so leaving the address area triggers nothing on the panel.
     */
    public final void focusLost(FocusEvent e) {
    }
}
