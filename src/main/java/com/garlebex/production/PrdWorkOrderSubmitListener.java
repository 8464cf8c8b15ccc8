/*
 * Validates a PrdWorkOrderPanel's entries and, if every check passes, builds a WorkOrderMessage
 * from them and sends it through the panel's controller. The checks run in a fixed order. The
 * first failure shows a message on the panel's top component and stops, so nothing is sent.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.messages.WorkOrderMessage;
import com.as.interfaces.LabelTexts;

final class PrdWorkOrderSubmitListener
        implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent e) {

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
            workOrder.setProcessId((panel.controller.messagesByName.get(panel.processSelector.getText()).getId()));
            workOrder.setRemarks(panel.remarksField.getText());
            workOrder.setInputDetails(panel.inputDetails);
            workOrder.setOutputDetails(panel.outputDetails);
            // Integer.parseInt throws NumberFormatException if the selected quantity's text is not
            // a whole number, and the message is then not sent.
            workOrder.setQuantity(Integer.parseInt(panel.quantityCombo.getSelectedItem().toString()));
            workOrder.setMsg_key("SET_WORK_ORDER");
            workOrder.setModuleName("PRD");
            panel.controller.sendMessage(workOrder);
        }

    }

    private PrdWorkOrderPanel panel;

    PrdWorkOrderSubmitListener(PrdWorkOrderPanel panel) {
        this.panel = panel;
    }
}
