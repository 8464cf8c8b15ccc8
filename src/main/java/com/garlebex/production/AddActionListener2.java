/*
 * Runs when the expense panel's Add button fires and, if every check passes, appends a new expense
 * behaviour row for the chosen expense to the panel's table model. The checks run in order, and
 * any failure shows a dialog and stops. They require an expense name that resolves to an account,
 * one of the three state radios selected, a non-zero fixed or variable amount, and no existing row
 * for the same expense id.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

final class AddActionListener2 implements ActionListener 
{
    /**
     * The shared panel whose fields this listener reads and whose table model it appends to.
     */
    private ExpenseDetailPanel panel;
    AddActionListener2(ExpenseDetailPanel panel1)
    {
        panel = panel1;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // Set by the scan below. The new row is added only while this stays false.
        boolean duplicated = false;
        // Zero means no matching account. It stays zero when the typed name is not a key of the
        // accounts-by-name map.
        long expenseId = 0L;
        // The lookup key is the trimmed field text, so " Rent " and "Rent" resolve to the same
        // account.
        com.as.common.messages.AccountMessage expense = com.as.client.asui.common.AppContext.getInstance().getAccountsByName().get(panel.expenseField.getText().trim());
        if (expense != null)
            expenseId = expense.getId();
        // Validate expense field
        if (expenseId == 0)
        {
            com.as.client.asui.common.Dialogs.showMessage(panel , "Please select an expense first");
            // Focuses the field and selects its text so the user can retype the name straight
            // away.
            panel.expenseField.requestFocus();
            panel.expenseField.textField.selectAll();
            return;
        }

        // Validate expense state
        if (panel.fixedRadio.isSelected() == false && panel.semiVariableRadio.isSelected() == false && panel.variableRadio.isSelected() == false)
        {
            com.as.client.asui.common.Dialogs.showMessage(panel , "Please select one of the states of the Expense");
            return;
        }

        // Validate expense percentage
        if (panel.variableAmount.compareTo(new BigDecimal("0.00")) == 0 && panel.fixedAmount.compareTo(new BigDecimal("0.00")) == 0)
        {
            // Both amounts are set only by the focus-lost listeners, so a value typed but not yet
            // left still counts as 0.00. compareTo is used so that 0 and 0.00 both match.
            com.as.client.asui.common.Dialogs.showMessage(panel , "Please enter the percentage of expense type");
            return;
        }

        // Each expense behaviour may be added only once
        if (panel.tableModel.rows != null && panel.tableModel.rows.size() > 0)
        {
            // A linear scan over the existing rows. Stopping at the first match keeps each expense
            // id at most once in the table.
            for (int i=0; i<panel.tableModel.rows.size(); i++)
            {
                com.as.common.ExpenseBehaviour eb = (com.as.common.ExpenseBehaviour)panel.tableModel.rows.elementAt(i);
                if (eb.getExpenseId() == expenseId) // has duplicate
                {
                    com.as.client.asui.common.Dialogs.showMessage(panel.window , "You cannot enter the expense behaviour twice for a single Expense");
                    duplicated = true;
                    break;
                }
            }
        }


        if (!duplicated)
        {
            // The new row carries only the expense id. The state and amounts are not stored on it
            // here.
            com.as.common.ExpenseBehaviour eb = new com.as.common.ExpenseBehaviour();
            if (!panel.fixedRadio.isSelected() && !panel.variableRadio.isSelected())
                panel.semiVariableRadio.isSelected();
            panel.expenseField.getSelectedItem().toString();
            eb.setExpenseId(expenseId);
            panel.tableModel.addRow(eb);
            panel.table.setModel(panel.tableModel);
        }
    }
}
