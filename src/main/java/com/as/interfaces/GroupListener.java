package com.as.interfaces;

/**
 * A dialog that follows group updates, registered under its owner name.
 */
public interface GroupListener {
}
