/*
 * Action for the finished store report whose work happens in actionPerformed rather than in the
 * empty performAction. A click queues a FinishedStoreReportTask only when the session is valid and
 * AppContext grants access right 43; otherwise the user sees a not-authorized message on the main
 * window.
 */
package com.as.actions;

import com.garlebex.production.MessageHub;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public final class FinishedStoreReportAction extends ADCallableSystemAction {
   @Override
	public final void actionPerformed(ActionEvent e) {
	   MessageHub.getInstance();
	   if (AppContext.getInstance().getSession().isValid()) {
           MessageHub.getInstance();
           // On success the method returns here, so the refusal message below is reached only when
           // a check fails.
           if (AppContext.getInstance().hasAccess(43)) {
               SwingUtilities.invokeLater(new FinishedStoreReportTask(this));
               return;
           }
       }
       MessageHub.getInstance();
       Dialogs.showMessage(AppContext
                   .getInstance().getMainWindow(),
               "Not Authorized. Please contact Administrator.");
   }
   
   /**
    * Left empty; triggering the action through performAction does nothing, since the checks live
    * in actionPerformed.
    */
   @Override
	public final void performAction() {
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.FinishedStoreReportAction";
   }
   
	public final String getToolTipText() {
       return "Finished Store";
   }
   
   @Override
	public final String getName() {
       return "FS";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       this.setEnabled(false);
   }
}
