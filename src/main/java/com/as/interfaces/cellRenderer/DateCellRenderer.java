package com.as.interfaces.cellRenderer;

import com.as.client.asui.common.NumberFormatter;

import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a date column: dates in the session's date format, centred; other values as text.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    public DateCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected void setValue(Object value) {
        // Null gives an empty cell; any value that is not a Date shows its own text, unformatted.
        setText(value instanceof Date ? NumberFormatter.formatDate(value) : value == null ? "" : value.toString());
    }
}
