/*
 * Forwards the first button's action events to the owning ButtonActionsDialog's
 * firstButtonActionPerformed.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstButtonListener implements ActionListener
{
	private ButtonActionsDialog owner;
	FirstButtonListener(ButtonActionsDialog owner)
	{
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e)
	{
		owner.firstButtonActionPerformed(e);
	}
}
