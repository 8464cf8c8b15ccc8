/*
 * Read-only Swing table model over a Vector of ExpenseEntry rows, filled through addRow or by
 * assigning the public rows field. Column names come from setColumnNames, and limitColumns can cap
 * the reported column count.
 */
package com.garlebex.production;

import com.as.common.ExpenseEntry;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

// Table model for expense entries.
final class ExpenseTableModel extends AbstractTableModel{
    /**
     * Cap on the reported columns; -1 means no cap, so the count follows columnNames.
     */
    private int columnCount = -1;
    /**
     * Empty until setColumnNames is called, which gives zero columns by default.
     */
    private String[] columnNames = new String[]{};
    /**
     * Created lazily by addRow; assigning it directly fires no table event.
     */
    public Vector rows;

    ExpenseTableModel(){
        Class[] columnClas ={
            String.class, BigDecimal.class, BigDecimal.class, Long.class,Long.class
        };
    }


    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Returns null when there are no rows or the index is at or past the end.
     */
    public Object getRow(int rowIndex){
        if(rows!=null && rowIndex<rows.size())
            return rows.elementAt(rowIndex);
        else
            return null;
    }

    public void addRow(Object object){
        if(rows==null)
            rows = new Vector();

        rows.add(object);

        // Tells listeners about the one row just appended, at the last index.
        fireTableRowsInserted(rows.size()-1,rows.size()-1);
    }

    /**
     * Rows out of range give an empty string. Columns are name, amount, percentage, account id
     * and batch id.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if(rowIndex < 0 || rowIndex >= getRowCount())
            return "";
        // Get the expense entry at the specified index.
        ExpenseEntry rowValues = (ExpenseEntry)rows.elementAt(rowIndex);
        // Return the appropriate member field for the given column index.
        switch (columnIndex) {
            case 0:
                return rowValues.getName();
            case 1:
                return rowValues.getAmount();
            case 2:
                return rowValues.getPercentage();
            case 3:
                return rowValues.getAccountId();
            case 4:
                return rowValues.getBatchId();
            default:
                return "";
        }
    }

    public int getRowCount(){
        if(rows==null)
            return 0;
        else
            return rows.size();
    }

    /**
     * e.g. five names with limitColumns(3) report 3 columns; limitColumns(-1) goes back to 5.
     */
    public int getColumnCount(){
        if(columnCount >= 0){
            return columnCount;
        }
        return columnNames.length;
    }

    public String getColumnName(int index){
        // Indexes past the names give null, which can happen when the cap is larger than the
        // number of names.
        if(index < columnNames.length) {
            return columnNames[index];
        }
        return null;
    }
    public void limitColumns(int columnCount){
        this.columnCount=columnCount;
    }
    
    public void setColumnNames(String[] columnNames){
        this.columnNames = columnNames;
    }
}
