package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes every focus-gained event, together with its owning panel, to
 * JobRateMasterPanel.txtArtNoFocusGained.
 */
final class ParentFocusGainedHandlerA extends FocusAdapter {

    private JobRateMasterPanel owner;

    ParentFocusGainedHandlerA(JobRateMasterPanel jobRateMasterPanel) {
        this.owner = jobRateMasterPanel;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.txtArtNoFocusGained(e);
    }
}
