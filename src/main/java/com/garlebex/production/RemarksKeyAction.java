/*
 * On any action event, this listener only moves keyboard focus to the owning dialog's remarksField
 * and calls no dialog handler.
 */
package com.garlebex.production;

final class RemarksKeyAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    RemarksKeyAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        owner.remarksField.requestFocus();
    }
}
