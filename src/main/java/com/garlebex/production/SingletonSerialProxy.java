/*
 * Deserialization replaces each instance of this proxy with the shared OrderProductionTopComponent
 * returned by getDefault.
 */
package com.garlebex.production;

import java.io.Serializable;

final class SingletonSerialProxy implements Serializable {

    public final Object readResolve() {
        return OrderProductionTopComponent.getDefault();
    }
}
