/*
 * Builds the job card detail and job cost sheet prints from the rows of a reply, choosing the
 * layout from a report key. table trims the key, takes the title from it and prints the lot lines
 * from the first row. It then sends the rows either to detail, which adds order or rate columns by
 * key, or to costSheet, which can group by item. jobName, workerName and itemName are shared with
 * LotCardPrinter and OrderDetailPrinter.
 */
package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.EcMessage;
import com.as.common.messages.SheetPrintResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Prints the job card details of a lot and its job cost sheets. The report key picks the print:
 * LJC_DETAIL lists each batch (date, job, worker, batch, quantity, remarks), LJC_ORDER_DETAIL
 * adds the order, LJC_JOBRATE_DETAIL adds job rate and amount, GET_JOB_COST_SHEET lists the cost
 * of each job and GET_JOB_COST_SHEET_ITEMWISE groups that cost by item.
 */
public class LotCardDetailPrinter {

    /**
     * When setReportKey has been called with a non-null key, that key replaces the EcMessage's own
     * key in print(EcMessage). It has no effect on print(SheetPrintResponse).
     */
    private String reportKey;

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void print(EcMessage response) {
        table(reportKey != null ? reportKey : response.getReportKey(), response.getRows()).show();
    }

    public void print(SheetPrintResponse response) {
        table(response.getReportKey(), response.getRows()).show();
    }

    TablePrint table(String key, Vector rows) {
        // A null key becomes empty, which falls to the default title "Job Card Detail" and the
        // plain detail layout.
        String code = key == null ? "" : key.trim();
        // startsWith matches both GET_JOB_COST_SHEET and GET_JOB_COST_SHEET_ITEMWISE; the ITEMWISE
        // suffix then decides whether the rows are grouped by item.
        boolean costSheet = code.startsWith("GET_JOB_COST_SHEET");
        TablePrint print = new TablePrint(title(code));
        // The lot lines come only from the first row. An empty or null row list prints no lot
        // lines.
        if (rows != null && !rows.isEmpty()) {
            lotLines(print, (BatchItem) rows.elementAt(0));
        }
        if (costSheet) {
            costSheet(print, rows, code.endsWith("ITEMWISE"));
        } else {
            detail(print, rows, code);
        }
        return print;
    }

    private static String title(String code) {
        switch (code) {
            case "LJC_ORDER_DETAIL":
                return "Job Card Order Detail";
            case "LJC_JOBRATE_DETAIL":
                return "Job Card Job Rate Detail";
            case "GET_JOB_COST_SHEET":
                return "Job Cost Sheet";
            case "GET_JOB_COST_SHEET_ITEMWISE":
                return "Job Cost Sheet Item Wise";
            default:
                return "Job Card Detail";
        }
    }

    private static void detail(TablePrint print, Vector rows, String code) {
        boolean order = code.equals("LJC_ORDER_DETAIL");
        boolean rate = code.equals("LJC_JOBRATE_DETAIL");
        // The columns are declared in the same order as the cells are added in the loop below.
        // Adding a column here without its cell, or the reverse, shifts every later value into the
        // wrong column.
        print.num("S.No", 5).col("Date", 10).col("Job", 20).col("Worker", 20).num("Batch", 7);
        if (order) {
            print.col("Order No.", 12).qty("Order Qty", 10);
        }
        print.qty("Qty", 10);
        if (rate) {
            print.rate("Job Rate", 9).amount("Amount", 11);
        }
        print.col("Remarks", 18);
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.size(); i++) {
            BatchItem row = (BatchItem) rows.elementAt(i);
            // Arrays.asList gives a fixed-size list, so it is wrapped in an ArrayList so the
            // optional order and rate cells can be appended.
            List<Object> cells = new ArrayList<>(Arrays.asList(i + 1, TablePrint.text(row.getDate(), null), jobName(row),
                    workerName(row), row.getBatchNo()));
            if (order) {
                cells.add(TablePrint.text(row.getOrderNo(), null));
                cells.add(row.getOrderQty());
            }
            cells.add(row.getQty());
            if (rate) {
                cells.add(row.getJobRate());
                cells.add(row.getAmount());
            }
            cells.add(row.getRemarks());
            print.row(cells.toArray());
        }
    }

    private static void costSheet(TablePrint print, Vector rows, boolean itemWise) {
        print.num("S.No", 5).col("Job", 26).col("Worker", 24).qty("Qty", 11).rate("Rate", 10).amount("Amount", 12);
        if (rows == null) {
            return;
        }
        // A copy is sorted so the caller's Vector keeps its order. List.sort is stable, so rows of
        // one item keep their original order.
        List<BatchItem> items = new ArrayList<>(rows);
        if (itemWise) {
            items.sort(Comparator.comparing(LotCardDetailPrinter::itemName));
        }
        String item = null;
        int serial = 0;
        for (BatchItem row : items) {
            // For the plain cost sheet, item stays null. No headings or sub-totals are printed,
            // and the serial runs across all rows.
            if (itemWise && !itemName(row).equals(item)) {
                if (item != null) {
                    print.subtotal("Total");
                }
                item = itemName(row);
                print.heading(item);
                serial = 0;
            }
            print.row(++serial, jobName(row), workerName(row), row.getQty(), row.getJobRate(), row.getAmount());
        }
        // Closes the last item group. This is skipped for the plain sheet and for an empty
        // item-wise list.
        if (item != null) {
            print.subtotal("Total");
        }
    }

    /** The lot lines of a job card, taken from its first row. */
    static void lotLines(TablePrint print, BatchItem first) {
        print.line("Lot No. : " + first.getLotNo() + "    Lot Name : " + TablePrint.text(first.getLotName(), null)
                + "    Art No. : " + TablePrint.text(first.getArtNo(), null))
                .line("Batch No. : " + first.getBatchNo() + "    " + itemName(first)
                        + (first.getStartDate() == null ? "" : "    Start : " + TablePrint.text(first.getStartDate(), null)));
    }

    static String jobName(BatchItem row) {
        // Any job id of zero or below marks stock sent to finished stock rather than a job.
        if (row.getJobId() <= 0) {
            return "Issued to Finished Stock";
        }
        // The name carried in the row is preferred; the job cache is only consulted when the row
        // has none.
        return row.getJobName() != null ? row.getJobName() : Names.job(row.getJobId());
    }

    static String workerName(BatchItem row) {
        return row.getWorkerName() != null ? row.getWorkerName() : Names.worker(row.getWorkerId());
    }

    static String itemName(BatchItem row) {
        return Names.item(row.getItemId(), row.getSecondaryId(), row.getTertiaryId());
    }
}
