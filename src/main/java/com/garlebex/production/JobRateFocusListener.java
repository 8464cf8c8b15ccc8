/*
 * Forwards each focus-lost event to the static IssueSlipPanel.jobRateFieldFocusLost, passing along
 * the panel given at construction.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class JobRateFocusListener extends FocusAdapter {
    private IssueSlipPanel owner;
    JobRateFocusListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.jobRateFieldFocusLost(owner, event);
    }
}
