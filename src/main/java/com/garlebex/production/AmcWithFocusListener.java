/*
 * Focus adapter holding a MachineMasterForm; focusGained and focusLost both have empty bodies, so
 * focus changes passing through it run no form code.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AmcWithFocusListener extends FocusAdapter {
    private MachineMasterForm form;

    AmcWithFocusListener(MachineMasterForm machineMasterForm) {
        super();
        form = machineMasterForm;
    }

    @Override
    public final void focusGained(final FocusEvent focusEvent) {
    }

    @Override
    public final void focusLost(final FocusEvent focusEvent) {
    }

}
