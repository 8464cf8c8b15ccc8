/*
 * When deserialized, readResolve replaces this object with
 * BatchClearInformationTopComponent.getDefault().
 */
package com.garlebex.production;

import java.io.Serializable;

final class BatchClearInformationResolver implements Serializable
    {
        public Object readResolve()
        {
            return BatchClearInformationTopComponent.getDefault();
        }
    }
