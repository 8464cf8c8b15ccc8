package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's edit handler.
 */
final class EditActionListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  EditActionListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent) {
    this.owner.editButtonActionPerformed(anActionEvent);
  }
}
