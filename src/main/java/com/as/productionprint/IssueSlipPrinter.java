package com.as.productionprint;

import com.as.common.messages.IssueSlipMessage;

/**
 * Prints an issue slip as the issue form sends it: date, lot name, art number, worker,
 * department and note over the issued lines, and opens it in the viewer.
 */
public class IssueSlipPrinter {

    public void print(IssueSlipMessage slip) {
        slip(slip).show();
    }

    TablePrint slip(IssueSlipMessage slip) {
        TablePrint print = SlipPrinter.table("Issue Slip", TablePrint.PORTRAIT, false)
                .line("Date : " + TablePrint.text(slip.getIssueDate(), null))
                .line("Lot : " + TablePrint.text(slip.getLotName(), null)
                        + (slip.getArtNo() == null ? "" : "    Art No. : " + slip.getArtNo()))
                .line("Worker : " + Names.worker(slip.getWorkerId())
                        + "    Department : " + Names.department(slip.getDepartmentId()))
                .line(slip.getNote() == null ? null : "Note : " + slip.getNote());
        // The issued lines go under the header lines built above.
        return SlipPrinter.lines(print, slip.getItems(), false);
    }
}
