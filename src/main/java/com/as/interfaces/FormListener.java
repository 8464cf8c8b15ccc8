package com.as.interfaces;

/**
 * The owner of the form window, the type the dialog factory takes; the factory shows it a setup dialog, which calls its submit for its OK button and clearInstance when it closes.
 */
public interface FormListener extends SetupDialogController {
}
