package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an add action to the static handler on the dialog it was built for, passing the event
 * through.
 */
final class DetailAddListener
        implements ActionListener
{

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        DetailSelectionDialog.handleAdd(dialog, e);
    }

    private DetailSelectionDialog dialog;

    DetailAddListener(DetailSelectionDialog dialog)
    {
        DetailAddListener.this.dialog = dialog;
    }
}
