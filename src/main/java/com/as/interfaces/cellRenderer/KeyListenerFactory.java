package com.as.interfaces.cellRenderer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.JTextComponent;

/**
 * Key listeners that keep a text field numeric: the typed characters a number cannot hold are
 * dropped, and editing keys (back space, delete) pass.
 */
public final class KeyListenerFactory {

    private static KeyListenerFactory instance;

    private KeyListenerFactory() {
    }

    /**
     * Synchronized so two first calls at once still make one instance.
     */
    public static synchronized KeyListenerFactory getInstance() {
        if (instance == null) {
            instance = new KeyListenerFactory();
        }
        return instance;
    }

    /** A listener that lets only digits through. */
    public KeyListener getDigitKeyListener() {
        return createKeyListener(false);
    }

    /**
     * A listener that lets digits through and, with decimals, one decimal point per field.
     */
    public KeyListener createKeyListener(boolean decimals) {
        return new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                // Back space, delete and enter arrive as control characters, so they pass.
                if (Character.isDigit(c) || Character.isISOControl(c)) {
                    return;
                }
                // The field's text is needed to count points, so only a text component's source
                // can take one.
                if (decimals && c == '.' && e.getSource() instanceof JTextComponent) {
                    JTextComponent field = (JTextComponent) e.getSource();
                    String selected = field.getSelectedText();
                    // A point passes when none is there yet, or when the selection holds it, since
                    // typing replaces the selection: "1.5" with ".5" selected becomes "1.".
                    if (!field.getText().contains(".") || (selected != null && selected.contains("."))) {
                        return;
                    }
                }
                // Consumed, so the field never inserts the character; a minus sign is dropped too.
                e.consume();
            }
        };
    }
}
