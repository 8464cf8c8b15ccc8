/*
 * A department entry form built on FormDialogBase, with eleven labelled rows in the form grid. The
 * controller reads and writes every field through the getters, because the dialog itself keeps no
 * values. Save is the base class's OK button and is still the root pane's default button, so Enter
 * also saves through listener.save. Close disposes the window, and the base's windowClosed handler
 * then calls listener.cleanup. clearFields prepares the same dialog for the next department.
 */
package com.as.client.asui.commonUI;

import com.as.interfaces.DepartmentDialogListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Department master form: name, manager, contact number, e-mail, the department's four numbers,
 * its whole number and its two counts (chosen from 1 to 10). Save calls the listener's save;
 * closing calls its cleanup.
 */
public class DepartmentDialog extends FormDialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * Both count boxes share these choices; index 0 holds 1, which clearFields selects again.
     */
    private static final Integer[] COUNTS = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

    private final DepartmentDialogListener listener;
    private final JTextField nameField = new JTextField(20);
    private final JTextField managerField = new JTextField(20);
    private final JTextField contactField = new JTextField(20);
    private final JTextField emailField = new JTextField(20);
    private final JTextField firstNumberField = new JTextField(10);
    private final JTextField secondNumberField = new JTextField(10);
    private final JTextField thirdNumberField = new JTextField(10);
    private final JTextField fourthNumberField = new JTextField(10);
    private final JTextField wholeNumberField = new JTextField(10);
    private final JComboBox<Integer> firstCountBox = new JComboBox<>(COUNTS);
    private final JComboBox<Integer> secondCountBox = new JComboBox<>(COUNTS);

    public DepartmentDialog(DepartmentDialogListener listener) {
        this.listener = listener;
        // Only the caption changes; the base class still wires this button to submit() and makes
        // it the default button.
        okButton.setText("Save");
        // The base wires this button to dispose(), so closing by it or by the window's close
        // button both reach cleanup.
        cancelButton.setText("Close");
        // Each row puts its label in column 0 and its field in column 1 of the form grid, one row
        // index per field, from 0 to 10.
        row(0, new JLabel("Name"), nameField, 1);
        row(1, new JLabel("Manager"), managerField, 1);
        row(2, new JLabel("Contact No."), contactField, 1);
        row(3, new JLabel("E-mail"), emailField, 1);
        row(4, new JLabel("Number 1"), firstNumberField, 1);
        row(5, new JLabel("Number 2"), secondNumberField, 1);
        row(6, new JLabel("Number 3"), thirdNumberField, 1);
        row(7, new JLabel("Number 4"), fourthNumberField, 1);
        row(8, new JLabel("Whole Number"), wholeNumberField, 1);
        row(9, new JLabel("Count 1"), firstCountBox, 1);
        row(10, new JLabel("Count 2"), secondCountBox, 1);
        pack();
    }

    @Override
    protected void submit() {
        // The dialog passes no values; the listener reads them through the getters below.
        listener.save();
    }

    @Override
    protected void closed() {
        listener.cleanup();
    }

    /** Empties the form for a new department and allows saving again. */
    public void clearFields() {
        // Nine text fields are emptied, and the two count boxes are reset separately below.
        for (JTextField f : new JTextField[] { nameField, managerField, contactField, emailField, firstNumberField,
                secondNumberField, thirdNumberField, fourthNumberField, wholeNumberField }) {
            f.setText("");
        }
        // Index 0 is the value 1 of COUNTS.
        firstCountBox.setSelectedIndex(0);
        secondCountBox.setSelectedIndex(0);
        // Turns Save back on in case setSaveEnabled(false) was called for the previous entry.
        setSaveEnabled(true);
        nameField.requestFocus();
    }

    public void setSaveEnabled(boolean enabled) {
        okButton.setEnabled(enabled);
    }

    public JPanel getMainPanel() {
        // This returns the whole content pane, with the heading, form and buttons, not only the
        // form grid.
        return contentPanel;
    }

    public JTextField getNameField() {
        return nameField;
    }

    public JTextField getManagerField() {
        return managerField;
    }

    public JTextField getContactField() {
        return contactField;
    }

    public JTextField getEmailField() {
        return emailField;
    }

    public JTextField getFirstNumberField() {
        return firstNumberField;
    }

    public JTextField getSecondNumberField() {
        return secondNumberField;
    }

    public JTextField getThirdNumberField() {
        return thirdNumberField;
    }

    public JTextField getFourthNumberField() {
        return fourthNumberField;
    }

    public JTextField getWholeNumberField() {
        return wholeNumberField;
    }

    public JComboBox<Integer> getFirstCountBox() {
        return firstCountBox;
    }

    public JComboBox<Integer> getSecondCountBox() {
        return secondCountBox;
    }
}
