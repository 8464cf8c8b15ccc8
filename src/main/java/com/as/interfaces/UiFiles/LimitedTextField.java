package com.as.interfaces.UiFiles;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes at most a given number of characters (no limit when it is not
 * positive); typed or pasted text beyond the limit is cut off.
 */
public class LimitedTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    private final int limit;

    public LimitedTextField(int limit) {
        // Set before the filter is installed, since the filter reads it on every edit.
        this.limit = limit;
        ((AbstractDocument) getDocument()).setDocumentFilter(new LimitFilter());
    }

    /** Shows the text, cut to the limit; null clears the field. */
    public void setValue(String value) {
        // setText goes through the filter, so text longer than the limit is cut.
        setText(value == null ? "" : value);
    }

    private final class LimitFilter extends DocumentFilter {

        @Override
        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs)
                throws BadLocationException {
            // An insertion is a replace of nothing, so both paths share one limit check.
            replace(fb, offset, 0, text, attrs);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            // Null text counts as an empty insertion.
            String added = text == null ? "" : text;
            if (limit > 0) {
                // Characters removed by this replace count as free. With limit 10, 8 stored and 3
                // replaced, room is 10 − (8 − 3) = 5.
                int room = limit - (fb.getDocument().getLength() - length);
                if (added.length() > room) {
                    // Negative room cuts the added text to nothing rather than throwing.
                    added = added.substring(0, Math.max(0, room));
                }
            }
            fb.replace(offset, length, added, attrs);
        }
    }
}
