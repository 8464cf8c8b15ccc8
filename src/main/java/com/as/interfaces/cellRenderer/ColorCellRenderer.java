package com.as.interfaces.cellRenderer;

import com.as.client.asui.common.NumberFormatter;
import com.as.interfaces.CellColorProvider;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a column whose cells the report colours: each cell gets the background the report gives
 * for its row and column (the table's own when the report gives none, the selection colour when
 * selected). Dates are shown in the session's format.
 */
public class ColorCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    private final CellColorProvider provider;

    public ColorCellRenderer(CellColorProvider provider) {
        this.provider = provider;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Formatted before the default renderer sees it, which would otherwise print the Date's
        // own text.
        Object shown = value instanceof Date ? NumberFormatter.formatDate(value) : value;
        Component cell = super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
        // A selected cell keeps the selection colour the default renderer set.
        if (!isSelected) {
            // The provider works in model indexes, so the view's row and column are converted;
            // sorting or moved columns would otherwise colour the wrong cell.
            Color color = provider.getCellColor(table.convertRowIndexToModel(row),
                    table.convertColumnIndexToModel(column));
            // The component is reused for every cell, so the background is set each time; a colour
            // from one cell would otherwise stay on the next.
            cell.setBackground(color != null ? color : table.getBackground());
        }
        return cell;
    }
}
