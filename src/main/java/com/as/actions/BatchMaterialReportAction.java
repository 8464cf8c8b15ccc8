/*
 * Menu action for the batch material report: performAction queues a BatchMaterialReportTask on the
 * Swing event thread, while the other methods give the base action its name, icon, id and tooltip.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import javax.swing.SwingUtilities;

public final class BatchMaterialReportAction extends ADCallableSystemAction {
   @Override
	public final void performAction() {
	   SwingUtilities.invokeLater(new BatchMaterialReportTask(this));
   }
   
   @Override
	public final String getName() {
       return "BMR";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.BatchMaterialReportAction";
   }
   
	public final String getToolTipText() {
       return "Batch Material Report";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Runs after the base setup, so the action ends initialize disabled.
       this.setEnabled(false);
   }
}
