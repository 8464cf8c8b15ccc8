package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Accepts action events and does nothing with them, whatever their source.
 */
final class NoOpActionListener2 implements ActionListener {
  private ConversionSlipPanel owner;
  
  NoOpActionListener2(ConversionSlipPanel owner) {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    
  }
}
