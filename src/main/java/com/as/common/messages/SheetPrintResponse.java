package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Slip sheet or job cost sheet to print, named by its report key.
 */
public class SheetPrintResponse extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields have getters only and are filled only by deserialization.
     */
    private String reportKey;
    private Vector rows;

    public String getReportKey() {
        return reportKey;
    }

    public Vector getRows() {
        return rows;
    }
}
