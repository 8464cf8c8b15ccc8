/*
 * Reacts to no mouse events: mouseClicked is overridden with an empty body, and MouseAdapter's
 * other methods keep their inherited empty defaults.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for ProductionTablePanel that ignores clicks.
 */
final class ProductionTableMouseListener extends MouseAdapter
{
  private ProductionTablePanel panel;

  ProductionTableMouseListener(ProductionTablePanel panel)
  {
    this.panel = panel;
  }

  public void mouseClicked(MouseEvent e)
  {
  }
}
