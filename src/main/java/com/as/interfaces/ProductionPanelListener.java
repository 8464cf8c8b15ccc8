package com.as.interfaces;

/**
 * The controller behind the production panel dialog: the dialog calls submit for its OK button
 * and close when it is closed.
 */
public interface ProductionPanelListener {

    void submit();

    /**
     * The closing call here is named close, unlike clearInstance in the other dialog controllers.
     */
    void close();
}
