/*
 * Passes each action event, together with the dialog given at construction, to
 * SpecifyItemsDialog's static typeBoxActionPerformed handler.
 */
package com.garlebex.production;

final class TypeSelectHandler implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    TypeSelectHandler(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.typeBoxActionPerformed(owner, e);
    }
}
