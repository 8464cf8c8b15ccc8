/*
 * Passes each action event, together with the dialog given at construction, to
 * SpecifyItemsDialog's static deleteActionPerformed handler.
 */
package com.garlebex.production;

final class DeleteAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    DeleteAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.deleteActionPerformed(owner, e);
    }
}
