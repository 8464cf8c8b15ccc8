/*
 * Action for the item in production report that starts its work from actionPerformed, queuing an
 * ItemInProductionTask on the Swing event thread with no access check; performAction is left
 * empty.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public final class ItemInProductionAction extends ADCallableSystemAction {
   @Override
	public final void actionPerformed(ActionEvent e) {
	   SwingUtilities.invokeLater(new ItemInProductionTask(this));
   }
   
   /**
    * Empty, so calls through performAction do nothing.
    */
   @Override
	public final void performAction() {
   }
   
   @Override
	public final String getName() {
       return "IIP";
   }
   
	public final String getToolTipText() {
       return "Item in Production";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.ItemInProductionAction";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Set last in initialize, leaving the action disabled.
       this.setEnabled(false);
   }
}
