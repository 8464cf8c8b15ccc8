package com.as.interfaces;

/**
 * The owner of the selection dialog, the type the dialog factory takes. It declares no callback: the owner drives the dialog through the dialog's own methods.
 */
public interface SelectionListener {
}
