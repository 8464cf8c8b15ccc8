package com.as.interfaces.cellRenderer;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A table cell editor on a text field, which subclasses reach through getTextField; the text is
 * selected when editing starts, so typing replaces it.
 */
public class TextCellEditor extends DefaultCellEditor {

    private static final long serialVersionUID = 1L;

    public TextCellEditor() {
        super(new JTextField());
        // One click starts editing instead of the default two.
        setClickCountToStart(1);
    }

    public JTextField getTextField() {
        return (JTextField) getComponent();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column) {
        Component editor = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Deferred until the table has put the editor in place and passed on the click or key that
        // started it, which would otherwise undo the selection.
        SwingUtilities.invokeLater(getTextField()::selectAll);
        return editor;
    }
}
