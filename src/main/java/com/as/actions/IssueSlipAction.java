/*
 * Entry action for the issue slip screen: performAction queues an IssueSlipTask on the Swing event
 * thread, and the other methods supply the name, entry icon, id and tooltip.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import javax.swing.SwingUtilities;

public final class IssueSlipAction extends ADCallableSystemAction {
   @Override
	public final void performAction() {
	   SwingUtilities.invokeLater(new IssueSlipTask(this));
   }
   
   @Override
	public final String getName() {
       return "Issue";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getEntryIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.IssueSlipAction";
   }
   
	public final String getToolTipText() {
       return "Issue Slip";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Runs after super.initialize(), so the action ends up disabled.
       this.setEnabled(false);
   }
}
