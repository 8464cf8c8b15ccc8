package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is acted on: it goes with the form to MachineMasterForm.onCapacityFocusLost. Focus gain
 * is ignored.
 */
final class CapacityFocusListener extends FocusAdapter {
    private MachineMasterForm form;

    CapacityFocusListener(MachineMasterForm machineMasterForm) {
        super();
        form = machineMasterForm;
    }

    /**
     * Overrides the adapter's empty method with another empty one, so only focusLost below reaches
     * the form.
     */
    @Override
    public final void focusGained(final FocusEvent focusEvent) {
    }

    @Override
    public final void focusLost(final FocusEvent focusEvent) {
        // The form is passed explicitly because onCapacityFocusLost is static.
        MachineMasterForm.onCapacityFocusLost(form, focusEvent);
    }

}
