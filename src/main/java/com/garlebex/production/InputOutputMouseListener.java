package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to InputOutputRelationPanel.access$1000. Other mouse events keep
 * MouseAdapter's empty defaults.
 */
final class InputOutputMouseListener extends MouseAdapter {

      private InputOutputRelationPanel owner;

      InputOutputMouseListener(InputOutputRelationPanel p_en) {
            this.owner = p_en;
      }

      @Override
      public final void mouseClicked(MouseEvent p_e) {
            InputOutputRelationPanel.access$1000(this.owner, p_e);
      }
}
