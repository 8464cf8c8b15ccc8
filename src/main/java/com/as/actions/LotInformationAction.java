/*
 * Action for the lot information report that, unlike the task-based actions here, builds and sends
 * its request directly in performAction on the calling thread instead of queuing it with
 * invokeLater.
 */
package com.as.actions;

import com.garlebex.production.MessageHub;
import com.as.common.messages.LotInfoRequest;
import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

public final class LotInformationAction
       extends ADCallableSystemAction {
   @Override
	public final void performAction() {
       // The request carries only module "PRD" and report code "LInfo"; MessageHub receives it and
       // no reply is read here.
       LotInfoRequest lir;
       (lir = new LotInfoRequest()).setModuleName("PRD");
       lir.setReportCode("LInfo");
       MessageHub.getInstance().sendMessage(lir);
    	}
   
   @Override
	public final String getName() {
       return "LIR";
   }
   
	public final String getToolTipText() {
       return "Lot Information Report";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getReportIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.LotInformationAction";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       this.setEnabled(false);
   }
}
