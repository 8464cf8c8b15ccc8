/*
 * On a close request it asks the user to confirm, and only when the dialog returns 0 tells the
 * controller the form is hidden and disposes the window.
 */
package com.garlebex.production;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.as.client.asui.common.Dialogs;

final class ProductionDialogWindowListener extends WindowAdapter {
	private ProductionDialog2 dialog;

	ProductionDialogWindowListener ( ProductionDialog2 dialog ) {
		this.dialog = dialog;
	}

	public final void windowClosing ( WindowEvent e ) {
		int val = Dialogs.confirm ( (Component) dialog, (Object) "Do you want to close this form", "Cancel" );
		if ( val == 0 ) {
			dialog.setEnabledState ( false );
			dialog.dispose();
		}
	}
}
