/*
 * Menu action for the consumable goods report that queues a ConsumableGoodsReportTask only after
 * two checks through AppContext: the session must be valid and the user must have access right 43.
 * If either check fails, performAction returns without showing any message.
 */
package com.as.actions;

import com.garlebex.production.MessageHub;
import com.as.client.asui.common.AppContext;
import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import javax.swing.SwingUtilities;

public final class ConsumableGoods extends ADCallableSystemAction {
   @Override
	public final void performAction() {
	   MessageHub.getInstance();
	   if (AppContext.getInstance().getSession().isValid()) {
           MessageHub.getInstance();
           // Both conditions must hold; a valid session without right 43 also does nothing.
           if (AppContext.getInstance().hasAccess(43))
               SwingUtilities.invokeLater(new ConsumableGoodsReportTask(this));
       }
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.ConsumableGoods";
   }
   
	public final String getToolTipText() {
       return "Consumable Goods";
   }
   
   @Override
	public final String getName() {
       return "CG";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       this.setEnabled(false);
   }
}
