/*
 * Prints the order detail and consumption replies from one EcMessage. The trimmed report key picks
 * both the title and one of two column sets. Each row is then written with the cells that match
 * that column set, and the serial is the row index plus one.
 */
package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.EcMessage;

import java.util.Vector;

/**
 * Prints the order detail replies: PODetails (purchase orders) and SODetails (sale orders) list
 * each order line with ordered, done and pending quantity; Consumption lists each lot's
 * quantity in, consumption and balance.
 */
public class OrderDetailPrinter {

    private final EcMessage response;

    public OrderDetailPrinter(EcMessage response) {
        this.response = response;
    }

    public void print() {
        table().show();
    }

    TablePrint table() {
        // The key is trimmed before the exact comparisons, so surrounding spaces still match
        // "PODetails", "SODetails" or "Consumption".
        String key = response.getReportKey() == null ? "" : response.getReportKey().trim();
        boolean consumption = key.equals("Consumption");
        TablePrint print = new TablePrint(key.equals("PODetails") ? "Purchase Order Report"
                : key.equals("SODetails") ? "Sale Order Report" : "Consumption Report")
                .line(Names.period(response.getFromDate(), response.getToDate()))
                .num("S.No", 5).col("Date", 10);
        // The consumption layout has eight columns, with no order number and no remarks. The order
        // layout has nine. The two row calls below must keep the same order as these columns.
        if (consumption) {
            print.col("Lot [Batch]", 14).col("Lot Name", 16).col("Item", 25).qty("Qty In", 10).qty("Consumed", 10)
                    .qty("Balance", 10);
        } else {
            print.col("Order No.", 12).col("Art No.", 10).col("Item", 25).qty("Order Qty", 10).qty("Qty", 10)
                    .qty("Pending", 10).col("Remarks", 14);
        }
        Vector rows = response.getRows();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            BatchItem row = (BatchItem) rows.elementAt(i);
            // The item name includes the row's secondary and tertiary ids, through the helper
            // shared with the lot card prints.
            String item = LotCardDetailPrinter.itemName(row);
            if (consumption) {
                print.row(i + 1, row.getDate(), lotBatch(row), row.getLotName(), item, row.getQtyIn(), row.getConsumed(),
                        row.getBalanceQty());
            } else {
                print.row(i + 1, row.getDate(), row.getOrderNo(), row.getArtNo(), item, row.getOrderQty(),
                        row.getQuantity(), row.getPendingQty(), row.getRemarks());
            }
        }
        return print;
    }

    /**
     * Formats the lot and batch numbers of a row for the Lot [Batch] column of the consumption
     * layout.
     */
    static String lotBatch(BatchItem row) {
        return com.as.client.asui.common.NumberFormatter.formatLotBatch(row.getLotNo(), row.getBatchNo());
    }
}
