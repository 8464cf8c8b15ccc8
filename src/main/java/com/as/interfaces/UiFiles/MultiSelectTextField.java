/*
 * Offers completions for the last entry only. A key release recomputes the entry after the last
 * separator and rebuilds a popup of the suggestions that start with it, ignoring case. Choosing an
 * item rewrites the text after the last separator with that suggestion and a new separator. The
 * suggestion list is copied in trimmed form, so later changes to the caller's collection are not
 * seen.
 */
package com.as.interfaces.UiFiles;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * A text field holding several entries joined by a separator. While the user types an entry the
 * field offers the suggestions that start with it; picking one completes the entry and adds the
 * separator.
 */
public class MultiSelectTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    private final List<String> suggestions = new ArrayList<>();
    private final JPopupMenu popup = new JPopupMenu();
    /**
     * Comma by default. setSeparator changes it for both the entry split and the completion.
     */
    private String separator = ",";

    public MultiSelectTextField(Collection<?> suggestions) {
        setSuggestions(suggestions);
        popup.setFocusable(false);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    popup.setVisible(false);
                } else if (Character.isDefined(e.getKeyChar()) || e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
                    showMatches();
                }
            }
        });
    }

    public void setSuggestions(Collection<?> values) {
        suggestions.clear();
        if (values != null) {
            for (Object value : values) {
                if (value != null) {
                    // Null values are dropped and the rest are stored trimmed, so matching ignores
                    // surrounding spaces.
                    suggestions.add(value.toString().trim());
                }
            }
        }
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /** The entry being typed: the text after the last separator. */
    private String currentEntry() {
        String text = getText();
        int cut = text.lastIndexOf(separator);
        // With the text "red, gre" and separator ",", the entry is "gre". With no separator, the
        // whole text is the entry.
        return (cut < 0 ? text : text.substring(cut + separator.length())).trim();
    }

    private void showMatches() {
        popup.setVisible(false);
        popup.removeAll();
        String typed = currentEntry().toLowerCase();
        // An empty entry, such as right after a separator, shows no popup at all.
        if (typed.isEmpty()) {
            return;
        }
        for (String suggestion : suggestions) {
            if (suggestion.toLowerCase().startsWith(typed)) {
                JMenuItem item = new JMenuItem(suggestion);
                item.addActionListener(e -> complete(suggestion));
                popup.add(item);
            }
        }
        if (popup.getComponentCount() > 0) {
            popup.show(this, 0, getHeight());
            // The popup is not focusable and focus is asked back, so typing goes on in the field.
            requestFocusInWindow();
        }
    }

    private void complete(String suggestion) {
        String text = getText();
        int cut = text.lastIndexOf(separator);
        // The head keeps everything up to and including the last separator. So "red, gre"
        // completed with "green" becomes "red,green,", and the space that was typed after the
        // separator is dropped.
        String head = cut < 0 ? "" : text.substring(0, cut + separator.length());
        setText(head + suggestion + separator);
        popup.setVisible(false);
        requestFocusInWindow();
    }
}
