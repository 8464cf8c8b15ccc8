/*
 * Forwards focus gained to SpecifyItemsDialog's static remarksFocusGained, passing the owning
 * dialog; the focusLost override is empty, so losing focus triggers nothing.
 */
package com.garlebex.production;

final class RemarksFocusHandler extends java.awt.event.FocusAdapter {
    private SpecifyItemsDialog owner;
    
    RemarksFocusHandler(SpecifyItemsDialog owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void focusGained(java.awt.event.FocusEvent e) {
        SpecifyItemsDialog.remarksFocusGained(owner, e);
    }
    @Override
    public final void focusLost(java.awt.event.FocusEvent e) {
    }
}
