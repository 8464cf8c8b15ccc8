/*
 * Runs ConsumptionPanel.saveActionPerformed for its panel when fired; the panel binds it to Ctrl+S
 * so saving works from the keyboard.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveKeyAction
implements ActionListener {
    private ConsumptionPanel panel;

    SaveKeyAction(ConsumptionPanel mp) {
        this.panel = mp;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        ConsumptionPanel.saveActionPerformed(this.panel, evt);
    }
}
