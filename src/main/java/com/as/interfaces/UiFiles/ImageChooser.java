package com.as.interfaces.UiFiles;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lets the user pick an image file. The chooser remembers the last folder between uses.
 */
public final class ImageChooser {

    /**
     * Built once and kept, so the single JFileChooser keeps its current folder between calls.
     */
    private static ImageChooser instance;

    private final JFileChooser chooser = new JFileChooser();

    private ImageChooser() {
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        // Only suffixes ImageIO can read on this runtime are listed, and no all-files filter is
        // offered.
        chooser.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
    }

    /**
     * Synchronized, so two first calls cannot build two choosers.
     */
    public static synchronized ImageChooser getInstance() {
        if (instance == null) {
            instance = new ImageChooser();
        }
        return instance;
    }

    /** The path of the chosen image, or null when the user cancels. */
    public String chooseImage() {
        // With no active window the parent is null, and Swing centres the dialog on the screen.
        Component parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        // Cancel, closing the dialog, or an error all give null.
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = chooser.getSelectedFile();
        return file == null ? null : file.getAbsolutePath();
    }
}
