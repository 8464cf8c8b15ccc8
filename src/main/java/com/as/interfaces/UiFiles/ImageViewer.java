/*
 * Shows the image at a path in a modal dialog over the active window, inside a scroll pane. An
 * empty or blank path, or a file that cannot be decoded, shows a message instead.
 */
package com.as.interfaces.UiFiles;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Shows the image stored at a path in a window of its own, or says why it cannot.
 */
public final class ImageViewer {

    private ImageViewer() {
    }

    public static void show(Object path) {
        Window parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        String name = path == null ? "" : path.toString().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(parent, "No image is attached.");
            return;
        }
        BufferedImage image;
        try {
            // ImageIO.read returns null when no reader accepts the file, so an IOException is
            // mapped to null too, and both cases get the one message below.
            image = ImageIO.read(new File(name));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            JOptionPane.showMessageDialog(parent, "The image " + name + " cannot be read.");
            return;
        }
        JScrollPane view = new JScrollPane(new JLabel(new ImageIcon(image)));
        // The view is the image size plus 20 in each direction, capped at 800 by 600. A 1000 by
        // 300 image gives 800 by 320, and scrolling shows the rest.
        view.setPreferredSize(new Dimension(Math.min(image.getWidth() + 20, 800),
                Math.min(image.getHeight() + 20, 600)));
        JOptionPane.showMessageDialog(parent, view, new File(name).getName(), JOptionPane.PLAIN_MESSAGE);
    }
}
