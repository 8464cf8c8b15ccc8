package com.garlebex.production;

import java.io.Serializable;

/**
 * Stands in for AutoQualitySlipTopComponent in the window system's object stream; deserializing it
 * yields the shared default component instead of a new instance.
 */
final class AutoQualitySlipSerialProxy implements Serializable {
    /**
     * The proxy holds no fields, so no panel state is saved. Reading it returns the shared
     * component.
     */
    public final Object readResolve() {
        return AutoQualitySlipTopComponent.getDefault();
    }
}
