package com.as.interfaces;

/**
 * The controller behind the period selection dialog of a report: the dialog calls submit for its
 * OK button and clearInstance when it closes.
 */
public interface ReportListener extends ReportDialogHandler {

    /**
     * These redeclare ReportDialogHandler's methods, so one implementation fulfils both.
     */
    void submit();

    void clearInstance();
}
