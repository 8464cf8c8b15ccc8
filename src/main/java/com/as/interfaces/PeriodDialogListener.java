package com.as.interfaces;

/**
 * The controller behind the period dialog: the dialog calls submit for its OK button and
 * clearInstance when it closes.
 */
public interface PeriodDialogListener extends ReportDialogHandler {

    /**
     * These redeclare ReportDialogHandler's methods, so one implementation fulfils both.
     */
    void submit();

    void clearInstance();
}
