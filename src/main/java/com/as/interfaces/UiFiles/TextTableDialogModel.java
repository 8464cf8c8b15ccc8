package com.as.interfaces.UiFiles;

/**
 * The controller behind the text table dialog: it fills the dialog's table, and the dialog calls
 * submitReport for its action button and clearInstance when it closes.
 */
public interface TextTableDialogModel extends ReportTableModel {

    /**
     * The dialog's action button calls this; closing calls clearInstance.
     */
    void submitReport();

    void clearInstance();
}
