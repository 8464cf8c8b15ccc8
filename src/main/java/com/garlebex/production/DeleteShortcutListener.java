/*
 * Action listener on a ConversionSlipPanel that first requests focus for the panel's delete
 * button, then runs the panel's delete handler with the same event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteShortcutListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  DeleteShortcutListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    owner.deleteButton.requestFocus();
    owner.deleteButtonActionPerformed(anActionEvent);
  }
}
