package com.garlebex.production;

import java.io.Serializable;

/**
 * An object for resolving a TopComponent singleton from deserialization.
 *
 */
final class SingletonResolver implements Serializable {

	/**
	 * Resolve the singleton instance of TopComponent.
	 * @return The singleton TopComponent instance
	 */
	public final Object readResolve() {
		// Deserialization always gives back the shared default component, not a separate copy.
		return JobItemTopComponent.getDefault();
	}
	
}
