/*
 * Mouse listener on the expense table. It tests for a double click when a click arrives and a
 * single click on release, and reads the button without acting on it.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExpenseTableMouseListener extends MouseAdapter 
{
    private ExpenseDetailPanel panel;
    ExpenseTableMouseListener(ExpenseDetailPanel panel1)
    {
        panel = panel1;
    }

    public final void mouseClicked(MouseEvent e)
    {
        if(e.getClickCount() == 2)
        {
            e.getButton();
        }
    }

    public final void mouseReleased(MouseEvent e)
    {
        if(e.getClickCount() == 1)
        {
            e.getButton();
        }
    }
}
