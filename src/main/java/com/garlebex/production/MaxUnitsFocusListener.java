/*
 * Focus adapter bound to a JobMasterPanel. Both overridden handlers have empty bodies, so gaining
 * or losing focus runs no code; the panel reference is only kept.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class MaxUnitsFocusListener extends FocusAdapter {
    private JobMasterPanel owner;

    MaxUnitsFocusListener(JobMasterPanel p) {
        owner = p;
    }

    @Override
    public final void focusGained(FocusEvent e) {
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
