package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's type field handler.
 */
final class ConversionSlipTypeFieldListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  ConversionSlipTypeFieldListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    // The owner must not be null; each event goes straight to typeFieldActionPerformed.
    this.owner.typeFieldActionPerformed(anActionEvent);
  }
}
