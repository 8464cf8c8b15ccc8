package com.as.interfaces;

/**
 * The controller behind the report filter window: the window calls submit for its OK button
 * and clearInstance when it closes.
 */
public interface ReportWindowListener extends ReportDialogHandler {

    /**
     * These redeclare ReportDialogHandler's methods, so one implementation fulfils both.
     */
    void submit();

    void clearInstance();
}
