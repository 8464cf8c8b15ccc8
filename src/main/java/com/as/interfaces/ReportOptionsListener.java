package com.as.interfaces;

/**
 * A report options controller that also hears when its dialog gains and loses the focus.
 */
public interface ReportOptionsListener extends ReportDialogHandler {

    /**
     * onActivate and onDeactivate pair with the dialog gaining and losing focus.
     */
    void onActivate();

    void onDeactivate();
}
