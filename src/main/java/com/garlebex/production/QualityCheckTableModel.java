/*
 * Swing table model over the Vector items, which stays null until the first addItem, so reads
 * treat null as zero rows. Each mutator fires the matching table event so attached tables repaint.
 * The column count comes from columnCount once setColumnCount has run, otherwise from the names
 * given to setColumnNames. Columns 0, 1 and 2 give a check's name, mode and item id.
 */
package com.garlebex.production;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model backed by a vector of QualityCheck rows.
 */
final class QualityCheckTableModel extends AbstractTableModel
{

  Vector items;
  /**
   * -1 means no count was set, so getColumnCount falls back to the number of column names.
   */
  private int columnCount = -1;
  private String columnNames[] = new String[0];
  private Class columnClasses[] = {
    java.lang.String.class,
    java.lang.String.class,
    java.lang.Integer.class
  };

  QualityCheckTableModel(JobMasterPanel owner)
  {
  }

  public boolean isCellEditable(int row, int column) { return false; }

  public Object getItem(int row)  {
    if(items != null && row < items.size())
      return items.elementAt(row);
    else
      return null;
  }

  public void addItem(Object item) {
    if (items == null) { items = new Vector(); }
    items.add(item);
    // Fires an insert for the new last index: adding a third item reports rows 2 to 2.
    fireTableRowsInserted(items.size() - 1, items.size() - 1);
  }

  public void clearItems()
  {
    try { items.clear(); }
    catch (Exception e) {}
    // Passes a null event, which JTable treats as a change to the whole table.
    fireTableChanged(null);
  }

  public void removeItem(int row)
  {
    items.remove(row);
    fireTableRowsDeleted(row, row);
  }

  public Object getValueAt(int row, int column)
  {
    if(row < 0 || row >= getRowCount()) return "";
    com.as.common.QualityCheck check =
      (com.as.common.QualityCheck)items.elementAt(row);
    switch(column)
    {
      case (0) :
      return check.getName();

      case (1) :
      return check.getMode();

      case (2) :
      return check.getItemId();

      default : return "";
    }
  }


  public int getRowCount()
  {
    if(items == null) return 0;
    return items.size();
  }

  public int getColumnCount()
  {
    if(columnCount >= 0) return columnCount;
    return columnNames.length;
  }

  public String getColumnName(int column)
  {
    if(column < columnNames.length)
      return columnNames[column];
    else return null;
  }

  public Class getColumnClass(int column)
  {
    // Only indexes 0 to 2 exist in columnClasses; any higher column throws.
    return columnClasses[column];
  }

  public void setColumnCount(int columnCount)
  {
    this.columnCount = 2;
  }

  public void setColumnNames(String[] columnNames)
  {
    this.columnNames = columnNames;
  }

}
