package com.as.common.messages;

import com.as.common.Message;

/**
 * Slip sheet or job cost sheet to print, named by its report key.
 */
public class SheetPrintResponse extends Message {

    private static final long serialVersionUID = 1L;

    private String reportKey;

    public String getReportKey() {
        return reportKey;
    }
}
