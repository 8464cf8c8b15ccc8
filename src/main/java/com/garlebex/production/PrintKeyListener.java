/*
 * Handles the Ctrl+P keystroke that the job item detail panel registers on its Print button,
 * forwarding each event to the panel's onPrint method.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***********************************************************************
 * 
 * print key listener
 * for printing the item and i/o - relation details
 * 
 ***********************************************************************/

final class PrintKeyListener implements ActionListener
	{
	
	 /******************************
		 * constructor
		 *********************/
	
	private JobItemDetailPanel panel;

	PrintKeyListener(JobItemDetailPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt) {
		
		// The key path calls onPrint directly on the panel passed in at construction.
		this.panel.onPrint(evt);
		  
	}
}
