package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowClosedAdapter extends WindowAdapter
{
    private IssueSlipFrame owner;
    WindowClosedAdapter(IssueSlipFrame owner)
    {
        this.owner=owner;
    }

    /**
     * Clears the owner's picker window reference, so the next request builds a new window.
     */
    public void windowClosed(WindowEvent evt) {
        owner.pickerWindow = null;
    }
}
