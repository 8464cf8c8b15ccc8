/*
 * Supplies a read-only Swing table view of job item entries, mapping each JobItemEntry row to
 * eight column values. Two of those values are names resolved through the form's service. Adding,
 * removing or clearing rows fires the matching table event so the view refreshes. Column names
 * come from setColumnNames, and the column count follows their number until setVisibleColumns
 * fixes it.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.common.JobItemEntry;

/**
 * Read-only table model over JobItemEntry rows. rows stays null until the first addRow, and getRow
 * and getRowCount treat null as empty.
 */
final class EntryTableModel extends AbstractTableModel {

	Vector rows;
	/**
	 * A negative value means no fixed count, so getColumnCount falls back to the number of column
	 * names.
	 */
	private int columnCount = -1;
	private String[] columnNames = new String[0];
	/**
	 * Indexed by column, in the same order as the cases in getValueAt.
	 */
	private Class[] columnClasses = new Class[] {String.class, String.class, BigDecimal.class, Integer.class, String.class, String.class,
			Integer.class, Integer.class};
	
	private MachineMasterForm dataSource;
	
	EntryTableModel(MachineMasterForm objDataSource) {
		super();
		this.dataSource = objDataSource;
	}

	public final boolean isCellEditable(int row, int col) {
		return false;
	}

	public final Object getRow(int index) {
		if (this.rows != null && index < this.rows.size()) {
			return this.rows.elementAt(index);
		} else {
			return null;
		}
	}

	public final void addRow(Object itemRecord) {
		if (this.rows == null) {
			this.rows = new Vector();
		}
		this.rows.add(itemRecord);
		// The new row is always last, so its index is size minus one; for example, adding the
		// third row fires an insert for index 2.
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public final void clearRows() {
		try {
			this.rows.clear();
		} catch (Exception e) {
		}
		fireTableChanged(null);
	}

	public final void removeRow(int index) {
		this.rows.remove(index);
		fireTableRowsDeleted(index, index);
	}

	public final Object getValueAt(int row, int col) {

		// A row or column outside the handled range yields an empty string rather than an error.
		Object retVal = "";
		if (row>= 0 && row < this.getRowCount()) {
			JobItemEntry record = (JobItemEntry) this.rows.elementAt(row);
			switch (col) {

			case 0:
				retVal = record.getJobName();
				break;

			case 1:
				retVal = record.getItemName();
				break;

			case 2:
				retVal = record.getQuantity();
				break;

			case 3:
				retVal = record.getTime();
				break;
				
			case 4:
				// Columns 4 and 5 are names looked up through the data source by type and style
				// id, not fields of the record itself.
				retVal = dataSource.service.getTypeById(record.getTypeId()).getName();
				break;
				
			case  5:
				retVal = dataSource.service.getStyleById(record.getStyleId()).getName();
				break;
				
			case 6: 
				retVal = record.getItemId();
				break;
				
			case 7:
				retVal = record.getJobId();
				break;
			}
		}
		return retVal;
	}

	public final int getRowCount() {
		if (this.rows == null) {
			return 0;
		} else {
			return this.rows.size();
		}
	}
	
	public final int getColumnCount() {
		if (this.columnCount >= 0) {
			return columnCount;
		} else {
			return columnNames.length;
		}
	}

	public final String getColumnName( int col) {
		if (col < columnNames.length) {
			return columnNames[col];
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public final Class getColumnClass(int col) {
		return columnClasses[col];
	}

	public final void setVisibleColumns(int count) {
		this.columnCount = 6;
	}

	public final void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

}
