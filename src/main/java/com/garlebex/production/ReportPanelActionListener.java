package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the main window, which opens the reports window.
 */
final class ReportPanelActionListener
  implements ActionListener
{
  private MainWindow target;

  ReportPanelActionListener(MainWindow target)
  {
    this.target = target;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.target.onReportsWindow(evt);
  }
}
