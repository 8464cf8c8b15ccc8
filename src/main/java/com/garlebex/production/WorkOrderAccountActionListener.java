/*
 * Runs when a size is selected. A size other than General is only allowed with a real variant. If
 * either name is blank, or the variant is General while the size is not, size is put back to
 * General. The user is then alerted and focus moves to the variant lookup.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WorkOrderAccountActionListener implements ActionListener {

    private DetailSelectionDialog dialog;

    WorkOrderAccountActionListener(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        DetailSelectionDialog dialog = this.dialog;
        if (!dialog.variantBox.getSelectedName().equals("") && !dialog.sizeBox.getSelectedName().equals("")) {
            // For example, variant General with a named size is reverted to General, while General
            // with General, or a named variant with any size, passes.
            if (dialog.variantBox.getSelectedName().equals("General") && !dialog.sizeBox.getSelectedName().equals("General")) {
                dialog.sizeBox.setSelectedName("General");
                dialog.message = "Select " + com.as.interfaces.LabelTexts.getVariantLabel() + " first against " + com.as.interfaces.LabelTexts.getSizeLabel();
                com.as.client.asui.common.Dialogs.showAlert(dialog, dialog.message);
                dialog.variantBox.requestFocus();
                return;
            }
        } else {
            // A blank variant or size always forces size to General and shows the same alert.
            dialog.sizeBox.setSelectedName("General");
            dialog.message = "Select " + com.as.interfaces.LabelTexts.getVariantLabel() + " first against " + com.as.interfaces.LabelTexts.getSizeLabel();
            com.as.client.asui.common.Dialogs.showAlert(dialog, dialog.message);
            dialog.variantBox.requestFocus();
        }
    }
}
