package com.as.productionprint;

import com.as.common.NewRecordResponse;

import java.util.Vector;

/**
 * Prints the work order details the Work Order panel prepares: one heading per order (date,
 * order number, art number, ordered item with its order and balance quantities) over the detail
 * lines, with the order and completed quantities totalled once per order.
 */
public class WorkOrderDetailPrint {

    private final String title;

    public WorkOrderDetailPrint(String title) {
        this.title = title;
    }

    public void print(Vector details) {
        table(details).show();
    }

    TablePrint table(Vector details) {
        TablePrint print = new TablePrint(title)
                .num("S.No", 5).col("Detail", 55).qty("Order Qty", 12).qty("Completed Qty", 12);
        // Starts as null so the first detail always prints its heading, because a concatenated
        // heading is never null.
        String order = null;
        int serial = 0;
        for (Object row : details) {
            NewRecordResponse detail = (NewRecordResponse) row;
            String heading = detail.getOrderInfo() + "   " + detail.getQtyInfo();
            // A heading prints only when it differs from the previous row's, so an order's details
            // must arrive together or its heading repeats.
            if (!heading.equals(order)) {
                print.heading(heading);
                order = heading;
            }
            // The serial runs across all orders and is not reset at a new heading.
            print.row(++serial, detail.getItemInfo(), detail.getPrintOrderQty(), detail.getPrintCompletedQty());
        }
        return print;
    }
}
