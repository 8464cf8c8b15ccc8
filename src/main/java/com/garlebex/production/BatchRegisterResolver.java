/*
 * readResolve swaps a deserialized instance for BatchRegisterTopComponent.getDefault().
 */
package com.garlebex.production;

import java.io.Serializable;

final class BatchRegisterResolver implements Serializable
    {
        public Object readResolve()
        {
            return BatchRegisterTopComponent.getDefault();
        }
    }
