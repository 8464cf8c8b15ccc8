package com.as.interfaces;

/**
 * The kind of registration a window drops when it stops following city updates.
 */
public interface CityUpdateListener {
}
