/*
 * A focus listener tied to an IssueSlipPanel. Its focusLost override is empty, and focusGained
 * keeps FocusAdapter's empty default.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NoteFocusListener extends FocusAdapter {
    private IssueSlipPanel owner;
    NoteFocusListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
    }
}
