/*
 * Calls the same static cancelActionPerformed handler as CancelAction; unlike the add and submit
 * key actions, it moves no focus first.
 */
package com.garlebex.production;

final class CancelKeyAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    CancelKeyAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.cancelActionPerformed(owner, e);
    }
}
