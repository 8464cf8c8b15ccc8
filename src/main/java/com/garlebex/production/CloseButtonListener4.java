package com.garlebex.production;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.as.client.asui.common.Dialogs;

/**
 * Closes report dialog.
 */
final class CloseButtonListener4 implements ActionListener {
    /** Pointer to ConsumptionReportDialog. Used for closing dialog. */
    private ConsumptionReportDialog dialog;

    /**
     * Creates a new instance of CloseButtonListener4.
     *
     * @param dialog ConsumptionReportDialog in which listener is defined.
     */
    CloseButtonListener4(final ConsumptionReportDialog dialog) {
        this.dialog = dialog;
    }

    /** Asks for confirmation, then clears the rows and disposes the dialog. */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        int opt;
        ConsumptionReportDialog tempDialog = this.dialog;
        // The confirmation is parented to the dialog's owner window.
        if ((opt = Dialogs.confirm((Component) dialog.getParent(), (Object) "Do you want to close this form", "Cancel")) == JOptionPane.YES_OPTION) {
            // The shared rows Vector is emptied before disposal, so anything still holding it sees
            // no rows.
            this.dialog.rows.clear();
            tempDialog.dispose();
        }
    }
}
