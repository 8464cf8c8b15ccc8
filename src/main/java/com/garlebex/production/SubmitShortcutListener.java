package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.messages.WorkOrderMessage;
import com.as.interfaces.LabelTexts;

/**
 * Ctrl+S handler; it repeats SubmitButtonListener but first moves focus to the submit button.
 */
final class SubmitShortcutListener
        implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Moving focus first lets a field being edited lose focus before its value is read.
        panel.submitButton.requestFocus();

        // Checks run in this order and stop at the first failure, so only one message appears.
        if (panel.inputDetails == null || panel.inputDetails.isEmpty()) {
            Dialogs.showMessage(panel.topComponent, "In " + LabelTexts.getDetailLabel()
                    + " cannot be left empty");
        } else if (panel.outputDetails == null || panel.outputDetails.isEmpty()) {
            Dialogs.showMessage(panel.topComponent, "Out Detail cannot be left empty");
        } else if (panel.processSelector.getText().isEmpty() || panel.processSelector.getText().length() == 0) {
            Dialogs.showMessage(panel.topComponent, "Process cannot be left empty");
            panel.processSelector.requestFocus();
        } else if (panel.controller.messagesByName.get(panel.processSelector.getText()) == null) {
            Dialogs.showMessage(panel.topComponent, "Process is not valid");
            panel.processSelector.requestFocus();
        } else {
            WorkOrderMessage workOrder = new WorkOrderMessage();
            workOrder.setDate(NumberFormatter.parseDate(panel.workOrderSelector.getValue()));
            // The typed name must be a key in messagesByName, or the lookup returns null.
            workOrder.setProcessId((panel.controller.messagesByName.get(panel.processSelector.getText()).getId()));
            workOrder.setRemarks(panel.remarksField.getText());
            workOrder.setInputDetails(panel.inputDetails);
            workOrder.setOutputDetails(panel.outputDetails);
            // Reads the combo text, so every entry must parse as an integer.
            workOrder.setQuantity(Integer.parseInt(panel.quantityCombo.getSelectedItem().toString()));
            workOrder.setMsg_key("SET_WORK_ORDER");
            workOrder.setModuleName("PRD");
            panel.controller.sendMessage(workOrder);
        }

    }

    private PrdWorkOrderPanel panel;

    SubmitShortcutListener(PrdWorkOrderPanel panel) {
        this.panel = panel;
    }
}
