package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the input detail picker on a double click only, seeded with the current input details.
 */
final class InputDetailClickListener extends MouseAdapter {

    @Override
    public final void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            // The flag must match the one InputDetailSelectListener checks, or the selection is
            // dropped.
            DetailSelectionDialog detailPicker = DetailSelectionDialog.getInstance(new InputDetailSelectListener(panel), "input_detail");
            detailPicker.setLines(panel.inputDetails);
        }
    }

    private PrdWorkOrderPanel panel;

    InputDetailClickListener(PrdWorkOrderPanel panel) {
        this.panel = panel;
    }
}
