/*
 * Menu action for the batch register: performAction queues a BatchRegisterTask on the Swing event
 * thread, and the remaining methods supply the name, icon, id and tooltip used by the base action.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import javax.swing.SwingUtilities;

public final class BatchRegisterAction extends ADCallableSystemAction {
   @Override
	public final void performAction() {
	   SwingUtilities.invokeLater(new BatchRegisterTask(this));
   }
   
   @Override
	public final String getName() {
       return "BR";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.BatchRegisterAction";
   }
   
	public final String getToolTipText() {
       return "Batch Register";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Set after super.initialize(), so the action leaves initialize disabled.
       this.setEnabled(false);
   }
}
