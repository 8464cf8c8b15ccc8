/*
 * Prints a worker's production entries in one of two layouts chosen by mode. The header lines name
 * the worker, or "All Workers" when the request has no worker id above zero, and the period. Mode
 * 1 merges entries into summary lines, and any other mode lists every entry in landscape. setMode
 * must be called before open or table, because the layout is chosen when the print is built.
 */
package com.as.productionprint;

import com.as.common.messages.ProductionEntry;
import com.as.common.messages.ReportRequest;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Prints a worker's production entries (DWPW and the other production detail replies). Mode 0
 * lists the entries (production date, lot, item, process, job rate, rate quantity, quantity,
 * amount, voucher state); mode 1 is the ITS summary, one line per item, type, style, job rate
 * and rate quantity with the quantities and amounts summed. open builds the print and shows it.
 */
public class ProductionReport {

    private final ReportRequest request;
    private final Vector entries;
    /**
     * The mode defaults to 0, so without setMode the detail list is printed. Any value other than
     * 1 also gives the detail list.
     */
    private int mode;

    public ProductionReport(ReportRequest request, Vector entries) {
        this.request = request;
        this.entries = entries;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void open() {
        table().show();
    }

    TablePrint table() {
        TablePrint print = new TablePrint(mode == 1 ? "Production ITS Summary" : "Production Detail")
                .line(request.getWorkerId() > 0 ? "Worker : " + Names.worker(request.getWorkerId()) : "All Workers")
                .line(Names.period(request.getFromDate(), request.getToDate()));
        if (mode == 1) {
            summary(print);
        } else {
            detail(print);
        }
        return print;
    }

    private void detail(TablePrint print) {
        print.page(TablePrint.LANDSCAPE)
                .num("S.No", 5).col("Prod Date", 10).num("Lot No.", 8).col("Lot Name", 16).col("Item", 24)
                .col("Process", 16).rate("J/Rate", 9).qty("R/Qty", 9).qty("Qty", 10).amount("Amount", 11)
                .col("Voucher", 11);
        // A null entry list gives only the header lines and the columns.
        for (int i = 0; entries != null && i < entries.size(); i++) {
            ProductionEntry entry = (ProductionEntry) entries.elementAt(i);
            print.row(i + 1, entry.getProductionDate(), entry.getLotNo(), entry.getLotName(),
                    Names.item(entry.getItemId(), 0, 0), Names.process(entry.getProcessId()), entry.getJobRate(),
                    entry.getRateQuantity(), entry.getQuantity(), entry.getAmount(),
                    entry.isGenerated() ? "Generated" : "Not Generated");
        }
    }

    private void summary(TablePrint print) {
        print.num("S.No", 5).col("Item", 45).rate("J/Rate", 10).num("R/Qty", 10).qty("Qty", 12).amount("Amount", 13);
        // The LinkedHashMap keeps the summary lines in the order their key first appears among the
        // entries, not sorted.
        Map<String, Object[]> lines = new LinkedHashMap<>();
        for (int i = 0; entries != null && i < entries.size(); i++) {
            ProductionEntry entry = (ProductionEntry) entries.elementAt(i);
            String item = Names.item(entry.getItemId(), entry.getPrimaryAttributeId(), entry.getSecondaryAttributeId());
            // The key joins the item name, job rate and rate quantity with "#". For example, two
            // entries for the same item with rate 2.50 and rate quantity 1, with quantities 10 and
            // 4 and amounts 25 and 10, merge into one line of 14 and 35. Rates that differ only in
            // scale, such as 2.5 and 2.50, give different keys and therefore separate lines.
            Object[] line = lines.computeIfAbsent(item + "#" + entry.getJobRate() + "#" + entry.getRateQuantity(),
                    k -> new Object[]{item, entry.getJobRate(), entry.getRateQuantity(), BigDecimal.ZERO, BigDecimal.ZERO});
            // Cells 3 and 4 start as BigDecimal zero, so the cast in add always holds.
            line[3] = add(line[3], entry.getQuantity());
            line[4] = add(line[4], entry.getAmount());
        }
        int serial = 0;
        for (Object[] line : lines.values()) {
            print.row(++serial, line[0], line[1], line[2], line[3], line[4]);
        }
    }

    /**
     * A null quantity or amount adds zero, so an entry with missing values still counts its other
     * values.
     */
    static BigDecimal add(Object sum, BigDecimal value) {
        return ((BigDecimal) sum).add(value == null ? BigDecimal.ZERO : value);
    }
}
