package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the issue slip panel's onClear handler, unchanged.
 */
final class IssueSlipClearListener
  implements ActionListener
{
  private IssueSlipPanel target;

  IssueSlipClearListener(IssueSlipPanel target)
  {
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    // Instance call on the stored panel; a null target fails here, not when the listener is
    // created.
    this.target.onClear(evt);
  }
}
