/*
 * Action listener that the job item detail panel attaches to its Print button in initComponents,
 * holding a reference to that panel.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**************************************************************
 * 
 * print button action listener
 * 
 ***************************************************************/

 final class PrintButtonListener implements ActionListener
	{
	
	 /********************
		 * constructor
		 **********************/
	private JobItemDetailPanel panel;

	PrintButtonListener(JobItemDetailPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
	}
	}
