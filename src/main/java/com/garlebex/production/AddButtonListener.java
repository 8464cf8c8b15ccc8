/*
 * When Add is pressed, checks the dialog's entry fields. If they pass, it appends one
 * CompositionItem to the dialog's shared items vector, hands that vector back to the table and
 * clears the fields for the next entry. The checks run in a fixed order, and the first failure
 * shows a warning, focuses the field and returns.
 */
package com.garlebex.production;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.CompositionItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddButtonListener implements ActionListener {
     private CompositionMasterDialog dialog; 

    AddButtonListener(CompositionMasterDialog dialog) {
       this.dialog = dialog;
    }

     @Override
     public final void actionPerformed(ActionEvent event) {
   
     CompositionMasterDialog dlg = dialog;

      if (dlg.artNoField.getText().length() == 0) {
            Dialogs.showWarning(dlg, "please enter a art no.");
            dlg.artNoField.requestFocus();
            return;
        }

        if (dlg.baseNameField.getText().length() == 0) {
            Dialogs.showWarning(dlg, "Please Enter a Base Name");
            dlg.baseNameField.requestFocus();
            return;
        }

        // Exactly one of %age and quantity must be filled: both empty fails here and both filled
        // fails below.
        if (dlg.ageField.getText().length() == 0 && dlg.qtyField.getText().length() == 0) {
            Dialogs.showWarning(dlg, "Please Enter a %Age Or Quantity");
            dlg.ageField.requestFocus();
            return;
        }

        if (dlg.ageField.getText().length() > 0 && dlg.qtyField.getText().length() > 0) {
            Dialogs.showWarning(dlg, "Both Are not Allowed\nPlease Enter a %Age Or Quantity");
            dlg.ageField.requestFocus();
            return;
        }




        java.util.Vector finalItems = new java.util.Vector();

        CompositionItem item = new CompositionItem();
        item.setArtNo(dlg.artNoField.getText());
        item.setBaseName(dlg.baseNameField.getText());
        // Both texts are parsed, although after the checks above one of them is always empty.
        item.setPercentage(dlg.amountParser.parseAmount(dlg.ageField.getText()));
        item.setQuantity(dlg.amountParser.parseAmount(dlg.qtyField.getText()));
        dlg.items.add(item);
        dlg.itemTable.setData(dlg.items);
        // Passing true keeps the art no. text and disables its field, so later items share that
        // art no.
        dlg.resetFields(true);
    }
}
