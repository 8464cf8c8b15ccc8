package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener that does nothing on focus gain; the stored dialog is unused.
 */
final class EmptyFocusListener extends FocusAdapter
{

    @Override
    public final void focusGained(FocusEvent focusevent)
    {
    }

    private DetailSelectionDialog dialog;

    EmptyFocusListener(DetailSelectionDialog dialog)
    {
        EmptyFocusListener.this.dialog = dialog;
    }
}
