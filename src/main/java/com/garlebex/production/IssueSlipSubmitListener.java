package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the issue slip panel's onSubmit handler, unchanged.
 */
final class IssueSlipSubmitListener
  implements ActionListener
{
  private IssueSlipPanel target;

  IssueSlipSubmitListener(IssueSlipPanel target)
  {
    // The target is fixed at construction; a null target fails only when the first action arrives.
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.target.onSubmit(evt);
  }
}
