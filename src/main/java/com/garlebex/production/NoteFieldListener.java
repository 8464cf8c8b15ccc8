package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The action handler is empty; the owner is never called.
 */
final class NoteFieldListener implements ActionListener {
   private ProductionReportPanel owner;

   NoteFieldListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
   }
}
