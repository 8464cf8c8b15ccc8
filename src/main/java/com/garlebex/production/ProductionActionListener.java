package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Auto Refresh check's action to the quality slip panel, unchanged.
 */
final class ProductionActionListener
  implements ActionListener
{
  private QualitySlipPanel target;

  ProductionActionListener(QualitySlipPanel target)
  {
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    this.target.autoRefreshCheckActionPerformed(evt);
  }
}
