/*
 * Asks for confirmation before closing the expense allocation dialog. On a 0 answer it blanks the
 * profit, amount, description, unit and expense name fields, re-enables Save, empties the table
 * rows and disposes the dialog. The same listener serves the Close button and the Ctrl+W shortcut.
 */
package com.garlebex.production;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import com.as.client.asui.common.Dialogs;

final class CloseButtonListener2 implements ActionListener {

    private ExpenseAllocationDialog dialog;

    CloseButtonListener2(ExpenseAllocationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        int ID = Dialogs.confirm((Component) dialog, (Object) "Do You want to close this Form ", "cancel");
        // Any other answer leaves the form and its rows as they were.
        if (ID == 0) {
            dialog.perUnitProfitField.setText("");
            dialog.perUnitPercentField.setText("");
            dialog.amountField.setText("");
            dialog.descriptionField.setText("");
            dialog.unitLabel.setText("");
            dialog.expenseNameField.setValue("");
            dialog.saveButton.setEnabled(true);
            ExpenseTableModel model = dialog.tableModel;
            if (model.rows != null) {
                // A new row vector is set, so any vector the parent form was given at save time
                // is left intact.
                model.rows = new Vector();
            }
            model.fireTableChanged(null);
            dialog.dispose();
        }
    }
}
