/*
 * On each action event, first requests focus for the panel's cancel button, then runs the panel's
 * cancel handler with the same event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusCancelDelegatingListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  FocusCancelDelegatingListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    owner.cancelButton.requestFocus();
    owner.cancelButtonActionPerformed(anActionEvent);
  }
}
