package com.garlebex.production;

import java.io.Serializable;

/**
 * Resolves deserialized instances to the shared TransferSlipTopComponent.
 */
final class TransferSlipSerialProxy implements Serializable {

    /**
     * Every deserialized copy is replaced by the one shared top component.
     */
    public Object readResolve() {
        // Resolves to whatever getDefault returns at read time, not to a reference stored in the
        // stream.
        return TransferSlipTopComponent.getDefault();
    }
}
