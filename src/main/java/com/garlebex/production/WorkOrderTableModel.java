/*
 * Shows a list of WorkOrder objects as a read-only Swing table whose columns hold document number,
 * amount, job name, description and line count. Rows live in a Vector that addRow creates on first
 * use, and addRow and removeRow fire insert and delete events so attached tables update. Cell
 * values are not stored but computed on each request from the owning WorkOrdersPanel, whose
 * formatter renders the number and amount and whose dataStore turns a job id into a name.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.client.asui.common.AppContext;
import com.as.common.WorkOrder;

final class WorkOrderTableModel extends AbstractTableModel {

	private String[] columnNames;
	/**
	 * Declared class of each column, indexed the same way as the cases in getValueAt.
	 */
	private Class[] columnClasses = { String.class, BigDecimal.class, String.class, String.class, Integer.class };
	private int columnCount;
	/**
	 * Stays null until the first addRow; getRowCount treats null as zero rows.
	 */
	Vector rows;
	private WorkOrdersPanel owner;
	
    private WorkOrderTableModel(final WorkOrdersPanel owner) {
		super();
		this.owner = owner;
	}
    
	@Override
    public final boolean isCellEditable(final int row, final int col) {
           return false;
     }

	 public final Object getRow(final int row) {
           // An index out of range, or rows not yet created, gives null instead of an exception.
           if (rows != null && row >= 0 && row < rows.size()) {
                   return rows.elementAt(row);
           }
           return null;
     }
		    public final void clearRows() {
                   rows.clear();
           }

	 public final void setColumnNames(final String[] columnNames) {
		    this.columnNames = columnNames;
	     }

		 public final void setColumnCount(final int columnCount) {
		   this.columnCount = 5;
	     }


	// data methods
		 @Override
		 public final int getRowCount() {
	           return rows == null ? 0 : rows.size();
	     }

		 @Override
		 public final Class getColumnClass(final int column) {
	           return columnClasses[column];
	     }

	     @Override
		 public final String getColumnName(final int columnIndex) {
	           return columnIndex < columnNames.length ? columnNames[columnIndex] : null;
	     }

	     @Override
		 public final int getColumnCount() {
	           // Any columnCount of zero or more is returned as is; columnNames.length is used
	           // only when it is negative.
	           return columnCount >= 0 ? columnCount : columnNames.length;
	     }
	
	     public final void addRow(final Object obj) {
	           if (rows == null) {
	                   rows = new Vector();
	           }
	           rows.add(obj);

	         // The new row always sits at the last index, so after the third add the event covers
	         // rows 2 to 2.
	         this.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	     }

	     public final void removeRow(final int row) {
	           rows.remove(row);
	 		 this.fireTableRowsDeleted(row, row);
	     }

	     @Override
		 public final Object getValueAt(final int row, final int column) {
	             final WorkOrder el = (WorkOrder) owner.tableModel.rows.elementAt(row);
	             String jobName = ""; 
	             // A job id of zero or below skips the lookup and leaves the job name empty.
	             if (el.getJobId() > 0L) {
	            	 jobName = owner.dataStore.findItem(el.getJobId()).getName();
	             } 
	             
	             switch (column) {
	            	 case 0:return owner.formatter.formatDocumentNumber(el.getPrefix(), el.getNumber(), el.getSuffix());
				    case 1:return owner.formatter.convertAmount(AppContext.getInstance().getCurrency(), el.getAmount());
				    case 2: return jobName;
				    case 3: return el.getDescription();
				    // A null or empty line list shows 0, otherwise the count, so a work order with
				    // 3 lines shows 3.
				    case 4: return el.getLines() == null || el.getLines().size() <= 0 ? 0 : el.getLines().size();
				    default:return "";
		      	 }
	     }

	     WorkOrderTableModel(final WorkOrdersPanel owner, final byte marker) {
	           this(owner);
	     }

	}
