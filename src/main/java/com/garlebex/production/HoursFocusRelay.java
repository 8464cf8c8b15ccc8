package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to JobWorkerPanel.qtyFieldFocusGained and focus lost goes to qtyFieldFocusLost, both with the
 * owner.
 */
final class HoursFocusRelay extends FocusAdapter {
    private JobWorkerPanel owner;

    HoursFocusRelay(JobWorkerPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        owner.qtyFieldFocusGained(e);
    }

    /**
     * Both directions are forwarded, so the owner sees every gain and loss pair on the component.
     */
    public final void focusLost(FocusEvent e) {
        owner.qtyFieldFocusLost(e);
    }
}
