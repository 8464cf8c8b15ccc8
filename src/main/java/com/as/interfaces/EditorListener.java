package com.as.interfaces;

/**
 * The controller behind the rename (value editor) dialog: the dialog calls submit for its OK
 * button and clearInstance when it closes, so the controller is built anew next time.
 */
public interface EditorListener {

    void submit();

    /**
     * Drops the controller, so the next opening of the dialog builds a new one.
     */
    void clearInstance();
}
