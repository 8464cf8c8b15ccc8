/*
 * Report table model over an EcMessage reply. rowsOf selects the reply's row vector, and
 * getValueAt casts each element to BatchItem and fills ten columns. Department names are resolved
 * by id through the inherited service, and item names through the inherited formatter from three
 * ids. The other cells are read straight from the BatchItem getters.
 */
package com.garlebex.production;

import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.messages.EcMessage;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * Slip register (issue, receipt, conversion, return, shift, transfer and quality slips, keys "IR"
 * to "DR"): one BatchItem row per slip line with its challan, lot, department, worker, item and
 * quantity.
 */
public final class IssueRegisterReport extends ReplyReportView<EcMessage> implements ReportView {

    public IssueRegisterReport(MessageHub service, ReportTablePanel view) {
        super(service, view, EcMessage.class, "Issue Register Report");
    }

    protected Vector rowsOf(EcMessage reply) {
        return reply.getRows();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Date", "Challan No", "Lot/Batch", "Lot Name", "Department", "Worker",
                            "Item", "Qty", "Remarks"};
    }

    /**
     * The classes are indexed in step with getColumnNames. An index past 9 throws here, whereas
     * getValueAt falls back to an empty string.
     */
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, Date.class, String.class, String.class, String.class,
                           String.class, String.class, String.class, BigDecimal.class, String.class}[column];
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
                return item.getChallanNo();
            case 3:
                // NumberFormatter joins the lot and batch numbers into the single Lot/Batch
                // string.
                return NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo());
            case 4:
                return item.getLotName();
            case 5:
                // A department id of zero or below skips the lookup and leaves the cell empty. A
                // positive id is resolved to its name through the service.
                return item.getDepartmentId() > 0 ? service.getDepartmentById(item.getDepartmentId()).getName() : "";
            case 6:
                return item.getWorkerName();
            case 7:
                // The item name is composed from the primary, secondary and tertiary ids.
                return formatter.getItemName(item.getItemId(), item.getSecondaryId(), item.getTertiaryId());
            case 8:
                return item.getQuantity();
            case 9:
                return item.getRemarks();
            default:
                return "";
        }
    }
}
