/*
 * Swing form that defines a production process: a name, flags, an optional barcode configuration
 * and an ordered list of job and quality-check rows. Choosing a job in jobField fills the out-item
 * and job-worker lookups. Choosing an out item shows its inputs and copies its rate and units.
 * addRow then turns those fields into a JobItem in jobRows, and for a type "J" job it also adds
 * that job's quality checks. The panel is also the table's data provider, so getValueAt and
 * setValueAt read and edit the same jobRows vector that the add, delete, move and populate methods
 * change in place. submitForm validates everything, asks topComponent to register an add or modify
 * listener, and sends an ItemRecord through dataService. The Add button's text ("Add", "Insert" or
 * "Modify") is mode state that the handlers share.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.ParentLookup;
import com.as.client.asui.common.ReferenceLists;
import com.as.common.messages.BarcodeRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.MultiSelectTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements ReportTableModel, so the embedded DataTable calls back into this panel for column
 * names, classes, cell values, editability and edits. All form state is kept in the instance
 * fields below, and every listener is attached in initComponents or init.
 */
public final class ProcessMasterPanel extends javax.swing.JPanel
        implements com.as.interfaces.UiFiles.ReportTableModel {

    /**
     * Supplies the job, quality-check, worker, item and department lookups and receives the
     * finished ItemRecord and report requests. It is set once in the constructor, and
     * getLookupItems already needs it during construction.
     */
    MessageHub dataService = null;

    /**
     * Owner for every dialog on this form. cancelForm closes it, and submitForm asks it to
     * register an add or modify listener before each send.
     */
    private Process_MasterTopComponent topComponent = null;
    /**
     * Used only for the required-name check at the start of submitForm.
     */
    private FieldValidator validator = new FieldValidator();
    /**
     * Id of the process being edited, or 0 for a new one. It is copied into each JobItem, sent as
     * the record id on a modify request, and reset to 0 by clearForm.
     */
    private long processId;
    /**
     * Reset to 0 in jobFieldActionPerformed and at the end of addRow.
     */
    long selectedId;
    /**
     * Id of the DetailRecord picked in outItemField, not the item id inside it.
     * outItemFieldActionPerformed sets it (0 for an unknown label), and addRow copies it into the
     * row only when outItemField shows text.
     */
    long outItemId;
    /**
     * Maps each out-item label shown in outItemField back to its DetailRecord. It is rebuilt from
     * scratch on every job selection, so only labels for the current job resolve.
     */
    Hashtable<String, com.as.common.DetailRecord> entriesByLabel = null;
    /**
     * The job or quality check currently chosen. Job-field selection, table clicks and the Define
     * Out Item menu set it. addRow requires it to be non-null and clears it after a row is added.
     */
    JobCreatedMessage selectedJob = null;
    /**
     * Application-wide formatter, used to parse total days, set qty and hours, to round displayed
     * numbers, and to build item labels.
     */
    com.as.client.asui.common.NumberFormatter numberFormat;
    /**
     * Status stamped on new rows: "M" while the Mandatory box is checked and "O" otherwise.
     * clearForm resets it to "M" together with the box so the two stay in step.
     */
    String mandatoryFlag = "M";
    /**
     * Holds the last validation message before it is shown.
     */
    private String errorMessage = "";
    /**
     * Ordered rows of the process, each a com.as.common.JobItem. The same Vector object is handed
     * to jobTable.setRows, so it is always changed in place (clear, add, remove), never replaced,
     * and the table is told to refresh afterwards.
     */
    Vector jobRows = null;

    private javax.swing.JMenuItem defineOutItemMenuItem;
    private javax.swing.JMenuItem changeHrsMenuItem;
    private javax.swing.JMenuItem changeExtraLinesMenuItem;
    private javax.swing.JMenuItem payQtyMenuItem;
    private javax.swing.JMenuItem showBatchesMenuItem;
    private javax.swing.JMenuItem zeroPayQtyMenuItem;
    private javax.swing.JMenuItem excludeMenuItem;
    private javax.swing.JMenuItem includeMenuItem;
    /**
     * True after populateForm loads an existing process. It decides whether submit sends a modify
     * request and whether the duplicate-name check may skip originalName.
     */
    private boolean modifying;
    /**
     * Name of the process as loaded by populateForm. The duplicate-name check receives it so an
     * edited process may keep its own name.
     */
    private String originalName = "";
    com.as.client.asui.common.LookupField jobField;
    private javax.swing.JButton addButton;
    private javax.swing.JButton barCodeButton;
    private javax.swing.JButton moveBottomButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton moveDownButton;
    javax.swing.JButton outItemButton;
    private javax.swing.JButton submitButton;
    private javax.swing.JButton moveTopButton;
    private javax.swing.JButton moveUpButton;
    private javax.swing.JCheckBox flexibleCheckBox;
    private javax.swing.JCheckBox zeroPayCheckBox;
    private com.as.client.asui.common.LookupField barCodeField;
    com.as.client.asui.common.LookupField outItemField;
    com.as.client.asui.common.LookupField jobWorkerField;
    private javax.swing.JLabel outItemLabel;
    private javax.swing.JLabel artNoLabel;
    private javax.swing.JLabel hrsLabel;
    private javax.swing.JLabel totalDaysLabel;
    private javax.swing.JLabel setQtyLabel;
    private javax.swing.JLabel mandatoryItemsLabel;
    private javax.swing.JLabel processNameLabel;
    private javax.swing.JLabel relatedJobsLabel;
    private javax.swing.JLabel jobRateLabel;
    private javax.swing.JLabel perLabel;
    private javax.swing.JLabel unitsLabel;
    private javax.swing.JLabel jobWorkerLabel;
    private javax.swing.JLabel barCodeConfigLabel;
    private javax.swing.JPanel titledPanel;
    JCheckBox mandatoryCheckBox;
    private javax.swing.JScrollPane scrollPane;
    DataTable jobTable;
    private javax.swing.JTextField remarksField;
    private javax.swing.JTextField artNoField;
    JEditorPane inputsPane;
    JTextField jobRateField;
    JTextField mandatoryItemsField;
    private javax.swing.JTextField totalDaysField;
    JTextField processNameField;
    JTextField unitsField;
    private javax.swing.JTextField setQtyField;

    /**
     * The caller must supply a non-null dataService: the job lookup list is filled from it before
     * init runs. Widgets are created first, then configured and filled, and init runs last because
     * it needs the table and the popup menu in place.
     */
    public ProcessMasterPanel(MessageHub dataService, Process_MasterTopComponent topComponent) {
        this.dataService = dataService;
        this.topComponent = topComponent;
        initComponents();


        // Taken once here, so number parsing and rounding elsewhere in this panel use this
        // formatter instance.
        numberFormat = AppContext.getInstance().getNumberFormatter();
        javax.swing.ButtonGroup typegroup = new javax.swing.ButtonGroup();
        jobField.setStrict(true);
        jobField.setVisibleRowCount(18);
        jobWorkerField.setVisibleRowCount(20);
        // The icon is scaled to 23 by 18 pixels because the layout gives this button a fixed width
        // of 23 and height of 22.
        outItemButton.setIcon(com.as.interfaces.UiFiles.IconFactory.resize(com.as.interfaces.UiFiles.IconFactory.buttonImage(), 23, 18));
        barCodeButton.setIcon(com.as.interfaces.UiFiles.IconFactory.buttonImage());
        // The barcode button starts disabled; its action opens the barcode configuration dialog.
        barCodeButton.setEnabled(false);
        jobField.setItems(getLookupItems());
        // getInstance is called and its result discarded before the static getNamesOfType lookup.
        // reloadLookups repeats the same pair.
        ReferenceLists.getInstance();
        barCodeField.setItems(ReferenceLists.getNamesOfType(3));
        // The inputs pane renders the HTML that outItemFieldActionPerformed builds for the chosen
        // out item.
        inputsPane.setContentType("text/html");
        // Runs after every field above is configured, because it binds the table to this provider
        // and reads the table's column model.
        init();



    }

    /**
     * Creates every widget, attaches listeners, and lays the widgets out with a GroupLayout inside
     * the titled panel, which in turn fills this panel. It must run before any other method
     * touches a field.
     */
    private void initComponents() {
        titledPanel = new JPanel();
        deleteButton = new JButton();
        submitButton = new JButton();
        cancelButton = new JButton();
        processNameLabel = new JLabel();
        processNameField = new JTextField();
        relatedJobsLabel = new JLabel();
        addButton = new JButton();
        jobField = new LookupField();
        outItemLabel = new JLabel();
        outItemField = new LookupField();
        outItemButton = new JButton();
        jobRateLabel = new JLabel();
        jobRateField = new JTextField();
        perLabel = new JLabel();
        unitsField = new JTextField();
        unitsLabel = new JLabel();
        scrollPane = new JScrollPane();
        inputsPane = new JEditorPane();
        jobWorkerLabel = new JLabel();
        jobWorkerField = new LookupField();
        moveUpButton = new JButton();
        moveDownButton = new JButton();
        moveTopButton = new JButton();
        moveBottomButton = new JButton();
        jobTable = new DataTable();
        barCodeConfigLabel = new JLabel();
        barCodeField = new LookupField();
        barCodeButton = new JButton();
        mandatoryCheckBox = new JCheckBox();
        remarksField = new JTextField();
        artNoLabel = new JLabel();
        artNoField = new JTextField();
        hrsLabel = new JLabel();
        totalDaysLabel = new JLabel();
        totalDaysField = new JTextField();
        flexibleCheckBox = new JCheckBox();
        zeroPayCheckBox = new JCheckBox();
        setQtyLabel = new JLabel();
        setQtyField = new JTextField();
        // Created as a MultiSelectTextField with an empty suggestion list. populateForm casts it
        // back to that type to set suggestions and the ";" separator, so the field must keep this
        // type.
        mandatoryItemsField = new MultiSelectTextField(new Vector<>());
        mandatoryItemsLabel = new JLabel();

        titledPanel.setBorder(BorderFactory.createTitledBorder(null, "Process Master",
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        deleteButton.setText("Delete");
        // The Delete, Submit and Cancel buttons call the same methods as the Ctrl+Y, Ctrl+S and
        // Ctrl+W shortcuts registered in init.
        deleteButton.addActionListener(evt -> deleteRow());
        submitButton.setText("Submit");
        submitButton.addActionListener(evt -> submitForm());
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(evt -> cancelForm());
        processNameLabel.setDisplayedMnemonic('P');
        processNameLabel.setLabelFor(processNameField);
        processNameLabel.setText("Process Name");
        // Selecting the whole name on focus lets typing replace it instead of appending to it.
        processNameField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                processNameFieldFocusGained(evt);
            }
        });
        relatedJobsLabel.setDisplayedMnemonic('J');
        relatedJobsLabel.setText("Related Jobs");
        addButton.setText("Add");
        // After the Add button, Tab moves focus back to the process name field, ready for the next
        // entry.
        addButton.setNextFocusableComponent(processNameField);
        addButton.addActionListener(evt -> addRow());
        // Choosing a job refills the out-item and job-worker lookups and resets rate and units.
        jobField.addSelectionListener(evt -> jobFieldActionPerformed(evt));
        outItemLabel.setText("Out Item");
        // Choosing an out item fills the inputs pane and copies its job rate and units.
        outItemField.addSelectionListener(evt -> outItemFieldActionPerformed(evt));
        outItemButton.addActionListener(evt -> outItemButtonActionPerformed(evt));
        jobRateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        jobRateLabel.setText("Job Rate");
        perLabel.setText("per");
        unitsLabel.setText("units");
        inputsPane.setBorder(BorderFactory.createTitledBorder("Inputs"));
        inputsPane.setContentType("text/html");
        scrollPane.setViewportView(inputsPane);
        jobWorkerLabel.setText("Job Worker");
        jobWorkerField.addSelectionListener(evt -> {
        });
        moveUpButton.setText("Up");
        moveUpButton.addActionListener(evt -> moveUpButtonActionPerformed(evt));
        moveDownButton.setText("Down");
        moveDownButton.addActionListener(evt -> moveDownButtonActionPerformed(evt));
        moveTopButton.setText("Top");
        moveTopButton.addActionListener(evt -> moveTopButtonActionPerformed(evt));
        moveBottomButton.setText("Bottom");
        moveBottomButton.addActionListener(evt -> moveBottomButtonActionPerformed(evt));
        barCodeConfigLabel.setText("Bar Code Config");
        barCodeField.addSelectionListener(evt -> {
        });
        barCodeButton.addActionListener(evt -> barCodeButtonActionPerformed(evt));
        // Starts checked so that it agrees with the initial mandatoryFlag of "M".
        mandatoryCheckBox.setSelected(true);
        mandatoryCheckBox.setText("Mandatory");
        mandatoryCheckBox.addActionListener(evt -> mandatoryCheckBoxActionPerformed(evt));
        remarksField.addActionListener(evt -> {
        });
        artNoLabel.setText("Art No.");
        hrsLabel.setText("Hrs.");
        totalDaysLabel.setText("Total Days");
        // Total days and set qty start at "0", so numberFormat.parseNumber gets a number on submit
        // even if the user never touches these fields.
        totalDaysField.setText("0");
        flexibleCheckBox.setText("Flexible");
        // Matches the flexible check in submitForm, which rejects a flexible process that lists
        // the same job or quality check twice.
        flexibleCheckBox.setToolTipText("<html>On making a process flexible the process flow becomes unrestricted and any job/Quality check could be performed after nay other job/Qc.\n<br>\nThere will be a restriction of non transferring material from a flexible process to another process.\n</html>");
        zeroPayCheckBox.setText("Zero Pay");
        zeroPayCheckBox.addActionListener(evt -> {
        });
        setQtyLabel.setText("Set Qty");
        setQtyField.setText("0");
        mandatoryItemsField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                mandatoryItemsFieldFocusGained(evt);
            }
        });
        mandatoryItemsField.addActionListener(evt -> {
        });
        mandatoryItemsLabel.setDisplayedMnemonic('P');
        mandatoryItemsLabel.setLabelFor(processNameField);
        mandatoryItemsLabel.setText("Mandatory Items");

        // GroupLayout needs every component placed on both the horizontal and the vertical axis. A
        // widget added to one group but not the other makes layout fail with an
        // IllegalStateException, so any new widget must appear in both groups.
        GroupLayout layout = new GroupLayout(titledPanel);
        titledPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup().addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(relatedJobsLabel)
                                                .addComponent(outItemLabel, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jobWorkerLabel)))
                                .addGroup(layout.createSequentialGroup().addGap(10, 10, 10).addComponent(processNameLabel)))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(processNameField, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(flexibleCheckBox)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(barCodeConfigLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(barCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(layout.createSequentialGroup().addGap(142, 142, 142).addComponent(zeroPayCheckBox))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jobWorkerField, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(outItemField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(outItemButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jobField, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(barCodeButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addGap(27, 27, 27))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(layout.createSequentialGroup().addContainerGap()
                                        .addComponent(jobTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addGap(10, 10, 10).addComponent(jobRateLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jobRateField, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(perLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(unitsField, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(unitsLabel)
                                        .addGap(140, 140, 140)
                                        .addComponent(hrsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(scrollPane)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(artNoField, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(mandatoryCheckBox).addGap(6, 6, 6)
                                                        .addComponent(artNoLabel)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)))))
                        .addGap(20, 20, 20))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(layout.createSequentialGroup().addComponent(mandatoryItemsLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(mandatoryItemsField, GroupLayout.PREFERRED_SIZE, 618, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup().addComponent(deleteButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(totalDaysLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(totalDaysField, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addGap(31, 31, 31).addComponent(setQtyLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(setQtyField, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(moveTopButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(moveUpButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(moveDownButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(moveBottomButton).addGap(31, 31, 31)
                                        .addComponent(submitButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cancelButton)))
                        .addGap(24, 24, 24)));
        // Vertical rows, top to bottom: name, flexible and barcode; the job, out-item and worker
        // column beside the 98-pixel inputs pane; the rate, hours, mandatory and add row; the
        // table, which takes all extra height; mandatory items; and the bottom buttons.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(processNameLabel)
                                .addComponent(barCodeConfigLabel)
                                .addComponent(barCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(processNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(barCodeButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addComponent(flexibleCheckBox))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(relatedJobsLabel)
                                                .addComponent(jobField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGap(11, 11, 11)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(outItemButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(outItemField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jobWorkerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jobWorkerLabel)))
                                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup().addGap(36, 36, 36).addComponent(outItemLabel)))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(jobRateLabel)
                                        .addComponent(jobRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(perLabel)
                                        .addComponent(unitsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(unitsLabel)
                                        .addComponent(hrsLabel)
                                        .addComponent(artNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(mandatoryCheckBox, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(artNoLabel)
                                        .addComponent(zeroPayCheckBox))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(addButton)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jobTable, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(mandatoryItemsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(mandatoryItemsLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(setQtyLabel)
                                                .addComponent(setQtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(totalDaysLabel)
                                                .addComponent(totalDaysField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(moveTopButton)
                                        .addComponent(moveUpButton)
                                        .addComponent(moveDownButton)
                                        .addComponent(moveBottomButton)
                                        .addComponent(submitButton)
                                        .addComponent(cancelButton)))
                        .addContainerGap()));
        // Gives the four lookup fields one common height, so the rows they sit in line up.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jobField, barCodeField, outItemField, jobWorkerField});

        // The outer layout keeps the titled panel at its preferred width and lets it stretch
        // vertically with this panel.
        GroupLayout panelLayout = new GroupLayout(this);
        setLayout(panelLayout);
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(titledPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(titledPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    /**
     * Binds the table to this provider, narrows the first four columns, shares jobRows with the
     * table, registers window-wide shortcuts and builds the initial popup menu.
     */
    private void init() {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        // The table has its columns once it has its provider.
        jobTable.setDataProvider(this);
        // The column indices used here follow the order of getColumnNames: serial, job name,
        // department, status.
        TableColumn snoColumn = jobTable.getTable().getColumnModel().getColumn(0);
        TableColumn jobNameColumn = jobTable.getTable().getColumnModel().getColumn(1);
        TableColumn departmentColumn = jobTable.getTable().getColumnModel().getColumn(2);
        TableColumn statusColumn = jobTable.getTable().getColumnModel().getColumn(3);
        // These are preferred widths only; setTableAttributes pins column 0 to 45 pixels when the
        // table calls it.
        snoColumn.setPreferredWidth(10);
        jobNameColumn.setPreferredWidth(60);
        departmentColumn.setPreferredWidth(60);
        statusColumn.setPreferredWidth(60);
        // After this line jobRows is never null. populateForm, addRow and the move buttons call
        // methods on it without checking.
        if (jobRows == null) {
            jobRows = new Vector<>();
        }
        // From here on the table and the panel share one vector, so an in-place change shows up
        // after the next setRows or repaint.
        jobTable.setRows(jobRows);

        // keyboard shortcuts: Ctrl+S submit, Ctrl+W cancel, Ctrl+Y delete row, Ctrl+F1 add row
        submitButton.registerKeyboardAction(evt -> {
            // WHEN_IN_FOCUSED_WINDOW makes Ctrl+S work wherever focus is inside the window, not
            // only on the Submit button.
            submitButton.requestFocus();
            submitForm();
        }, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        cancelButton.registerKeyboardAction(evt -> cancelForm(),
                KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        deleteButton.registerKeyboardAction(evt -> deleteRow(),
                KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        addButton.registerKeyboardAction(evt -> {
            addButton.requestFocus();
            addRow();
        }, KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Passing null builds the popup without the Define Out Item entry, which is added only
        // after a click on a row whose job has type "J".
        processNameField.requestFocus();
        rebuildContextMenu(null);
    }

    /**
     * Called on every table click. Each menu item is created once, cached in its field and
     * re-added after the reset, so repeated rebuilds never stack duplicate listeners. Only Define
     * Out Item depends on the clicked row's job type.
     */
    private void rebuildContextMenu(JobCreatedMessage jcm) {
        jobTable.resetPopupMenu();
        if ((jcm != null) && jcm.getType().equals("J")) {
            if (defineOutItemMenuItem == null) {
                defineOutItemMenuItem = new javax.swing.JMenuItem("Define Out Item");
                defineOutItemMenuItem.addActionListener(ev -> {
                    // With no selection this handler does nothing. The warning appears only when
                    // the selected slot holds null. The row is passed to the dialog only if its
                    // job looks up as type "J", so otherwise the dialog opens with an empty
                    // vector. The handler also overwrites selectedJob.
                    Vector selectedItems = new Vector();
                    int pos = jobTable.getSelectedIndex();
                    if (pos >= 0) {
                        com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.elementAt(pos);
                        if (ji != null) {
                            //check for job /qc
                            selectedJob = dataService.findItem(ji.getJobId());
                            if ((selectedJob != null) && selectedJob.getType().equals("J")) {
                                ji.setProcessId(
                                        processId);
                                selectedItems.add(ji);
                            }
                            ProductionDialog itemDialog = ProductionDialog.getInstance();

                            itemDialog.open("OUT_ITEM");
                            itemDialog.setSelectedItems(selectedItems);
                        } else {
                            Dialogs.showWarning(topComponent, "Please Select a row First");
                        }
                    }
                });
            }
            jobTable.getPopupMenu().add(this.defineOutItemMenuItem);
        }
        if (this.changeHrsMenuItem == null) {
            changeHrsMenuItem = new javax.swing.JMenuItem("Change Hrs.");
            changeHrsMenuItem.addActionListener(ev -> {
                // Only the row at getSelectedIndex is handed over, even when several rows are
                // selected. It is stamped with the current processId first.
                if (jobTable.getSelectedIndex() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first");
                    return;
                }
                Vector selectedItems = new Vector();
                com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.
                        elementAt(jobTable.getSelectedIndex());
                ji.setProcessId(processId);
                selectedItems.add(ji);
                RenameDialogController itemDialog = RenameDialogController.getInstance();
                itemDialog.setSelectedItems(selectedItems);
                itemDialog.configureFor("CHANGE_JOB_HRS");
            });
        }
        jobTable.getPopupMenu().add(this.changeHrsMenuItem);
        // Same flow as Change Hrs; the dialog is configured with a different mode string.
        if (this.changeExtraLinesMenuItem == null) {
            changeExtraLinesMenuItem = new javax.swing.JMenuItem("Change Extra Lines.");
            changeExtraLinesMenuItem.addActionListener(ev -> {
                if (jobTable.getSelectedIndex() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first");
                    return;
                }
                Vector selectedItems = new Vector();
                com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.
                        elementAt(jobTable.getSelectedIndex());
                ji.setProcessId(processId);
                selectedItems.add(ji);
                RenameDialogController itemDialog = RenameDialogController.getInstance();
                itemDialog.setSelectedItems(selectedItems);
                itemDialog.configureFor("CHANGE_EXTRA_LINES");
            });
        }
        jobTable.getPopupMenu().add(this.changeExtraLinesMenuItem);

        if (this.showBatchesMenuItem == null) {
            this.showBatchesMenuItem = new javax.swing.JMenuItem("Show Job Batches");

            // Unlike Change Hrs, this handler uses every selected row. The tranId of each row is
            // collected, and the Vector's string form, for example "[12, 15]" for two rows,
            // travels in the request's oldName. The date range runs from the period start to
            // today.
            this.showBatchesMenuItem.addActionListener(((evt) -> {
                if (jobTable.getSelectedIndex() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first");
                    return;
                }
                Vector brpIds = new Vector();
                Vector rows = jobTable.getSelectedItems();
                rows.forEach(jobItem -> {
                    brpIds.add(((com.as.common.JobItem) jobItem).getTranId());
                });
                com.as.common.messages.ReportRequest rr = new com.as.common.messages.ReportRequest();
                rr.setFromDate(ComponentUtil.toSqlDate(AppContext.getInstance().getPeriodStartDate()));
                rr.setToDate(ComponentUtil.toSqlDate(new Date()));
                rr.setOldName(brpIds.toString());
                rr.setModuleName("PRD");
                rr.setReportCode("BRP");
                dataService.sendMessage(rr);
            }));
        }
        jobTable.getPopupMenu().add(this.showBatchesMenuItem);

        // The Pay Qty and Zero Pay Qty items set the payQty flag to true or false on every
        // selected row.
        if (this.payQtyMenuItem == null) {
            payQtyMenuItem = new javax.swing.JMenuItem("Pay Qty");
            payQtyMenuItem.addActionListener(ev -> {
                setPayQtyForSelected(true);
            });
        }
        jobTable.getPopupMenu().add(this.payQtyMenuItem);

        if (this.zeroPayQtyMenuItem == null) {
            zeroPayQtyMenuItem = new javax.swing.JMenuItem("Zero Pay Qty");
            zeroPayQtyMenuItem.addActionListener(ev -> {
                setPayQtyForSelected(false);
            });
        }
        jobTable.getPopupMenu().add(this.zeroPayQtyMenuItem);

        // Exclude and Include write the string "true" or "false" under EXC_PRINTING in each
        // selected row's extra map. getValueAt column 13 reads it back with ArrayUtils.toBoolean.
        if (this.excludeMenuItem == null) {
            excludeMenuItem = new javax.swing.JMenuItem("Exclude In Job Card");
            excludeMenuItem.addActionListener(ev -> {
                setExcludePrintingForSelected(true);
            });
        }
        jobTable.getPopupMenu().add(this.excludeMenuItem);

        if (this.includeMenuItem == null) {
            includeMenuItem = new javax.swing.JMenuItem("Include In Job Card");
            includeMenuItem.addActionListener(ev -> {
                setExcludePrintingForSelected(false);
            });
        }
        jobTable.getPopupMenu().add(this.includeMenuItem);
    }

    /**
     * Returns a new list holding the job names followed by the quality-check names. A null list
     * from dataService is skipped, so the result is empty rather than null when both are null.
     */
    private ArrayList getLookupItems() {
        ArrayList al = new ArrayList();
        if (dataService.getJNames() != null) {
            al.addAll(dataService.getJNames());
        }
        if (dataService.getQNames() != null) {
            al.addAll(dataService.getQNames());
        }
        return al;
    }

    /**
     * Reloads the job lookup and the barcode lookup from their sources, using the same calls as
     * the constructor.
     */
    public final void reloadLookups() {
        jobField.setItems(getLookupItems());
        ReferenceLists.getInstance();
        barCodeField.setItems(ReferenceLists.getNamesOfType(3));
    }

    /**
     * Refreshes the job names, then clears jobField if its trimmed, non-empty text is not a known
     * name. Empty text is left alone, and any exception is only printed.
     */
    public final void validateJobName() {
        jobField.setItems(getLookupItems());
        try {
            if (jobField.getText().length() != 0) {
                if (!dataService.hasName(jobField.getText().trim())) {
                    jobField.setText("");
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a return of 0 from the confirm dialog proceeds. Clearing and closing are posted with
     * invokeLater, so they run after the current event has finished.
     */
    final void cancelForm() {
        if (Dialogs.showConfirm(topComponent, "Do you want to close this Form ", "cancel") == 0) {
            SwingUtilities.invokeLater(() -> {
                clearForm();
                topComponent.close();
            });
        }
    }

    /**
     * Returns the form to new-process state. The flexible box, set qty, rate, units, hours,
     * out-item and worker fields are not touched here and keep their values.
     */
    public final void clearForm() {
        mandatoryItemsField.setText("");
        totalDaysField.setText("0");
        remarksField.setText("");
        jobField.setText("");
        barCodeField.setText("");
        mandatoryFlag = "M";
        mandatoryCheckBox.setSelected(true);
        addButton.setText("Add");
        processNameField.setText("");
        setSubmitEnabled(true);
        if (jobRows != null) {
            // The shared vector is cleared in place, so the table and the panel keep referring to
            // the same object.
            jobRows.clear();
        }
        jobTable.setRows(jobRows);
        modifying = false;
        // Together with modifying set to false, this makes the next submit send an add rather than
        // a modify.
        processId = 0L;
        jobTable.setEnabled(true);
    }

    /**
     * Runs a chain of checks, each of which shows a message and returns early. It then builds the
     * ItemRecord, registers the matching listener and sends. Submit stays disabled after a send
     * until setSubmitEnabled(true) is called, for example by clearForm or by the catch below.
     */
    final void submitForm() {
        try {

            if (!validator.validateRequired(processNameField, "name", "Process")) {
                return;
            }
            // "all" is rejected in any letter case and with surrounding spaces, for example " All
            // ", because the text is trimmed and lower-cased first.
            if (processNameField.getText().trim().toLowerCase().equals("all")) {
                Dialogs.showMessage(topComponent, "Please enter another name");
                return;
            }

            // Checked against dataService's message list. When modifying, originalName is passed
            // so that an unchanged name is not reported as its own duplicate.
            if (FieldValidator.isDuplicateName(processNameField.getText().trim(), dataService.getMessageList(), new ItemRecord(), modifying, originalName)) {
                this.errorMessage = "Process name already exists";
                Dialogs.showMessage(topComponent, errorMessage);
                processNameField.requestFocus();
                processNameField.selectAll();
                return;
            }
            Vector jobItems = this.jobRows;
            if ((jobItems == null) || (jobItems.size() == 0)) {
                this.errorMessage = "Select Job for this process";
                Dialogs.showMessage(topComponent, errorMessage);
                this.jobField.requestFocus();
                this.jobField.textField.selectAll();
                return;
            }
            //To check for set quantity cases and multiple job occurence  if flexible process is ticked
            for (int count = 0; count < jobItems.size(); count++) {
                com.as.common.JobItem ji = (com.as.common.JobItem) jobItems.elementAt(count);
                // Serial numbers are rewritten as 1 to n in the current row order, so any
                // reordering done with the move buttons is what gets saved.
                ji.setSerialNo(count + 1);
                // compareTo returning 1 means the rate is above zero. For example, a rate of 5.00
                // with a for-qty of 0 is rejected, while a rate of 0 passes whatever the qty.
                if ((ji.getJobRate().compareTo(BigDecimal.ZERO) == 1)
                        && (ji.getForQty().compareTo(BigDecimal.ZERO) <= 0)) {
                    Dialogs.showMessage(topComponent, "Please set for Qty against given job rate ");
                    return;
                }
                // Each row is compared with every later row, so for job ids [4, 7, 4] the first
                // row matches the third and the submit stops. A process that is not flexible skips
                // this scan.
                if (flexibleCheckBox.isSelected() && (this.jobRows != null) && !this.jobRows.isEmpty()) {
                    for (int c = count + 1; c < jobRows.size(); c++) {
                        com.as.common.JobItem innerJobItem = (com.as.common.JobItem) jobRows.get(c);
                        if (innerJobItem.getJobId() == ji.getJobId()) {
                            Dialogs.showMessage(topComponent, "Duplicate Job/Quality Checks not permitted against flexible Process.");
                            return;
                        }
                    }
                }
            }
            ItemRecord ir = new ItemRecord();
            ir.setName(processNameField.getText().trim());
            // The mandatory items text is stored in oldName and the remarks text in artNo.
            // populateForm reads them back from the same two properties, so both sides must change
            // together.
            ir.setOldName(mandatoryItemsField.getText().trim());
            ir.setTotalDays(numberFormat.parseNumber(totalDaysField.getText().trim()));
            ir.setFlexible(flexibleCheckBox.isSelected());
            ir.setSetQty(numberFormat.parseNumber(setQtyField.getText()));
            ParentLookup.getInstance();
            // The barcode id is 0 when the typed name finds no record or the record's id is not
            // positive.
            BarcodeRecord br = ParentLookup.findByName(barCodeField.getText());
            if ((br != null) && (br.getId() > 0)) {
                ir.setBarcodeConfigId(br.getId());
            } else {
                ir.setBarcodeConfigId(0L);
            }
            // The live jobRows vector is attached to the record, not a separate list.
            ir.setJobItems(jobItems);
            ir.setModuleName("PRD");
            ir.setArtNo(this.remarksField.getText());

            // The add or modify listener is registered on topComponent before the message is sent.
            // A modify request also carries the loaded processId as its id.
            if (!modifying) {
                topComponent.addProcessMasterListener();
            } else {
                ir.setId(this.processId);
                ir.setModifyRequest(true);
                topComponent.addPrdModifyListener();
            }
            // Submit is disabled before the send, so the button cannot send again until something
            // re-enables it.
            setSubmitEnabled(false);
            dataService.sendModuleMessage(ir, true);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure while building or sending, the button is re-enabled so the user can
            // correct the values and retry.
            setSubmitEnabled(true);
            Dialogs.showError(topComponent, "The process could not be saved. Please check the entered values.");
        }

    }

    /**
     * Refused while the Add button reads "Modify". A successful delete also returns an "Insert"
     * mode set by a table click back to "Add".
     */
    final void deleteRow() {
        try {
            if (!addButton.getText().trim().equals("Modify")) {
                int selectedRow = jobTable.getTable().getSelectedRow();
                if (selectedRow >= 0) {
                    jobRows.remove(jobTable.getSelectedIndex());
                    this.jobTable.setRows(jobRows);
                    if (addButton.getText().trim().equals("Insert")) {
                        addButton.setText("Add");
                    }
                } else {
                    Dialogs.showWarning(topComponent, "The Delete operation Cannot be performed");
                }
            } else {
                Dialogs.showWarning(topComponent, "The Delete operation Cannot be performed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dialogs.showWarning(topComponent, "The Delete operation Cannot be performed");
        }
    }

    /**
     * The Add button's text picks the mode. "Add" and "Insert" both build a new row and append it
     * at the end; "Modify" edits the first selected row in place and does not re-add it. Both the
     * lookup text and selectedJob must be valid. After a success the entry fields are reset for
     * the next row; any exception shows one error and adds nothing.
     */
    final void addRow() {
        try {
            if (!FieldValidator.validateLookup(jobField, "Job Name")) {
                return;
            }
            if (this.selectedJob == null) {
                this.errorMessage = "Job does not exist";
                Dialogs.showError(topComponent, errorMessage);
                jobField.requestFocus();
                jobField.textField.selectAll();
                return;
            }
            String strJobName = jobField.getText().trim();
            if (!this.dataService.hasName(strJobName)) {
                this.errorMessage = "Job does not exist";
                Dialogs.showError(topComponent, errorMessage);
                jobField.requestFocus();
                jobField.textField.selectAll();
                return;
            }
            com.as.common.JobItem ji = null;
            if (addButton.getText().equals("Add") || addButton.getText().equals("Insert")) {
                ji = new com.as.common.JobItem();
                // This early check applies only to type "J" jobs. containsJob further down rejects
                // a repeat of any job id, quality checks included, before the row is appended.
                if (selectedJob.getType().equals("J")) {
                    long jobId = selectedJob.getId();
                    boolean jobExists =
                            false;
                    if ((this.jobRows != null) && (jobRows.size() > 0)) {
                        for (Object r : jobRows) {
                            com.as.common.JobItem jobItem = (com.as.common.JobItem) r;
                            if (jobItem.getJobId() == jobId) {
                                jobExists = true;
                                break;
                            }
                        }
                    }

                    if (jobExists) {
                        this.errorMessage = "Duplicate Job entry not allowed";
                        Dialogs.showInfo(topComponent, errorMessage);
                        jobField.requestFocus();
                        jobField.textField.selectAll();
                        return;
                    }
                }
            } else if (addButton.getText().equals("Modify")) {
                // Modify edits the selected row object itself, so the changes are visible in the
                // table without adding anything.
                ji = (com.as.common.JobItem) jobTable.getSelectedItems().elementAt(0);
            }
            ji.setJobName(jobField.getText().trim());
            ji.setStatus(this.mandatoryFlag);
            ji.setPayQty(this.zeroPayCheckBox.isSelected());
            // Both branches set the transaction id to 0, so a modified row also loses its previous
            // tranId.
            if (addButton.getText().equals("Add") || addButton.getText().equals("Insert")) {
                ji.setTranId(0L);
            } else if (addButton.getText().equals("Modify")) {
                ji.setTranId(0L);
            }
            // The job id comes from selectedJob, not from the name text, so selectedJob must match
            // the chosen name.
            ji.setJobId(selectedJob.getId());
            // BigDecimal throws on an empty or non-numeric rate or units text. The catch below
            // reports the error, and the row is not added.
            ji.setJobRate(new BigDecimal(jobRateField.getText().trim()));
            ji.setForQty(new BigDecimal(unitsField.getText().trim()));
            ji.setJobType(selectedJob.getType());
            ji.setProcessId(processId);
            // Hours are set only when the field is non-blank. The field is reset to " " below,
            // which trims to empty, so the next row leaves hours unset unless the user types a
            // value.
            if ((artNoField.getText() != null) && (artNoField.getText().trim().length() > 0)) {
                ji.setHours(numberFormat.parseNumber(artNoField.getText().trim()));
            }
            if (this.jobWorkerField.getText().length() > 0) {
                // If the job worker name has no ledger, getId is called on null and the resulting
                // error is reported by the catch.
                ji.setJobWorkerId(dataService.getWorkerByName(this.jobWorkerField.getText().trim()).getId());
            } else {
                ji.setJobWorkerId(0L);
            }
            // outItemId is used only while the out-item field shows text. An empty field gives 0
            // even if an id was picked earlier.
            if (this.outItemField.getText().length() > 0) {
                ji.setOutItemId(outItemId);

            } else {
                ji.setOutItemId(0L);
            }
            if (addButton.getText().equals("Add") || addButton.getText().equals("Insert")) {
                // Checked after the row has been built, so this rejection happens after the fields
                // have been read but before jobRows changes.
                if (containsJob(ji.getJobId())) {
                    Dialogs.showMessage(topComponent, "Duplicate Job/Quality Checks not permitted against flexible Process.");
                    return;
                }
                jobRows.add(ji);
                jobTable.setRows(jobRows);
            } else if (addButton.getText().equals("Modify")) {
            }
            // A type "J" job brings its quality checks along as extra "Q" rows placed right after
            // it, each with zero rate and qty, no worker or out item, and the check's own status.
            // For example, a job with two checks adds three rows.
            if (selectedJob.getType().equals("J")) {
                if ((selectedJob.getQualityChecks() != null) && (selectedJob.getQualityChecks().size() > 0)) {
                    for (int p = 0; p < selectedJob.getQualityChecks().size(); p++) {
                        com.as.common.QualityCheck qualCheck = (com.as.common.QualityCheck) selectedJob.getQualityChecks().elementAt(p);
                        com.as.common.JobItem innerItem = new com.as.common.JobItem();
                        JobCreatedMessage qualityJob = this.dataService.findItem(qualCheck.getJobId());
                        innerItem.setJobName(qualityJob.getName());
                        innerItem.setStatus(qualCheck.getStatus());
                        innerItem.setJobId(qualCheck.getJobId());
                        if ((artNoField.getText() != null) && (artNoField.getText().trim().length() > 0)) {
                            innerItem.setHours(numberFormat.parseNumber(artNoField.getText().trim()));
                        }
                        innerItem.setJobRate(BigDecimal.ZERO);
                        innerItem.setForQty(BigDecimal.ZERO);
                        innerItem.setJobType("Q");
                        innerItem.setJobWorkerId(0L);
                        innerItem.setOutItemId(0L);
                        jobRows.add(innerItem);
                    }

                }
            }
            // Resets the mode, the lookups and the picked ids so the next entry starts clean;
            // selectedJob set to null forces a fresh job choice.
            addButton.setText("Add");
            jobTable.setEnabled(true);
            jobField.setText("");
            artNoField.setText(" ");
            outItemField.setItems((ArrayList) null);
            jobWorkerField.setItems((ArrayList) null);
            selectedJob = null;
            outItemId = 0L;
            selectedId = 0L;
        } catch (Exception e) {
            e.printStackTrace();
            Dialogs.showError(topComponent, "The row could not be added. Please check the entered values.");
        }
    }

    /**
     * Changes only the Submit button's enabled state.
     */
    public final void setSubmitEnabled(boolean val) {
        submitButton.setEnabled(val);
    }

    /**
     * Closes any open lookup popup; exceptions from hiding are swallowed.
     */
    public final void clearFieldSelections() {
        try {
            jobField.hidePopup();
            jobWorkerField.hidePopup();
            outItemField.hidePopup();
        } catch (Exception e) {
        }
    }

    /**
     * A linear scan of jobRows by job id; returns false when the list is null or empty.
     */
    private boolean containsJob(long jobId) {
        if ((jobRows != null) && !jobRows.isEmpty()) {
            for (int k = 0; k < jobRows.size(); k++) {
                com.as.common.JobItem jobItem = (com.as.common.JobItem) jobRows.elementAt(k);
                if (jobItem.getJobId() == jobId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads an existing process into the form, working on the copy that ComponentUtil.deepCopy
     * returns. Any exception is only printed, which can leave the form partly filled.
     */
    public final void populateForm(boolean isModify, ItemRecord ir) {
        this.modifying = isModify;

        ir = (ItemRecord) ComponentUtil.deepCopy(ir);
        try {
            this.processId = ir.getId();
            RateValidator.getInstance();
            ((MultiSelectTextField) mandatoryItemsField).setSuggestions(RateValidator.getMandatoryItems(this.processId));
            ((MultiSelectTextField) mandatoryItemsField).setSeparator(";");

            flexibleCheckBox.setSelected(ir.isFlexible());
            setQtyField.setText(ir.getSetQty() + "");
            FieldValidator.setFieldText(processNameField, ir.getName().trim());
            FieldValidator.setFieldText(remarksField, ir.getArtNo());
            FieldValidator.setFieldText(totalDaysField, ir.getTotalDays());
            FieldValidator.setFieldText(mandatoryItemsField, ir.getOldName());
            // The barcode name is looked up only for a positive id, so a record without a
            // configuration leaves the barcode field as it was.
            if (ir.getBarcodeConfigId() > 0) {
                ParentLookup.getInstance();
                barCodeField.setText(ParentLookup.findById(ir.getBarcodeConfigId(), false).getName());
            }
            originalName = ir.getName().trim();
            Vector jobItems = (Vector) ComponentUtil.deepCopy(ir.getJobItems());

            // The shared vector is cleared in place and then refilled, which keeps the table bound
            // to the same object.
            if (this.jobRows != null) {
                this.jobRows.clear();
            }
            if (jobItems != null) {
                for (int p = 0; p < jobItems.size(); p++) {
                    com.as.common.JobItem item = (com.as.common.JobItem) jobItems.elementAt(p);
                    JobCreatedMessage jcm = dataService.findItem(item.getJobId());
                    if (jcm != null) {
                        // Each row name gets its job type appended in braces; for example, a job
                        // named "Cutting" of type "J" shows as "Cutting { J }".
                        item.setJobName((jcm.getName() + " { " + jcm.getType() + " }").trim());
                    }
                    this.jobRows.add(item);
                }
                jobTable.setRows(this.jobRows);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the serial-number column requests a total.
     */
    public final boolean showTotalForColumn(int col) {
        if (col == 0) {
            return true;
        }
        return false;
    }

    /**
     * Fourteen columns. getVisibleColumnCount, getcolumnClass and the index cases in getValueAt,
     * setValueAt and isCellEditable all depend on this order, so adding or moving a column means
     * updating every one of them.
     */
    public final String[] getColumnNames() {
        return (new String[]{"Sno", "Job Name", "Department", "Status", "Job Rate", "for Qty", "Job_ID", "tran_id", "Out " + LabelTexts.getItemLabel(), "Hrs.", "Job Worker", "Card Extra Rows", "Pay Quantity", "Exculde Printing"});
    }

    /**
     * Returns the live shared vector, not a copy.
     */
    public final Vector getJobRows() {
        return this.jobRows;
    }

    /**
     * Columns 3, 4, 5 and 11 are edited through setValueAt. An edit to column 0 reaches
     * setValueAt's default branch and changes nothing.
     */
    public final boolean isCellEditable(int row, int col) {
        switch (col) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 11:
                return true;
            default:
                return false;
        }
    }

    public final int getVisibleColumnCount() {
        return 14;
    }

    /**
     * Indexes a 14-entry array, so col must lie between 0 and 13.
     */
    public final Class getcolumnClass(int col) {
        Class[] classes = new Class[]{com.as.interfaces.cellRenderer.SerialNumberRenderer.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, Long.class, Long.class, Long.class, Long.class, String.class, Long.class, Boolean.class, Boolean.class};
        return classes[col];
    }

    /**
     * A row index outside jobRows gives "". Column 0 shows the position plus one rather than the
     * stored serial number. Column 5 is rounded to 0 decimal places by the formatter. The
     * department, out-item and worker columns are looked up through dataService on every call.
     */
    public final Object getValueAt(int row, int col) {
        if ((row < 0) || (row >= jobRows.size())) {
            return "";
        }
        com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.elementAt(row);
        switch (col) {
            case 0:
                return (row + 1);
            case 1:
                return ji.getJobName();
            case 2:
                return dataService.getDepartmentById(dataService.findItem(ji.getJobId()).getDepartmentId()).getName();
            case 3:
                return ji.getStatus();
            case 4:
                return ji.getJobRate();
            case 5:
                return (AppContext.getInstance().getNumberFormatter().round(0, ji.getForQty()));
            case 6:
                return ji.getJobId();
            case 7:
                return ji.getTranId();
            case 8:
                if (ji.getOutItemId() > 0) {
                    // The out-item column shows the item name from the first line that
                    // collectItemLines returns for the out-item id, and "" when that line's item
                    // id is not positive.
                    if (((com.as.common.DetailRecord) dataService.collectItemLines(ji.getOutItemId()).elementAt(0)).getItemId() > 0) {
                        return dataService.getItemMasterById(((com.as.common.DetailRecord) dataService.collectItemLines(ji.getOutItemId()).elementAt(0)).getItemId()).getName();
                    } else {
                        return "";
                    }
                }

                return "";
            case 9:
                return ji.getHours();
            case 10:
                // Shows "" when no worker matches the row's worker id, including the 0 given to
                // rows without a worker.
                if (dataService.getWorkerById(ji.getJobWorkerId()) != null) {
                    return dataService.getWorkerById(ji.getJobWorkerId()).getName();
                }
                return "";
            case 11:
                return ji.getExtraRows();

            case 12:
                return ji.isPayQty();

            case 13:
                // EXC_PRINTING is stored as a string by setExcludePrintingForSelected and defaults
                // to false when absent.
                return ArrayUtils.toBoolean(ji.getExtra().getOrDefault("EXC_PRINTING", false));
            default:
                return "";
        }
    }

    /**
     * Each click looks up the clicked row's job into selectedJob and rebuilds the popup for it. In
     * Modify mode it only warns and refocuses Add; otherwise the Add button switches to "Insert".
     * Any exception, such as having no selection, is only printed.
     */
    public final void tableMouseClickedAction(MouseEvent evt) {
        try {
            com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.elementAt(jobTable.getSelectedIndex());
            if (ji != null) {
                //check for job /qc
                selectedJob = dataService.findItem(ji.getJobId());
                rebuildContextMenu(selectedJob);

            }
            if (addButton.getText().equals("Modify")) {
                this.errorMessage = "Please modify selected entry";
                Dialogs.showMessage(topComponent, errorMessage);
                addButton.requestFocus();
                return;
            } else {
                JTable table = (JTable) evt.getSource();
                table.getSelectedRow();
                addButton.setText("Insert");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Pins the serial column to 45 pixels for both its minimum and maximum width arguments.
     */
    public final void setTableAttributes() {
        jobTable.setColumnWidth(0, 45, 45);
    }

    public final void refreshTable() {
    }

    public final String getReportTitle() {
        return null;
    }

    /**
     * Null values are ignored. Status text is normalized: "m" or "M" becomes "M", "o" or "O"
     * becomes "O", and any other string becomes "M". A negative rate or qty is dropped. Setting
     * the rate to 0 also zeroes the qty, and a qty edit is refused with a message while the rate
     * is 0. For example, clearing a rate of 5.00 to 0 also resets a for-qty of 10 to 0.
     */
    public final void setValueAt(Object value, int row, int col) {
        if (value != null) {
            com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.
                    elementAt(row);
            switch (col) {
                case 3:
                    if (value instanceof String) {
                        if (value.equals("M") || value.equals("m")) {
                            ji.setStatus("M");

                        } else if (value.equals("O") || value.equals("o")) {
                            ji.setStatus("O");
                        } else {
                            ji.setStatus("M");
                        }
                    }
                    break;
                case 4:
                    if (value instanceof BigDecimal) {
                        BigDecimal jr = (BigDecimal) value;
                        if (jr.compareTo(BigDecimal.ZERO) >= 0) {
                            ji.setJobRate(jr);

                        }
                        if (ji.getJobRate().compareTo(BigDecimal.ZERO) == 0) {
                            ji.setForQty(BigDecimal.ZERO);
                        }
                    }
                    break;
                case 5:
                    if (value instanceof BigDecimal) {
                        BigDecimal qty = (BigDecimal) value;
                        if (ji.getJobRate().compareTo(BigDecimal.ZERO) == 0) {
                            Dialogs.showMessage(topComponent, "Please set job Rate Qty first ");
                            return;
                        }
                        if (qty.compareTo(BigDecimal.ZERO) >= 0) {
                            ji.setForQty(qty);
                        }
                    }
                    break;

                case 11:
                    if (value instanceof Long) {
                        ji.setExtraRows((Long) value);
                    }
                case 6:
                default:
                    break;
            }
        }
    }

    public final String getParentName() {
        return ("com.as.production.Process_Master_panel");
    }

    public final void getAddBtnAction() {
    }

    /**
     * Takes a Boolean so its toString gives the stored "true" or "false" text. updateUI on the
     * table refreshes the display afterwards.
     */
    private void setExcludePrintingForSelected(Boolean excluded) {
        if (jobTable.getSelectedIndex() < 0) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first");
            return;
        }
        Vector<com.as.common.JobItem> rows = jobTable.getSelectedItems();
        rows.forEach(jobItem -> {
            jobItem.getExtra().put("EXC_PRINTING", excluded.toString());

        });
        jobTable.updateUI();
    }

    /**
     * Sets the flag on every selected row, then re-sets the shared rows so the Pay Quantity column
     * redraws.
     */
    private void setPayQtyForSelected(boolean pay) {
        if (jobTable.getSelectedIndex() < 0) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first");
            return;
        }
        Vector<com.as.common.JobItem> rows = jobTable.getSelectedItems();
        rows.forEach(jobItem -> {
            jobItem.setPayQty(pay);
        });
        jobTable.setRows(jobRows);
    }

    void processNameFieldFocusGained(FocusEvent evt) {
        processNameField.selectAll();
    }

    // fills the out item and job worker lists for the chosen job
    void jobFieldActionPerformed(ActionEvent evt) {
        // Clears everything tied to the previous job first: out items, inputs pane, rate and units
        // back to "0.00", and a new label map. This stops an out item from the old job from
        // resolving afterwards.
        outItemField.removeAllItems();
        inputsPane.setText("");
        selectedId = 0L;
        jobRateField.setText("0.00");
        unitsField.setText("0.00");
        ArrayList outItems = new ArrayList();
        entriesByLabel = new Hashtable<>();
        selectedJob = null;
        // Looks the job up by the untrimmed field text.
        selectedJob = dataService.getItemByName(jobField.getText());
        if (selectedJob != null) {
            // Only type "J" jobs offer out items. A quality check leaves the out-item lookup empty
            // but still fills the worker list.
            if (selectedJob.getType().equals("J")) {
                Vector outputs = selectedJob.getOutItems();
                for (int p = 0; p < outputs.size(); p++) {
                    com.as.common.DetailRecord entry = (com.as.common.DetailRecord) outputs.elementAt(p);
                    String label = numberFormat.describeItem(entry.getItemId(), entry.getSizeId(), entry.getColorId());
                    outItems.add(label);
                    entriesByLabel.put(label, entry);
                }
                outItemField.setItems(outItems);
            }
            // The worker list is built from the items in the group matching the job's department
            // id.
            jobWorkerField.setItems(com.as.client.asui.common.ItemListFactory.getInstance()
                    .buildList(dataService.getItemsByGroup(selectedJob.getDepartmentId()), false));
            return;
        }
        // An unknown job name reloads the job lookup list so a valid job can still be picked.
        Dialogs.showMessage(this, "Select a valid Job Name.");
        jobField.setItems(getLookupItems());
        selectedJob = null;
        outItemField.setItems((ArrayList) null);
    }

    // shows the inputs of the chosen out item and takes over its job rate
    void outItemFieldActionPerformed(ActionEvent evt) {
        // Builds one HTML paragraph per input line, repeating the out item's output quantity in
        // each. For example, "<b>10 Pcs</b> from Fabric<b> 2.500 </b><p>". A non-zero wastage
        // percent is shown in preference to a per-unit wastage, and wastage uses 3 decimals unless
        // a wastage item supplies its unit's places.
        String inputs = "";
        com.as.common.DetailRecord entry = entriesByLabel.get(outItemField.getText());
        if (entry != null) {
            // The stored id is the DetailRecord's own id; entry.getItemId is used only to look up
            // the out item's unit and name.
            outItemId = entry.getId();
            com.as.common.messages.ItemMaster outItem = dataService.getItemMasterById(entry.getItemId());
            int outDecimals = AppContext.getInstance().getUnitDecimalPlaces(outItem.getUnitId());
            for (int p = 0; p < entry.getLines().size(); p++) {
                com.as.common.JobInputRelation line = (com.as.common.JobInputRelation) entry.getLines().elementAt(p);
                int qtyDecimals = dataService.getItemDecimalPlaces(line.getItemId());
                int wastageDecimals = 3;
                com.as.common.messages.ItemMaster wastageItem = dataService.getItemMasterById(line.getWastageItemId());
                if (wastageItem != null) {
                    wastageDecimals = AppContext.getInstance().getUnitDecimalPlaces(wastageItem.getUnitId());
                }
                String qty = numberFormat.round(qtyDecimals, line.getQuantity()).toString();
                String itemLabel = numberFormat.describeItem(line.getItemId(), line.getSizeId(), line.getColorId());
                String wastage = null;
                if (line.getWastagePercent() != null && line.getWastagePercent().compareTo(new BigDecimal(0)) != 0) {
                    wastage = numberFormat.round(wastageDecimals, line.getWastagePercent()).toString() + " %.";
                } else if (line.getWastagePerUnit() != null && line.getWastagePerUnit().compareTo(new BigDecimal(0)) != 0) {
                    wastage = numberFormat.round(wastageDecimals, line.getWastagePerUnit()).toString() + " per unit.";
                }
                String output = numberFormat.round(outDecimals, entry.getQuantity()).toString() + " " + outItem.getUnitName();
                String html;
                if (wastageItem != null) {
                    html = "<b>" + output + "</b> from " + itemLabel + "<b> " + qty
                            + " </b>  and Wastage of " + wastageItem.getName() + "<b> " + wastage + " </b><p>";
                } else {
                    html = "<b>" + output + "</b> from " + itemLabel + "<b> " + qty + " </b><p>";
                }
                inputs = inputs + html;
            }
            inputsPane.setText(inputs.trim());
            BigDecimal jobRate = entry.getJobRate();
            BigDecimal forQty = entry.getForQty();
            // The rate is shown at 2 decimal places and the for-qty at 3, which is the text addRow
            // later parses into BigDecimals.
            jobRateField.setText(numberFormat.round(2, jobRate).toString());
            unitsField.setText(numberFormat.round(3, forQty).toString());
            return;
        }
        // A label with no entry zeroes outItemId but leaves the inputs pane, rate and units as the
        // job selection set them.
        outItemId = 0L;
    }

    /**
     * Needs a chosen job. It opens the input-output relation dialog for that job's id, centred,
     * with no preloaded items.
     */
    void outItemButtonActionPerformed(ActionEvent evt) {
        outItemButton.requestFocus();
        if (selectedJob != null) {
            IoRelationDialog dialog = dataService.getHelper().getIoRelationDialog(true);
            dialog.setJobId(selectedJob.getId());
            dialog.loadItems((Vector) null);
            dialog.setLocation(ComponentUtil.getCenteredLocation(dialog.getSize()));
            dialog.setVisible(true);
            return;
        }
        Dialogs.showMessage(this, "Please select a valid job first");
        jobField.requestFocus();
    }

    /**
     * The target index is computed before the move. The vector is changed without a table event,
     * so getSelectedRow still returns the old index after the remove. For example, with row 3
     * selected the item is removed from 3, inserted at 2, and selection moves to 2. Row 0 cannot
     * move up.
     */
    void moveUpButtonActionPerformed(ActionEvent evt) {
        if (jobTable.getTable().getSelectedRow() > 0) {
            int newRow = jobTable.getTable().getSelectedRow() - 1;
            com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.elementAt(jobTable.getTable().getSelectedRow());
            jobRows.remove(jobTable.getTable().getSelectedRow());
            jobRows.add(jobTable.getTable().getSelectedRow() - 1, ji);
            jobTable.setRows(jobRows);
            ListSelectionModel selectionModel = jobTable.getTable().getSelectionModel();
            selectionModel.clearSelection();
            selectionModel.setSelectionInterval(newRow, newRow);
        }
    }

    /**
     * After removing index i, inserting at i + 1 places the item after its former neighbour. For
     * example, [A, B, C] with row 0 selected becomes [B, A, C], and selection moves to row 1. The
     * last row cannot move down.
     */
    void moveDownButtonActionPerformed(ActionEvent evt) {
        if (jobTable.getTable().getSelectedRow() >= 0 && jobTable.getTable().getSelectedRow() < jobRows.size() - 1) {
            int newRow = jobTable.getTable().getSelectedRow() + 1;
            com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.elementAt(jobTable.getTable().getSelectedRow());
            jobRows.remove(jobTable.getTable().getSelectedRow());
            jobRows.add(jobTable.getTable().getSelectedRow() + 1, ji);
            jobTable.setRows(jobRows);
            ListSelectionModel selectionModel = jobTable.getTable().getSelectionModel();
            selectionModel.clearSelection();
            selectionModel.setSelectionInterval(newRow, newRow);
        }
    }

    /**
     * Moves the selected row to index 0 and selects it there; the first row itself is left alone.
     */
    void moveTopButtonActionPerformed(ActionEvent evt) {
        if (jobTable.getTable().getSelectedRow() > 0) {
            com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.elementAt(jobTable.getTable().getSelectedRow());
            jobRows.remove(jobTable.getTable().getSelectedRow());
            jobRows.add(0, ji);
            jobTable.setRows(jobRows);
            ListSelectionModel selectionModel = jobTable.getTable().getSelectionModel();
            selectionModel.clearSelection();
            selectionModel.setSelectionInterval(0, 0);
        }
    }

    /**
     * Removes the selected row and appends it at the end; the last row itself is left alone.
     */
    void moveBottomButtonActionPerformed(ActionEvent evt) {
        if (jobTable.getTable().getSelectedRow() >= 0 && jobTable.getTable().getSelectedRow() < jobRows.size() - 1) {
            com.as.common.JobItem ji = (com.as.common.JobItem) jobRows.elementAt(jobTable.getTable().getSelectedRow());
            jobRows.remove(jobTable.getTable().getSelectedRow());
            jobRows.add(jobRows.size(), ji);
            jobTable.setRows(jobRows);
        }
    }

    /**
     * Opens the barcode configuration dialog centred on screen.
     */
    void barCodeButtonActionPerformed(ActionEvent evt) {
        com.as.client.asui.commonUI.BarcodeConfigDialog dialog = dataService.getHelper().getBarcodeConfigDialog(true);
        dialog.setLocation(ComponentUtil.getCenteredLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    /**
     * Changes only the status given to rows added from now on. Existing rows keep their status
     * unless it is edited in the Status column.
     */
    void mandatoryCheckBoxActionPerformed(ActionEvent evt) {
        if (evt.getSource() == mandatoryCheckBox) {
            if (mandatoryCheckBox.isSelected()) {
                mandatoryFlag = "M";
            } else {
                mandatoryFlag = "O";
            }
        }
    }

    /**
     * Selecting all text on focus lets typing replace the mandatory items list instead of
     * appending to it.
     */
    private void mandatoryItemsFieldFocusGained(FocusEvent evt) {
        mandatoryItemsField.selectAll();
    }

}
