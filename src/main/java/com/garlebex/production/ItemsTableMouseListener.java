package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Any mouse click on the items table is forwarded to the form's itemsTableMouseClicked handler.
 */
final class ItemsTableMouseListener extends MouseAdapter {

    private ProductionSlipPanel form;

    ItemsTableMouseListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        this.form.itemsTableMouseClicked(e);
    }
}
