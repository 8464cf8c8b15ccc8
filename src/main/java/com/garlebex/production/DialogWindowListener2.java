/*
 * Asks the user to confirm before the dialog closes; on confirmation it clears the dialog's input
 * panel and then disposes the dialog.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.as.client.asui.common.Dialogs;

final class DialogWindowListener2 extends WindowAdapter {

	private IoRelationDialog dialog;

	DialogWindowListener2(IoRelationDialog dialog) {
		this.dialog = dialog;
	}
		
	@Override
	public final void windowClosing(WindowEvent windowevent) {
	int ynChoice;
		// Only a confirm result of 0 closes the form; any other result leaves the dialog open with
		// its data untouched.
		if ((ynChoice = 
                Dialogs.showConfirm(dialog, "Do you want to close this form",
				"Cancel")) == 0) {
                        dialog.panel.clearForm();
			dialog.dispose();
		}
	}

	@Override
	public final void windowDeactivated(WindowEvent windowEvent) {

	}
}
