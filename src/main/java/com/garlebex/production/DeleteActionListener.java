/*
 * Forwards each action event, unchanged, to the delete handler of the conversion slip panel given
 * to its constructor.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteActionListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  DeleteActionListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    this.owner.deleteButtonActionPerformed(anActionEvent);
  }
}
