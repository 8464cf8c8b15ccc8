package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the challan field first, then runs the challan submit handler.
 */
final class FocusSubmitActionListener
  implements ActionListener
{
  private IssueSlipPanel target;

  FocusSubmitActionListener(IssueSlipPanel target)
  {
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.target.challanField.requestFocus();
    this.target.onChallanSubmit(evt);
  }
}
