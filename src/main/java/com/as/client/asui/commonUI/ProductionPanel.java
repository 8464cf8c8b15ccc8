package com.as.client.asui.commonUI;

import com.as.client.asui.common.LookupField;
import com.as.interfaces.ProductionPanelListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that picks one name from a lookup (an account, an out item, a lot). OK calls the
 * listener's submit, closing its close.
 */
public class ProductionPanel extends FormDialogBase {

    private static final long serialVersionUID = 1L;

    private final ProductionPanelListener listener;
    private final JLabel label = new JLabel("Name");
    private final LookupField lookupField = new LookupField();

    public ProductionPanel(ProductionPanelListener listener) {
        this.listener = listener;
        // A single row; OK and Cancel keep the base's captions.
        row(0, label, lookupField, 1);
        pack();
    }

    @Override
    protected void submit() {
        listener.submit();
    }

    @Override
    protected void closed() {
        // Runs after the dialog is disposed, however it was closed.
        listener.close();
    }

    /** Empties the lookup. */
    public void reset() {
        // Only the lookup is emptied; the heading and label stay.
        lookupField.clear();
    }

    public void setHeader(String header) {
        setHeading(header);
    }

    /** The panel around the fields, which controllers give a titled border. */
    public JPanel getBorderPanel() {
        return formPanel;
    }

    public JLabel getLabel() {
        return label;
    }

    public LookupField getLookupField() {
        return lookupField;
    }
}
