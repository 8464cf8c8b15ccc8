/*
 * When the lot editor's text field gains focus, fills it with the current stock of the editing
 * row's first cost item. It takes the row from the owning AutoQualitySlipPanel and resolves
 * material and stock through that panel's service. It then converts the stock quantity to the cost
 * item's unit, stores the result on the cost item and selects the text so typing replaces it.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class LotDetailFocusListener extends FocusAdapter {

    private JTextField field;

    private LotEditorRenderer editor;

    LotDetailFocusListener(LotEditorRenderer editor, AutoQualitySlipPanel autoqualitySlipPanel, JTextField field) {
        this.editor = editor;
        this.field = field;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        // getEditingRow returns -1 when no cell is being edited, and elementAt rejects -1 with an
        // exception.
        com.as.common.messages.LotRecord lot = (com.as.common.messages.LotRecord) editor.owner.rows.elementAt(editor.owner.table.getEditingRow());
        if (lot == null) {
            return;
        }
        com.as.common.CostItem cost = (com.as.common.CostItem) lot.getCostItems().elementAt(0); // get item of lot.
        com.as.common.messages.ItemMaster maintainableMaterial = editor.owner.service.getItemMasterById(cost.getItemMasterId()); // get material
        com.as.common.ItemStock maintainableStock = editor.owner.service.getItemStockById(maintainableMaterial.getItemStockId());
        // The cost item's quantity is overwritten with the converted stock quantity before it is
        // shown in the field.
        cost.setQuantity(editor.owner.formatter.convertQuantity(maintainableStock.getStockQuantity(), cost.getUnit()));
        field.setText(cost.getQuantity().toString());
        field.selectAll();
    }
}
