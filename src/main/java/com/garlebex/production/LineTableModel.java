package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model of the order slip's line tables (IssueTableModel, OrderTableModel):
 * columns 0 to 4 show the line's item name, type, style, quantity and item id. rows stays null
 * until the first line is added; only the first visibleColumnCount columns are shown.
 */
abstract class LineTableModel extends AbstractTableModel {

    Vector rows;
    private String[] columnNames = new String[0];
    /**
     * A negative value shows every named column.
     */
    private int visibleColumnCount = -1;
    private final OrderSlipPanel owner;

    LineTableModel(OrderSlipPanel owner) {
        this.owner = owner;
    }

    final void add(Object line) {
        if (rows == null) {
            rows = new Vector();
        }
        rows.add(line);
        // One row event for the appended index; adding a third line fires rows 2 to 2.
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public final void deleteRow(int row) {
        // row must be an existing index; before the first add, rows is null and this throws.
        rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    public final void clearRows() {
        if (rows != null) {
            rows.clear();
        }
        // Fired even when rows is null, so attached views always refresh.
        fireTableDataChanged();
    }

    public final void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        fireTableStructureChanged();
    }

    public final void setVisibleColumnCount(int visibleColumnCount) {
        this.visibleColumnCount = visibleColumnCount;
        fireTableStructureChanged();
    }

    @Override
    public final int getRowCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public final int getColumnCount() {
        // With 7 names and a visible count of 5, 5 columns show; with only 3 names, 3 show.
        return visibleColumnCount >= 0 ? Math.min(visibleColumnCount, columnNames.length) : columnNames.length;
    }

    @Override
    public final String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     * The text of column 0 to 4 for a line of the given item, type, style and quantity; other
     * columns are empty.
     */
    final Object value(int column, long itemId, long typeId, long styleId, BigDecimal quantity) {
        switch (column) {
            case 0:
                // The id must be known to the service; the result is used without a null check.
                return owner.service.getItemMasterById(itemId).getName();
            case 1:
                return owner.service.getTypeById(typeId).getName();
            case 2:
                return owner.service.getStyleById(styleId).getName();
            case 3:
                return quantity;
            case 4:
                return itemId;
            default:
                return "";
        }
    }
}
