/*
 * Action for the unclear stock report that queues an UnclearStockTask on the Swing event thread
 * from actionPerformed, with no session or access check; performAction is empty.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public final class UnclearStockAction extends ADCallableSystemAction {
   @Override
	public final void actionPerformed(ActionEvent event) {
	   SwingUtilities.invokeLater(new UnclearStockTask(this));
   }
   
   /**
    * Empty, so triggering the action through performAction opens nothing.
    */
   @Override
	public final void performAction() {
       /* empty */
   }
   
   @Override
	public final String getName() {
       return "USR";
   }
   
	public final String getToolTipText() {
       return "Unclear Stock";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.UnclearStockAction";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Last step of initialize, leaving the action disabled.
       this.setEnabled(false);
   }
}
