/*
 * Routes focus gained to SpecifyItemsDialog's static qtyFocusGained and focus lost to
 * qtyFocusLost, in both cases passing the dialog given at construction.
 */
package com.garlebex.production;

final class QtyFocusHandler extends java.awt.event.FocusAdapter {
    private SpecifyItemsDialog owner;
    
    QtyFocusHandler(SpecifyItemsDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void focusGained(java.awt.event.FocusEvent e) {
        SpecifyItemsDialog.qtyFocusGained(owner, e);
    }
    @Override
    public final void focusLost(java.awt.event.FocusEvent e) {
        SpecifyItemsDialog.qtyFocusLost(owner, e);
    }
}
