/*
 * During deserialization, readResolve swaps this object for the dashboard component returned by
 * getDefault.
 */
package com.garlebex.production;

import java.io.Serializable;

final class DashBoardReadResolver implements Serializable {

    public final Object readResolve() {
        return Prd_DashBoardWindowTopComponent.getDefault();
    }
}
