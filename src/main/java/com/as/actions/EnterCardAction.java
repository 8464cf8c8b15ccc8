/*
 * Entry action for the enter card screen: performAction queues an EnterCardTask on the Swing event
 * thread, and the other methods supply its name, tooltip, entry icon and id.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.IconResources;

import javax.swing.SwingUtilities;

public final class EnterCardAction extends ADCallableSystemAction {
   @Override
	public final void performAction() {
	   SwingUtilities.invokeLater(new EnterCardTask(this));
   }
   
   @Override
	public final String getName() {
       return "EC";
   }
   
	public final String getToolTipText() {
       return "Enter Card";
   }
   
   @Override
	protected final String iconResource() {
       return IconResources.getEntryIcon();
   }
   
	public final String getActionId() {
       return "com.as.actions.EnterCardAction";
   }
   
   @Override
	protected final void initialize() {
       super.initialize();
       // Applied after the base setup, leaving the action disabled.
       this.setEnabled(false);
   }
}
