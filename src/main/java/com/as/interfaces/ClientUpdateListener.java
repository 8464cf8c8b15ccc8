package com.as.interfaces;

/**
 * A window that registers for the master-data updates of types and styles, under its owner name, so that it can be unregistered by that name.
 */
public interface ClientUpdateListener {
}
