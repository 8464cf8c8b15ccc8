package com.as.interfaces;

/**
 * The controller behind the setup dialog: the dialog calls submit for its OK button and
 * clearInstance when it closes.
 */
public interface SetupDialogController {

    void submit();

    /**
     * Called on close. submit is only for the OK button.
     */
    void clearInstance();
}
