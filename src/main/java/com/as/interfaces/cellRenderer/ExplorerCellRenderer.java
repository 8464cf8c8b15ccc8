package com.as.interfaces.cellRenderer;

import com.as.interfaces.UiFiles.IconResources;

import javax.swing.Icon;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.openide.util.ImageUtilities;

/**
 * Draws the explorer tree: folders with the look's folder icons, and the nodes that open a form
 * or a report with the module's entry icon.
 */
public class ExplorerCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    public ExplorerCellRenderer() {
        Icon entry = ImageUtilities.loadImageIcon(IconResources.getEntryIcon(), false);
        // When the icon cannot be loaded, the look's default leaf icon stays.
        if (entry != null) {
            setLeafIcon(entry);
        }
    }
}
