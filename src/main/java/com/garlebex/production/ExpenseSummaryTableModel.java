/*
 * Read-only Swing table model that reports no rows and blank cells, whose column names and count
 * are set by the panel that installs it.
 */
package com.garlebex.production;

import java.math.BigDecimal;

import javax.swing.table.AbstractTableModel;

final class ExpenseSummaryTableModel
extends AbstractTableModel
{
  ExpenseSummaryTableModel(ProductionTablePanel panelIn)
   {
   }

   public final boolean isCellEditable(int rowIndex, int colIndex){
		return false;
    }

   public final Object getValueAt(int rowIndex,int colIndex){
     return "";
    
   }

   public final int getRowCount(){
   return 0; 
	 
   }
   private Class columnClasses[] = {String.class, BigDecimal.class, BigDecimal.class,String.class};
       
   /**
    * -1 means unset: getColumnCount then returns the number of names, e.g. 4 after the panel's
    * four names.
    */
   private int columnCount = -1;
   public final int getColumnCount(){
	   return (columnCount >= 0 ? columnCount : columnNames.length);
   }

   private String columnNames[] = new String[0];
   public final String getColumnName(int columnIndex){
	   // An index past the names gives null rather than throwing.
	   return ((columnIndex < columnNames.length) ? columnNames[columnIndex] : null);
   }

   public final Class getColumnClass(int columnIndex){
     // Index 4 or above throws, since only four classes are listed.
     return columnClasses[columnIndex];
   }

	public final void setColumnCount(int v)
	{
	    columnCount = 4;
	}
	
	public final void setColumnNames(String v[])
	{
	    columnNames = v;
	}
	
   public final void setValueAt(Object value, int rowIndex, int columnIndex)
   {
      fireTableCellUpdated(rowIndex, columnIndex);
   }


}
