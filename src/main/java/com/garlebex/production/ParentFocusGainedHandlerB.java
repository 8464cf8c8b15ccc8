package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes every focus-gained event, together with its owning panel, to
 * JobRateMasterPanel.rateFieldFocusGained.
 */
final class ParentFocusGainedHandlerB extends FocusAdapter {

    private JobRateMasterPanel owner;

    ParentFocusGainedHandlerB(JobRateMasterPanel jobRateMasterPanel) {
        this.owner = jobRateMasterPanel;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.rateFieldFocusGained(e);
    }
}
