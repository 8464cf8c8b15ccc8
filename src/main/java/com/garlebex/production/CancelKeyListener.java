package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**************************************************** 
 * 
 * cancel key listener
 * Used for canceling the window
 * 
 **************************************************/

final class CancelKeyListener implements ActionListener
{
	
	 /*************************
	   * constructor
	   ****************************/
	  
	  private JobItemDetailPanel panel;

	  CancelKeyListener(JobItemDetailPanel panel) {
	  	this.panel = panel;
	  }
	  
	  @Override
	  public final void actionPerformed(ActionEvent evt) {
		  
		  // Whether the panel closes depends on the answer to the confirmation dialog that
		  // confirmClose shows.
		  this.panel.confirmClose();
	  }
	  
}
