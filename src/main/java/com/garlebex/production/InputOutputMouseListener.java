package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to InputOutputRelationPanel.inputTableMouseClicked. Other mouse events keep
 * MouseAdapter's empty defaults.
 */
final class InputOutputMouseListener extends MouseAdapter {

      private InputOutputRelationPanel owner;

      InputOutputMouseListener(InputOutputRelationPanel p_en) {
            this.owner = p_en;
      }

      @Override
      public final void mouseClicked(MouseEvent p_e) {
            this.owner.inputTableMouseClicked(p_e);
      }
}
