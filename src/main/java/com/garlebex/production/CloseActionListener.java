package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's close handler.
 */
final class CloseActionListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  CloseActionListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.closeButtonActionPerformed(anActionEvent);
  }
}
