/*
 * Builds a form of four labelled text fields, a date row with a "No Date" check box and a row of
 * ten blank labels, placed in rows 0 to 5 through the base class's row helper and then packed. The
 * getters hand each component to outside code, which fills, reads, relabels or hides them. The
 * controller is fixed at construction and is reached only from the two base-class hooks.
 * clearFields puts the entry widgets back to their starting state between saves.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.DateField;
import com.as.interfaces.SetupDialogController;

import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Setup entry form: name, old name, description, reference and a date that a "No Date" box can
 * leave out, plus ten extra label slots a mode may show. The controller shows the fields its
 * mode needs; OK calls its submit, closing calls its clearInstance.
 */
public class SetupDialog extends FormDialogBase {

    private static final long serialVersionUID = 1L;

    /**
     * Set once in the constructor and used by both hooks; it is not checked for null here, so a
     * null controller would only fail when a hook calls it.
     */
    private final SetupDialogController controller;
    private final JLabel nameLabel = new JLabel("Name");
    private final JTextField nameField = new JTextField(20);
    private final JLabel oldNameLabel = new JLabel("Old Name");
    private final JTextField oldNameField = new JTextField(20);
    private final JLabel descriptionLabel = new JLabel("Description");
    private final JTextField descriptionField = new JTextField(20);
    private final JLabel referenceLabel = new JLabel("Reference");
    private final JTextField referenceField = new JTextField(20);
    private final JLabel dateLabel = new JLabel("Date");
    private final DateField dateChooser = new DateField();
    private final JCheckBox noDateCheckBox = new JCheckBox("No Date");
    /**
     * Each slot gets an empty JLabel in the constructor. The ten positional getters read indices 0
     * to 9, so a shorter array would make the later getters throw ArrayIndexOutOfBoundsException.
     */
    private final JLabel[] extras = new JLabel[10];

    public SetupDialog(SetupDialogController controller) {
        this.controller = controller;
        // Only the text of the base class's OK and cancel buttons changes here; their actions stay
        // as the base class wires them.
        okButton.setText("Save");
        cancelButton.setText("Close");
        row(0, nameLabel, nameField, 2);
        row(1, oldNameLabel, oldNameField, 2);
        row(2, descriptionLabel, descriptionField, 2);
        row(3, referenceLabel, referenceField, 2);
        // The date row passes 1 where the text rows pass 2, and the check box below is added by
        // hand at column 2 of this same row 4.
        row(4, dateLabel, dateChooser, 1);
        // Ticking the box locks the date chooser and unticking unlocks it. The chosen date itself
        // is left as it was, so whether a date was given has to be read from the box, not from the
        // chooser.
        noDateCheckBox.addActionListener(e -> dateChooser.setDateEditable(!noDateCheckBox.isSelected()));
        // Only the grid position is set; every other constraint keeps its GridBagConstraints
        // default.
        java.awt.GridBagConstraints g = new java.awt.GridBagConstraints();
        g.gridx = 2;
        g.gridy = 4;
        formPanel.add(noDateCheckBox, g);
        // The ten labels share one left-aligned flow panel, so they sit side by side in a single
        // cell of row 5.
        JPanel extraPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < extras.length; i++) {
            extras[i] = new JLabel();
            extraPanel.add(extras[i]);
        }
        // Row 5 passes null where the other rows pass a caption label.
        row(5, null, extraPanel, 2);
        // pack runs last so the window is sized after every row and the check box have been added.
        pack();
    }

    @Override
    protected void submit() {
        controller.submit();
    }

    @Override
    protected void closed() {
        controller.clearInstance();
    }

    /** Empties the fields after a save, ready for the next entry. */
    public void clearFields() {
        // Only the four text fields are blanked; the extra labels keep whatever text a mode gave
        // them.
        for (JTextField f : new JTextField[] { nameField, oldNameField, descriptionField, referenceField }) {
            f.setText("");
        }
        // The date is set to the current moment rather than left empty, so a cleared form starts
        // dated today.
        dateChooser.setDate(new Date());
        noDateCheckBox.setSelected(false);
        // This is needed besides setSelected(false) because setSelected fires no ActionEvent, so
        // the listener that re-enables the date would not run.
        dateChooser.setDateEditable(true);
        // Puts the cursor back in the name field so the next entry can be typed straight away.
        nameField.requestFocus();
    }

    public JLabel getNameLabel() {
        return nameLabel;
    }

    public JTextField getNameField() {
        return nameField;
    }

    public JLabel getOldNameLabel() {
        return oldNameLabel;
    }

    public JTextField getOldNameField() {
        return oldNameField;
    }

    public JLabel getDescriptionLabel() {
        return descriptionLabel;
    }

    public JTextField getDescriptionField() {
        return descriptionField;
    }

    public JLabel getReferenceLabel() {
        return referenceLabel;
    }

    public JTextField getReferenceField() {
        return referenceField;
    }

    public JLabel getDateLabel() {
        return dateLabel;
    }

    public DateField getDateChooser() {
        return dateChooser;
    }

    public JCheckBox getNoDateCheckBox() {
        return noDateCheckBox;
    }

    /**
     * The ten positional getters map first to tenth onto extras indices 0 to 9. Each returns the
     * live label, so setting its text or visibility changes the dialog directly.
     */
    public JLabel getFirstExtraComponent() {
        return extras[0];
    }

    public JLabel getSecondExtraComponent() {
        return extras[1];
    }

    public JLabel getThirdExtraComponent() {
        return extras[2];
    }

    public JLabel getFourthExtraComponent() {
        return extras[3];
    }

    public JLabel getFifthExtraComponent() {
        return extras[4];
    }

    public JLabel getSixthExtraComponent() {
        return extras[5];
    }

    public JLabel getSeventhExtraComponent() {
        return extras[6];
    }

    public JLabel getEighthExtraComponent() {
        return extras[7];
    }

    public JLabel getNinthExtraComponent() {
        return extras[8];
    }

    public JLabel getTenthExtraComponent() {
        return extras[9];
    }
}
