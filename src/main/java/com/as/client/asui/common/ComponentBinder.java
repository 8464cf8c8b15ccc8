package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Binds the keyboard of a report panel to its buttons: Escape presses the cancel/close button
 * and Ctrl+P the print button, from anywhere in the panel's window.
 */
public class ComponentBinder {

    public ComponentBinder(JComponent panel, AbstractButton cancelButton, AbstractButton printButton) {
        bind(panel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel", cancelButton);
        bind(panel, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK), "print", printButton);
    }

    private static void bind(JComponent panel, KeyStroke key, String name, final AbstractButton button) {
        // With no button there is no binding for that key.
        if (button == null) {
            return;
        }
        // WHEN_IN_FOCUSED_WINDOW fires from whichever component in the window has focus. The names
        // are fixed, so a second binder on the same panel replaces the first.
        panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
        panel.getActionMap().put(name, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent event) {
                if (button.isEnabled()) {
                    button.doClick();
                }
            }
        });
    }
}
