package com.as.productionprint;

import com.as.common.messages.ReportRequest;

/**
 * Prints the production entries of a production detail reply asked for as a print (old name
 * "Work") as soon as it is created: the ITS replies (DWPW_ITS_ALL ...) as the ITS summary, the
 * others as the entry list of {@link ProductionReport}.
 */
public class WorkLayoutPrinter {

    public WorkLayoutPrinter(ReportRequest response) {
        // The report opens during construction and no reference is kept.
        report(response).open();
    }

    static ProductionReport report(ReportRequest response) {
        ProductionReport report = new ProductionReport(response, response.getEntries());
        // Any key containing "ITS", such as "DWPW_ITS_ALL", selects mode 1. A null key leaves the
        // mode unset.
        if (response.getReportKey() != null && response.getReportKey().contains("ITS")) {
            report.setMode(1);
        }
        return report;
    }
}
