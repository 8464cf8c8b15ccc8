package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's print handler.
 */
final class PrintActionListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  PrintActionListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.printButtonActionPerformed(anActionEvent);
  }
}
