/*
 * Parses the variable amount field into the panel's variableAmount each time the field loses
 * focus.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

final class VariableAmountFocusListener extends FocusAdapter 
{
    private ExpenseDetailPanel panel;
    VariableAmountFocusListener(ExpenseDetailPanel panel1)
    {
        panel = panel1;
    }

    public final void focusLost(FocusEvent e)
    {
        try
        {
            // Empty text keeps the previous amount. Text BigDecimal rejects, such as "abc", clears
            // the field and leaves variableAmount unchanged.
            if(panel.variableTextField.getText().length() != 0)
                panel.variableAmount = new BigDecimal(panel.variableTextField.getText());
        }
        catch(Exception ee)
        {
            panel.variableTextField.setText("");
        }
    }
}
