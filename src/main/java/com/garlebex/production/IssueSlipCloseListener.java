package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Notifies IssueSlipFrame when a watched window has closed.
 */
final class IssueSlipCloseListener extends WindowAdapter
{
  private IssueSlipFrame owner;

  IssueSlipCloseListener(IssueSlipFrame target)
  {
    owner = target;
  }

  /**
   * Only windowClosed is handled; the event tells the frame which of its windows closed.
   */
  public final void windowClosed(WindowEvent evt)
  { IssueSlipFrame.handleClose(owner, evt); }

}
