package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a remove action to the static handler on the dialog it was built for.
 */
final class DetailRemoveListener
        implements ActionListener
{

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        DetailSelectionDialog.handleRemove(dialog, e);
    }

    private DetailSelectionDialog dialog;

    DetailRemoveListener(DetailSelectionDialog dialog)
    {
        DetailRemoveListener.this.dialog = dialog;
    }
}
