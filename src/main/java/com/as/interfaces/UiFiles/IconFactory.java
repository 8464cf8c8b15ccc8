package com.as.interfaces.UiFiles;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;

/**
 * Images for small buttons: the browse button's image, and any icon scaled to a button's size.
 */
public final class IconFactory {

    private static final String BROWSE_ICON = "com/as/interfaces/UiFiles/browse.png";

    private IconFactory() {
    }

    public static ImageIcon buttonImage() {
        // The path is a class-path resource. False means no localized variant is looked up.
        return ImageUtilities.loadImageIcon(BROWSE_ICON, false);
    }

    /** The icon scaled to width by height, smoothly. */
    public static ImageIcon resize(Icon icon, int width, int height) {
        Image image = ImageUtilities.icon2Image(icon);
        // getScaledInstance ignores the aspect ratio unless a size is negative. For example,
        // resize(icon, 16, -1) gives width 16 with the height kept in proportion.
        return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }
}
