/*
 * Fills a wage text field with the quantity of the currently selected PayRecord when the field
 * gains focus, formatted for that item's unit, and selects all of the text so typing replaces it.
 * Nothing happens when no row is selected or the selected entry is null.
 */
package com.garlebex.production;

import com.as.common.PayRecord;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class WageFieldFocusHandler extends FocusAdapter {

    private ProductionView view;
    private JTextField textField;

    WageFieldFocusHandler(ProductionView productionView, ProductionDialogPanel dialogPanel, JTextField field) {
        view = productionView;
        textField = field;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        // The table's selected index is used straight into the panel's rows, so both must be in
        // the same order.
        int selectedRow = view.parentPanel.table.getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        PayRecord record = (PayRecord) view.parentPanel.rows.elementAt(selectedRow);
        if (record == null) {
            return;
        } 
        textField.setText(view.parentPanel.formatter.formatQuantity(
                view.parentPanel.context.getItemUnit(record.getItemId()), record.getQuantity()
        ).toString());
        textField.selectAll();
    }

}
