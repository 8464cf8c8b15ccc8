package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ConsumptionPanel's save handler, passing the panel it was
 * built for.
 */
final class ProductionFormActionListener implements ActionListener
{
    private ConsumptionPanel form;
    
    ProductionFormActionListener ( ConsumptionPanel form )
    {
        this.form = form;
    }    
    
    public final void actionPerformed ( ActionEvent e )
    {
        ConsumptionPanel.saveActionPerformed ( form, e );
    }
}
