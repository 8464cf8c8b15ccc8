/*
 * Passes each action event, together with the dialog given at construction, to
 * SpecifyItemsDialog's static styleBoxActionPerformed handler.
 */
package com.garlebex.production;

final class StyleSelectHandler implements java.awt.event.ActionListener {
    private SpecifyItemsDialog owner;  
    
    StyleSelectHandler(SpecifyItemsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SpecifyItemsDialog.styleBoxActionPerformed(owner, e);
    }
}
