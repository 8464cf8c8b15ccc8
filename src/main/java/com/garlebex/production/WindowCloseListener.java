/*
 * Clears the report controller's shared instance when its dialog is closing, so getInstance later
 * builds a new one.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter{
	WindowCloseListener(ReportController2 controller)
	{
	}
	@Override
	public final void windowClosing(WindowEvent e)
	{
		ReportController2.instance = null;
	}
}
