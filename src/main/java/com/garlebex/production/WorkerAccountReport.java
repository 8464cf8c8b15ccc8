/*
 * Shows the rows of an EcMessage reply as a nine-column table. ReplyReportView supplies the rows
 * through rowsOf, and each row is read as a BatchItem. getColumnNames, getcolumnClass and
 * getValueAt must agree column by column, so a column added to one must be added to all three at
 * the same index.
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
 * Worker account ("WA"): the material account of one worker, or of the store, for the period,
 * one BatchItem row per lot and item with what was issued, returned, consumed and is left.
 */
public final class WorkerAccountReport extends ReplyReportView<EcMessage> implements ReportView {

    /**
     * Registers with the shared MessageHub under the EcMessage reply class and the report title,
     * so replies of that type feed this table.
     */
    public WorkerAccountReport(ReportTablePanel view) {
        super(MessageHub.getInstance(), view, EcMessage.class, "Worker Account Report");
    }

    protected Vector rowsOf(EcMessage reply) {
        return reply.getRows();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Date", "Lot/Batch", "Lot Name", "Item", "Issued", "Returned", "Consumed",
                            "Balance"};
    }

    /**
     * Column 0 uses the serial number renderer class, and the quantity columns are BigDecimal so
     * they sort and render as numbers.
     */
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, Date.class, String.class, String.class, String.class,
                           BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class}[column];
    }

    public Object getValueAt(int row, int column) {
        BatchItem item = (BatchItem) getRows().elementAt(row);
        switch (column) {
            case 0:
                // The serial number is the row index plus one, so the first row shows 1.
                return row + 1;
            case 1:
                return item.getDate();
            case 2:
                // Lot and batch numbers share one column through formatLotBatch.
                return NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo());
            case 3:
                return item.getLotName();
            case 4:
                return formatter.getItemName(item.getItemId(), item.getSecondaryId(), item.getTertiaryId());
            case 5:
                return item.getQtyIn();
            case 6:
                return item.getReturnQty();
            case 7:
                return item.getConsumed();
            case 8:
                return item.getBalanceQty();
            default:
                return "";
        }
    }
}
