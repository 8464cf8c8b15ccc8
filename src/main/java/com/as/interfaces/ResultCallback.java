package com.as.interfaces;

import java.util.Vector;

/**
 * Receives what a selection dialog chose, with the reference the dialog was opened for.
 */
public interface ResultCallback {

    /**
     * reference is the one the dialog was opened with, so one callback can serve several dialogs.
     */
    void onResult(Vector result, String reference);
}
