/*
 * Opens the job item detail panel's close confirmation when the Cancel button fires; the panel's
 * own initComponents attaches it to its Cancel button.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/********************************************
 * 
 * cancel button action listener
 * for showing the exit window
 **********************************************/

final class CancelButtonListener6 implements ActionListener
{
	
	 /*******************
	   * constructor
	   *****************/
	  private JobItemDetailPanel panel;

	  /**
	   * Keeps the panel so that each click is routed to that panel's confirmClose.
	   */
	  CancelButtonListener6(JobItemDetailPanel panel) {
	  	this.panel = panel;
	  }
	  
	  @Override
	  public final void actionPerformed(ActionEvent evt) {

		  panel.confirmClose();
	  }
	}
