/*
 * Listener attached to the expense panel's Submit button, holding the panel it was constructed
 * with.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener3 implements ActionListener 
{
    private ExpenseDetailPanel panel;
    SubmitActionListener3(ExpenseDetailPanel panel2)
    {
        panel = panel2;
    }

    public final void actionPerformed(ActionEvent e)
    {
    }
}
