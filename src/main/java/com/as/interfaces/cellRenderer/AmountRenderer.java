package com.as.interfaces.cellRenderer;

import com.as.client.asui.common.NumberFormatter;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws an amount or quantity column: numbers right-aligned at the session's decimal places;
 * other values as text.
 */
public class AmountRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    public AmountRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        // Only Number values take the session's decimal format; null gives an empty cell, not
        // "null".
        setText(value instanceof Number ? NumberFormatter.format(value) : value == null ? "" : value.toString());
    }
}
