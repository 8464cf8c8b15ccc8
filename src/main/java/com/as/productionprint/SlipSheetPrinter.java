package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.SheetPrintResponse;

import java.util.Vector;

/**
 * Prints a slip sheet reply (keys AAS and AVS): one line per slip entry with date, lot and
 * batch, item, worker, quantity and remarks, named by the sheet's key.
 */
public class SlipSheetPrinter {

    private final SheetPrintResponse response;

    public SlipSheetPrinter(SheetPrintResponse response) {
        this.response = response;
    }

    public void print() {
        table().show();
    }

    TablePrint table() {
        // The key is trimmed. The column set is fixed, so every sheet reuses one compiled layout.
        TablePrint print = new TablePrint("Slip Sheet " + response.getReportKey().trim())
                .num("S.No", 5).col("Date", 10).col("Lot [Batch]", 14).col("Item", 25).col("Worker", 20)
                .qty("Qty", 11).col("Remarks", 15);
        Vector rows = response.getRows();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            BatchItem row = (BatchItem) rows.elementAt(i);
            // Lot, item and worker text come from the order and lot card printers' helpers, so
            // sheets read the same as those prints.
            print.row(i + 1, row.getDate(), OrderDetailPrinter.lotBatch(row), LotCardDetailPrinter.itemName(row),
                    LotCardDetailPrinter.workerName(row), row.getQty(), row.getRemarks());
        }
        return print;
    }
}
