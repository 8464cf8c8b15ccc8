package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Ctrl+Y shortcut of the delete button: passes the event on to the delete button's action.
 */
final class DetailAddListener
        implements ActionListener
{

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        new DeleteActionListener3(dialog).actionPerformed(e);
    }

    private DetailSelectionDialog dialog;

    DetailAddListener(DetailSelectionDialog dialog)
    {
        DetailAddListener.this.dialog = dialog;
    }
}
