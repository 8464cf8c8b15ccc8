package com.garlebex.production;

import java.io.Serializable;

/**
 * Stands in for AutoReturnSlipTopComponent in the window system's object stream; deserializing it
 * yields the shared default component instead of a new instance.
 */
final class AutoReturnSlipSerialProxy implements Serializable {
    public final Object readResolve() {
        return AutoReturnSlipTopComponent.getDefault();
    }
}
