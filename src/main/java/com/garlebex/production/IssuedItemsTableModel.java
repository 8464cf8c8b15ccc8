/*
 * Read-only Swing table model for the issued production lines of a ProductionSlipPanel, with type
 * and style names looked up through the form's service. The row count is fixed at zero and no
 * column names are set, so a table bound to it shows no rows or columns.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.common.ProductionLine;

final class IssuedItemsTableModel extends AbstractTableModel {

    /**
     * A columnCount of -1 means no fixed count, so getColumnCount falls back to the length of
     * columnNames, which is zero here.
     */
    private int columnCount = -1;
    private String[] columnNames = new String[0];
    /**
     * Five classes, one per case of getValueAt; getColumnClass indexes this array directly, so an
     * index above 4 throws.
     */
    private Class[] columnClasses = {String.class, String.class, String.class, BigDecimal.class, Integer.class};
    private ProductionSlipPanel form;
    /**
     * The issued rows the panel reads on submit; nothing fills it, so it stays null.
     */
    Vector issuedRows;

    IssuedItemsTableModel(ProductionSlipPanel form) {
        super();
        this.form = form;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
        // The row check relies on getRowCount, which is always zero, so this branch is never
        // entered and each call returns an empty string.
        if (rowIndex >= 0 && rowIndex < this.getRowCount()) {
            ProductionLine bo = ((Vector<ProductionLine>) null).elementAt(rowIndex);
            switch (columnIndex + 0) {
                case 0:
                    return bo.getName();
                case 1:

                    return this.form.service.getTypeById(bo.getTypeId()).getName();
                case 2:

                    return this.form.service.getStyleById(bo.getStyleId()).getName();
                case 3:
                    return bo.getQuantity();
                case 4:
                    return bo.getSequence();
                default:
                    return "";
            }
        }
        return "";
    }

    public final int getRowCount() {
        return 0;
    }

    public final int getColumnCount() {
        if (this.columnCount >= 0) {
            return this.columnCount;
        }
        return this.columnNames.length;
    }

    public final String getColumnName(int index) {
        if (index < this.columnNames.length) {
            return this.columnNames[index];
        }
        return null;
    }

    public final Class getColumnClass(int index) {
        return this.columnClasses[index];
    }

    /**
     * Stores nothing; it only notifies listeners that the cell changed.
     */
    public final void setValueAt(Object value, int x, int y) {
        this.fireTableCellUpdated(x, y);
    }
}
