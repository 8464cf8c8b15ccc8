/*
 * Receives focus-gained and focus-lost events from the third lookup field of the work order
 * modification dialog and takes no action on either.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ThirdFieldFocusListener extends FocusAdapter {

        private WorkOrderModificationDialog dialog;

        ThirdFieldFocusListener(WorkOrderModificationDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void focusGained(FocusEvent e) {
        }

        @Override
        public final void focusLost(FocusEvent e) {
        }
    }
