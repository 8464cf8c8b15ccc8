package com.as.interfaces;

/**
 * The controller behind the criteria screen: the screen calls submit for its OK button, onShow
 * and onHide as it is shown and hidden, onDispose when it is disposed and clearInstance when it
 * closes.
 */
public interface ScreenController extends ReportDialogHandler {

    /**
     * submit and clearInstance redeclare ReportDialogHandler's. The show, hide and dispose calls
     * belong to this screen alone.
     */
    void submit();

    void onShow();

    void onHide();

    void onDispose();

    void clearInstance();
}
