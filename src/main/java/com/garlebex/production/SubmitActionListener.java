/*
 * Forwards each action event, unchanged, to the submit handler of the conversion slip panel given
 * to its constructor.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  SubmitActionListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.submitButtonActionPerformed(anActionEvent);
  }
}
