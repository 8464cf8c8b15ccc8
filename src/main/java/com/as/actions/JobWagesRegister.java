/*
 * Menu action for the job-wages register: performAction queues a JobWagesRegisterTask on the Swing
 * event thread, while the other methods supply its name, icon, id and tooltip.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import javax.swing.SwingUtilities;

public final class JobWagesRegister extends ADCallableSystemAction {
   @Override
	public final void performAction() {
	   SwingUtilities.invokeLater(new JobWagesRegisterTask(this));
   }
   
   @Override
	public final String getName() {
       return "JWR";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.JobWagesRegister";
   }
   
	public final String getToolTipText() {
       return "Job-Wages Register";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Set after the base setup so initialize leaves the action disabled.
       this.setEnabled(false);
   }
}
