/*
 * Handles Ctrl+S in RateQuantityDialog, running the same checks and submit as the submit button
 * listener. It first asks for focus on the submit button. In "RQChange" mode it rejects a zero new
 * quantity, then checks every item with RateValidator against the new rate and quantity, stopping
 * at the first failure. Only for "RQChange" or "JOBRTChange" does it build a ServerResponse from
 * the old and new values, send it through the dialog's controller and dispose the dialog.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

final class SubmitKeyAction2 implements ActionListener {

    private RateQuantityDialog dialog;

    SubmitKeyAction2(RateQuantityDialog panel) {
        dialog = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Focus is asked for the submit button before any check; a failed zero-quantity check then
        // moves it on to the new rate field.
        this.dialog.submitButton.requestFocus();
        if ((this.dialog.mode != null) && this.dialog.mode.equals("RQChange")) {
            // A new quantity that compares equal to zero ends the submit before the rate checks.
            if (com.as.client.asui.common.NumberFormatter.compare(com.as.client.asui.common.NumberFormatter
                    .parse(this.dialog.newQtyField.getText()), BigDecimal.ZERO) == 0) {
                com.as.client.asui.common.Dialogs.showMessage(this.dialog, "Rate Qty cannot be zero");
                this.dialog.newRateField.requestFocus();
                return;
            }
        }

        // Check the rate against its allowed range
        if ((dialog.mode != null) && dialog.mode.equals("JOBRTChange")) {
            // Each JobItem key is validated against the same new rate and quantity, parsed from
            // the fields again on every pass.
            for (int iCount = 0; iCount < this.dialog.items.size(); iCount++) {
                final com.as.common.JobItem job = (com.as.common.JobItem) this.dialog.items.elementAt(iCount);
                if (!RateValidator.validateRate(job.getKey(), com.as.client.asui.common.NumberFormatter
                        .parse(dialog.newRateField.getText()), com.as.client.asui.common.NumberFormatter.parse(dialog.newQtyField.getText()), false)) {
                    // The first item that fails ends the submit, leaving the dialog open with its
                    // input.
                    return;
                }
            }
        } else {
            // This branch also runs when mode is null, so items must then hold ProductionEntry rows.
            for (int iCount = 0; iCount < this.dialog.items.size(); iCount++) {
                // Items are checked by job id, so this path needs ProductionEntry elements and
                // throws ClassCastException on anything else.
                final com.as.common.messages.ProductionEntry item = (com.as.common.messages.ProductionEntry) this.dialog.items.elementAt(iCount);
                if (!RateValidator.validateRate(item.getJobId(), com.as.client.asui.common.NumberFormatter
                        .parse(dialog.newRateField.getText()), com.as.client.asui.common.NumberFormatter.parse(dialog.newQtyField.getText()), false)) {
                    return;
                }
            }
        }
        // Any mode outside these two still runs validation but sends nothing and keeps the dialog
        // open.
        if (dialog.mode != null && (dialog.mode.equals("RQChange") || dialog.mode.equals("JOBRTChange"))) {
            final com.as.common.messages.ServerResponse serverResponse = new com.as.common.messages.ServerResponse();
            serverResponse.setItems(dialog.items);
            // Old rate and quantity come from the read-only fields, so they are the formatted
            // amounts loadAmounts displayed.
            serverResponse.setOldRate(com.as.client.asui.common.NumberFormatter.parse(dialog.oldRateField.getText()));
            serverResponse.setOldQty(com.as.client.asui.common.NumberFormatter.parse(dialog.oldQtyField.getText()));
            serverResponse.setNewRate(com.as.client.asui.common.NumberFormatter.parse(dialog.newRateField.getText()));
            serverResponse.setNewQty(com.as.client.asui.common.NumberFormatter.parse(dialog.newQtyField.getText()));
            serverResponse.setChangeType(dialog.mode);
            serverResponse.setMsg_key(dialog.msgKey);
            serverResponse.setModuleName("PRD");
            dialog.controller.sendMessage(serverResponse);
            // Disposal follows the send, so the dialog closes only on a change that passed every
            // check.
            dialog.dispose();
        }
    }

}
