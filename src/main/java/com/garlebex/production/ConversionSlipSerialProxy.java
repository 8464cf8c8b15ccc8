/*
 * When deserialized, replaces itself with the object ConversionSlipTopComponent.getDefault()
 * returns.
 */
package com.garlebex.production;

import java.io.Serializable;

final class ConversionSlipSerialProxy implements Serializable {
  public final Object readResolve() {
    return ConversionSlipTopComponent.getDefault();
  }
}
