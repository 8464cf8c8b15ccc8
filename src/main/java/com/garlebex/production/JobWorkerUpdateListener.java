package com.garlebex.production;

/**
 * The kind of registration a window drops when it stops following job worker updates.
 */
public interface JobWorkerUpdateListener {
}
