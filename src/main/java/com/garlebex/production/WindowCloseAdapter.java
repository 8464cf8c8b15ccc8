/*
 * Clears IssueSlipFrame's cached formWindow once a window it watches is closed, so
 * createFormWindow builds a new dialog next time.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter {

    private IssueSlipFrame owner;

    WindowCloseAdapter(IssueSlipFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        owner.formWindow = null;
    }
}
