package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's style field handler.
 */
final class ConversionSlipStyleFieldListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  ConversionSlipStyleFieldListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent) {
    // No null check: the owner must be set, or the first action event throws NullPointerException.
    this.owner.styleFieldActionPerformed(anActionEvent);
  }
}
