package com.as.interfaces;

/**
 * The owner of the input dialog, the type the dialog factory takes; the factory shows it a rename (value editor) dialog, which calls its submit for its OK button and clearInstance when it closes.
 */
public interface InputListener extends EditorListener {
}
