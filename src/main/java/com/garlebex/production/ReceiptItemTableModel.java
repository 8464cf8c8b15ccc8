/*
 * Table model for the receipt slip panel's item table. It keeps CostItem rows in a Vector, and
 * addRow, removeRow and clearRows change that Vector and fire the matching table events.
 * getValueAt reads each cell from the owner panel's itemTableModel rows. Item names come from the
 * shared item cache, while type and style names come from the panel's dataService. Column count
 * and names are set from outside through limitColumns and setColumnNames, and no cell is editable.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.client.asui.common.AppContext;
import com.as.common.CostItem;

final class ReceiptItemTableModel extends AbstractTableModel {
	private ReceiptSlipPanel owner;
	Vector rows;
	/**
	 * -1 means no limit, so getColumnCount falls back to the number of column names; after
	 * limitColumns(4) it returns 4 whatever the names hold.
	 */
	private int columnCount = -1;
	private String[] columnNames = new String[0];
	private Class[] columnClasses = { String.class, BigDecimal.class, Long.class, Long.class, Long.class, Long.class,
			Long.class, BigDecimal.class, String.class, String.class };

	ReceiptItemTableModel(ReceiptSlipPanel owner) {
		this.owner = owner;
	}

	@Override
	public final boolean isCellEditable(int i, int i1) {
		return false;
	}

	public final Object getRow(int i) {
		// Returns null when no rows exist yet or when i is past the end.
		if ((this.rows != null) && (i < this.rows.size())) {
			return this.rows.elementAt(i);
		}
		return null;
	}

	public final void addRow(Object row) {
		// rows is created lazily, so the first addRow works on a fresh model.
		if (this.rows == null) {
			this.rows = new Vector();
		}
		this.rows.add(row);
		// Reports only the newly appended index; adding a third row, for example, fires an insert
		// for rows 2 to 2.
		fireTableRowsInserted(this.rows.size() - 1, this.rows.size() - 1);
	}

	public final void clearRows() {
		// Before the first addRow, rows is null; the empty catch swallows that exception, and the
		// table-changed event is still fired.
		try {
			this.rows.clear();
		} catch (Exception e) {
		}
		fireTableChanged(null);
	}

	public final void removeRow(int row) {
		this.rows.remove(row);
		fireTableRowsDeleted(row, row);
	}

	@Override
	public final Object getValueAt(int row, int column) {
		if ((row < 0) || (row >= getRowCount())) {
			return "";
		}

		// Takes the row from the owner panel's itemTableModel rows, while the bounds check above
		// uses this model's own getRowCount.
		CostItem costItem = (CostItem) this.owner.itemTableModel.rows.elementAt(row);
		switch (column) {
		case 0:
			return getItemName(costItem);
		case 1:
			return costItem.getQuantity();
		case 2:
			return costItem.getItemId();
		case 3:
			return costItem.getOpeningQuantity();
		case 4:
			return costItem.getReceivedQuantity();
		case 5:
			return costItem.getIssuedQuantity();
		case 6:
			return costItem.getBalanceQuantity();
		case 7:
			return costItem.getAmount();
		case 8:
			// The type and style columns look up names by id through the owner's dataService.
			return this.owner.dataService.getTypeById(costItem.getTypeId()).getName();
		case 9:
			return this.owner.dataService.getStyleById(costItem.getStyleId()).getName();
		}

		return "";
	}

	private String getItemName(CostItem costItem) {
		MessageHub _handler = this.owner.dataService;
		// The name comes from the shared item cache, keyed by item, type and style id.
		return AppContext.getInstance().getItemCache().getItemName(costItem.getItemId(), costItem.getTypeId(),
				costItem.getStyleId());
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
		if (this.columnCount >= 0) {
			return this.columnCount;
		}
		return this.columnNames.length;
	}

	@Override
	public final String getColumnName(int col) {
		// Asking for a column past the end of the names array returns null.
		if (col < this.columnNames.length) {
			return this.columnNames[col];
		}
		return null;
	}

	@Override
	public final Class getColumnClass(int col) {
		return this.columnClasses[col];
	}

	public final void limitColumns(int columns) {
		this.columnCount = columns;
	}

	public final void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

	@Override
	public final void setValueAt(Object value, int rowIndex, int columnIndex) {
		// The value is not stored; only a cell-updated event is fired for that cell.
		fireTableCellUpdated(rowIndex, columnIndex);
	}
}
