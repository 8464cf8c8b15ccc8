package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owner panel's from-department field handler.
 */
final class FromDepartmentFieldListener implements ActionListener {
  private ConversionSlipPanel owner;
  
  FromDepartmentFieldListener(ConversionSlipPanel owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent anActionEvent)
  {
    // The owner's instance handler is called directly, so a null owner fails here, not at
    // construction.
    this.owner.fromDeptFieldActionPerformed(anActionEvent);
  }
}
