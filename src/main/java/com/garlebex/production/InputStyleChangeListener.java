package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to InputOutputRelationPanel.inputStyleComboActionPerformed for its owner and holds no
 * other state.
 */
final class InputStyleChangeListener implements ActionListener {

      private InputOutputRelationPanel owner;

      InputStyleChangeListener(InputOutputRelationPanel p_en) {
            this.owner = p_en;
      }

      @Override
      public final void actionPerformed(ActionEvent p_e) {
            // A combo box also fires action events on setSelectedItem, so setting the style in
            // code runs this handler too.
            this.owner.inputStyleComboActionPerformed(p_e);
      }
}
