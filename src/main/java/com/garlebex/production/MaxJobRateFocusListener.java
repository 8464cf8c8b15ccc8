/*
 * Focus listener holding a QualityChkMasterPanel; it overrides focus gain and loss with empty
 * bodies, so neither event causes any action.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class MaxJobRateFocusListener extends FocusAdapter {
    private QualityChkMasterPanel owner;

    MaxJobRateFocusListener(QualityChkMasterPanel p) {
        owner = p;
    }

    @Override
    public final void focusGained(FocusEvent e) {
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
