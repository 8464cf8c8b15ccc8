/*
 * Selects all of the quantity text whenever the quantity field of the work order modification
 * dialog gains focus, so typing replaces the old value.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class QuantityFocusListener2 extends FocusAdapter {

        private WorkOrderModificationDialog dialog;

        QuantityFocusListener2(WorkOrderModificationDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void focusGained(FocusEvent e) {
            dialog.quantityField.selectAll();
        }
    }
