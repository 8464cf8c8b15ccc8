/*
 * Passes each action event of the fourth button on to
 * ButtonActionsDialog.fourthButtonActionPerformed of its owner.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FourthButtonListener implements ActionListener
{
        private ButtonActionsDialog owner;
        FourthButtonListener(ButtonActionsDialog owner)
        {
        	this.owner=owner;
        }
		public void actionPerformed(ActionEvent e)
		{
			owner.fourthButtonActionPerformed(e);
		}
}
