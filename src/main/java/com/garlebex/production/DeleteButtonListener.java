/*
 * Holds the dialog for the Delete button, but its handler is empty, so pressing Delete changes no
 * entries.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  final class DeleteButtonListener implements ActionListener {
    private CompositionMasterDialog dialog; 
    DeleteButtonListener(CompositionMasterDialog dialog) {
      this.dialog = dialog;
    }
     @Override
     public final void actionPerformed(ActionEvent event) {
     }
 }
