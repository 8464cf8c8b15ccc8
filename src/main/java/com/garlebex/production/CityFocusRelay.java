package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-gained events to JobWorkerPanel.cityFieldFocusGained with the owner. Focus loss is ignored.
 */
final class CityFocusRelay extends FocusAdapter {
    private JobWorkerPanel owner;

    CityFocusRelay(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        owner.cityFieldFocusGained(e);
    }

    /**
     * Left empty, so losing focus on the city field triggers nothing in the panel.
     */
    public final void focusLost(FocusEvent e) {
    }
}
