package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.ReportRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;

/**
 * Prints the summaries of the Batch Material Report from the rows it prepares. print groups the
 * rows by item (report types 0 to 2, at the depth the report put into the item name), by
 * department (3) or by department and remarks (15): as a summary one line per group with
 * quantity in, consumed and balance, otherwise the rows under a heading per group with
 * sub-totals. printLotReport lists the rows lot by lot; printWorkerReport lists the
 * consolidated rows worker by worker.
 */
public class BatchReportPrinter {

    private final ReportRequest request;
    private final String title;

    public BatchReportPrinter(ReportRequest request, String title) {
        this.request = request;
        this.title = title;
    }

    public void print(boolean summary, int reportType, Vector rows) {
        table(summary, reportType, rows).show();
    }

    public void printLotReport(int reportType, Vector rows) {
        // Rows are not sorted here: a lot's rows must lie together, or its heading comes again.
        grouped(title + " On Lot", rows, item -> text(item.getOldName()), false).show();
    }

    public void printWorkerReport(int reportType, Vector rows) {
        // Consolidated: the department column, with the return quantity shown as consumed.
        grouped(title + " On Worker", rows, item -> text(item.getWorkerName()), true).show();
    }

    TablePrint table(boolean summary, int reportType, Vector rows) {
        TablePrint print = table(summary ? title + " Summary" : title);
        if (summary) {
            // The first column's heading follows the grouping: 3 department, 15 department and
            // remarks, others item.
            print.page(TablePrint.PORTRAIT).num("S.No", 5).col(reportType == 3 ? "Department" : reportType == 15 ? "Department / Remarks" : "Item", 50)
                    .qty("Qty In", 12).qty("Consumed", 12).qty("Balance", 12);
            // Groups keep the order they first appear in the rows, not sorted.
            Map<String, BigDecimal[]> groups = new LinkedHashMap<>();
            for (Object row : rows) {
                // Every row must be a BatchItem; any other fails the cast.
                BatchItem item = (BatchItem) row;
                BigDecimal[] sums = groups.computeIfAbsent(group(item, reportType),
                        k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                // A missing quantity counts as 0.
                sums[0] = sums[0].add(zero(item.getQtyIn()));
                // Worked out as in the detail rows, so the summary matches them.
                sums[1] = sums[1].add(consumed(item));
                sums[2] = sums[2].add(zero(item.getBalanceQty()));
            }
            int serial = 0;
            for (Map.Entry<String, BigDecimal[]> group : groups.entrySet()) {
                // Numbered by group from 1.
                print.row(++serial, group.getKey(), group.getValue()[0], group.getValue()[1], group.getValue()[2]);
            }
        } else {
            // A copy, so the caller's vector keeps its order.
            List<BatchItem> items = new ArrayList<>(rows);
            // Brings each group's rows together. The sort is stable, so rows keep their given
            // order within a group; keys compare by case.
            items.sort(Comparator.comparing(item -> group(item, reportType)));
            detailColumns(print, false);
            grouped(print, items, item -> group(item, reportType), false);
        }
        return print;
    }

    /** The rows in the order given under a heading per group (lot or worker). */
    TablePrint grouped(String heading, Vector rows, Function<BatchItem, String> groupOf,
            boolean consolidated) {
        TablePrint print = table(heading);
        detailColumns(print, consolidated);
        grouped(print, new ArrayList<>(rows), groupOf, consolidated);
        return print;
    }

    private TablePrint table(String heading) {
        return new TablePrint(heading).page(TablePrint.LANDSCAPE)
                .line(Names.period(request.getFromDate(), request.getToDate()));
    }

    private static void detailColumns(TablePrint print, boolean consolidated) {
        print.num("S.No", 5).col("Date", 10).col("Lot [Batch]", 20).col("Art No.", 10).col("Item", 24)
                .col(consolidated ? "Department" : "Worker", 16).col("From", 14).qty("Qty In", 10).qty("Consumed", 10)
                .qty("Balance", 10).col("Remarks", 14);
    }

    /**
     * The rows under a heading per group, in the order given, with a sub-total per group. The
     * report's consolidated rows carry their consumed quantity in the return quantity.
     */
    private static void grouped(TablePrint print, List<BatchItem> items,
            Function<BatchItem, String> groupOf, boolean consolidated) {
        String current = null;
        int serial = 0;
        for (BatchItem item : items) {
            String group = groupOf.apply(item);
            // A new heading at each change of key. The key is never null, since group and text
            // give "" for a missing value.
            if (!group.equals(current)) {
                if (current != null) {
                    // The previous group's sub-total comes before the next heading.
                    print.subtotal("Total");
                }
                print.heading(group);
                current = group;
                // The serial number restarts with each group.
                serial = 0;
            }
            // The raw quantities go to the print, null ones too.
            print.row(++serial, item.getDate(), item.getLotName(), item.getArtNo(), text(item.getItemName()),
                    consolidated ? item.getDepartmentName() : item.getWorkerName(), item.getFromWorker(),
                    item.getQtyIn(), consolidated ? item.getReturnQty() : consumed(item), item.getBalanceQty(),
                    item.getRemarks());
        }
        // Closes the last group; empty rows give neither heading nor sub-total.
        if (current != null) {
            print.subtotal("Total");
        }
    }

    private static String group(BatchItem item, int reportType) {
        switch (reportType) {
            case 3:
                return text(item.getDepartmentName());
            case 15:
                // "Stores" with remarks "Urgent" gives "Stores / Urgent"; without remarks just
                // "Stores".
                return text(item.getDepartmentName()) + (item.getRemarks() == null ? "" : " / " + item.getRemarks());
            default:
                return text(item.getItemName());
        }
    }

    /** Quantity in less balance and return, as the report's Consumed column counts it. */
    static BigDecimal consumed(BatchItem item) {
        // Qty in 100, balance 30 and return 10 give 60 consumed.
        return zero(item.getQtyIn()).subtract(zero(item.getBalanceQty())).subtract(zero(item.getReturnQty()));
    }

    static BigDecimal zero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    static String text(String value) {
        return value == null ? "" : value;
    }
}
