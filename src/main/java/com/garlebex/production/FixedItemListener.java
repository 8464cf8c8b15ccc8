/*
 * When the Fixed radio becomes selected, this deselects the other two radios, disables the
 * variable amount field and enables the fixed one.
 */
package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FixedItemListener implements ItemListener 
{
    private ExpenseDetailPanel panel;
    FixedItemListener(ExpenseDetailPanel panel1)
    {
        panel = panel1;
    }

    public final void itemStateChanged(ItemEvent e)
    {
        // Deselection events also arrive here, and this check ignores them.
        if(panel.fixedRadio.isSelected())
        {
            panel.semiVariableRadio.setSelected(false);
            panel.variableRadio.setSelected(false);
            panel.variableTextField.setEnabled(false);
            panel.fixedTextField.setEnabled(true);
        }
    }
}
