package com.garlebex.production;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * The focus listener that selects all text as it gains focus.
 */
final class AmountFocusListener implements FocusListener {

  private AmountCellEditor editor;

  /**
   * The window argument is accepted but not stored.
   */
  AmountFocusListener(AmountCellEditor editor, MainWindow window) {
    this.editor = editor;
  }

  // this one is called when the edit gets focus;
  // selecting the whole text lets typing replace it
  public void focusGained(final FocusEvent e) {
    editor.textField.selectAll();
  }

  public void focusLost(FocusEvent fe) {
  }

}
