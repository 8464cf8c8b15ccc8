package com.as.interfaces;

/**
 * The controller behind the report filter window: the window calls submitReport for its OK button
 * and clearInstance when it closes.
 */
public interface ReportWindowListener {

    void submitReport();

    void clearInstance();
}
