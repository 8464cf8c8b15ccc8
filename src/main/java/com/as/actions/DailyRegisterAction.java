/*
 * Menu action for the daily register: performAction queues a DailyRegisterTask on the Swing event
 * thread, and the other methods give the name, tooltip, icon and id the base action displays.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import javax.swing.SwingUtilities;

public final class DailyRegisterAction extends ADCallableSystemAction {
   @Override
	public final void performAction() {
	   SwingUtilities.invokeLater(new DailyRegisterTask(this));
   }
   
   @Override
	public final String getName() {
       return "DR";
   }
   
	public final String getToolTipText() {
       return "Daily Register";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.DailyRegisterAction";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Last step of initialize, so the action starts out disabled.
       this.setEnabled(false);
   }
}
