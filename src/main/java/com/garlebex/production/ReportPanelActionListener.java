package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the worker selection to the main window, which requests the worker's lots.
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
    MainWindow.workerComboActionPerformed(this.target, evt);
  }
}
