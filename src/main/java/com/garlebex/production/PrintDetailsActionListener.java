/*
 * Handles the Print Details button. It indexes the table's current rows by id into the panel's
 * entriesById and sends a WODetails request for those ids over the shown work order's date range.
 * It then disables the button. WorkOrderPanel.printReport later reads entriesById and turns the
 * button back on.
 */
package com.garlebex.production;

import com.as.common.NewRecordResponse;
import com.as.common.messages.EcMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

final class PrintDetailsActionListener implements ActionListener {
    private WorkOrderPanel panel;

    PrintDetailsActionListener(WorkOrderPanel p) {
        panel = p;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        Vector orderIds = new Vector();

        // A fresh map replaces the previous one, so entries from an earlier request do not carry
        // over.
        panel.entriesById = new Hashtable();

        for (int i = 0; i < panel.table.getRows().size(); i++) {
            NewRecordResponse obj = (NewRecordResponse) panel.table.getRows().elementAt(i);

            panel.entriesById.put(obj.getId(), obj);

            orderIds.add(obj.getId());
        }

        EcMessage data = new EcMessage();
        data.setRequestType("WODetails");
        data.setIds(orderIds);
        data.setModuleName("PRD");
        data.setToDate(panel.workOrder.getToDate());
        data.setFromDate(panel.workOrder.getFromDate());

        panel.controller.sendMessage(data);
        panel.printDetailsButton.setEnabled(false);
    }
}
