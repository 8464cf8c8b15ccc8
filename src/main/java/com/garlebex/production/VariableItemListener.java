/*
 * When the Variable radio becomes selected, this deselects the Fixed and Semi-Variable radios,
 * disables the fixed amount field and enables the variable one.
 */
package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VariableItemListener implements ItemListener 
{
    private ExpenseDetailPanel panel;
    VariableItemListener(ExpenseDetailPanel panel1)
    {
        panel = panel1;
    }

    public final void itemStateChanged(ItemEvent e)
    {
        // Deselection events also arrive here, and this check ignores them.
        if(panel.variableRadio.isSelected())
        {
            panel.semiVariableRadio.setSelected(false);
            panel.fixedRadio.setSelected(false);
            panel.fixedTextField.setEnabled(false);
            panel.variableTextField.setEnabled(true);
        }
    }
}
