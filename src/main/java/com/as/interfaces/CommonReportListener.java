package com.as.interfaces;

/**
 * The owner of the common report dialog, the type the dialog factory takes. It declares no callback: the owner drives the dialog through the dialog's own methods.
 */
public interface CommonReportListener {
}
