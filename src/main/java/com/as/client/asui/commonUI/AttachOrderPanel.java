package com.as.client.asui.commonUI;

import com.as.client.asui.common.LookupField;
import com.as.interfaces.AttachOrderListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog that picks one entry (a lot, an item or a barcode setting) with a quantity and an
 * optional flag. Choosing an entry calls the listener's refresh, Proceed its submit, closing its
 * clearInstance.
 */
public class AttachOrderPanel extends FormDialogBase {

    private static final long serialVersionUID = 1L;

    private final AttachOrderListener listener;
    private final JLabel label = new JLabel("Item");
    private final LookupField lookupField = new LookupField();
    private final JLabel quantityLabel = new JLabel("Quantity");
    private final JTextField quantityField = new JTextField(10);
    private final JCheckBox optionalBox = new JCheckBox("Optional");

    public AttachOrderPanel(AttachOrderListener listener) {
        this.listener = listener;
        // The button keeps its OK role: Enter and a click both run submit, and neither closes the
        // dialog.
        okButton.setText("Proceed");
        row(0, label, lookupField, 1);
        row(1, quantityLabel, quantityField, 1);
        row(2, null, optionalBox, 1);
        // Hidden by default; a caller gets it through getOptionalLabel to show it. clear resets it
        // even while hidden.
        optionalBox.setVisible(false);
        // Runs refresh on every selection, before Proceed is pressed.
        lookupField.addSelectionListener(e -> this.listener.refresh());
        pack();
    }

    @Override
    protected void submit() {
        listener.submit();
    }

    @Override
    protected void closed() {
        // Runs after dispose, whether the dialog was closed by Cancel, close() or the window's
        // close button.
        listener.clearInstance();
    }

    /** Empties the entry, the quantity and the optional flag. */
    public void clear() {
        lookupField.clear();
        quantityField.setText("");
        optionalBox.setSelected(false);
    }

    public void close() {
        dispose();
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

    public JLabel getQuantityLabel() {
        return quantityLabel;
    }

    public JTextField getQuantityField() {
        return quantityField;
    }

    /**
     * Returns the check box itself.
     */
    public JCheckBox getOptionalLabel() {
        return optionalBox;
    }

    public JButton getProceedButton() {
        return okButton;
    }
}
