/*
 * Confirms before the job master dialog closes and then undoes the dialog's registrations;
 * FormDialog installs it and disables the default close so this is the only window-close path.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import com.as.client.asui.common.Dialogs;

final class JobMasterWindowListener extends WindowAdapter {

	private FormDialog dialog;

	JobMasterWindowListener(FormDialog d) {
		dialog = d;
	}

	/* This method is taking care of the close event of window for production */
	@Override
	public final void windowClosing(WindowEvent evt) {

		int result = Dialogs.confirm(dialog, "Do you want to close this form", "Cancel");
		// Cancelling or any answer other than YES leaves the dialog open and untouched.
		if (result == JOptionPane.YES_OPTION) {
			dialog.contentPanel.resetForm();

			// Removes the registrations made under "JobMaster" before disposing, so the hub's
			// listener and callback under that key are removed.
			dialog.controller.unregisterListener("JobMaster");
			dialog.controller.removeCallback("JobMaster");
			
			dialog.releaseJobMaster();
			
			dialog.dispose();
		}
	}
}
