/*
 * Action for the raw material report that does its work in actionPerformed while performAction
 * stays empty. A click queues a RawMaterialReportTask only when AppContext reports a valid session
 * and access right 43; in every other case a not-authorized message appears on the main window.
 */
package com.as.actions;

import com.garlebex.production.MessageHub;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public final class RawMaterialAction extends ADCallableSystemAction {
   @Override
	public final void actionPerformed(ActionEvent e) {
	   MessageHub.getInstance();
	   if (AppContext.getInstance().getSession().isValid()) {
           MessageHub.getInstance();
           // Returning here keeps the refusal message below for the failing cases only.
           if (AppContext.getInstance().hasAccess(43)) {
               SwingUtilities.invokeLater(new RawMaterialReportTask(this));
               return;
           }
       }
       MessageHub.getInstance();
       Dialogs.showMessage(AppContext
                   .getInstance().getMainWindow(),
               "Not Authorized. Please contact Administrator.");
   }
   
   /**
    * Empty, so the action does nothing when triggered through performAction.
    */
   @Override
	public final void performAction() {
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.RowMaterialAction";
   }
   
	public final String getToolTipText() {
       return "Raw Material";
   }
   
   @Override
	public final String getName() {
       return "RM";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       this.setEnabled(false);
   }
}
