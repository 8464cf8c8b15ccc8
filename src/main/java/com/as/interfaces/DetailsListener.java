package com.as.interfaces;

/**
 * The owner of the details dialog, the type the dialog factory takes; the factory shows it a setup dialog, which calls its submit for its OK button and clearInstance when it closes.
 */
public interface DetailsListener extends SetupDialogController {
}
