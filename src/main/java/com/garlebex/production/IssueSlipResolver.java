/*
 * On deserialization, Java serialization replaces this object with
 * IssueSlipTopComponent.getDefault().
 */
package com.garlebex.production;

import java.io.Serializable;

final class IssueSlipResolver implements Serializable {
    public final Object readResolve() {
        return IssueSlipTopComponent.getDefault();
    }
}
