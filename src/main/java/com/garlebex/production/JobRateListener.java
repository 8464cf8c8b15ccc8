/*
 * Builds and sends a job-rate request for the rows selected in the cost valuation table, and is
 * attached to the panel's Display Job Rate popup item. For each selected row it makes a detail
 * message with the formatted lot label, quantity text and record id, and collects the ids in the
 * same order. It then caches the details under a fixed key and sends one request with module PRD
 * through the panel's owner.
 */
package com.garlebex.production;

import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.ConsumptionDetail;
import com.as.common.messages.EcMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class JobRateListener implements ActionListener {
    private ProductionCostValuationPanel panel;

    JobRateListener(ProductionCostValuationPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        Vector ids = new Vector();
        Vector details = new Vector();
        // A selection is required before anything is sent; the request then covers the selected
        // rows of the table data.
        if (this.panel.table.getTable().getSelectedRowCount() <= 0) {
            // With nothing selected, only a message is shown and no request or cache entry is
            // made.
            Dialogs.showMessage(this.panel.topComponent, "Please select at least One row");
        } else {
            int[] selected = this.panel.table.getTable().getSelectedRows();
            for (int k = 0; k < selected.length; k++) {
                // Selected indexes are view positions, and converting them picks the right data
                // row when the table is sorted or filtered.
                int i = this.panel.table.getTable().convertRowIndexToModel(selected[k]);
                ConsumptionDetail row = (ConsumptionDetail) this.panel.table.getRowData().elementAt(i);
                EcMessage detail;
                (detail = new EcMessage()).setLotLabel(this.panel.formatter.formatLotNumber(row.getLotNo(), row.getLotId(), row.getBatchId(), row.getBatchNo()));
                detail.setQuantityText(this.panel.formatter.formatQuantity(this.panel.owner.getCountById(row.getItemId()), NumberFormatter.zeroIfNull(row.getQuantity())).toString());
                detail.setRecordId(row.getId());
                ids.add(row.getId());
                details.add(detail);
            }

            // The details are stored before the send call, so the cache already holds them when
            // the request leaves.
            BatchSlipCache.getInstance().put("productionJobRatet", details);
            EcMessage request;
            (request = new EcMessage()).setRecordIds(ids);
            request.setActionCode("PDCR_JOBRATE");
            request.setModuleName("PRD");
            this.panel.owner.sendMessage(request);
        }

    }
}
