package com.as.interfaces;

/**
 * A dialog that follows group renames, registered under its owner name.
 */
public interface RenameListener {
}
