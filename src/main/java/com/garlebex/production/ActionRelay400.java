package com.garlebex.production;

import java.awt.event.ActionEvent;

/**
 * Every action event is passed to the main window's action_to_Factory handler.
 */
final class ActionRelay400 implements java.awt.event.ActionListener {
    private MainWindow owner;
    
    ActionRelay400(MainWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ev) {
        owner.action_to_Factory(ev);
    }
}
