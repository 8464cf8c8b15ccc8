package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.ReportRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Prints delivery challans from the Batch Material Report rows (report type 17, rows in worker
 * order): one challan per worker, on its own pages, listing the lots with the worker (date, lot,
 * art number, item, department, quantity in, balance, remarks) with totals. All challans open in
 * one preview.
 */
public class DeliveryChallanPrinter {

    private final ReportRequest request;
    private final String title;

    public DeliveryChallanPrinter(ReportRequest request, String title) {
        this.request = request;
        this.title = title;
    }

    public void print(int reportType, Vector rows) {
        try {
            // A JRException while building or showing is only printed to standard error. It is not
            // rethrown, and no preview opens.
            TablePrint.show(build(rows));
        } catch (JRException e) {
            e.printStackTrace();
        }
    }

    /** One challan per worker, joined into one print. */
    JasperPrint build(Vector rows) throws JRException {
        // LinkedHashMap keeps workers in first-seen order, so challans follow the row order. Rows
        // of one worker that are not next to each other still land on a single challan.
        Map<String, List<BatchItem>> workers = new LinkedHashMap<>();
        // rows must not be null, and every row must be a BatchItem, or the loop throws.
        for (Object row : rows) {
            BatchItem item = (BatchItem) row;
            workers.computeIfAbsent(BatchReportPrinter.text(item.getWorkerName()), k -> new ArrayList<>()).add(item);
        }
        List<JasperPrint> prints = new ArrayList<>();
        for (Map.Entry<String, List<BatchItem>> worker : workers.entrySet()) {
            TablePrint print = new TablePrint(title)
                    .line("To : " + worker.getKey())
                    .line(Names.period(request.getFromDate(), request.getToDate()))
                    .num("S.No", 5).col("Date", 10).col("Lot [Batch]", 20).col("Art No.", 10).col("Item", 25)
                    .col("Department", 14).qty("Qty In", 11).qty("Balance", 11).col("Remarks", 14);
            // Serial numbers restart at 1 on each worker's challan.
            int serial = 0;
            for (BatchItem item : worker.getValue()) {
                print.row(++serial, item.getDate(), item.getLotName(), item.getArtNo(), item.getItemName(),
                        item.getDepartmentName(), item.getQtyIn(), item.getBalanceQty(), item.getRemarks());
            }
            prints.add(print.build());
        }
        // Each worker's challan is built as a print of its own, then all are joined so they open
        // in one preview.
        return TablePrint.join(prints);
    }
}
