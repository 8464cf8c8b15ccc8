package com.as.interfaces.utilities;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Look of form and report fields: marks mandatory text fields, makes fields select their text on
 * focus, and holds the status colours report tables and their legends use (lot delayed or on
 * time, figure above or below the prescribed one, cleared, highlighted).
 */
public final class TextFieldUtils {

    /**
     * Made eagerly; every member used is static.
     */
    private static final TextFieldUtils INSTANCE = new TextFieldUtils();

    private static final Color MANDATORY = new Color(255, 255, 204);
    private static final Color DELAYED = new Color(255, 153, 153);
    private static final Color ON_TIME = new Color(153, 255, 153);
    private static final Color EXCESS = new Color(255, 204, 153);
    private static final Color SHORTFALL = new Color(204, 204, 255);
    private static final Color CLEARED = new Color(211, 211, 211);
    private static final Color HIGHLIGHT = new Color(255, 255, 153);

    /**
     * One shared listener for all fields, so setAutoSelect can remove it again. The cast allows it
     * only on a JTextField.
     */
    private static final FocusListener SELECT_ALL = new FocusAdapter() {
        @Override
        public void focusGained(FocusEvent event) {
            ((JTextField) event.getComponent()).selectAll();
        }
    };

    private TextFieldUtils() {
    }

    public static TextFieldUtils getInstance() {
        return INSTANCE;
    }

    /** Marks the field as mandatory (own background) or gives it the normal background back. */
    public static void configure(JTextField field, boolean mandatory) {
        // The normal colour is read from the current look, so clearing the mark follows the look
        // in use.
        field.setBackground(mandatory ? MANDATORY : UIManager.getColor("TextField.background"));
    }

    /**
     * Same as configure.
     */
    public static void configureField(JTextField field, boolean mandatory) {
        configure(field, mandatory);
    }

    /**
     * Same as configure.
     */
    public static void setRequired(JTextField field, boolean mandatory) {
        configure(field, mandatory);
    }

    /** Makes the field select all its text whenever it gains the focus, or stops it doing so. */
    public static void setAutoSelect(JTextField field, boolean autoSelect) {
        // Removed first, so a second call never adds the listener twice.
        field.removeFocusListener(SELECT_ALL);
        if (autoSelect) {
            field.addFocusListener(SELECT_ALL);
        }
    }

    /** Lots held longer than their process allows. */
    public static Color getDelayedColor() {
        return DELAYED;
    }

    /**
     * Same colour as getDelayedColor; tables and legends read these same constants, so they stay
     * alike.
     */
    public static Color delayedColor() {
        return DELAYED;
    }

    /** Lots within the days their process allows. */
    public static Color getOnTimeColor() {
        return ON_TIME;
    }

    /**
     * Same colour as getOnTimeColor.
     */
    public static Color onTimeColor() {
        return ON_TIME;
    }

    /**
     * Same colour as getOnTimeColor.
     */
    public static Color getWithinTimeColor() {
        return ON_TIME;
    }

    /** A figure above the prescribed one. */
    public static Color excessColor() {
        return EXCESS;
    }

    /** A figure below the prescribed one. */
    public static Color shortfallColor() {
        return SHORTFALL;
    }

    /** Cleared batches. */
    public static Color getClearedColor() {
        return CLEARED;
    }

    /** Rows to draw attention to, e.g. optional items. */
    public static Color getHighlightColor() {
        return HIGHLIGHT;
    }
}
