package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to ConsumptionPanel's confirm handler for the bound panel.
 */
final class ProductionFormActionListener2 implements ActionListener
{
    private ConsumptionPanel form;
    
    ProductionFormActionListener2 ( ConsumptionPanel form )
    {
        this.form = form;
    }
    
    public final void actionPerformed ( ActionEvent e )
    {
        ConsumptionPanel.confirmActionPerformed ( form, e );
    }
}
