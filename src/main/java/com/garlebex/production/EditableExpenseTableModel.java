/*
 * Table model built from the given rows and column names that allows edits only in the fourth and
 * fifth columns.
 */
package com.garlebex.production;

import javax.swing.table.DefaultTableModel;

final class EditableExpenseTableModel extends DefaultTableModel
{
   EditableExpenseTableModel(ProductionTablePanel panelIn, Object data[][], Object columnNames[])
   {
      super(data, columnNames);
   }

   private boolean editableColumns[] = {false, false, false, true, true};

   public final boolean isCellEditable(int row, int col)
   {
      return editableColumns[col];
   }

}
