package com.as.interfaces;

/**
 * The controller behind a report options dialog: the dialog calls submit for its OK button and
 * clearInstance when it closes, so the controller is built anew next time.
 */
public interface ReportDialogHandler {

    void submit();

    /**
     * After this the controller is dropped, and the next opening builds a new one.
     */
    void clearInstance();
}
