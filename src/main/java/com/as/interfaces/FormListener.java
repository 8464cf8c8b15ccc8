package com.as.interfaces;

/**
 * The owner of the form window, the type the dialog factory takes. It declares no callback: the owner drives the window through the window's own methods.
 */
public interface FormListener {
}
