/*
 * Action listener built with a ConversionSlipPanel; actionPerformed has an empty body, so an
 * action event it receives does nothing.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConvertInFieldListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  ConvertInFieldListener(ConversionSlipPanel owner) {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    
  }
}
