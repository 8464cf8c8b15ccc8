/*
 * Checks the work order modification dialog's entries when submit is pressed, then builds a work
 * order item request and sends it through the dialog's message service. The three selected
 * attribute names are turned into ids through the same service, and the dialog's selectedItemId
 * chooses between an add message and an update message. After sending, the dialog is disposed.
 */
package com.garlebex.production;

import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.messages.WorkOrderItemRequest;
import com.as.interfaces.LabelTexts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitButtonListener3 implements ActionListener {

        private WorkOrderModificationDialog dialog;

        SubmitButtonListener3(WorkOrderModificationDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
            // Checks run in field order: the first empty field shows a message naming it, receives
            // focus, and stops the submit so nothing is sent.
            if (dialog.firstField.getSelectedText().isEmpty()) {
                Dialogs.showMessage(dialog, LabelTexts.getFirstAttributeLabel()
                        + " Cannot be left Empty");
                dialog.firstField.requestFocus();
                return;
            }
            if (dialog.secondField.getSelectedText().isEmpty()) {
                Dialogs.showMessage(dialog, LabelTexts.getSecondAttributeLabel()
                        + " Cannot be left Empty");
                dialog.secondField.requestFocus();
                return;
            }
            if (dialog.thirdField.getSelectedText().isEmpty()) {
                Dialogs.showMessage(dialog, LabelTexts.getThirdAttributeLabel()
                      + " Cannot be left Empty");
                dialog.thirdField.requestFocus();
                return;
            }
            if (dialog.quantityField.getText().isEmpty()) {
                Dialogs.showMessage(dialog, "Qty Cannot be left Empty");
                dialog.quantityField.requestFocus();
                return;
            }
            //send a message to save Work Order
            WorkOrderItemRequest message = new WorkOrderItemRequest();
            // Each selected name is turned into an id by a name lookup on the service.
            message.setFirstAttributeId(dialog.service.getItemMasterByName(dialog.firstField.getSelectedText()).getId());
            message.setSecondAttributeId(dialog.service.findTypeByName(dialog.secondField.getSelectedText()).getId());
            message.setThirdAttributeId(dialog.service.findStyleByName(dialog.thirdField.getSelectedText()).getId());
            message.setQuantity(NumberFormatter.parse(dialog.quantityField.getText()));
            message.setRemarks(dialog.remarksField.getText());
            // A positive selectedItemId sends ADD_WO_IN_ITEM carrying that id as the work order
            // id; zero or less sends UPDATE_WO_IN_ITEM carrying the id of the work order loaded by
            // populateFields.
            if (dialog.selectedItemId > 0) {
                message.setMsg_key("ADD_WO_IN_ITEM");
                message.setWorkOrderId(dialog.selectedItemId);
            } else {
                message.setItemId(dialog.workOrder.getId());
                message.setMsg_key("UPDATE_WO_IN_ITEM");                
            }
            dialog.service.sendMessage(message);
            // selectedItemId goes back to zero, so a later submit takes the update branch unless
            // setSelectedItemId is called again.
            dialog.selectedItemId = 0;
            dialog.dispose();
        }
    }
