/*
 * Report view over a ReportRequest reply. ReplyReportView, built here with the hub, the table
 * panel and the title "Disallow Report", takes its rows from rowsOf; this class only defines the
 * ten columns and maps each BatchItem row onto them. getValueAt reads rows through the inherited
 * getRows and looks up job names through the inherited service.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * Disallow report: the wage lines of the "TWRDetails" reply, one BatchItem row each, with the
 * worker and job, the pay quantity, the rate and the amount, from which wages are disallowed.
 */
public final class DisallowReport extends ReplyReportView<ReportRequest> implements ReportView {

    public DisallowReport(MessageHub service, ReportTablePanel view) {
        super(service, view, ReportRequest.class, "Disallow Report");
    }

    protected Vector rowsOf(ReportRequest reply) {
        return reply.getRows();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Date", "Lot/Batch", "Lot Name", "Worker", "Job", "Pay Qty", "Rate",
                            "Amount", "Remarks"};
    }

    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, Date.class, String.class, String.class, String.class,
                           String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class}[column];
    }

    public Object getValueAt(int row, int column) {
        // Every row of the reply is cast to BatchItem; any other element type throws
        // ClassCastException here.
        BatchItem item = (BatchItem) getRows().elementAt(row);
        switch (column) {
            case 0:
                // Serial numbers are 1-based: row 0 shows 1.
                return row + 1;
            case 1:
                return item.getDate();
            case 2:
                return NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo());
            case 3:
                return item.getLotName();
            case 4:
                return item.getWorkerName();
            case 5:
                // A job id of 0 or less shows blank with no lookup; a positive id is resolved to a
                // name through the hub.
                return item.getJobId() > 0 ? service.getItemById(item.getJobId()).getName() : "";
            case 6:
                return item.getPayQty();
            case 7:
                // Rate and amount are formatted by the default AdcNumberFormatter, while pay
                // quantity in the column before is returned as is.
                return AdcNumberFormatter.getDefault().setAmount(item.getRate());
            case 8:
                return AdcNumberFormatter.getDefault().setAmount(item.getAmount());
            case 9:
                return item.getRemarks();
            default:
                return "";
        }
    }
}
