/*
 * When run, looks up the toolbar named Production in the default ToolbarPool and hides it.
 */
package com.garlebex.production;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;

final class UiReadyTask implements Runnable { UiReadyTask(installer adaptee) { }
	@Override
	public final void run() { Toolbar tb =ToolbarPool.getDefault().findToolbar(
			"Production");
		tb.setVisible(false);
	} }
