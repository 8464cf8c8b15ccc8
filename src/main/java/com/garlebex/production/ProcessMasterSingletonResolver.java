/*
 * On deserialization, readResolve replaces this object with the instance from
 * Process_MasterTopComponent.getDefault.
 */
package com.garlebex.production;

import java.io.Serializable;

final class ProcessMasterSingletonResolver implements Serializable {
    public final Object readResolve() {
        return Process_MasterTopComponent.getDefault();
    }
}
