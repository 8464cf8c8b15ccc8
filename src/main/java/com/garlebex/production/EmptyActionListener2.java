package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener with an empty body; the dialog it holds is never read.
 */
final class EmptyActionListener2
        implements ActionListener
{

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    }

    private DetailSelectionDialog dialog;

    EmptyActionListener2(DetailSelectionDialog dialog)
    {
        EmptyActionListener2.this.dialog = dialog;
    }
}
