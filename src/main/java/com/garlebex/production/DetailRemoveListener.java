package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the variant selection to the variantBoxActionPerformed handler of the dialog it was built for.
 */
final class DetailRemoveListener
        implements ActionListener
{

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        dialog.variantBoxActionPerformed(e);
    }

    private DetailSelectionDialog dialog;

    DetailRemoveListener(DetailSelectionDialog dialog)
    {
        DetailRemoveListener.this.dialog = dialog;
    }
}
