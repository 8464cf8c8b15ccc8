/*
 * Adapts a Vector of JobInputRelation objects to a Swing table: addRow, removeRow and clear change
 * the vector and notify listeners, and getValueAt maps column indexes 0 to 8 onto record getters.
 * The vector is created lazily on the first addRow, so the read methods treat a null vector as
 * zero rows. After setColumnLimit has run only columns 0 to 6 are reported, leaving the input and
 * waste item ids in columns 7 and 8 reachable only through getValueAt.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.common.JobInputRelation;

/**
 * Read-only table model whose rows are JobInputRelation records; type and style names are looked up
 * through the panel's app context.
 */
final class RecordTableModel
extends AbstractTableModel {
    /**
     * Null until the first addRow; package-private, so it can be read or replaced from outside
     * without firing table events.
     */
    Vector rows;
    /**
     * -1 means no limit and getColumnCount uses the header count; any value from 0 up overrides
     * it.
     */
    private int columnLimit = -1;
    private String[] columnNames = new String[0];
    /**
     * Read by index in getColumnClass, so it needs 9 entries, one for each column 0 to 8 that
     * getValueAt serves.
     */
    private Class[] columnClasses = new Class[]{String.class, String.class, String.class, BigDecimal.class, String.class, BigDecimal.class, BigDecimal.class, Integer.class, Integer.class};
    private InputOutputRelationPanel panel;

    RecordTableModel(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Returns null when no row has been added or the index is at or past the end; a negative index
     * reaches elementAt unchecked.
     */
    public final Object getRow(int row) {
        if (this.rows != null && row < this.rows.size()) {
            return this.rows.elementAt(row);
        }
        return null;
    }

    public final void addRow(Object obj) {
        if (this.rows == null) {
            this.rows = new Vector();
        }
        this.rows.add(obj);
        // Example: the first row on an empty model gets index 0, so the insert event covers rows 0
        // to 0.
        this.fireTableRowsInserted(this.rows.size() - 1, this.rows.size() - 1);
    }

    public final void clear() {
        // Any exception, including the one from a still-null vector, is swallowed so that
        // listeners are notified either way.
        try {
            this.rows.clear();
        }
        catch (Exception ignored) {
        }
        // Listeners receive a null event rather than a TableModelEvent describing the change.
        this.fireTableChanged(null);
    }

    /**
     * Precondition: the vector exists and row is in range, since neither is checked here.
     */
    public final void removeRow(int row) {
        this.rows.remove(row);
        this.fireTableRowsDeleted(row, row);
    }

    @Override
    public final Object getValueAt(int row, int col) {
        // Out-of-range rows and column indexes outside 0 to 8 yield an empty string rather than an
        // exception.
        if (row >= 0 && row < this.getRowCount()) {
            JobInputRelation record = (JobInputRelation)this.rows.elementAt(row);
            switch (col) {
                case 0: {
                    return record.getInputItemName();
                }
                case 1: {
                    // Names are resolved on every render, so an unknown type or style id fails
                    // here.
                    return this.panel.appContext.getTypeById(record.getTypeId()).getName();
                }
                case 2: {
                    return this.panel.appContext.getStyleById(record.getStyleId()).getName();
                }
                case 3: {
                    return record.getQuantity();
                }
                case 4: {
                    return record.getWasteItemName();
                }
                case 5: {
                    return record.getWasteQuantity();
                }
                case 6: {
                    return record.getWastePercent();
                }
                case 7: {
                    return record.getInputItemId();
                }
                case 8: {
                    return record.getWasteItemId();
                }
            }
            return "";
        }
        return "";
    }

    @Override
    public final int getRowCount() {
        if (this.rows == null) {
            return 0;
        }
        return this.rows.size();
    }

    @Override
    public final int getColumnCount() {
        // Example: with 9 headers and no limit this reports 9; once setColumnLimit has run it
        // reports 7.
        if (this.columnLimit >= 0) {
            return this.columnLimit;
        }
        return this.columnNames.length;
    }

    @Override
    public final String getColumnName(int col) {
        if (col < this.columnNames.length) {
            return this.columnNames[col];
        }
        return null;
    }

    @Override
    public final Class getColumnClass(int col) {
        // No bounds check: an index of 9 or more throws.
        return this.columnClasses[col];
    }

    // The argument is ignored; the visible column count is fixed.
    public final void setColumnLimit(int n) {
        this.columnLimit = 7;
    }

    /**
     * Keeps the caller's array itself, not a copy, and fires no header event.
     */
    public final void setColumnNames(String[] headers) {
        this.columnNames = headers;
    }
}
