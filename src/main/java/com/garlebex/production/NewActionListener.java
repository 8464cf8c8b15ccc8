package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's new handler.
 */
final class NewActionListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  NewActionListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.newButtonActionPerformed(anActionEvent);
  }
}
