/*
 * Ignores key-typed events; pressed and released events also fall through to KeyAdapter's empty
 * methods.
 */
package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class HjKeyNoOpB extends KeyAdapter {
    private IssueSlipPanel2 owner;
    HjKeyNoOpB(IssueSlipPanel2 owner) {
        this.owner = owner;
    }
    public final void keyTyped(KeyEvent event) {
    }
}
