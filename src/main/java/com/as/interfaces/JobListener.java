package com.as.interfaces;

/**
 * A window that registers for job updates, under its owner name, so that it can be unregistered by that name.
 */
public interface JobListener {
}
