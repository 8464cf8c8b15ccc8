/*
 * Text cell editor for the AutoQualitySlipPanel table whose field is prefilled on focus by
 * LotDetailFocusListener. owner is package-visible so that listener can reach the panel's rows,
 * table, service and formatter.
 */
package com.garlebex.production;

import javax.swing.JTextField;

final class LotEditorRenderer extends com.as.interfaces.cellRenderer.TextCellEditor {

    final AutoQualitySlipPanel owner;

    public LotEditorRenderer(AutoQualitySlipPanel owner) {
        this.owner = owner;
        JTextField field = super.getTextField();
        field.addFocusListener(new LotDetailFocusListener(this, owner, field));

    }
}
