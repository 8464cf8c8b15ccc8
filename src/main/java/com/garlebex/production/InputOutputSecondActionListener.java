package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to InputOutputRelationPanel.access$1100 for its owner and holds no
 * other state.
 */
final class InputOutputSecondActionListener implements ActionListener {

      private InputOutputRelationPanel owner;

      InputOutputSecondActionListener(InputOutputRelationPanel p_en) {
            this.owner = p_en;
      }

      @Override
      public final void actionPerformed(ActionEvent p_e) {
            InputOutputRelationPanel.access$1100(this.owner, p_e);
      }
}
