/*
 * Backs the editable consumption-line grid: each cell read looks up the row's item master and
 * stock through form.service and rounds numbers to the stock's or item's decimal places.
 * isCellEditable gates edits per row, and setValueAt writes normalized values back into the line,
 * recomputing lot quantity from a rate when quantity or units change. Column names come from
 * setColumnNames and the count from setExtendedColumnCount; before either call the table has no
 * columns. The form's selectedEntry is read as shared state to pick the rate.
 */
package com.garlebex.production;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Fourteen-column model over ConsumptionLine rows; each column index maps to one field, so
 * columnClasses, getValueAt and setValueAt must stay aligned.
 */
final class ProductionInputTableModel extends AbstractTableModel
{
	Vector rows;
	private ConsumptionPanel form;

	ProductionInputTableModel ( ConsumptionPanel form ) {
		this.form = form;
	}

	private int columnCount = -1;
  private String columnNames[] = new String[0];

	private Class columnClasses[] =
	{     
    String.class
	, String.class
	, Long.class
	, BigDecimal.class
	, String.class
  , BigDecimal.class
	, BigDecimal.class
	, BigDecimal.class
	, BigDecimal.class
	, BigDecimal.class
	, String.class
	, BigDecimal.class
	, Long.class
	, Long.class
	};

	public final boolean isCellEditable ( int row, int col ) {
		com.as.common.ConsumptionLine d = (com.as.common.ConsumptionLine) rows.elementAt ( row );
		// Checks run in order and the first match wins: remarks on linked rows, then lot quantity
		// on rows that carry a lot.
		if ( d.getLinkId() != 0 ) {
			if ( col == 10 ) {
				return true;
			}
		}
		if ( d.getLotId() != 0 ) {
			if ( col == 5 ) {
				return true;
			}
		}
		// Quantity (3), secondary quantity (8) and secondary amount (9) are editable on every row.
		if (col == 8 || col == 9 || col == 3) {
			return true;
		}
		// Units can change only while the line is unsaved, id 0.
		if (col == 2 && d.getId() == 0) {
			return true;
		}
		// Primary quantity, primary amount, remarks and other quantity stay locked unless the
		// input quantity compares as 1 against zero.
		BigDecimal qtyIn = d.getInputQuantity (); BigDecimal oneL = d.getInputQuantity(); if ( com.as.client.asui.common.NumberFormatter.compare( qtyIn, BigDecimal.ZERO ) != 1 ) return false;
		if (col == 6 || col == 7 || col == 10 || col == 11) {
			return true;
		}

		return false;
	}

	public final void addRow ( Object thing )
	{
		if ( rows == null ) rows = new Vector();
		rows.add ( thing );
		// Only the appended index is announced, so the view inserts one row rather than reloading.
		fireTableRowsInserted ( rows.size() - 1, rows.size() - 1 );
	}

	public final void clearRows()
	{
		// rows is still null when nothing was ever added; that exception is swallowed and
		// listeners still get a null event, which JTable treats as a full structure change.
		try {
			rows.clear();
		} catch ( Exception ex ){}
		fireTableChanged(null);
	}

	public final Object getValueAt ( int row, int col )
	{
		if ( row < 0 || row >= getRowCount() ) return "";
		com.as.common.ConsumptionLine d = (com.as.common.ConsumptionLine) rows.elementAt ( row );
		// Master and stock are fetched on every cell read, and the stock's decimal places drive
		// rounding of all quantity and amount columns.
		com.as.common.messages.ItemMaster p = form.service.getItemMasterById ( d.getItemMasterId() );
		com.as.common.ItemStock s = form.service.getItemStockById ( p.getStockId() );
		// Input and lot values default to two places unless the row carries an input item or lot
		// id.
		int inputDecimal = 2;
		if ( 0 != d.getInputItemId() ) inputDecimal = form.service.getItemDecimalPlaces ( d.getInputItemId() );
		int lotDecimal = 2;
		String lotNo = null;
		if ( 0 != d.getLotId() ) {
			lotDecimal = form.service.getItemDecimalPlaces ( d.getLotId() );
			lotNo = form.utils.formatName(d.getLotId(), null, null );
		}
		String outputItem = form.utils.formatName ( p.getItemId(), d.getOutputCode(), d.getOutputName() );
		String inputItem = form.utils.formatName ( d.getInputItemId(), d.getInputCode(), d.getInputName() );

		switch ( col ) {
			case 0 : {
				return outputItem;
			}
			case 1 : {
				// The input item cell also shows the input quantity, rounded to the input item's
				// places, inside square brackets.
				return inputItem + " [ " + form.utils.round ( inputDecimal, d.getInputQuantity() ) + " ]";
			}
			case 2: {
				return d.getUnits();
			}
			case 3: {
				return form.utils.round ( s.getDecimalPlaces () , d.getQuantity () );
			}
      case 4: {
        return lotNo;
      }
      case 5: {
        return form.utils.round ( lotDecimal, d.getLotQuantity() );
      }
			case 6: {
				return form.utils.round ( s.getDecimalPlaces() , d.getPrimaryQuantity() );
			}
			case 7: {
				// Amounts round with the stock's decimal places.
				return form.utils.round ( s.getDecimalPlaces(), d.getPrimaryAmount() );
			}
			case 8: {
				return form.utils.round ( s.getDecimalPlaces() , d.getSecondaryQuantity() );
			}
			case 9: {
				return form.utils.round ( s.getDecimalPlaces(), d.getSecondaryAmount() );
			}
			case 10: {
				return d.getRemarks();
			}
			case 11 : {
				return form.utils.round ( s.getDecimalPlaces () , d.getOtherQuantity() );
			}
			case 12 : {
				return d.getId();
			}
			case 13 : {
				return d.getLinkId();
			}
		};
		return "";
	}
	public final int getRowCount()
	{
		if ( rows == null ) return 0;
		return rows.size();
	}
	public final int getColumnCount()
	{
		// Once setExtendedColumnCount has run, its fixed count wins over the length of the name
		// array.
		if ( columnCount >= 0 ) return columnCount;
		return columnNames.length;
	}

	public final String getColumnName ( int column )
	{
		if ( column >= columnNames.length ) return null;
		return columnNames[column];
	}

	public final Class getColumnClass ( int col )
	{
		return columnClasses[col];
	}

	public final void setExtendedColumnCount ( int count )
	{
		// The argument is not used; the count becomes fourteen, the width of columnClasses, even
		// if fewer names were set, and getColumnName then returns null past the names.
		columnCount = 0 + 14;
	}

	public final void setColumnNames ( String names[] )
	{
		columnNames = names;
	}

  public final void setValueAt ( Object data, int row, int col ) {

		com.as.common.ConsumptionLine d = (com.as.common.ConsumptionLine) rows.elementAt ( row );
    if ( data instanceof BigDecimal ) {
			// Numeric edits treat null as zero, drop the sign and round to the stock's places, or
			// two when master or stock is missing; so an entry of -3 is stored as 3.
			BigDecimal value = (BigDecimal) data; value = com.as.client.asui.common.NumberFormatter.orZero ( value );
			com.as.common.messages.ItemMaster p = null;
			com.as.common.ItemStock s = null;
			int decimal = 2;
			if ( ( p = form.service.getItemMasterById ( d.getItemMasterId() ) ) != null ) {
				if ( ( s = form.service.getItemStockById ( p.getStockId() ) ) != null )
					decimal = s.getDecimalPlaces();
			}

      value = value.abs(); value = form.utils.round ( decimal, value );
			// A quantity edit also rescales lot quantity by a factor. For an unsaved row with a
			// selected rate entry, the factor is the override rate when it compares above null,
			// otherwise the normal rate, and the entry id is recorded. For a saved row with both
			// lot quantity and quantity present, it is their existing ratio. In every other case
			// it stays zero.
			if ( col == 3 ) {
		    BigDecimal qty = BigDecimal.ZERO;
		    if ( form.selectedEntry != null && form.selectedEntry.getId() > 0 ) {
					if ( d.getId() == 0 ) {
						BigDecimal rate = BigDecimal.ZERO;
						if ( com.as.client.asui.common.NumberFormatter.compare( form.selectedEntry.getOverrideRate(), null ) == 1 ) rate = com.as.client.asui.common.NumberFormatter.orZero ( form.selectedEntry.getOverrideRate() ); else rate = com.as.client.asui.common.NumberFormatter.orZero ( form.selectedEntry.getRate() );
						qty = rate;
						d.setRateEntryId ( form.selectedEntry.getId() );
					}
					else {
						if ( d.getId() > 0 && com.as.client.asui.common.NumberFormatter.compare ( d.getLotQuantity(), null ) == 1 && com.as.client.asui.common.NumberFormatter.compare ( d.getQuantity(), null ) == 1 ) {
							// Saved rows keep their existing ratio, lot quantity over quantity to
							// six places, e.g. 12 / 4 = 3.000000.
							qty = d.getLotQuantity().divide ( d.getQuantity(), 6, RoundingMode.HALF_UP );
						}
					}
				}	else {
					if ( d.getId() > 0 && com.as.client.asui.common.NumberFormatter.compare ( d.getLotQuantity(), null ) == 1 && com.as.client.asui.common.NumberFormatter.compare ( d.getQuantity(), null ) == 1 ) {
						qty = d.getLotQuantity().divide ( d.getQuantity(), 6, RoundingMode.HALF_UP );
					}
				}
				d.setQuantity ( value );
				// With a factor of 3, a new quantity of 5 gives a lot quantity of 15; a zero
				// factor sets lot quantity to zero.
				d.setLotQuantity ( value.multiply ( qty ) );
      }
			else if ( col == 5 ) {
				d.setLotQuantity ( value );
			}
			else if ( col == 6 ) {
				d.setPrimaryQuantity ( value );
			}
			else if ( col == 8 ) {
				d.setSecondaryQuantity ( value );
			}
			else if ( col == 7 ) {
				d.setPrimaryAmount ( value );
			}
			else if ( col == 9 ) {
				d.setSecondaryAmount ( value );
			}
    }
    // String and Long edits are applied after this first notification, and the second pair of
    // events at the end covers them.
    fireTableCellUpdated ( row, col );
		fireTableChanged(null);
    // Only remarks (10) accept text; String values for other columns are ignored.
    if ( data instanceof String ) {
      if ( col == 10 )
				d.setRemarks ( (String) data );
    }
		if ( data instanceof Long ) {
			// Changing units on an unsaved row stores the unit id. When a rate entry is selected,
			// it also recomputes lot quantity as the current quantity, with null taken as zero,
			// times the rate. With no selection the lot quantity is left unchanged.
			if ( col == 2 && d.getId() == 0 ) {
				long qtyId = ( (Long) data ).longValue();
				d.setUnits ( qtyId );
		    BigDecimal qty = BigDecimal.ZERO;
		    if ( form.selectedEntry != null && form.selectedEntry.getId() > 0 ) {
					if ( d.getId() == 0 ) {
						BigDecimal rate = BigDecimal.ZERO;
						if ( com.as.client.asui.common.NumberFormatter.compare( form.selectedEntry.getOverrideRate(), null ) == 1 ) rate = com.as.client.asui.common.NumberFormatter.orZero ( form.selectedEntry.getOverrideRate() ); else rate = com.as.client.asui.common.NumberFormatter.orZero ( form.selectedEntry.getRate() );
						qty = rate;
						d.setRateEntryId ( form.selectedEntry.getId() );
						BigDecimal qtyIn = d.getQuantity(); d.setLotQuantity ( com.as.client.asui.common.NumberFormatter.orZero ( qtyIn ).multiply ( qty ) );
					}
				}
			}
		}
		fireTableCellUpdated ( row, col );
		fireTableChanged(null);
  }
	
}
