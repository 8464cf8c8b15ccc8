package com.as.common.messages;

import java.io.Serializable;

/**
 * Colour legend entry of a report table: column, colour code and text.
 */
public class ToolTipItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    /**
     * No setters exist, so the constructor's values are fixed for the object. column is not range
     * checked, and color and text may be null.
     */
    private int column;
    private String text;

    public ToolTipItem(int column, String color, String text) {
        this.column = column;
        this.color = color;
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public int getColumn() {
        return column;
    }

    public String getText() {
        return text;
    }
}
