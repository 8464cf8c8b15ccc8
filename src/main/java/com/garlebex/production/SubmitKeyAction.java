/*
 * Moves keyboard focus to the dialog's submitButton and then calls the same static
 * submitActionPerformed handler that SubmitAction calls, passing the owning dialog.
 */
package com.garlebex.production;

final class SubmitKeyAction implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;
    
    SubmitKeyAction(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        owner.submitButton.requestFocus();
        SpecifyItemsDialog.submitActionPerformed(owner, e);
    }
}
