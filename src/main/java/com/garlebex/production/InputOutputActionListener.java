package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to InputOutputRelationPanel.access$100 for its owner and holds no
 * other state.
 */
final class InputOutputActionListener implements ActionListener {

      private InputOutputRelationPanel owner;

      InputOutputActionListener(InputOutputRelationPanel p_en) {
            this.owner = p_en;
      }

      @Override
      public final void actionPerformed(ActionEvent p_e) {
            InputOutputRelationPanel.access$100(this.owner, p_e);
      }
}
