/*
 * When the module is restored, registers the production message hub and explorer under key 5002
 * and schedules UiReadyTask for UI readiness.
 */
package com.garlebex.production;

import org.openide.modules.ModuleInstall;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.interfaces.ExplorerListener;

public class installer extends ModuleInstall {
    @Override
    public void restored() {
	System.out.println("Loading Production......");
	// Handler and explorer share key 5002, so change both together.
	AppContext.getInstance().registerHandler(5002, MessageHub.getInstance());
	AppContext.getInstance().registerExplorer(Integer.valueOf(5002), (ExplorerListener) ProductionExplorer.getInstance());
	WindowManager.getDefault().invokeWhenUIReady(new UiReadyTask(this));
    }
}
