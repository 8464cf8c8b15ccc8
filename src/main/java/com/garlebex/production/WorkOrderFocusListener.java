package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener on the size lookup whose gain and loss handlers both do nothing, so focus changes
 * there add no behaviour.
 */
final class WorkOrderFocusListener extends FocusAdapter {

    private DetailSelectionDialog dialog;

    WorkOrderFocusListener(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void focusGained(final FocusEvent focusEvent) {
    }

    @Override
    public final void focusLost(final FocusEvent focusEvent) {
    }
}
