/*
 * Lays out a non-modal window with a bold heading and a left-aligned row of inputs on top, a
 * DataTable in the centre and right-aligned buttons at the bottom, and wires their events to the
 * model. The Refresh button shares refreshTable with lot selection. Close goes through dispose, so
 * it reaches clearInstance by the same windowClosed path as the title-bar close. The model works
 * on the dialog through the getters, and resetComponents gives it a known starting layout before
 * each mode.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.interfaces.UiFiles.TextTableDialogModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Dialog with a table and a few inputs above it (a lot lookup, a text field, status labels) and
 * action buttons under it; its model fills the table and configures the inputs per mode. The
 * action button calls the model's submitReport, choosing a lot its refreshTable, closing its
 * clearInstance.
 */
public class TextTableDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction. The listeners below capture it, so it must be non-null by the time
     * any event fires.
     */
    private final TextTableDialogModel model;
    private final JLabel headingLabel = new JLabel();
    private final JLabel lotLabel = new JLabel("Lot No.");
    private final LookupField lotComboBox = new LookupField();
    private final JTextField inputField = new JTextField(12);
    private final JLabel quotaLabel = new JLabel("Quota");
    private final JLabel remarksLabel = new JLabel("Remarks");
    private final JLabel statusLabel = new JLabel();
    private final JCheckBox rawOptionCheckBox = new JCheckBox("Raw Material");
    private final DataTable tablePanel = new DataTable();
    private final JButton actionButton = new JButton("Submit");
    private final JButton secondaryButton = new JButton("Close");
    private final JButton extraButton = new JButton("Refresh");

    public TextTableDialog(TextTableDialogModel model) {
        // false makes the dialog non-modal, so the main frame stays usable while it is open. The
        // owner comes from the shared AppContext instance.
        super(AppContext.getInstance().getMainFrame(), false);
        this.model = model;
        // DISPOSE_ON_CLOSE is what makes windowClosed fire after the title-bar close. With
        // HIDE_ON_CLOSE the window would only be hidden and clearInstance would not run.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Qualified with TextTableDialog.this because plain this here would be the
                // anonymous WindowAdapter.
                TextTableDialog.this.model.clearInstance();
            }
        });
        // Lot choice and the Refresh button both call refreshTable, so the table can be rebuilt
        // without changing the lot.
        lotComboBox.addSelectionListener(e -> this.model.refreshTable());
        actionButton.addActionListener(e -> this.model.submitReport());
        // Uses dispose rather than setVisible(false), so Close runs the same windowClosed cleanup
        // as the title-bar close.
        secondaryButton.addActionListener(e -> dispose());
        extraButton.addActionListener(e -> this.model.refreshTable());

        headingLabel.setFont(headingLabel.getFont().deriveFont(Font.BOLD));
        // 6 and 2 are the horizontal and vertical gaps in pixels between the inputs.
        JPanel inputs = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
        // The array order is the left-to-right order of the inputs in the row.
        for (JComponent c : new JComponent[] { lotLabel, lotComboBox, inputField, quotaLabel, remarksLabel,
                statusLabel, rawOptionCheckBox }) {
            inputs.add(c);
        }
        JPanel north = new JPanel(new BorderLayout());
        north.add(headingLabel, BorderLayout.NORTH);
        north.add(inputs, BorderLayout.CENTER);
        // The buttons are right-aligned and appear in the order Submit, Refresh, Close.
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(actionButton);
        buttons.add(extraButton);
        buttons.add(secondaryButton);
        // Leaves 4-pixel gaps between the three regions and a 6-pixel empty margin around them.
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        content.add(north, BorderLayout.NORTH);
        content.add(tablePanel, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
    }

    /** Shows every input and button again and empties the inputs, before a mode hides what it does not use. */
    public void resetComponents() {
        // The buttons are included along with the inputs, so any button a mode hid is shown again
        // too.
        for (JComponent c : new JComponent[] { lotLabel, lotComboBox, inputField, quotaLabel, remarksLabel,
                statusLabel, rawOptionCheckBox, actionButton, secondaryButton, extraButton }) {
            c.setVisible(true);
        }
        // The heading and the table's rows are not reset here; only the lot choice, input text,
        // status text and check box are.
        lotComboBox.clear();
        inputField.setText("");
        statusLabel.setText("");
        rawOptionCheckBox.setSelected(false);
        // Restores the constructor's button text and makes the table editable again, in case a
        // mode changed either.
        actionButton.setText("Submit");
        tablePanel.setEditable(true);
    }

    public void setHeading(String heading) {
        headingLabel.setText(heading);
    }

    /**
     * Each getter returns the live component, so the model edits the dialog directly and not
     * through copies.
     */
    public DataTable getTablePanel() {
        return tablePanel;
    }

    public LookupField getLotComboBox() {
        return lotComboBox;
    }

    public JLabel getLotLabel() {
        return lotLabel;
    }

    public JTextField getInputField() {
        return inputField;
    }

    public JLabel getQuotaLabel() {
        return quotaLabel;
    }

    public JLabel getRemarksLabel() {
        return remarksLabel;
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }

    public JCheckBox getRawOptionCheckBox() {
        return rawOptionCheckBox;
    }

    public JButton getActionButton() {
        return actionButton;
    }

    public JButton getSecondaryButton() {
        return secondaryButton;
    }

    public JButton getExtraButton() {
        return extraButton;
    }
}
