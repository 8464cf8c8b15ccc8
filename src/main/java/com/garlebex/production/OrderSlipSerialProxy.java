/*
 * On deserialization, readResolve replaces this proxy with the default order slip top component.
 */
package com.garlebex.production;

import java.io.Serializable;

final class OrderSlipSerialProxy implements Serializable {
	public final Object readResolve() {
		return OrderSlipTopComponent.getDefault();
	}
}
