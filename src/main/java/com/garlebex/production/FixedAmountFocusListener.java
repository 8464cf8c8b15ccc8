/*
 * Parses the fixed amount field into the panel's fixedAmount each time the field loses focus.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

final class FixedAmountFocusListener extends FocusAdapter 
{
    private ExpenseDetailPanel panel;
    FixedAmountFocusListener(ExpenseDetailPanel panel1)
    {
        panel = panel1;
    }

    public final void focusLost(FocusEvent e)
    {
        try
        {
            // Empty text leaves the previous amount in place. Text BigDecimal rejects, such as
            // "1,5", clears the field and also keeps the previous amount.
            if(panel.fixedTextField.getText().length() != 0)
                panel.fixedAmount = new BigDecimal(panel.fixedTextField.getText());
        }
        catch(Exception ee)
        {
            panel.fixedTextField.setText("");
        }
    }
}
