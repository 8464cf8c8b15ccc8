/*
 * On deserialization, readResolve replaces this proxy with the default order receipt top
 * component.
 */
package com.garlebex.production;

import java.io.Serializable;

final class OrderReceiptSerialProxy implements Serializable {
	public final Object readResolve() {
		return OrderReceiptTopComponent.getDefault();
	}
}
