/*
 * Forwards mouse clicks to SpecifyItemsDialog's static tableMouseClicked with the owning dialog;
 * other mouse events keep MouseAdapter's empty defaults.
 */
package com.garlebex.production;

final class TableMouseHandler extends java.awt.event.MouseAdapter {
    private SpecifyItemsDialog owner;
    
    TableMouseHandler(SpecifyItemsDialog owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void mouseClicked(java.awt.event.MouseEvent e) {
        SpecifyItemsDialog.tableMouseClicked(owner, e);
    }
}
