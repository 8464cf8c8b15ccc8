package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the print button of the report dialog; it does nothing.
 */
final class PrintButtonListener2 implements ActionListener {
    /** The dialog the listener belongs to. */
    private ConsumptionReportDialog dialog;

    /**
     * Creates a new instance of PrintButtonListener2.
     *
     * @param dialog ConsumptionReportDialog in which listener is defined.
     */
    PrintButtonListener2(final ConsumptionReportDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Pressing Print leaves the dialog and its rows unchanged.
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
    }
}
