/*
 * On each action event, first requests focus for the panel's submit button, then runs the panel's
 * submit handler with the same event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusSubmitDelegatingListener implements ActionListener {
  private ConversionSlipPanel panel;
  
  FocusSubmitDelegatingListener(ConversionSlipPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    panel.submitButton.requestFocus();
    this.panel.submitButtonActionPerformed(anActionEvent);
  }
}
