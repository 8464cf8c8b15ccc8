package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's clear handler.
 */
final class ClearActionListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  ClearActionListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.clearButtonActionPerformed(anActionEvent);
  }
}
