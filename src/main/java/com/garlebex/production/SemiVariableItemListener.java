/*
 * When Semi-Variable becomes selected, this deselects the Fixed and Variable radios, disables the
 * variable amount field and enables the fixed amount field.
 */
package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SemiVariableItemListener implements ItemListener 
{
    private ExpenseDetailPanel panel;
    SemiVariableItemListener(ExpenseDetailPanel panel1)
    {
        panel = panel1;
    }

    public final void itemStateChanged(ItemEvent e)
    {
        // Deselection events reach this listener too, and this check ignores them.
        if(panel.semiVariableRadio.isSelected())
        {
            panel.fixedRadio.setSelected(false);
            panel.variableRadio.setSelected(false);
            panel.variableTextField.setEnabled(false);
            panel.fixedTextField.setEnabled(true);
        }
    }
}
