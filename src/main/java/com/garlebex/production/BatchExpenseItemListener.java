/*
 * Action listener that ProductionTablePanel attaches to its item selector; it keeps the panel, but
 * its handler does nothing.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BatchExpenseItemListener
implements ActionListener
{
  private ProductionTablePanel  panel; 
  BatchExpenseItemListener(ProductionTablePanel  panel)
  {
   this.panel = panel;
  }
  public final void actionPerformed(ActionEvent e)
  {
  }
}
