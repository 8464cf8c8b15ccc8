/*
 * Report table model over a ReportRequest reply. rowsOf selects the reply's row vector, and
 * getValueAt reads each element as a BatchItem across twelve columns. Department and job ids
 * become names through the inherited service, and the item name comes from the inherited
 * formatter. Dates, quantities, balance and status are returned exactly as the BatchItem holds
 * them.
 */
package com.garlebex.production;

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
 * Item In Production report: the lots of the "IP" reply still in production, one BatchItem row
 * each, with where they are (department, worker, job), the item, the quantity taken in, the
 * balance and the status.
 */
public final class ItemInProductionReport extends ReplyReportView<ReportRequest> implements ReportView {

    public ItemInProductionReport(MessageHub service, ReportTablePanel view) {
        super(service, view, ReportRequest.class, "Item In Production Report");
    }

    /**
     * The rows are the reply's row vector, and each element is expected to be a BatchItem, because
     * getValueAt casts it.
     */
    protected Vector rowsOf(ReportRequest reply) {
        return reply.getRows();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Date", "Lot/Batch", "Lot Name", "Art No", "Department", "Worker",
                            "Job", "Item", "Qty In", "Balance", "Status"};
    }

    /**
     * The classes follow getColumnNames, with Qty In and Balance as BigDecimal. An index past 11
     * throws here, while getValueAt returns an empty string for it.
     */
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, Date.class, String.class, String.class, String.class,
                           String.class, String.class, String.class, String.class, BigDecimal.class,
                           BigDecimal.class, String.class}[column];
    }

    public Object getValueAt(int row, int column) {
        BatchItem item = (BatchItem) getRows().elementAt(row);
        switch (column) {
            case 0:
                // The serial number is one-based, so row 0 shows 1.
                return row + 1;
            case 1:
                return item.getDate();
            case 2:
                // NumberFormatter combines the lot and batch numbers into one Lot/Batch string.
                return NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo());
            case 3:
                return item.getLotName();
            case 4:
                return item.getArtNo();
            case 5:
                // Id 0 is the store, which has no department.
                return item.getDepartmentId() > 0 ? service.getDepartmentById(item.getDepartmentId()).getName() : "";
            case 6:
                return item.getWorkerName();
            case 7:
                // The job is looked up with getItemById. A job id of zero or below gives an empty
                // cell and makes no service call.
                return item.getJobId() > 0 ? service.getItemById(item.getJobId()).getName() : "";
            case 8:
                // The item name is built from the item, secondary and tertiary ids by the
                // inherited formatter.
                return formatter.getItemName(item.getItemId(), item.getSecondaryId(), item.getTertiaryId());
            case 9:
                // Quantity in and balance are shown as stored, with no arithmetic between them
                // here.
                return item.getQtyIn();
            case 10:
                return item.getBalanceQty();
            case 11:
                return item.getStatus();
            default:
                return "";
        }
    }
}
