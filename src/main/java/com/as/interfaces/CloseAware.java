package com.as.interfaces;

/**
 * A report panel that closes its own window (with its cancel button) and prints its own report.
 */
public interface CloseAware {
}
