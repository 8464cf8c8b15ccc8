/*
 * Receives focus-gained events from the first lookup field of the work order modification dialog
 * and takes no action on them.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FirstFieldFocusListener extends FocusAdapter {

        private WorkOrderModificationDialog dialog;

        FirstFieldFocusListener(WorkOrderModificationDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void focusGained(FocusEvent e) {
        }
    }
