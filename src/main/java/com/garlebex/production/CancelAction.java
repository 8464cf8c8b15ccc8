/*
 * Passes each action event, together with the dialog given at construction, to
 * SpecifyItemsDialog's static cancelActionPerformed handler.
 */
package com.garlebex.production;

final class CancelAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    CancelAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.cancelActionPerformed(owner, e);
    }
}
