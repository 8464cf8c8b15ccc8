/*
 * Entry action for the return slip screen: performAction queues a ReturnSlipTask on the Swing
 * event thread, and the other methods supply the name, entry icon, id and tooltip.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import javax.swing.SwingUtilities;

public final class ReturnSlipAction extends ADCallableSystemAction {
   @Override
	public final void performAction() {
	   SwingUtilities.invokeLater(new ReturnSlipTask(this));
   }
   
   @Override
	public final String getName() {
       return "Return";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getEntryIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.ReturnSlipAction";
   }
   
	public final String getToolTipText() {
       return "Return Slip";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Set after the base setup so the action leaves initialize disabled.
       this.setEnabled(false);
   }
}
