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
     * Calls the owner's formWindowClosed with null instead of the event.
     */
    public void windowClosed(WindowEvent evt) {
        owner.formWindowClosed(null);
    }
}
