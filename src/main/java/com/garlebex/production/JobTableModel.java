/*
 * Supplies a read-only Swing table of JobRateItem rows held in a Vector that starts null and is
 * created on the first addRow. Each cell read maps the column index to an item getter. The type
 * and style columns resolve their ids through the owner panel's service on every read, and show
 * "General" for id 0. Column count and names are set from outside, and until setColumnNames runs
 * there are no names.
 */
package com.garlebex.production;

import com.as.common.JobRateItem;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table of JobRateItem rows. The type and style names are looked up by id through the
 * owner's service on every read.
 */
final class JobTableModel extends AbstractTableModel {
    /**
     * -1 means no fixed count, so getColumnCount falls back to the number of column names; any
     * value of 0 or above overrides that.
     */
    private int fixedColumnCount = -1;
    private String[] columnNames = new String[0];
    /**
     * Twelve classes, one for each column index handled in getValueAt (0 to 11); getColumnClass
     * indexes this array directly.
     */
    private Class[] columnClasses = {
            String.class,
            String.class,
            String.class,
            BigDecimal.class,
            BigDecimal.class,
            Integer.class,
            String.class,
            BigDecimal.class,
            Integer.class,
            Integer.class,
            Integer.class,
            String.class
    };
    /**
     * Null until the first addRow; getRow and getRowCount treat null as zero rows.
     */
    Vector rows;
    private JobWorkerPanel owner;

    JobTableModel(JobWorkerPanel jobWorkerPanel) {
        owner = jobWorkerPanel;
    }

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final Object getRow(int row) {
        if (rows != null && row >= 0 && row < rows.size())
            return rows.elementAt(row);
        else
            return null;
    }

    public final void addRow(Object obj) {
        if (rows == null)
            rows = new Vector();
        rows.add(obj);
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public final void clearRows() {
        try {
            // When rows is still null this throws and the exception is ignored, so listeners are
            // notified either way.
            rows.clear();
        } catch (Exception ex) {
        }
        fireTableChanged(null);
    }

    public final void removeRow(int index) {
        rows.remove(index);
        fireTableRowsDeleted(index, index);
    }

    public final Object getValueAt(int row, int col) {
        if (row < 0 || row >= getRowCount()) {
            return "";
        }
        // Every element is assumed to be a JobRateItem.
        JobRateItem rec = (JobRateItem) rows
                .elementAt(row);
        switch (col) {
            case 0:
                return (rec.getItemName());
            case 1:
                // Type id 0 shows "General" without a service lookup; any other id is fetched from
                // the service on each cell read, and style ids below work the same way.
                return (rec.getTypeId() == 0L ? "General" : owner.service.getTypeById(rec.getTypeId()).getName());
            case 2:
                return (rec.getStyleId() == 0L ? "General" : owner.service.getStyleById(rec.getStyleId()).getName());
            case 3:
                return (rec.getRate());
            case 4:
                return (rec.getCapacity());
            case 5:
                return (rec.getTime());
            case 6:
                return (rec.getJobName());
            case 7:
                return (rec.getPerUnits());
            case 8:
                return (rec.getItemId());
            case 9:
                return (rec.getJobId());
            case 10:
                return (rec.getTranId());
            case 11:
                return (rec.getModifyFlag());
        }
        // Column indexes outside 0 to 11 show an empty string.
        return ("");
    }

    public final int getRowCount() {
        if (rows == null)
            return 0;
        else
            return rows.size();
    }

    public final int getColumnCount() {
        if (fixedColumnCount >= 0)
            return fixedColumnCount;
        else
            return columnNames.length;
    }

    public final String getColumnName(int col) {
        // Columns past the end of the name array have a null name.
        if (col < columnNames.length)
            return columnNames[col];
        else
            return null;
    }

    public final Class getColumnClass(int col) {
        return (columnClasses[col]);
    }

    public final void setFixedColumnCount(int count) {
        this.fixedColumnCount = count;
    }

    public final void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }
}
