/*
 * Passes each action event, together with the dialog given at construction, to
 * SpecifyItemsDialog's static submitActionPerformed handler.
 */
package com.garlebex.production;

final class SubmitAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    SubmitAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.submitActionPerformed(owner, e);
    }
}
