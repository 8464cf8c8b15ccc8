package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's batch number field handler.
 */
final class BatchNoFieldListener implements ActionListener {
  /**
   * Assigned only in the constructor, so every event reaches the same ConversionSlipPanel.
   */
  private ConversionSlipPanel owner;
  
  BatchNoFieldListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.batchNoFieldActionPerformed(anActionEvent);
  }
}
