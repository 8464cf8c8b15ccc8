/*
 * Asks the user to confirm when the owning dialog's window closes, and disposes the dialog only on
 * a yes answer.
 */
package com.garlebex.production;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import com.as.client.asui.common.Dialogs;

final class DialogCloseListener extends WindowAdapter{

	private MaterialClearDialog owner;
	
	DialogCloseListener (MaterialClearDialog owner) {
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent we) {
		int confirm = Dialogs.confirm((Component)owner, (Object) "Do you want to close this form", "Cancel");
		// Any other answer leaves the dialog open.
		if (confirm == JOptionPane.YES_OPTION) {
			owner.dispose();
		}

	}
}
