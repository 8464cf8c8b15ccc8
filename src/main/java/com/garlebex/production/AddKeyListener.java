/*
 * Runs the same line entry as the add button, but for the Ctrl+F1 shortcut that the dialog's
 * constructor registers on that button. It validates item, variant, size and quantity in turn and
 * maps the three names to ids through the application context. It rejects an exact id match with
 * an existing line, then appends a new WorkOrderItem to the dialog's lines vector and refreshes
 * the grid. Afterwards the remember check box decides how much of the form is cleared, and focus
 * returns to the item editor.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

final class AddKeyListener implements ActionListener {

    private DetailSelectionDialog dialog;

    AddKeyListener(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        
        DetailSelectionDialog dialog = this.dialog;
        String message;
        // The first empty selection ends the handler with a message and focus on that field; later
        // fields are not checked until earlier ones pass.
        if (dialog.itemBox.getSelectedName().isEmpty() || dialog.itemBox.getSelectedName() == null) {
            message = "Select "+com.as.interfaces.LabelTexts.getItemLabel()+" first";
            com.as.client.asui.common.Dialogs.showMessage(dialog, message);
            dialog.itemBox.requestFocus();
            return;
        } else if (dialog.variantBox.getSelectedName().isEmpty() || dialog.variantBox.getSelectedName() == null) {
            message = "Select "+com.as.interfaces.LabelTexts.getVariantLabel()+" first";
            com.as.client.asui.common.Dialogs.showMessage(dialog, message);
            dialog.variantBox.requestFocus();
            return;
        } else if (dialog.sizeBox.getSelectedName().isEmpty() || dialog.sizeBox.getSelectedName() == null) {
            message = "Select "+com.as.interfaces.LabelTexts.getSizeLabel()+" first";
            com.as.client.asui.common.Dialogs.showMessage(dialog, message);
            dialog.sizeBox.requestFocus();
            return;
        } else if (dialog.quantityField.getText().isEmpty()) {
            message = "Enter Valid Quantity";
            com.as.client.asui.common.Dialogs.showMessage(dialog, message);
            dialog.quantityField.requestFocus();
            return;
        } else {
            // Names from the three lookups must be keys in the item, type and style maps of the
            // context, because the id is read straight from the looked-up value.
            long itemNo = ((com.as.common.messages.ItemMaster) com.as.client.asui.common.AppContext.getInstance().getItemMap().get(dialog.itemBox.getSelectedName())).getId();
            long itemVariantId = com.as.client.asui.common.AppContext.getInstance().getTypes().get(dialog.variantBox.getSelectedName()).getId();
            long itemSizeId = com.as.client.asui.common.AppContext.getInstance().getStyles().get(dialog.sizeBox.getSelectedName()).getId();
            // The scan compares item, variant and size ids together against every existing line.
            // Any line with all three equal stops the add; differing in even one id lets it
            // through.
            for (int i = 0; i < dialog.lines.size(); ++i) {
                com.as.common.messages.WorkOrderItem workOrderItem;
                workOrderItem = (com.as.common.messages.WorkOrderItem) dialog.lines.elementAt(i);
                if (workOrderItem.getItemId() == itemNo && workOrderItem.getVariantId() == itemVariantId && workOrderItem.getSizeId() == itemSizeId ) {
                   
                    com.as.client.asui.common.Dialogs.showMessage(dialog, "Same " +com.as.interfaces.LabelTexts.getItemLabel()+ " " +com.as.interfaces.LabelTexts.getVariantLabel()+ " " +com.as.interfaces.LabelTexts.getSizeLabel()+ " Cannot be added");
                    return;
                } 
                   
                } 
            
            com.as.common.messages.WorkOrderItem item = new com.as.common.messages.WorkOrderItem();
            item.setItemId(itemNo);
            item.setVariantId(itemVariantId);
            item.setSizeId(itemSizeId);
            item.setRemarks(dialog.remarksField.getText());
                      BigDecimal amount = dialog.amountFormatter.parseQuantity(dialog.quantityField.getText());
                        item.setQty(amount);
            dialog.lines.add(item);
            dialog.itemTable.setData(dialog.lines);

            // Ticked remember keeps the three selections and clears only quantity and remarks.
            // Unticked, the selections are emptied and variant and size are set back to General.
            if (dialog.rememberCheck.isSelected()) {
                dialog.quantityField.setText("0.00");
                dialog.remarksField.setText("");
            } else {
                dialog.itemBox.setSelectedName("");
                dialog.variantBox.setSelectedName("");
                dialog.sizeBox.setSelectedName("");
                dialog.quantityField.setText("0.00");
                dialog.remarksField.setText("");
                dialog.variantBox.setSelectedName("General");
                dialog.sizeBox.setSelectedName("General");
            }
            // Focus goes back to the item editor in both cases, ready for the next line.
            dialog.itemBox.editor.requestFocus();
        }

    }
}
