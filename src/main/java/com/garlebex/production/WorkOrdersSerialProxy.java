/*
 * Deserializes to the shared WorkOrdersTopComponent instance through readResolve, rather than to a
 * new copy.
 */
package com.garlebex.production;

import java.io.Serializable;

final class WorkOrdersSerialProxy implements Serializable {
    public final Object readResolve() {
        return WorkOrdersTopComponent.getDefault();
    }
}
