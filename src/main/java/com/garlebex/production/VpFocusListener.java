/*
 * Forwards focus gained on the process name field to ProcessMasterPanel; focus lost is ignored.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class VpFocusListener extends FocusAdapter {

    private ProcessMasterPanel target;

    VpFocusListener(ProcessMasterPanel target) {
        this.target = target;
    }

    @Override
    public final void focusGained(FocusEvent event) {
 
        this.target.processNameFieldFocusGained(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
