/*
 * On deserialization, the slip component's shared default instance replaces this object.
 */
package com.garlebex.production;

import java.io.Serializable;

final class RejectionSlipProxy implements Serializable{
    
    public final Object readResolve(){
        return RejectionSlipTopComponent.getDefault();
    }
}
