package com.as.interfaces.cellRenderer;

import java.util.Vector;

/**
 * The window that hosts a quality slip panel: it takes the barcodes the memo panel collected,
 * registers itself for the slip's result when the slip is sent, and closes when the panel is done.
 */
public interface BarcodeTarget {

    void setBarcodeDataVector(Vector barcodes);

    /**
     * Called when the slip is sent, so this window gets its result.
     */
    void addQualitySlipListener();

    void disposeParent();
}
