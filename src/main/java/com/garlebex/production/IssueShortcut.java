package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the issue button first, then runs the issue handler.
 */
final class IssueShortcut
  implements ActionListener
{
  private IssueSlipPanel target;

  IssueShortcut(IssueSlipPanel target)
  {
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.target.issueButton.requestFocus();
    // Same order as IssueKeyAction on the order slip: focus is requested first, then the handler
    // runs even if focus is refused.
    IssueSlipPanel.issueButtonActionPerformed(this.target, evt);
  }
}
