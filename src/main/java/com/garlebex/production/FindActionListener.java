package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's find handler.
 */
final class FindActionListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  FindActionListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.findButtonActionPerformed(anActionEvent);
  }
}
