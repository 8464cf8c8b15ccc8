package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the output detail picker on a double click, seeded with the current output details.
 */
final class OutputDetailClickListener extends MouseAdapter {

    @Override
    public final void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            // Must use "output_detail", which both OutputDetailSelectListener and buildDetailHtml
            // test for.
            DetailSelectionDialog detailPicker = DetailSelectionDialog.getInstance(new OutputDetailSelectListener(panel), "output_detail");
            detailPicker.setLines(panel.outputDetails);
        }

    }

    private PrdWorkOrderPanel panel;

    OutputDetailClickListener(PrdWorkOrderPanel panel) {
        this.panel = panel;
    }
}
