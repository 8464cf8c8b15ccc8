package com.as.interfaces;

import java.util.List;

/**
 * Supplies the entries of a lookup field, read again each time the field reloads; with withAll
 * the list also offers "All".
 */
public interface ComboSource {

    /**
     * Called again on every reload of the field. withAll decides whether All is offered.
     */
    List<?> getItems(boolean withAll);
}
