/*
 * Supplies a report table with the rows of ReportRequest replies: rowsOf pulls the rows out of a
 * reply for the ReplyReportView base. The twelve names of getColumnNames, the twelve classes of
 * getcolumnClass and the twelve cases of getValueAt describe the same columns index by index, so a
 * column added to one must be added to all three.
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
 * Batch Audit report: every batch of the "BR_ALL" reply, one BatchItem row each, with the
 * quantity that came in, what went back and what is left, and the batch's remarks.
 */
public final class BatchAuditReport extends ReplyReportView<ReportRequest> implements ReportView {

    public BatchAuditReport(MessageHub service, ReportTablePanel view) {
        super(service, view, ReportRequest.class, "Batch Audit Report");
    }

    protected Vector rowsOf(ReportRequest reply) {
        return reply.getRows();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Date", "Lot/Batch", "Lot Name", "Art No", "Department", "Worker",
                            "Item", "Qty In", "Returned", "Balance", "Remarks"};
    }

    public Class getcolumnClass(int column) {
        // The array is built anew on every call; a column index outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException, whereas getValueAt returns an empty string.
        return new Class[]{SerialNumberRenderer.class, Date.class, String.class, String.class, String.class,
                           String.class, String.class, String.class, BigDecimal.class, BigDecimal.class,
                           BigDecimal.class, String.class}[column];
    }

    public Object getValueAt(int row, int column) {
        // Each row is cast to BatchItem, so a row of another type fails with ClassCastException.
        BatchItem item = (BatchItem) getRows().elementAt(row);
        switch (column) {
            case 0:
                // row + 1 makes the serial one-based: table row 0 shows 1.
                return row + 1;
            case 1:
                return item.getDate();
            case 2:
                return NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo());
            case 3:
                return item.getLotName();
            case 4:
                return item.getArtNo();
            case 5:
                // A department id of zero or below shows an empty cell instead of a lookup through
                // the hub.
                return item.getDepartmentId() > 0 ? service.getDepartmentById(item.getDepartmentId()).getName() : "";
            case 6:
                return item.getWorkerName();
            case 7:
                return formatter.getItemName(item.getItemId(), item.getSecondaryId(), item.getTertiaryId());
            case 8:
                return item.getQtyIn();
            case 9:
                return item.getReturnQty();
            case 10:
                return item.getBalanceQty();
            case 11:
                return item.getRemarks();
            default:
                return "";
        }
    }
}
