package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A small button for attaching an image: its icon, a picture frame, is filled once an image has
 * been set (setImageSet(true)) and empty otherwise.
 */
public class ImageButton extends JButton {

    private static final long serialVersionUID = 1L;

    private boolean imageSet;

    public ImageButton() {
        setIcon(new FrameIcon());
        // A 1-pixel margin keeps the button close to the 16x16 icon.
        setMargin(new java.awt.Insets(1, 1, 1, 1));
    }

    public void setImageSet(boolean imageSet) {
        this.imageSet = imageSet;
        // Repaints so the icon changes as soon as the state does.
        repaint();
    }

    /** A 16x16 picture frame: a mountain outline when empty, filled when an image is set. */
    private final class FrameIcon implements Icon {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // An inner class, so it reads the button's imageSet. The icon is drawn gray when the
            // button is disabled.
            g.setColor(c.isEnabled() ? Color.DARK_GRAY : Color.GRAY);
            // The frame spans x+1 to x+14 and y+2 to y+13, inside the 16x16 area.
            g.drawRect(x + 1, y + 2, 13, 11);
            // Two peaks at x+6 and x+11 on a baseline at y+12, inside the frame.
            int[] xs = { x + 2, x + 6, x + 9, x + 11, x + 14 };
            int[] ys = { y + 12, y + 6, y + 10, y + 8, y + 12 };
            if (imageSet) {
                g.setColor(new Color(60, 140, 60));
                g.fillPolygon(xs, ys, xs.length);
                g.fillOval(x + 10, y + 4, 3, 3);
            } else {
                g.drawPolyline(xs, ys, xs.length);
            }
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    }
}
