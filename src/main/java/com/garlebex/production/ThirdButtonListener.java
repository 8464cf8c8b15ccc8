/*
 * Sends the third button's action events to the owning ButtonActionsDialog's
 * thirdButtonActionPerformed.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdButtonListener implements ActionListener
{
	private ButtonActionsDialog owner;
	ThirdButtonListener(ButtonActionsDialog owner)
	{
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e)
	{
		owner.thirdButtonActionPerformed(e);
	}
}
