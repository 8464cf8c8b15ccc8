package com.as.productionprint;

import com.as.common.messages.WorkOrderItem;
import com.as.common.messages.WorkOrderMessage;

import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Prints work orders: for one order its number, date, process, quantity and remarks over its
 * input and output details (item, quantity, remarks). buildPrint gives the pages of one order so
 * that several orders can be joined into one preview, which showPrint opens.
 */
public class WorkOrderPrinter {

    /** The print of one work order; null when it cannot be built. */
    public JasperPrint buildPrint(WorkOrderMessage order) {
        TablePrint print = new TablePrint("Work Order")
                .line("Order No. : " + TablePrint.text(order.getOrderNo(), null)
                        + "    Date : " + TablePrint.text(order.getDate(), null))
                .line("Process : " + Names.process(order.getProcessId())
                        + "    Quantity : " + order.getQuantity())
                .line(order.getRemarks() == null ? null : "Remarks : " + order.getRemarks())
                .num("S.No", 5).col("Item", 50).qty("Qty", 12).col("Remarks", 25).withoutGrandTotal();
        // Input comes before output. Both headings print even when a list is null or empty.
        details(print, "Input Details", order.getInputDetails());
        details(print, "Output Details", order.getOutputDetails());
        try {
            // On a build failure the trace is printed and null is returned. Callers joining
            // several orders must check for that null.
            return print.build();
        } catch (JRException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Opens a print in the viewer; nothing happens for null. */
    public void showPrint(JasperPrint print) {
        TablePrint.show(print);
    }

    private static void details(TablePrint print, String heading, Vector details) {
        print.heading(heading);
        // A null list leaves the heading with no rows and no subtotal.
        if (details == null) {
            return;
        }
        // Serials restart at 1 in each section.
        for (int i = 0; i < details.size(); i++) {
            WorkOrderItem detail = (WorkOrderItem) details.elementAt(i);
            print.row(i + 1, Names.item(detail.getItem(), detail.getType(), detail.getSize()), detail.getQuantity(),
                    detail.getRemarks());
        }
        // An empty but non-null list still gets its subtotal line, e.g. "Total Input Details".
        print.subtotal("Total " + heading);
    }
}
