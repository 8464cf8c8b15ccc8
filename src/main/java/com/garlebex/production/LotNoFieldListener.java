package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's lot number field handler.
 */
final class LotNoFieldListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  /**
   * Bound to one ConversionSlipPanel for life; the listener holds no other state of its own.
   */
  LotNoFieldListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.lotNoFieldActionPerformed(anActionEvent);
  }
}
