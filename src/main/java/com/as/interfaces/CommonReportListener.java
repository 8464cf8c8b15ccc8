package com.as.interfaces;

/**
 * The owner of the common report dialog, the type the dialog factory takes; the factory shows it a report options dialog, which calls its submit for its OK button and clearInstance when it closes.
 */
public interface CommonReportListener extends ReportDialogHandler {
}
