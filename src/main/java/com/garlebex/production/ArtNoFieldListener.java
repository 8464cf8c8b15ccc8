/*
 * Action listener built with an IssueSlipPanel; actionPerformed has an empty body, so an action
 * event runs no panel code.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ArtNoFieldListener implements ActionListener {
    private IssueSlipPanel owner;
    ArtNoFieldListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
    }
}
