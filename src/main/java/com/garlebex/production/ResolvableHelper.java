/*
 * Java serialization replaces each deserialized instance with the shared
 * Work_Order_Detail_TopComponent.getDefault().
 */
package com.garlebex.production;

import java.io.Serializable;

final class ResolvableHelper implements Serializable {
    public final Object readResolve() {
        return Work_Order_Detail_TopComponent.getDefault();
    }
}
