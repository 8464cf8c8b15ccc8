/*
 * Moves keyboard focus to the dialog's addButton and then calls the same static addActionPerformed
 * handler that AddAction calls, passing the owning dialog.
 */
package com.garlebex.production;

final class AddKeyAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    AddKeyAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        owner.addButton.requestFocus();
        SpecifyItemsDialog.addActionPerformed(owner, e);
    }
}
