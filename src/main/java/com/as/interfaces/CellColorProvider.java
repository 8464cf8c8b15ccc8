package com.as.interfaces;

import java.awt.Color;
import java.util.Vector;

/**
 * Colours a table's cells and explains the colours: getCellColor gives a cell's background (null
 * for the table's own), getToolTipForColor the legend entries shown as the table's tool tip.
 */
public interface CellColorProvider {

    /**
     * Null leaves the cell in the table's own background.
     */
    Color getCellColor(int row, int column);

    /**
     * Legend entries, shown together as the table's tool tip.
     */
    Vector getToolTipForColor();
}
