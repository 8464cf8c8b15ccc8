package com.as.productionprint;

import com.as.common.CostItem;
import com.as.common.messages.IssueSlipMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.LotRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

/**
 * Prints production slips (issue, quality, rejection, transfer, return, conversion, shift and
 * receipt slips): the slip's number, date, lot, worker and department over its lines. A message
 * with several slips prints them one after the other, on A4 or A5 pages. Slips are shown in the
 * viewer, or sent straight to the default printer when a direct print is asked for.
 */
public class SlipPrinter {

    /**
     * This is used only when the message carries no print key.
     */
    private String slipType;
    private boolean directPrint;

    /** The slip type or print action that names the slip ("I", "Q", "MULTI_ISSUE_SLIP" ...). */
    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }

    public void setDirectPrint(boolean directPrint) {
        this.directPrint = directPrint;
    }

    public void print(LotRecord slip) {
        output(slip(slip, slipType, TablePrint.PORTRAIT));
    }

    public void print(IssueSlipMessage slip) {
        output(new IssueSlipPrinter().slip(slip));
    }

    /** Prints every slip the message carries, on A4 pages. */
    public void print(LotActionMessage message) {
        output(message, TablePrint.PORTRAIT);
    }

    /** Prints every slip the message carries, on A5 pages. */
    public void printA5(LotActionMessage message) {
        output(message, TablePrint.A5);
    }

    private void output(LotActionMessage message, int page) {
        try {
            output(build(message, page));
        } catch (JRException e) {
            // A failure is reported on the console and nothing is printed. The caller is not told.
            e.printStackTrace();
        }
    }

    /** The slips a message carries, one after the other; the message's print key names them. */
    JasperPrint build(LotActionMessage message, int page) throws JRException {
        // The message's print key wins over the set slip type. When both are null, each slip falls
        // back to its own type.
        String type = message.getPrintKey() != null ? message.getPrintKey() : slipType;
        List<JasperPrint> prints = new ArrayList<>();
        if (message.getItems() != null) {
            for (Object slip : message.getItems()) {
                // Each slip is filled on its own, so its pages keep its own title and heading
                // lines.
                prints.add(slip((LotRecord) slip, type, page).build());
            }
        }
        // An empty or missing item list gives null, which output skips.
        return TablePrint.join(prints);
    }

    private void output(TablePrint print) {
        try {
            output(print.build());
        } catch (JRException e) {
            e.printStackTrace();
        }
    }

    private void output(JasperPrint print) throws JRException {
        if (print == null) {
            return;
        }
        if (directPrint) {
            // Passing false sends the print to the default printer without a print dialog.
            JasperPrintManager.printReport(print, false);
        } else {
            TablePrint.show(print);
        }
    }

    static TablePrint slip(LotRecord slip, String type, int page) {
        String code = type != null ? type : slip.getSlipType();
        // Only a code that trims to exactly "Q" gets the quality columns. This test is
        // case-sensitive.
        TablePrint print = table(title(code), page, "Q".equals(trim(code)))
                .line("Slip No. : " + TablePrint.text(slip.getSlipNumber(), null)
                        + "    Date : " + TablePrint.text(slip.getDate(), null))
                .line("Lot : " + TablePrint.text(slip.getLotNo(), null) + " " + TablePrint.text(slip.getLotName(), null)
                        + "    Batch : " + TablePrint.text(slip.getBatchNumber(), null))
                .line("Worker : " + Names.worker(slip.getWorkerId())
                        + "    Department : " + Names.department(slip.getDepartmentId()))
                .line(slip.getRemarks() == null ? null : "Remarks : " + slip.getRemarks());
        return lines(print, slip.getItems(), "Q".equals(trim(code)));
    }

    /** The slip's columns: a quality slip shows in, passed and balance quantities. */
    static TablePrint table(String title, int page, boolean quality) {
        // Both column sets weigh 100 in all, so each weight is its percent of the page width.
        TablePrint print = new TablePrint(title).page(page).num("S.No", 7).col("Item", 32);
        return quality
                ? print.qty("In Qty", 11).qty("Passed", 11).qty("Balance", 11).qty("Pay Qty", 11).col("Remarks", 17)
                : print.col("Lot", 13).num("Batch", 9).qty("Qty", 11).qty("Pay Qty", 11).col("Remarks", 17);
    }

    static TablePrint lines(TablePrint print, Vector items, boolean quality) {
        if (items == null) {
            return print;
        }
        for (int i = 0; i < items.size(); i++) {
            CostItem item = (CostItem) items.elementAt(i);
            // A name the item carries wins over a lookup by item, type and style.
            String name = item.getItemName() != null ? item.getItemName()
                    : Names.item(item.getItemId(), item.getTypeId(), item.getStyleId());
            if (quality) {
                print.row(i + 1, name, item.getInQty(), item.getCheckPassQty(), item.getBalanceQty(),
                        item.getPayQty(), item.getRemarks());
            } else {
                // A batch number of zero or less prints blank.
                print.row(i + 1, name, item.getLotName(), item.getBatchNumber() > 0 ? item.getBatchNumber() : null,
                        item.getQty(), item.getPayQty(), item.getRemarks());
            }
        }
        return print;
    }

    /** The slip's name for a slip type code or a print action. */
    static String title(String type) {
        // A null code becomes empty and names a plain "Slip".
        String code = trim(type).toUpperCase();
        // Print actions are matched by word before the one-letter codes. A code containing both
        // RECEIPT and ISSUE names a receipt.
        if (code.contains("RECEIPT")) {
            return "Receipt Slip";
        }
        if (code.contains("ISSUE")) {
            return "Issue Slip";
        }
        switch (code) {
            case "I":
                return "Issue Slip";
            case "Q":
                return "Quality Slip";
            case "R":
                return "Rejection Slip";
            case "T":
                return "Transfer Slip";
            case "N":
                return "Return Slip";
            case "C":
                return "Conversion Slip";
            case "S":
                return "Shift Slip";
            case "W":
                return "Receipt Slip";
            case "OS":
                return "Order Slip";
            default:
                return "Slip";
        }
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
