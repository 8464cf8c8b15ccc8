package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the issue slip panel's onClose handler, unchanged.
 */
final class IssueSlipCloseActionListener
  implements ActionListener
{
  private IssueSlipPanel target;

  IssueSlipCloseActionListener(IssueSlipPanel target)
  {
    // The target is fixed at construction and never reassigned, so each panel needs its own
    // listener.
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.target.onClose(evt);
  }
}
