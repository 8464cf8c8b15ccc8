/*
 * During deserialization, replaces itself with the instance returned by
 * ProductionCostValuationTopComponent.getDefault.
 */
package com.garlebex.production;

import java.io.Serializable;

final class ProductionCostValuationResolver implements Serializable {
    public final Object readResolve() {
        return ProductionCostValuationTopComponent.getDefault();
    }
}
