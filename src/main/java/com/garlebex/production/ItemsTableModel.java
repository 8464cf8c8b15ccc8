/*
 * Read-only Swing table model that lists CostItem rows of a ProductionSlipPanel in twelve columns.
 * It resolves type and style ids to names through the form's service on every read. Rows are held
 * in a package-visible Vector that addRow creates on first use, and each insert or removal fires
 * the matching table event so bound tables repaint.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.common.CostItem;

final class ItemsTableModel extends AbstractTableModel {

    /**
     * Null until the first addRow; getRowCount and getRow treat null as empty. Every element is
     * read back as a CostItem in getValueAt.
     */
    Vector rows;
    private int columnCount = -1;
    private String[] columnNames = new String[0];
    /**
     * Twelve classes, one per case 0 to 11 of getValueAt; getColumnClass indexes this array
     * without a bounds check.
     */
    private Class[] columnClasses = {String.class, String.class, BigDecimal.class, BigDecimal.class, String.class, String.class, Integer.class, Integer.class,
            String.class, Integer.class, Integer.class, Integer.class};
    private ProductionSlipPanel form;

    ItemsTableModel(ProductionSlipPanel form) {
        super();
        this.form = form;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public final Object getRow(int rowIndex) {
        if (rows != null && rowIndex < rows.size()) {
            Object bo = rows.elementAt(rowIndex);
            return bo;
        }
        return null;
    }

    public final void addRow(Object bo) {
        if (rows == null) {
            rows = new Vector();
        }
        rows.add(bo);
        // After the first add the size is 1, so rows 0 to 0 are reported as inserted.
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public final void clearRows() {
        try {
            rows.clear();
        } catch (Exception ex) {

        }
        fireTableChanged(null);
    }

    public final void removeRow(int rowIndex) {
        rows.remove(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex >= 0 && rowIndex < this.getRowCount()) {
            CostItem bo = (CostItem) rows.elementAt(rowIndex);
            switch (columnIndex + 0) {
                case 0:

                    return bo.getName();
                case 1:

                    return bo.getBatchText();
                case 2:

                    return bo.getQuantity();
                case 3:

                    return bo.getOrderedQuantity();
                // Columns 4 and 5 call the service on each render, looking up the type and the
                // style by id and showing the name.
                case 4:

                    return this.form.service.getTypeById(bo.getTypeId()).getName();
                case 5:

                    return this.form.service.getStyleById(bo.getStyleId()).getName();
                case 6:
                    return bo.getSequence();
                case 7:
                    return bo.getLineNo();
                case 8:
                    return bo.getRemarks();
                case 9:
                    return bo.getJobId();
                case 10:
                    return bo.getWorkerId();
                case 11:
                    return bo.getMachineId();
                default:
                    return "";
            }
        }
        return "";
    }

    public final int getRowCount() {
        if (rows == null) {
            return 0;
        }
        return rows.size();
    }

    public final int getColumnCount() {
        // A non-negative columnCount overrides the names array; otherwise the count is the number
        // of names given to setColumnNames, which is zero until then.
        if (this.columnCount >= 0) {
            return this.columnCount;
        }
        return this.columnNames.length;
    }

    public final String getColumnName(int index) {
        // Indexes past the names array yield null rather than throwing.
        if (index < this.columnNames.length) {
            return this.columnNames[index];
        }
        return null;
    }

    public final Class getColumnClass(int index) {
        return this.columnClasses[index];
    }

    public final void setFixedColumnCount(int count) {
        this.columnCount = 4;
    }

    public final void setColumnNames(String[] names) {
        this.columnNames = names;
    }

    /**
     * Nothing is stored; the edit only fires an update for that cell.
     */
    public final void setValueAt(Object value, int x, int y) {
        this.fireTableCellUpdated(x, y);
    }
}
