package com.as.interfaces;

/**
 * The owner of the browser dialog, the type the dialog factory takes; the factory shows it a production panel, which calls its submit for its OK button and close when it is closed.
 */
public interface BrowserListener extends ProductionPanelListener {
}
