package com.as.interfaces.cellRenderer;

import java.awt.Component;
import java.awt.Image;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws an image column, whose cells hold the path of an image file: a readable image is shown as
 * a thumbnail of the row's height, with the path as tool tip; otherwise the file's name is shown.
 */
public class ImageCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    /** Thumbnails by path and height; an entry is null for a file that is no readable image. */
    private final Map<String, ImageIcon> thumbnails = new HashMap<>();

    public ImageCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // A null cell counts as no path; blanks around a path are dropped.
        String path = value == null ? "" : value.toString().trim();
        // Called with empty text so the default renderer does not print the path, while it still
        // sets the selection and focus look.
        super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        // Two pixels under the row height, at least 1: a row of 20 gives 18-pixel thumbnails.
        ImageIcon thumbnail = path.isEmpty() ? null : thumbnail(path, Math.max(1, table.getRowHeight(row) - 2));
        setIcon(thumbnail);
        setText(thumbnail == null && !path.isEmpty() ? new File(path).getName() : "");
        setToolTipText(path.isEmpty() ? null : path);
        // The same component serves every cell, so icon, text and tool tip are set, or cleared,
        // each time.
        return this;
    }

    private ImageIcon thumbnail(String path, int height) {
        // The height is part of the key, so rows of other heights get their own thumbnail, e.g.
        // "a.png|18".
        String key = path + '|' + height;
        // containsKey rather than a null test, so a file already found unreadable is not read
        // again.
        if (!thumbnails.containsKey(key)) {
            ImageIcon scaled = null;
            File file = new File(path);
            if (file.isFile()) {
                ImageIcon image = new ImageIcon(file.getAbsolutePath());
                // A height of 0 or less means the file gave no image.
                if (image.getIconHeight() > 0) {
                    // Keeps the aspect ratio: a 400x200 image at height 18 becomes 36 wide; at
                    // least 1 for a very narrow one.
                    int width = Math.max(1, image.getIconWidth() * height / image.getIconHeight());
                    scaled = new ImageIcon(image.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
                }
            }
            thumbnails.put(key, scaled);
        }
        return thumbnails.get(key);
    }
}
