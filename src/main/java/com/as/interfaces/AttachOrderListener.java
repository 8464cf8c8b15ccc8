package com.as.interfaces;

/**
 * The controller behind the attach-order panel: the panel calls refresh when its lookup selection
 * changes, submit for its OK button and clearInstance when it closes.
 */
public interface AttachOrderListener {

    /**
     * Runs again on every change of the panel's lookup selection.
     */
    void refresh();

    void submit();

    /**
     * Called when the panel closes, after any submit.
     */
    void clearInstance();
}
