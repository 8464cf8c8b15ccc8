/*
 * Passes each action event, together with the dialog given at construction, to
 * SpecifyItemsDialog's static batchBoxActionPerformed handler.
 */
package com.garlebex.production;

final class BatchSelectHandler implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    BatchSelectHandler(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.batchBoxActionPerformed(owner, e);
    }
}
