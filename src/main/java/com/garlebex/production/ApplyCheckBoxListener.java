package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.common.utils.PreferenceStore;

/**
 * Apply Remarks checkbox.
 */
final class ApplyCheckBoxListener implements ActionListener {
    /** The dialog holding the checkbox. */
    private ConsumptionReportDialog dialog;

    /**
     * Creates a new instance of ApplyCheckBoxListener.
     *
     * @param dialog ConsumptionReportDialog in which listener is defined.
     */
    ApplyCheckBoxListener(final ConsumptionReportDialog dialog) {
        this.dialog = dialog;
    }

    /** Stores the checkbox state in the preferences. */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        // The state is saved on every toggle, so the next ConsumptionReportDialog opens with the same choice.
        PreferenceStore.getInstance().putBoolean("Prd_Detail_Consump_Remember_Remarks", dialog.chkApply.isSelected());
    }
}
