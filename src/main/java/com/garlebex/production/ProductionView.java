/*
 * Text cell editor for a ProductionDialogPanel; its text field gets a WageFieldFocusHandler built
 * from this editor, the panel and the field.
 */
package com.garlebex.production;

import com.as.interfaces.cellRenderer.TextCellEditor;

import javax.swing.JTextField;

final class ProductionView extends TextCellEditor
{
    public ProductionView(ProductionDialogPanel panel4)
    {
        super();
        parentPanel=panel4;
        JTextField jTextFieldFactoryWage = getTextField();
        jTextFieldFactoryWage.addFocusListener(new WageFieldFocusHandler(this,panel4, jTextFieldFactoryWage));
    }
    final ProductionDialogPanel parentPanel;
}
