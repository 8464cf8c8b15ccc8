package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener with an empty body; the dialog reference it keeps is not read.
 */
final class EmptyInputFocusListener extends FocusAdapter
{

    @Override
    public final void focusGained(FocusEvent focusevent)
    {
    }

    private DetailSelectionDialog dialog;

    EmptyInputFocusListener(DetailSelectionDialog dialog)
    {
        EmptyInputFocusListener.this.dialog = dialog;
    }
}
