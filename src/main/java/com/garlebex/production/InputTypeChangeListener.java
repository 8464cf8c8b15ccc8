package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to InputOutputRelationPanel.inputTypeComboActionPerformed for its owner and holds no
 * other state.
 */
final class InputTypeChangeListener implements ActionListener {

      private InputOutputRelationPanel owner;

      InputTypeChangeListener(InputOutputRelationPanel p_en) {
            this.owner = p_en;
      }

      @Override
      public final void actionPerformed(ActionEvent p_e) {
            // setSelectedItem on a combo box also fires an action event, so selecting a type in
            // code runs this handler as well.
            this.owner.inputTypeComboActionPerformed(p_e);
      }
}
