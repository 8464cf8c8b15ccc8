package com.as.interfaces;

/**
 * The kind of registration a window drops when it stops following job updates.
 */
public interface JobUpdateListener {
}
