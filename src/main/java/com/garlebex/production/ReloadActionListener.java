/*
 * Passes each action event, unchanged, to the issue slip panel's onReLoad method, which does all
 * the reload work itself.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener
  implements ActionListener
{
  private IssueSlipPanel target;

  ReloadActionListener(IssueSlipPanel target)
  {
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.target.onReLoad(evt);
  }
}
