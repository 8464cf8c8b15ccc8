package com.as.interfaces;

import java.awt.event.MouseEvent;

/**
 * Hears the mouse clicks on a report table.
 */
public interface TableMouseHandler {

    /**
     * Gets every click on the table. The event carries the point and the click count.
     */
    void tableMouseClickedAction(MouseEvent event);
}
