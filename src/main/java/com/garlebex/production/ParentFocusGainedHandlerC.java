package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes every focus-gained event, together with its owning panel, to
 * JobRateMasterPanel.rateQtyFieldFocusGained.
 */
final class ParentFocusGainedHandlerC extends FocusAdapter {

    private JobRateMasterPanel owner;

    ParentFocusGainedHandlerC(JobRateMasterPanel jobRateMasterPanel) {
        this.owner = jobRateMasterPanel;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.rateQtyFieldFocusGained(e);
    }
}
