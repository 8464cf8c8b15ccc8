/*
 * Focus listener that IoRelationDialog attaches to itself during layout setup, holding a reference
 * to that dialog.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class DialogFocusListener extends FocusAdapter {
	private IoRelationDialog dialog;

	DialogFocusListener(IoRelationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void focusGained(FocusEvent e) {

	}

	@Override
	public final void focusLost(FocusEvent e) {

	}

}
