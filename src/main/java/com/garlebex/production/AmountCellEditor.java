package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.CostItem;
import com.as.common.messages.LotRecord;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor that shows the row's amount formatted for editing.
 */
final class AmountCellEditor extends AbstractCellEditor
    implements TableCellEditor {

  private MainWindow owner;

  // This is the component that will handle the editing of the cell value
  JTextField textField = null;

  // This method is called when a cell value is edited by the user.
  public Component getTableCellEditorComponent(JTable table,
      Object value,
      boolean isSelected,
      int row,
      int column) {

      // The row index selects the lot directly, so row order must match owner.lotList order.
      LotRecord lot = (LotRecord)owner.lotList.elementAt(row);
      // Only the first cost item is edited; a lot with no cost items throws here.
      CostItem item = (CostItem)lot.getCostItems().elementAt(0);
      BigDecimal amount = item.getAmount();

      // Text is shown through AdcNumberFormatter's default, then fully selected so typing replaces
      // it.
      textField.setText(AdcNumberFormatter.getDefault().setAmount(amount).toString());
      textField.selectAll();
      return textField;

  }

  // This method is called when editing is completed.
  // It must return the new value to be stored in the cell.
  public Object getCellEditorValue() {
    // Returns the raw text, not a BigDecimal, so whoever stores the value must parse it.
    return textField.getText();
  }

  public AmountCellEditor(MainWindow window) {
    super();
    owner = window;
    textField = new JTextField();

    // The focus listener selects all text again whenever the field regains focus.
    textField.addFocusListener(new AmountFocusListener(this, window));
  }

}
