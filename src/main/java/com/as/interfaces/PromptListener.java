package com.as.interfaces;

/**
 * The owner of the prompt dialog, the type the dialog factory takes; the factory shows it a rename (value editor) dialog, which calls its submit for its OK button and clearInstance when it closes.
 */
public interface PromptListener extends EditorListener {
}
