/*
 * Passes each action event, unchanged, to the issue slip panel's onRefresh method, which does all
 * the refresh work itself.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener
  implements ActionListener
{
  private IssueSlipPanel target;

  RefreshActionListener(IssueSlipPanel target)
  {
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.target.onRefresh(evt);
  }
}
