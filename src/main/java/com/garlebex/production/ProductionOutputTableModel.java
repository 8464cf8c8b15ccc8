/*
 * Maps OutputItem rows to a two-column table: the item cell is formatted through the owning
 * ConsumptionPanel's utils from id, code and name, and the quantity is returned unrounded. rows is
 * package-visible and not assigned here, so the table is empty while it is null.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only two-column view of OutputItem rows: item name and quantity.
 */
final class ProductionOutputTableModel extends AbstractTableModel
{
	Vector rows;
	private ConsumptionPanel form;

	ProductionOutputTableModel ( ConsumptionPanel form ) {
		this.form = form;
	}
	private int columnCount = -1;

	private String columnNames[] =
	{
      "Output Item"
	, "Quantity"
	};

	private Class columnClasses[] =
	{     
    String.class
	, BigDecimal.class
	};

	public final int getColumnCount()
	{
		if ( columnCount >= 0 )
      return columnCount;
		return columnNames.length;
	}

	public final int getRowCount()
	{
		if ( rows == null )
      return 0;
		return rows.size();
	}

	public final Object getValueAt ( int row, int col )
	{
		// Rows outside the current size read as an empty string instead of raising an index error.
		if ( row < 0 || row >= getRowCount() ) return "";
		com.as.common.OutputItem d = (com.as.common.OutputItem) rows.elementAt ( row );
		switch ( col ) {
			case 0 : {
				return form.utils.formatName ( d.getItemId(), d.getItemCode(), d.getItemName() );
			}
			case 1 : {
				return d.getQuantity();
			}
		};
		return "";
	}

	public final void setColumnCount ( int count )
	{
		// The argument is not used; the count becomes two, matching columnNames.
		columnCount = 0 + 2;
	}

	public final String getColumnName ( int column )
	{
		if ( column >= columnNames.length )
      return null;
		return columnNames[column];
	}

	public final Class getColumnClass ( int col )
	{
		return columnClasses[col];
	}
}
