package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is acted on: it goes with the form to MachineMasterForm.onDueAfterFocusLost. Focus gain
 * is ignored.
 */
final class DueAfterFocusListener extends FocusAdapter {
    private MachineMasterForm form;

    DueAfterFocusListener(MachineMasterForm machineMasterForm) {
        super();
        form = machineMasterForm;
    }

    @Override
    public final void focusGained(final FocusEvent focusEvent) {
    }

    /**
     * Every focus loss is passed on, temporary ones included, together with the form given at
     * construction.
     */
    @Override
    public final void focusLost(final FocusEvent focusEvent) {
        MachineMasterForm.onDueAfterFocusLost(form, focusEvent);
    }

}
