package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Common frame of the small entry dialogs: a heading, a form of labelled fields, and OK/Cancel.
 * OK (or Enter) runs submit(); closing the dialog, by Cancel or the window's close button,
 * disposes it and runs closed().
 */
abstract class FormDialogBase extends JDialog {

    private static final long serialVersionUID = 1L;

    protected final JPanel contentPanel = new JPanel(new BorderLayout(4, 4));
    protected final JLabel headingLabel = new JLabel();
    protected final JPanel formPanel = new JPanel(new GridBagLayout());
    protected final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    protected final JButton okButton = new JButton("OK");
    protected final JButton cancelButton = new JButton("Cancel");

    FormDialogBase() {
        // Modeless and owned by the main frame: it stays in front of the frame, and the rest of
        // the client stays usable.
        super(AppContext.getInstance().getMainFrame(), false);
        // With DISPOSE_ON_CLOSE the close button disposes, and windowClosed fires only after a
        // dispose, so every way of closing reaches closed().
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                closed();
            }
        });
        // OK does not close the dialog; a subclass or its listener disposes it when done.
        okButton.addActionListener(e -> submit());
        cancelButton.addActionListener(e -> dispose());
        // Enter in any field presses OK.
        getRootPane().setDefaultButton(okButton);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        headingLabel.setFont(headingLabel.getFont().deriveFont(Font.BOLD));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        contentPanel.add(headingLabel, BorderLayout.NORTH);
        contentPanel.add(formPanel, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(contentPanel);
    }

    /** OK was pressed. */
    protected abstract void submit();

    /** The dialog was closed. */
    protected abstract void closed();

    /** Puts a label and its field on a row of the form; the field may span several columns. */
    protected void row(int row, JComponent label, JComponent field, int width) {
        // Labels go in column 0 and fields from column 1; width is how many columns the field
        // spans. A null label leaves column 0 of that row empty.
        GridBagConstraints g = new GridBagConstraints();
        g.gridy = row;
        g.insets = new Insets(2, 2, 2, 2);
        g.anchor = GridBagConstraints.WEST;
        if (label != null) {
            g.gridx = 0;
            formPanel.add(label, g);
        }
        g.gridx = 1;
        g.gridwidth = width;
        // Fields take the spare width; labels keep their own size.
        g.weightx = 1;
        g.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(field, g);
    }

    public void setHeading(String heading) {
        headingLabel.setText(heading);
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }
}
