/*
 * Parses a semicolon-separated quantity field into positive parts and passes them to a report
 * table model. Every edit of the field re-reads it into the list model and total, and OK is
 * enabled only while the parse is valid. Enter in the field and the OK button both go through
 * accept, which sums the listed parts and gives the owner the raw text with that total, then
 * disposes the dialog.
 */
package com.as.client.asui.common;

import com.as.interfaces.UiFiles.ReportTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Splits one issue quantity into parts: the parts are typed separated by ";" (e.g. "10;12.5;7"),
 * the dialog lists them with their total, and OK hands the text to the owner's
 * setSplitQuantities together with the total. Every part must be a number above zero.
 */
public class QuantitySplitDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final ReportTableModel owner;
    private final JTextField quantitiesField = new JTextField(24);
    private final DefaultListModel<BigDecimal> parts = new DefaultListModel<>();
    private final JLabel totalLabel = new JLabel();
    private final JButton okButton = new JButton("OK");

    public QuantitySplitDialog(AppContext context, ReportTableModel owner) {
        // Modal over the main frame, so showing the dialog blocks the other windows until it is
        // disposed.
        super(context.getMainFrame(), "Split Quantity", true);
        this.owner = owner;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // All three document events re-read the text, so typing, deleting and setQuantities all
        // refresh the list, total and OK state.
        quantitiesField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                readParts();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                readParts();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                readParts();
            }
        });
        // Enter takes the same path as OK; accept ignores it while OK is disabled.
        quantitiesField.addActionListener(e -> accept());
        okButton.addActionListener(e -> accept());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());

        JPanel top = new JPanel(new BorderLayout(4, 4));
        top.add(new JLabel("Quantities (separated by ;)"), BorderLayout.NORTH);
        top.add(quantitiesField, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(totalLabel);
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(new JList<>(parts)), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(320, 300);
        setLocationRelativeTo(getOwner());
        // Empty text at start lists no parts, so OK begins disabled and the label shows the
        // prompt.
        readParts();
    }

    /** Puts the parts typed so far (e.g. "10;12;") into the field. */
    public void setQuantities(String quantities) {
        quantitiesField.setText(quantities);
        // The caret goes to the end so that further typing adds to the given parts.
        quantitiesField.setCaretPosition(quantitiesField.getText().length());
    }

    /** Lists the parts; OK is allowed only while every part is a number above zero. */
    private void readParts() {
        parts.clear();
        boolean valid = true;
        BigDecimal total = BigDecimal.ZERO;
        for (String part : quantitiesField.getText().split(";")) {
            // Commas are dropped, so "1,250.5" reads as 1250.5; blank pieces such as the one in
            // "10;;12" are skipped.
            String text = part.replace(",", "").trim();
            if (text.isEmpty()) {
                continue;
            }
            try {
                BigDecimal quantity = new BigDecimal(text);
                // A zero or negative part is still listed and added to the total, but it disables
                // OK; "10;-2" lists both parts and shows the prompt.
                valid &= quantity.signum() > 0;
                parts.addElement(quantity);
                total = total.add(quantity);
            } catch (NumberFormatException e) {
                // Text that is not a number is not listed, but it still disables OK.
                valid = false;
            }
        }
        // Text with no parts, such as "" or ";", never enables OK.
        valid &= !parts.isEmpty();
        okButton.setEnabled(valid);
        totalLabel.setText(valid ? "Total " + total.toPlainString() : "Enter quantities above zero");
    }

    private void accept() {
        if (!okButton.isEnabled()) {
            return;
        }
        // The total is summed again from the list, which always matches the field because every
        // edit re-reads it.
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < parts.size(); i++) {
            total = total.add(parts.get(i));
        }
        // The owner gets the field's raw text as a single element, commas included, not the parsed
        // parts.
        Vector split = new Vector();
        split.add(quantitiesField.getText());
        // toPlainString keeps the total out of exponent notation, so a total of 1E+2 is passed as
        // "100".
        owner.setSplitQuantities(split, total.toPlainString());
        dispose();
    }
}
