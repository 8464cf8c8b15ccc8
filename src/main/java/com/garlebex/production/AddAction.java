/*
 * Passes each action event, together with the dialog given at construction, to
 * SpecifyItemsDialog's static addActionPerformed handler.
 */
package com.garlebex.production;

final class AddAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    AddAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.addActionPerformed(owner, e);
    }
}
