package com.garlebex.production;

import com.as.interfaces.cellRenderer.TextCellEditor;

import java.math.BigDecimal;

/**
 * Text cell editor of the quality slip's Check-Pass column: the table gets a BigDecimal when the
 * text is a number and the trimmed text otherwise, which QualitySlipPanel.setValueAt ignores.
 */
final class TextFieldCellEditor extends TextCellEditor {

    TextFieldCellEditor(QualitySlipPanel owner) {
        super();
    }

    @Override
    public Object getCellEditorValue() {
        String text = getTextField().getText().trim();
        // Non-numeric text such as "12a" comes back as the trimmed string; "12.50" becomes a
        // BigDecimal.
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
