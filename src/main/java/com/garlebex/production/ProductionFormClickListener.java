package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to ConsumptionPanel's output table click handler for the bound panel.
 */
final class ProductionFormClickListener extends MouseAdapter {
   private ConsumptionPanel form;
   
   ProductionFormClickListener ( ConsumptionPanel form ) {
      this.form = form;
   }
   
   public final void mouseClicked ( MouseEvent e ) {
      ConsumptionPanel.outputTableMouseClicked ( form, e );
   }
}
