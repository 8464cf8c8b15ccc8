package com.as.interfaces;

/**
 * The owner of the options dialog, the type the dialog factory takes; the factory shows it a report options dialog, which calls its submit for its OK button and clearInstance when it closes.
 */
public interface OptionsListener extends ReportDialogHandler {
}
