package com.garlebex.production;

import java.io.Serializable;

/**
 * Resolves to the shared job rate master component on deserialization.
 */
final class JobRateMasterResolveHandle implements Serializable {

    /**
     * Deserialized handles are replaced by JobRate_MasterTopComponent.getDefault(), keeping one
     * shared component.
     */
    public final Object readResolve() {
        return JobRate_MasterTopComponent.getDefault();
    }
}
