package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's auto fill handler.
 */
final class ConversionSlipAutoFillListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  ConversionSlipAutoFillListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    // The owner is dereferenced on every event, so a listener built with null throws on the first
    // action.
    this.owner.autoFillActionPerformed(anActionEvent);
  }
}
