/*
 * Key listener holding an IssueSlipPanel2; its typed-key callback is empty, so typed keys trigger
 * nothing here.
 */
package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyTypedAdapter extends KeyAdapter {
    private IssueSlipPanel2 is2;

    KeyTypedAdapter(IssueSlipPanel2 outer) {
        is2 = outer;
    }

    @Override
    public final void keyTyped(KeyEvent kevt) {
    }
}
