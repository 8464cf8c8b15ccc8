/*
 * Hands the second button's action events to the owner's secondButtonActionPerformed in
 * ButtonActionsDialog.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondButtonListener implements ActionListener
{
    private ButtonActionsDialog owner;
    SecondButtonListener(ButtonActionsDialog owner)
    {
        this.owner=owner;

    }

    public void actionPerformed(ActionEvent e)
    {
        owner.secondButtonActionPerformed(e);
    }
}
