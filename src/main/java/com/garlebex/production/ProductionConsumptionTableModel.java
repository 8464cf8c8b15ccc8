/*
 * Presents InputBalance rows as a four-column table of input item, quantity in, consumed and
 * balance, taking name formatting and rounding from the owning ConsumptionPanel's utils. rows is
 * package-visible and never assigned here; while it is null the table reports zero rows.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

final class ProductionConsumptionTableModel extends AbstractTableModel
{
	Vector rows;
	private ConsumptionPanel form;

	ProductionConsumptionTableModel ( ConsumptionPanel form ) {
		this.form = form;
	}
	private int columnCount = -1;

	private String columnNames[] = {
   "Input Item"
	, "Qty In"
	, "Consumed"
	, "Balance"
	};

	private Class columnClasses[] = {     
    String.class
	, BigDecimal.class
	, BigDecimal.class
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
		com.as.common.InputBalance d = (com.as.common.InputBalance) rows.elementAt ( row );
		switch ( col ) {
			case 0 : {
				return form.utils.formatName(d.getItemId(), d.getItemCode(), d.getItemName() );
			}
			case 1 : {
				return d.getQuantityIn();
			}
			case 2 : {
				// Consumed and balance are rounded to four places, while quantity in is returned
				// as stored.
				return form.utils.round ( 4, d.getConsumed() );
			}
			case 3 : {
				return form.utils.round ( 4, d.getBalance() );
			}
		};
		return "";
	}

	public final void setColumnCount ( int count )
	{
		// The argument is not used; the count becomes four, the same as columnNames.length.
		columnCount = 0 + 4;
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
