/*
 * Sends every action event to AutoQualitySlipPanel's static handleAction, passing along the panel
 * supplied at construction together with the event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProductionTemplateActionListener implements ActionListener
{
    private AutoQualitySlipPanel form;
    
    ProductionTemplateActionListener ( AutoQualitySlipPanel form )
    {
        this.form = form;
    }
    
    
    public final void actionPerformed ( ActionEvent e )
    {
        AutoQualitySlipPanel.handleAction ( form, e );
    }
}
