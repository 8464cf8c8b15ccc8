package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to ConsumptionPanel's consume-balance handler for the bound panel.
 */
final class ProductionFormActionListener3 implements ActionListener
{
    private ConsumptionPanel form;
    
    ProductionFormActionListener3 ( ConsumptionPanel form )
    {
        this.form = form;
    }
    
    public final void actionPerformed ( ActionEvent e )
    {
        ConsumptionPanel.consumeBalanceActionPerformed ( form, e );
    }
}
