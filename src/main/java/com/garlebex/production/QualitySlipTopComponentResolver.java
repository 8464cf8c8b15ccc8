/*
 * Replaces any deserialized instance with QualitySlipTopComponent's shared default through
 * readResolve.
 */
package com.garlebex.production;

import java.io.Serializable;

final class QualitySlipTopComponentResolver implements Serializable {
    public final Object readResolve() {
        return QualitySlipTopComponent.getDefault();
    }
}
