/*
 * Holds the item rows that a SpecifyItemsDialog table displays, as a Vector of CostItem objects,
 * and turns each row into four read-only cells: serial number, formatted item text, quantity and
 * remarks. Rows are added, removed or cleared through this model, and each change fires the
 * matching table event so that the view repaints. Column names are supplied from outside through
 * setColumnNames, and limitColumns fixes the visible column count.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.common.CostItem;

final class ItemTableModel extends AbstractTableModel {
    /**
     * The value -1 means no limit, in which case the column count is the length of columnNames.
     */
    private int columnLimit = -1;
    private String[] columnNames = new String[0];
    /**
     * Has four entries, one for each column that getValueAt fills; a column index of 4 or higher
     * throws ArrayIndexOutOfBoundsException in getColumnClass.
     */
    private Class[] columnClasses = new Class[]{Integer.class, String.class, BigDecimal.class, String.class};
    private SpecifyItemsDialog owner;
    /**
     * Stays null until the first addRow; getRowCount and getRow treat null as an empty table.
     */
    Vector rows;
    
    ItemTableModel(SpecifyItemsDialog owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final boolean isCellEditable(int row, int col) {return false;}
    
    /**
     * Returns null when there are no rows or the index is at or past the end; a negative index is
     * not checked, so elementAt throws.
     */
    public final Object getRow(int index) {
        if(rows != null && index < rows.size())
            return rows.elementAt(index);
        return null;
    }
    
    public final void addRow(Object o) {
        if(rows == null)
            rows = new Vector();
        
        rows.add(o);
        // The insert event covers only the new last index: if there were three rows, the new row
        // is index 3 and the event spans 3 to 3.
        this.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public final void clearRows() {
        // The catch absorbs the NullPointerException that occurs when no row has been added yet,
        // so a table change is still fired.
        try { rows.clear(); } catch (Exception e) {
        }

        this.fireTableChanged(null);
    }

    public final void removeRow(int index) {
        // Requires the rows to exist and the index to be in range; otherwise the null reference or
        // the Vector throws before any event is fired.
        rows.remove(index);
        this.fireTableRowsDeleted(index, index);
    }

    @Override
    public final Object getValueAt(int row, int col) {
        // Out-of-range rows give empty text instead of throwing.
        if (row<0 || row>=getRowCount())
            return "";

        CostItem e = (CostItem)rows.elementAt(row);
        
        switch(col) {
            // A one-based serial number, so row 0 shows 1; the int is boxed to match the Integer
            // column class.
            case 0: return row+1;
            case 1:
                // The item, type and style ids are combined into one text by the dialog's qtyFormatter.
                return owner.qtyFormatter.format(e.getItemId(), e.getTypeId(), e.getStyleId());
            case 2: return e.getQuantity();
            case 3: return e.getRemarks();
        }
        
        return "";
    }

    @Override
    public final int getRowCount() {
        if(rows == null) return 0;
        
        return rows.size();
    }
    
    @Override
    public final int getColumnCount() {
        // After limitColumns the count is 4, even if fewer names were set; getColumnName then
        // returns null for the unnamed indexes.
        if(columnLimit>=0)
            return columnLimit;
        else
            return columnNames.length;
    }
    
    @Override
    public final String getColumnName(int columnIndex) {
        if(columnIndex < columnNames.length)
            return columnNames[columnIndex];
        else
            return null;
    }
    
    @Override
    public final Class getColumnClass(int col) {
        return columnClasses[col];
    }
    
    // The requested count is ignored; the table always shows four columns.
    public final void limitColumns(int n) {
        columnLimit = 4;
    }
    
    public final void setColumnNames(String[] cn) {
        columnNames = cn;
    }

    @Override
    public final void setValueAt(Object o,int x,int y)
    {
	// Nothing is stored; listeners are only told that cell (x, y) changed, with x as the row and y
	// as the column.
	fireTableCellUpdated(x,y);
    }
}
