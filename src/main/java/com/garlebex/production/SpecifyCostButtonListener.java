package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.client.asui.common.ComponentUtil;

/**
 * Opens the rate dialog with the rows of the report dialog.
 */
final class SpecifyCostButtonListener implements ActionListener {
    /** The dialog whose rows are passed on. */
    private ConsumptionReportDialog dialog;

    /**
     * Creates a new instance of SpecifyCostButtonListener.
     *
     * @param dialog ConsumptionReportDialog in which listener is defined.
     */
    SpecifyCostButtonListener(final ConsumptionReportDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        ConsumptionReportDialog tempDialog = this.dialog;
        DetailReportDialog detailReportDialog;
        (detailReportDialog = DetailReportDialog.getInstance()).loadRates(ComponentUtil.toVector(tempDialog.rows));
        detailReportDialog.setVisible(true);
        // The dialog is centred using the size it has after being made visible.
        detailReportDialog.setLocation(ComponentUtil.centerLocation(detailReportDialog.getSize()));
    }
}
