/*
 * Forwards each key-typed event to IssueSlipPanel2's issuedQtyFieldKeyReleased handler; pressed
 * and released events reach KeyAdapter's empty methods.
 */
package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class HjKeyRelay200 extends KeyAdapter {
    private IssueSlipPanel2 owner;
    HjKeyRelay200(IssueSlipPanel2 owner) {
        this.owner = owner;
    }
    public final void keyTyped(KeyEvent event) {
        owner.issuedQtyFieldKeyReleased(event);
    }
}
