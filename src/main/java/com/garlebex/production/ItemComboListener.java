package com.garlebex.production;

import java.awt.event.ActionEvent;

/**
 * Every action event is passed to the main window's item selection handler.
 */
final class ItemComboListener implements java.awt.event.ActionListener {
    private MainWindow owner;
    
    ItemComboListener(MainWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ev) {
        // A combo box also fires this on setSelectedItem, so selections made in code run the
        // handler too.
        MainWindow.itemComboActionPerformed(owner, ev);
    }
}
