/*
 * Every field of the dialog lives in one ordered map from a slot key to its component, and every
 * getter goes through slot(). slot() creates a component once and adds it to its section whenever
 * it has no parent; getters that are other names for one slot return the same object. resetFields
 * detaches the components but keeps them in the map, so later requests reuse them, with any
 * listeners a controller added, after their values are emptied. OK leaves the window open and only
 * calls the handler. Every close path disposes the window and reaches clearInstance through
 * windowClosed.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.LookupField;
import com.as.interfaces.ReportDialogHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The criteria dialog of the reports: a heading, rows of labelled lookups, a from/to period,
 * criteria fields (quantity, batch, option, range, group), option check boxes and OK/Close. A
 * controller configures it for a report by asking for the fields it needs: a field appears the
 * first time it is asked for, so each report shows only its own fields (resetFields takes them all
 * away again); the from/to period is always there, and a report without it hides it. The getter names are the ones the different controllers use for the same slot. OK
 * calls the handler's submit; closing the dialog calls its clearInstance.
 */
public class ReportOptionsDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * resetFields puts this text back; controllers replace it through setHeading or setCaption.
     */
    private static final String HEADING = "Define parameters for <";

    private final ReportDialogHandler handler;
    private final JPanel contentPanel = new JPanel(new BorderLayout(4, 4));
    private final JLabel headerLabel = new JLabel(HEADING);
    private final JPanel selectionPanel = new JPanel(new GridBagLayout());
    private final JPanel datePanel = new JPanel(new GridBagLayout());
    private final JPanel periodPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    private final JPanel criteriaPanel = new JPanel(new GridBagLayout());
    private final JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    /**
     * Insertion order is the order in which resetFields walks the slots. Entries are never
     * removed, so each key keeps one component for the whole life of the dialog.
     */
    private final Map<String, JComponent> slots = new LinkedHashMap<>();

    public ReportOptionsDialog(ReportDialogHandler handler) {
        super(AppContext.getInstance().getMainFrame(), false);
        this.handler = handler;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // This runs after any dispose, whether from the Close button, one of the close
                // methods or the window's own close button.
                ReportOptionsDialog.this.handler.clearInstance();
            }
        });

        JButton okButton = new JButton("OK");
        // OK does not close the dialog; the handler decides what to do after reading the fields.
        okButton.addActionListener(e -> this.handler.submit());
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(e -> close());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(closeButton);
        // As the default button, OK is also pressed by Enter in any field.
        getRootPane().setDefaultButton(okButton);

        JPanel body = new JPanel();
        // The four sections stack top to bottom in this order, whatever order their fields are
        // requested in.
        body.setLayout(new BoxLayout(body, BoxLayout.Y_AXIS));
        body.add(selectionPanel);
        body.add(datePanel);
        body.add(criteriaPanel);
        body.add(optionsPanel);
        headerLabel.setFont(headerLabel.getFont().deriveFont(java.awt.Font.BOLD));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        contentPanel.add(headerLabel, BorderLayout.NORTH);
        contentPanel.add(body, BorderLayout.CENTER);
        contentPanel.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPanel);
        // The period is created before pack so that the first window size includes it.
        getFromDateField();
        pack();
    }

    // ------------------------------------------------------------------ dialog

    public void close() {
        dispose();
    }

    public void closeDialog() {
        close();
    }

    public void closeWindow() {
        close();
    }

    /**
     * Takes every field away and empties it, and puts the heading back, so the next report's
     * configuration starts from an empty dialog (with the period).
     */
    public void resetFields() {
        headerLabel.setText(HEADING);
        for (JComponent c : slots.values()) {
            // The component is detached from its section but stays in the map, so the next getter
            // call adds the same object back.
            if (c.getParent() != null) {
                c.getParent().remove(c);
            }
            // A slot that one report hid is shown again the next time it is asked for. Labels keep
            // whatever text they last had, because no branch below resets a JLabel.
            c.setVisible(true);
            // The first matching type wins, so each component gets one reset: lookups are cleared,
            // date fields go back to today's date, text is emptied and boxes are unticked.
            if (c instanceof LookupField) {
                ((LookupField) c).clear();
            } else if (c instanceof DateField) {
                ((DateField) c).setDate(new Date());
            } else if (c instanceof JTextField) {
                ((JTextField) c).setText("");
            } else if (c instanceof JCheckBox) {
                ((JCheckBox) c).setSelected(false);
            }
        }
        // Sections a report hid are shown again for the next report.
        for (JPanel section : new JPanel[] { selectionPanel, criteriaPanel, optionsPanel, periodPanel }) {
            section.setVisible(true);
        }
        // The loop above also detached the period, so it is put back here: the from-date field and
        // the to-date label and field. The from-date label comes back only when asked for.
        getFromDateField();
        // This only lays the content out again; the window keeps its size until a controller fits
        // it.
        contentPanel.revalidate();
    }

    public void clearFields() {
        resetFields();
    }

    public void setHeading(String heading) {
        headerLabel.setText(heading);
    }

    public void setCaption(String caption) {
        setHeading(caption);
    }

    /** Selects or clears the box that hides zero pay quantities. */
    public void setHideZeroPayQty(boolean hide) {
        // Asking for the box adds it to the options panel if it is missing, so calling this also
        // makes the box appear.
        getExtraCheckBox().setSelected(hide);
    }

    public JLabel getHeaderLabel() {
        return headerLabel;
    }

    public JLabel getHeadingLabel() {
        return headerLabel;
    }

    public JLabel getTitleLabel() {
        return headerLabel;
    }

    // ------------------------------------------------------------------ panels

    /** The whole dialog body; its size is what controllers fit the dialog to. */
    public JPanel getContentPanel() {
        return contentPanel;
    }

    public JPanel getPanel() {
        return contentPanel;
    }

    public JPanel getLayoutPanel() {
        return contentPanel;
    }

    public JPanel getSizeSource() {
        return contentPanel;
    }

    /** The rows of lookups. */
    public JPanel getSelectionPanel() {
        return selectionPanel;
    }

    /** The criteria fields (quantity, batch, option, range, group). */
    public JPanel getCriteriaPanel() {
        return criteriaPanel;
    }

    /** The option check boxes. */
    public JPanel getOptionsPanel() {
        return optionsPanel;
    }

    /**
     * This is another name for the options panel.
     */
    public JPanel getExtraPanel() {
        return optionsPanel;
    }

    /** The end of the period: the to-date label and field. */
    public JPanel getPeriodPanel() {
        // The period panel is a slot itself, placed at column 2 of the date row, after the
        // from-date label in column 0 and the field in column 1.
        return slot("periodPanel", datePanel, 0, 2, () -> periodPanel);
    }

    // ------------------------------------------------------------------ lookup rows

    private LookupField lookup(String key, int row) {
        // Lookups fill column 1 of their row in the selection grid; their labels use column 0 of
        // the same row.
        return slot(key, selectionPanel, row, 1, LookupField::new);
    }

    private JLabel label(String key, JPanel section, int row, String text) {
        // The text is used only when the label is first created; later calls return the label with
        // whatever text it has by then.
        return slot(key, section, row, 0, () -> new JLabel(text));
    }

    public LookupField getFirstLookup() {
        return lookup("first", 0);
    }

    /**
     * getDepartment and the four getters after it are other names for getFirstLookup and return
     * the same component.
     */
    public LookupField getDepartment() {
        return getFirstLookup();
    }

    public LookupField getDepartmentField() {
        return getFirstLookup();
    }

    public LookupField getDepartmentCombo() {
        return getFirstLookup();
    }

    public LookupField getLookupField() {
        return getFirstLookup();
    }

    public LookupField getLookup() {
        return getFirstLookup();
    }

    public JLabel getFirstLabel() {
        // Unnamed rows get an empty label whose caption the controller sets.
        return label("firstLabel", selectionPanel, 0, "");
    }

    public JLabel getDepartmentLabel() {
        return getFirstLabel();
    }

    public JLabel getLookupLabel() {
        return getFirstLabel();
    }

    /**
     * This returns the first lookup row's label, not the from-date label; that one comes from
     * getFromDateLabel.
     */
    public JLabel getFromLabel() {
        return getFirstLabel();
    }

    public LookupField getSecondLookup() {
        return lookup("second", 1);
    }

    public LookupField getLot() {
        return getSecondLookup();
    }

    public LookupField getSecondField() {
        return getSecondLookup();
    }

    public LookupField getLotNoCombo() {
        return getSecondLookup();
    }

    public LookupField getSecondaryField() {
        return getSecondLookup();
    }

    public JLabel getSecondLabel() {
        return label("secondLabel", selectionPanel, 1, "");
    }

    public JLabel getLotLabel() {
        return getSecondLabel();
    }

    public JLabel getLotNoLabel() {
        return getSecondLabel();
    }

    public JLabel getSecondaryLabel() {
        return getSecondLabel();
    }

    public LookupField getThirdLookup() {
        return lookup("third", 2);
    }

    public LookupField getThirdField() {
        return getThirdLookup();
    }

    public LookupField getArtNoCombo() {
        return getThirdLookup();
    }

    public JLabel getThirdLabel() {
        return label("thirdLabel", selectionPanel, 2, "");
    }

    public JLabel getArtNoLabel() {
        return getThirdLabel();
    }

    public LookupField getProcessCombo() {
        return lookup("process", 3);
    }

    public JLabel getProcessLabel() {
        // Named rows such as this one bring a fixed caption when they are first created.
        return label("processLabel", selectionPanel, 3, "Process");
    }

    public LookupField getFourthLookup() {
        return lookup("fourth", 4);
    }

    public LookupField getFourthField() {
        return getFourthLookup();
    }

    public JLabel getFourthLabel() {
        return label("fourthLabel", selectionPanel, 4, "");
    }

    public LookupField getTypeCombo() {
        return lookup("type", 5);
    }

    public JLabel getTypeLabel() {
        return label("typeLabel", selectionPanel, 5, "Type");
    }

    public LookupField getFifthField() {
        return lookup("fifth", 6);
    }

    public JLabel getFifthLabel() {
        return label("fifthLabel", selectionPanel, 6, "");
    }

    public LookupField getWorkOrderCombo() {
        return lookup("workOrder", 7);
    }

    public JLabel getWorkOrderLabel() {
        return label("workOrderLabel", selectionPanel, 7, "Work Order");
    }

    public LookupField getSixthField() {
        return lookup("sixth", 8);
    }

    public JLabel getSixthLabel() {
        return label("sixthLabel", selectionPanel, 8, "");
    }

    public LookupField getSeventhField() {
        return lookup("seventh", 9);
    }

    public LookupField getSeventhCombo() {
        return getSeventhField();
    }

    public JLabel getSeventhLabel() {
        return label("seventhLabel", selectionPanel, 9, "");
    }

    public LookupField getWorkerField() {
        return lookup("worker", 10);
    }

    public LookupField getEighthCombo() {
        return getWorkerField();
    }

    public JLabel getWorkerLabel() {
        return label("workerLabel", selectionPanel, 10, "Worker");
    }

    public LookupField getNinthCombo() {
        return lookup("ninth", 11);
    }

    public JLabel getNinthLabel() {
        return label("ninthLabel", selectionPanel, 11, "");
    }

    // ------------------------------------------------------------------ period

    public DateField getFromDateField() {
        // the period comes whole: a report that asks for one date only hides the to date
        getToDateLabel();
        getToDateField();
        // The from-date field sits at column 1 of the date row. Its label at column 0 is a
        // separate slot that appears only through getFromDateLabel.
        return slot("fromDate", datePanel, 0, 1, DateField::new);
    }

    public DateField getFromDate() {
        return getFromDateField();
    }

    public DateField getDateField() {
        return getFromDateField();
    }

    public DateField getFromDatePicker() {
        return getFromDateField();
    }

    public JLabel getFromDateLabel() {
        return label("fromDateLabel", datePanel, 0, "From Date");
    }

    /**
     * This returns the from-date label.
     */
    public JLabel getDateLabel() {
        return getFromDateLabel();
    }

    public DateField getToDateField() {
        // Placing the period panel in the date row first means the field below always goes into a
        // panel that is shown.
        getPeriodPanel();
        // Column -1 appends the field to the flow panel instead of placing it in a grid cell.
        return slot("toDate", periodPanel, 0, -1, DateField::new);
    }

    public DateField getToDate() {
        return getToDateField();
    }

    public DateField getToDatePicker() {
        return getToDateField();
    }

    public JLabel getToDateLabel() {
        getPeriodPanel();
        JLabel label = slot("toDateLabel", periodPanel, 0, -1, () -> new JLabel("To Date"));
        // Moving the label to the front of the flow keeps it before the to-date field, even when
        // the field was added first, as getToDateField alone does.
        periodPanel.setComponentZOrder(label, 0);
        return label;
    }

    /**
     * This returns the to-date label.
     */
    public JLabel getPeriodLabel() {
        return getToDateLabel();
    }

    // ------------------------------------------------------------------ criteria fields

    public JTextField getQuantityField() {
        return slot("quantity", criteriaPanel, 0, 1, () -> new JTextField(10));
    }

    public JLabel getQuantityLabel() {
        return label("quantityLabel", criteriaPanel, 0, "Quantity");
    }

    public JTextField getBatchField() {
        return slot("batch", criteriaPanel, 1, 1, () -> new JTextField(10));
    }

    public JLabel getBatchLabel() {
        return label("batchLabel", criteriaPanel, 1, "Batch No");
    }

    public JTextField getOptionField() {
        return slot("option", criteriaPanel, 2, 1, () -> new JTextField(10));
    }

    public JLabel getOptionLabel() {
        return label("optionLabel", criteriaPanel, 2, "Option");
    }

    public JTextField getPrimaryField() {
        return slot("primary", criteriaPanel, 3, 1, () -> new JTextField(10));
    }

    public JTextField getRangeStartField() {
        // The start and end of the range share row 4, in columns 1 and 2, behind the range label
        // in column 0.
        return slot("rangeStart", criteriaPanel, 4, 1, () -> new JTextField(6));
    }

    public JTextField getRangeEndField() {
        return slot("rangeEnd", criteriaPanel, 4, 2, () -> new JTextField(6));
    }

    public JLabel getRangeLabel() {
        return label("rangeLabel", criteriaPanel, 4, "Range");
    }

    /** A lookup of choices filled with setOptions; getSelection gives the chosen one. */
    public LookupField getGroupField() {
        // Unlike the other criteria, the group slot is a lookup, so resetFields clears it as a
        // lookup rather than emptying text.
        return slot("group", criteriaPanel, 5, 1, LookupField::new);
    }

    public JLabel getGroupLabel() {
        return label("groupLabel", criteriaPanel, 5, "Group");
    }

    // ------------------------------------------------------------------ check boxes

    public JCheckBox getOptionCheckBox() {
        // Check boxes flow left to right in the order they are first added after a reset; the row
        // argument is ignored in flow sections. This box has no caption, so the controller names
        // it.
        return slot("optionBox", optionsPanel, 0, -1, JCheckBox::new);
    }

    public JCheckBox getOptionBox() {
        return getOptionCheckBox();
    }

    public JCheckBox getIncludeZeroBalanceBox() {
        return getOptionCheckBox();
    }

    public JCheckBox getZeroBalanceCheck() {
        return getOptionCheckBox();
    }

    public JCheckBox getExtraCheckBox() {
        // This box brings its own caption, which resetFields does not change.
        return slot("extraBox", optionsPanel, 1, -1, () -> new JCheckBox("Hide Zero Pay Qty"));
    }

    // ------------------------------------------------------------------ slots

    /**
     * The component of a slot, created on first use and put into its section when it is not shown
     * yet: at (column, row) of a grid section, or in order in a flow section (column -1).
     */
    @SuppressWarnings("unchecked")
    private <T extends JComponent> T slot(String key, JPanel section, int row, int column, Supplier<T> create) {
        // create runs only once per key. The cast is unchecked, so a key must always be requested
        // with the type it was created with, or the caller fails with a ClassCastException.
        T c = (T) slots.computeIfAbsent(key, k -> create.get());
        // No parent means the component was just created or was detached by resetFields. A
        // component that is already shown is returned untouched, so repeated calls add nothing
        // twice.
        if (c.getParent() == null) {
            if (column < 0) {
                section.add(c);
            } else {
                GridBagConstraints g = new GridBagConstraints();
                g.gridx = column;
                g.gridy = row;
                g.insets = new Insets(2, 2, 2, 2);
                g.anchor = GridBagConstraints.WEST;
                // Labels keep their natural size and take no extra width; other components stretch
                // across their cell and share the extra width.
                g.fill = c instanceof JLabel ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
                g.weightx = c instanceof JLabel ? 0 : 1;
                section.add(c, g);
            }
            // Only the section is laid out again; the window is not repacked.
            section.revalidate();
        }
        return c;
    }
}
