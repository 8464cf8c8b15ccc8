package com.as.interfaces.cellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a table's serial number column: a row holding a number shows its position in the table
 * as the user sees it (1 for the top row), so the numbering stays in order when the table is
 * sorted. Other values are shown as they are.
 */
public class SerialNumberRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    public SerialNumberRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The row is the view index, so the number follows the sorted order; the third visible row
        // shows 3. The stored number itself is not shown.
        Object shown = value instanceof Number ? Integer.valueOf(row + 1) : value;
        return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
    }
}
