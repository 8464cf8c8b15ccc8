package com.as.interfaces.cellRenderer;

import java.awt.Color;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A table cell editor for quantities: it takes only digits and a decimal point, and gives the
 * table a BigDecimal (zero for an empty cell). Text that is no number keeps the cell in editing,
 * outlined in red.
 */
public class NumberCellEditor extends DefaultCellEditor {

    private static final long serialVersionUID = 1L;

    private final JTextField field;
    private final Border border;

    public NumberCellEditor() {
        super(new JTextField());
        field = (JTextField) getComponent();
        // Kept to restore after the red outline.
        border = field.getBorder();
        field.setHorizontalAlignment(SwingConstants.RIGHT);
        field.addKeyListener(KeyListenerFactory.getInstance().createKeyListener(true));
    }

    @Override
    public Object getCellEditorValue() {
        String text = field.getText().trim();
        // JTable reads this after stopCellEditing has accepted the text, so the parse holds; an
        // empty cell gives 0.
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    @Override
    public boolean stopCellEditing() {
        String text = field.getText().trim();
        try {
            if (!text.isEmpty()) {
                // Parsed only to check it. Pasted text passes the key filter, so "1.2.3" can reach
                // here.
                new BigDecimal(text);
            }
        } catch (NumberFormatException e) {
            field.setBorder(BorderFactory.createLineBorder(Color.RED));
            // False keeps the cell in editing.
            return false;
        }
        // The normal border is restored before the edit ends, so the next edit starts without the
        // outline.
        field.setBorder(border);
        return super.stopCellEditing();
    }
}
