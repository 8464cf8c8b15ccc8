/*
 * Calls the same static deleteActionPerformed handler as DeleteAction; unlike the add and submit
 * key actions, it moves no focus first.
 */
package com.garlebex.production;

final class DeleteKeyAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    DeleteKeyAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.deleteActionPerformed(owner, e);
    }
}
