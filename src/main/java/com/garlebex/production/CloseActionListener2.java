/*
 * Close-button handler: it asks for confirmation and disposes the panel's owning dialog when the
 * first option is chosen.
 */
package com.garlebex.production;

import com.as.client.asui.common.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener2 implements ActionListener
{
    private BatchClearChartPanel panel;

    CloseActionListener2(BatchClearChartPanel panel)
    {
        this.panel=panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        int choice=Dialogs.showConfirm(panel.getParent(),"Do you want to close this form","Cancel");
        // Option 0 is the first button of the confirm dialog; any other value leaves the form
        // open.
        if(choice==0)
        {
            panel.frame.dispose();
        }
    }
}
