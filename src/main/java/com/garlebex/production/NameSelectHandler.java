/*
 * Passes each action event, together with the dialog given at construction, to
 * SpecifyItemsDialog's static nameBoxActionPerformed handler.
 */
package com.garlebex.production;

final class NameSelectHandler implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    NameSelectHandler(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.nameBoxActionPerformed(owner, e);
    }
}
