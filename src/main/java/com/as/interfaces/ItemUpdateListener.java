package com.as.interfaces;

/**
 * A dialog that follows item group updates, registered under its owner name.
 */
public interface ItemUpdateListener {
}
