/*
 * Mouse listener attached to the requirement table; its click handler is empty, so clicks have no
 * effect.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableMouseAdapter extends MouseAdapter {

    private RequirementSheetPanel owner;

    TableMouseAdapter(RequirementSheetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
    }
}
