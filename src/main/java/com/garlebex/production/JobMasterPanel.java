/*
 * Provides a Swing form for creating or editing a production job: its name, department, quality
 * checks marked mandatory or optional, production time, hours, rate and units, maximum rate and
 * units, and input-output relations. The constructor builds and lays out the widgets, registers
 * listener objects that forward to the static handlers, and fills the department and quality-check
 * lookups. showJob loads an existing job into the form in edit mode, and resetForm returns it to
 * the new-job state. Submitting runs the checks in a fixed order, builds a JobCreatedMessage from
 * the fields, and sends it through the controller. The quality-check table is edited through Add,
 * Modify and Delete, which share selectedRow and use the Add button's caption as their mode flag.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.common.ComponentUtil;
import com.as.common.BatchRecord;
import com.as.common.QualityCheck;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.utils.PreferenceStore;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

public final class JobMasterPanel extends JPanel {
    /**
     * Message hub used for lookups (quality names, departments by id or name, items, admin rights)
     * and for sending the finished job message. The form cannot be built without it, since the
     * constructor reads quality names from it.
     */
    MessageHub controller = null;
    /**
     * Owning dialog. It is the parent for most error boxes, it gets a delete or refresh listener
     * registered on submit, and it is disposed on cancel.
     */
    FormDialog dialog = null;
    FieldValidator validator = new FieldValidator();
    /**
     * Mode given to the next quality check that is added or modified: "M" for mandatory or "O" for
     * optional. The radio buttons and the table double-click set it, and resetForm puts it back to
     * "M".
     */
    String relationMode = "M";
    /**
     * The model's items vector backs the table and is put into the submitted message by reference,
     * not copied.
     */
    QualityCheckTableModel qualityCheckModel = new QualityCheckTableModel(this);
    String errorMessage = "";
    /**
     * Table row taken from the last left click. Delete removes this row and Modify updates it, so
     * it must point at a real row before either one runs.
     */
    int selectedRow;
    /**
     * Holds the integer parsed from the hours field during submit. The message reads the hours
     * field again through FieldValidator rather than using this value.
     */
    Integer productionTime;
    /**
     * Starts as an empty vector, is replaced by setRelations, and is set to null by resetForm. A
     * new job cannot be submitted while it is null or empty.
     */
    Vector inputOutputRelations = new Vector();
    NumberFormatter numberFormatter;
    /**
     * True after showJob is called with true. It requires admin rights on submit, turns on the
     * rename duplicate check, drops the relation requirement and blocks double-click editing of
     * the table.
     */
    boolean editing;
    /**
     * Id of the job shown by showJob. It is sent back only when the message is a modify request.
     */
    long jobId;
    /**
     * Name the job had when loaded. It stays null until showJob runs, and submit reads it only in
     * edit mode.
     */
    String originalName = null;
    LookupField departmentField;
    LookupField qualityCheckField;
    JTable qualityCheckTable;
    /**
     * Its caption is either "Add" or "Modify". The add handler reads the caption to choose between
     * adding a new row and updating the selected row, and the delete handler refuses to run while
     * it reads "Modify".
     */
    JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    JButton relationButton;
    JButton submitButton;
    private ButtonGroup statusGroup;
    private JLabel jobNameLabel;
    private JLabel perUnitsLabel;
    private JLabel maxRateLabel;
    private JLabel maxPerUnitsLabel;
    private JLabel departmentLabel;
    private JLabel statusLabel;
    private JLabel productionTimeLabel;
    private JLabel perHrsLabel;
    private JLabel productionRateLabel;
    private JLabel qualityChecksLabel;
    private JPanel jobPanel;
    JRadioButton mandatoryRadio;
    JRadioButton optionalRadio;
    private JScrollPane qualityScrollPane;
    JTextField productionHrsField;
    JTextField productionRateField;
    JTextField maxRateField;
    JTextField maxUnitsField;
    JTextField productionTimeField;
    JTextField productionUnitsField;
    JTextField jobNameField;

    /**
     * Widgets are created first, then listeners and layout are attached, and only then are the
     * lookups filled and the real table model installed. The order matters because layout and
     * listener setup refer to every field.
     */
    public JobMasterPanel(MessageHub controller, FormDialog dialog) {
        this.dialog = dialog;
        this.controller = controller;
        this.numberFormatter = AppContext.getInstance().getNumberFormatter();
        this.statusGroup = new ButtonGroup();
        this.jobPanel = new JPanel();
        this.jobNameLabel = new JLabel();
        this.departmentLabel = new JLabel();
        this.jobNameField = new JTextField();
        this.qualityChecksLabel = new JLabel();
        this.mandatoryRadio = new JRadioButton();
        this.optionalRadio = new JRadioButton();
        this.qualityScrollPane = new JScrollPane();
        this.qualityCheckTable = new JTable();
        this.submitButton = new JButton();
        this.cancelButton = new JButton();
        this.addButton = new JButton();
        this.relationButton = new JButton();
        this.deleteButton = new JButton();
        this.statusLabel = new JLabel();
        this.productionTimeLabel = new JLabel();
        this.productionTimeField = new JTextField();
        this.perHrsLabel = new JLabel();
        this.productionHrsField = new JTextField();
        this.productionRateLabel = new JLabel();
        this.productionRateField = new JTextField();
        this.perUnitsLabel = new JLabel();
        this.productionUnitsField = new JTextField();
        this.departmentField = new LookupField();
        this.qualityCheckField = new LookupField();
        this.maxRateLabel = new JLabel();
        this.maxRateField = new JTextField();
        this.maxPerUnitsLabel = new JLabel();
        this.maxUnitsField = new JTextField();
        // The title uses default justification and position (both 0) and a bold (style 1) 14-point
        // font.
        this.jobPanel.setBorder(BorderFactory.createTitledBorder(null, "Job Master", 0, 0, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        this.jobNameLabel.setDisplayedMnemonic('J');
        this.jobNameLabel.setLabelFor(this.jobNameField);
        this.jobNameLabel.setText("Job Name");
        this.departmentLabel.setDisplayedMnemonic('D');
        this.departmentLabel.setText("Allocated Department");
        this.jobNameField.addActionListener(new JobNameActionListener(this));
        this.jobNameField.addFocusListener(new JobNameFocusListener(this));
        this.qualityChecksLabel.setDisplayedMnemonic('Q');
        this.qualityChecksLabel.setText("Quality Checks");
        // Both radios join one ButtonGroup, so choosing one clears the other. Mandatory starts
        // selected to match the initial relationMode of "M".
        this.statusGroup.add(this.mandatoryRadio);
        this.mandatoryRadio.setSelected(true);
        this.mandatoryRadio.setText("Mandatory");
        this.mandatoryRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.mandatoryRadio.setMargin(new Insets(0, 0, 0, 0));
        this.mandatoryRadio.addItemListener(new MandatoryItemListener(this));
        this.statusGroup.add(this.optionalRadio);
        this.optionalRadio.setText("Optional");
        this.optionalRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.optionalRadio.setMargin(new Insets(0, 0, 0, 0));
        this.optionalRadio.addItemListener(new OptionalItemListener(this));
        // Placeholder model with four empty rows. It is replaced by qualityCheckModel further
        // down.
        this.qualityCheckTable.setModel(new DefaultTableModel(new Object[][]{{null, null}, {null, null}, {null, null}, {null, null}}, new String[]{"Quality Check Name", "Status"}));
        this.qualityCheckTable.addMouseListener(new QualityTableMouseListener(this));
        this.qualityScrollPane.setViewportView(this.qualityCheckTable);
        this.submitButton.setText("Submit");
        // The setNextFocusableComponent calls give a tab chain of delete, relation, submit, cancel
        // and then back to the job name.
        this.submitButton.setNextFocusableComponent(this.cancelButton);
        this.submitButton.addActionListener(new JobMasterActionRelay1(this));
        this.cancelButton.setText("Cancel");
        this.cancelButton.setNextFocusableComponent(this.jobNameField);
        this.cancelButton.addActionListener(new JobMasterActionRelay3(this));
        this.addButton.setText("Add");
        this.addButton.addActionListener(new JobMasterActionRelay4(this));
        this.relationButton.setText(" InputOutput Relation");
        this.relationButton.setNextFocusableComponent(this.submitButton);
        this.relationButton.addActionListener(new RelationActionListener(this));
        this.deleteButton.setText("Delete");
        this.deleteButton.setNextFocusableComponent(this.relationButton);
        this.deleteButton.addActionListener(new JobMasterActionRelay6(this));
        this.statusLabel.setDisplayedMnemonic('S');
        this.statusLabel.setLabelFor(this.mandatoryRadio);
        this.statusLabel.setText("Status of check");
        this.productionTimeLabel.setText("Production Time for");
        this.productionTimeField.addFocusListener(new ProductionTimeFocusListener(this));
        this.perHrsLabel.setText("Per Hrs.");
        this.productionHrsField.addFocusListener(new ProductionHrsFocusListener(this));
        this.productionRateLabel.setText("Production Job Rate ");
        this.productionRateField.addFocusListener(new ProductionRateFocusListener(this));
        this.perUnitsLabel.setText("Per Units");
        this.productionUnitsField.addFocusListener(new ProductionUnitsFocusListener(this));
        this.departmentField.addChangeListener(new JobMasterActionRelay8(this));
        this.qualityCheckField.addChangeListener(new QualityCheckFieldListener(this));
        this.maxRateLabel.setText("Maximum Job Rate ");
        this.maxRateField.addFocusListener(new MaxRateFocusListener(this));
        this.maxPerUnitsLabel.setText("Per Units");
        this.maxUnitsField.addFocusListener(new MaxUnitsFocusListener(this));
        GroupLayout layout = new GroupLayout(this.jobPanel);
        this.jobPanel.setLayout(layout);
        // GroupLayout size values: -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE, and 32767
        // (Short.MAX_VALUE) as a maximum lets the component stretch. Fields sized -2 keep their
        // preferred width, for example 85 for the unit fields.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.qualityScrollPane, 0, 353, 32767).addComponent(this.jobNameLabel).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(this.addButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.deleteButton)).addGroup(layout.createSequentialGroup().addComponent(this.relationButton).addPreferredGap(ComponentPlacement.RELATED, 80, 32767).addComponent(this.submitButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.cancelButton)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.departmentLabel).addComponent(this.qualityChecksLabel).addComponent(this.statusLabel)).addGap(15, 15, 15).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.qualityCheckField, Alignment.TRAILING, -1, -1, 32767).addComponent(this.jobNameField, -1, 234, 32767).addGroup(layout.createSequentialGroup().addComponent(this.mandatoryRadio).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.optionalRadio).addGap(0, 0, 32767)).addComponent(this.departmentField, -1, -1, 32767))).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.TRAILING).addGroup(Alignment.LEADING, layout.createSequentialGroup().addComponent(this.maxRateLabel, -1, -1, 32767).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.maxRateField, -2, 93, -2)).addGroup(Alignment.LEADING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(this.productionRateLabel, -1, -1, 32767).addComponent(this.productionTimeLabel, -1, -1, 32767)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.productionRateField, -1, 83, 32767).addComponent(this.productionTimeField, -1, 83, 32767)))).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING, false).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(this.perHrsLabel, -1, -1, 32767).addComponent(this.perUnitsLabel, -1, 73, 32767)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.productionUnitsField, Alignment.TRAILING, -2, 85, -2).addComponent(this.productionHrsField, Alignment.TRAILING, -2, 85, -2))).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(this.maxPerUnitsLabel, -1, -1, 32767).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.maxUnitsField, -2, 85, -2))))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.jobNameLabel).addComponent(this.jobNameField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.departmentLabel).addComponent(this.departmentField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.qualityCheckField, -2, -1, -2).addComponent(this.qualityChecksLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.mandatoryRadio).addComponent(this.optionalRadio).addComponent(this.statusLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.deleteButton).addComponent(this.addButton)).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.qualityScrollPane, -2, 107, -2).addPreferredGap(ComponentPlacement.RELATED, -1, 32767).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.productionTimeLabel).addComponent(this.productionHrsField, -2, -1, -2).addComponent(this.perHrsLabel).addComponent(this.productionTimeField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.productionRateField, -2, -1, -2).addComponent(this.perUnitsLabel).addComponent(this.productionUnitsField, -2, -1, -2).addComponent(this.productionRateLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.maxRateField, -2, -1, -2).addComponent(this.maxPerUnitsLabel).addComponent(this.maxUnitsField, -2, -1, -2).addComponent(this.maxRateLabel)).addGap(20, 20, 20).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.relationButton).addComponent(this.submitButton).addComponent(this.cancelButton)).addContainerGap()));
        // The outer layout only holds the titled jobPanel. It stretches the panel vertically and
        // keeps its preferred width.
        GroupLayout panelLayout = new GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.jobPanel, Alignment.TRAILING, -2, -1, -2));
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.jobPanel, -1, -1, 32767));
        // Departments come from the shared ReferenceLists, while quality-check names come from the
        // controller.
        this.departmentField.setItems(ReferenceLists.getInstance().getDepartments());
        this.qualityCheckField.setItems(controller.getQNames());
        // Three column names are registered, but the column count is set to 2 before the model is
        // installed on the table.
        String[] columnNames = new String[]{"Quality Check Name", "Status", "Q_ID"};
        this.qualityCheckModel.setColumnNames(columnNames);
        this.qualityCheckModel.setColumnCount(2);
        this.qualityCheckTable.setModel(this.qualityCheckModel);
        // Keyboard shortcuts use modifier mask 2 (InputEvent.CTRL_MASK) and condition 2
        // (JComponent.WHEN_IN_FOCUSED_WINDOW), so they fire while any component of the window has
        // focus. Each one uses its own action object, separate from the button's click listener.
        KeyStroke submitKey = KeyStroke.getKeyStroke(83, 2);
        JobMasterActionRelay2 submitAction = new JobMasterActionRelay2(this);
        this.submitButton.registerKeyboardAction(submitAction, submitKey, 2);
        KeyStroke cancelKey = KeyStroke.getKeyStroke(87, 2);
        CancelShortcutAction cancelAction = new CancelShortcutAction(this);
        this.cancelButton.registerKeyboardAction(cancelAction, cancelKey, 2);
        KeyStroke addKey = KeyStroke.getKeyStroke(112, 2);
        JobMasterActionRelay9 addAction = new JobMasterActionRelay9(this);
        this.addButton.registerKeyboardAction(addAction, addKey, 2);
        KeyStroke deleteKey = KeyStroke.getKeyStroke(89, 2);
        JobMasterActionRelay10 deleteAction = new JobMasterActionRelay10(this);
        this.deleteButton.registerKeyboardAction(deleteAction, deleteKey, 2);
        KeyStroke relationKey = KeyStroke.getKeyStroke(82, 2);
        RelationShortcutAction relationAction = new RelationShortcutAction(this);
        this.relationButton.registerKeyboardAction(relationAction, relationKey, 2);
        // Both required markers go on plain text fields; for the department this is the lookup's
        // inner textField.
        TextFieldUtils.setRequired(this.jobNameField, true);
        TextFieldUtils.setRequired(this.departmentField.textField, true);
    }

    /**
     * Replaces the department lookup items with the current list from ReferenceLists. The field's
     * text is left unchanged.
     */
    public final void refreshDepartments() {
        this.departmentField.setItems(ReferenceLists.getInstance().getDepartments());
    }

    /**
     * Keeps the caller's vector itself, so later changes the caller makes to it show up in what
     * submit sends.
     */
    public final void setRelations(Vector relations) {
        this.inputOutputRelations = relations;
    }

    public final void setSubmitEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
    }

    /**
     * Replaces the department items with the current ReferenceLists list, just as
     * refreshDepartments does.
     */
    public final void reloadDepartments() {
        this.departmentField.setItems(ReferenceLists.getInstance().getDepartments());
    }

    public final void setRelationButtonVisible(boolean visible) {
        this.relationButton.setVisible(visible);
    }

    /**
     * Reloads quality-check names from the controller into the lookup without touching the table.
     */
    public final void refreshQualityChecks() {
        this.qualityCheckField.setItems(this.controller.getQNames());
    }

    public final void setDepartmentEnabled(boolean enabled) {
        this.departmentField.setEnabled(enabled);
    }

    /**
     * Reloads quality-check names from the controller, just as refreshQualityChecks does.
     */
    public final void reloadQualityChecks() {
        this.qualityCheckField.setItems(this.controller.getQNames());
    }

    /**
     * Returns the form to new-job state. It unlocks the fields that showJob disabled, empties the
     * quality table, drops the relations so a fresh set must be defined, and sets the defaults
     * time 1, hours 1, rate 0 and units 1. The department text, maximum rate and units, and the
     * Add button's caption are not touched.
     */
    public final void resetForm() {
        this.editing = false;
        this.jobNameField.setEnabled(true);
        this.setDepartmentEnabled(true);
        this.deleteButton.setEnabled(true);
        this.jobNameField.setText("");
        this.qualityCheckField.setText("");
        this.qualityCheckField.setEnabled(true);
        this.qualityCheckModel.clearItems();
        this.qualityCheckTable.setEnabled(true);
        // With relations set to null, a new job submitted after a reset is refused until relations
        // are defined again.
        this.inputOutputRelations = null;
        this.setSubmitEnabled(true);
        this.setRelationButtonVisible(true);
        this.relationMode = "M";
        this.productionTimeField.setText("1");
        this.productionHrsField.setText("1");
        this.productionRateField.setText("0");
        this.productionUnitsField.setText("1");
        this.mandatoryRadio.setSelected(true);
    }

    /**
     * Loads an existing job message into the form. Name, department and Delete are locked, and the
     * relation button is hidden, so an edit keeps the relations the job already has. The message's
     * department id is expected to resolve through the controller, because the department's name
     * is read from the result.
     */
    public final void showJob(boolean editing, JobCreatedMessage message) {
        this.editing = editing;
        this.deleteButton.setEnabled(false);
        this.departmentField.setEnabled(false);
        this.jobNameField.setEnabled(false);
        JTextField field = this.maxRateField;
        BigDecimal amount = message.getMaxRate();
        // The maximum rate and units are shown through AdcNumberFormatter's default instance, not
        // the panel's numberFormatter.
        field.setText(AdcNumberFormatter.getDefault().setAmount(amount).toString());
        field = this.maxUnitsField;
        amount = message.getMaxUnits();
        field.setText(AdcNumberFormatter.getDefault().setAmount(amount).toString());
        Vector qualityChecks = message.getQualityChecks();
        Vector items = new Vector();
        this.jobId = message.getJobId();
        BatchRecord department = this.controller.getBatchRecordById(message.getDepartmentId());
        this.jobNameField.setText(message.getName());
        this.originalName = message.getName();
        // The lookups are refilled before the department text is set, so the displayed name can
        // match a current entry.
        this.departmentField.setItems(ReferenceLists.getInstance().getDepartments());
        this.qualityCheckField.setItems(this.controller.getQNames());
        this.departmentField.setText(department.getName());
        // Hours of 0 are not written, so the field keeps whatever it already held, such as the "1"
        // that resetForm sets.
        if (message.getProductionHours() != 0L) {
            FieldValidator.setValue(this.productionHrsField, message.getProductionHours());
        }

        FieldValidator.setValue(this.productionRateField, message.getProductionRate());
        FieldValidator.setValue(this.productionTimeField, message.getProductionTime());
        FieldValidator.setValue(this.productionUnitsField, message.getProductionUnits());
        // A null list leaves the table empty. Otherwise each check is rebuilt as a new
        // QualityCheck whose name is looked up from the controller by item id, so table edits do
        // not change the objects in the message.
        if (qualityChecks != null) {
            for(int index = 0; index < qualityChecks.size(); ++index) {
                QualityCheck source = (QualityCheck)qualityChecks.elementAt(index);
                QualityCheck copy = new QualityCheck();
                copy.setName(this.controller.findItem(source.getItemId()).getName());
                copy.setItemId(source.getItemId());
                copy.setMode(source.getMode());
                items.add(copy);
            }
        }

        // The model's vector is replaced directly, so the change event that follows is what makes
        // the table redraw.
        this.qualityCheckModel.items = items;

        this.qualityCheckModel.fireTableChanged(null);
        this.qualityCheckTable.setEnabled(true);
        // Hiding the button means relations cannot be reopened while editing; submit does not
        // require them in edit mode.
        this.setRelationButtonVisible(false);
    }

    // Event handlers below are invoked by the listener classes registered in the constructor.

    static void submitActionPerformed(JobMasterPanel panel, ActionEvent event) {
        // Editing an existing job is allowed only for admins, and the check runs before any field
        // is validated.
        if (panel.editing && !panel.controller.isAdmin()) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Modification not allowed");
            return;
        }
        // Moving focus to the button first takes it off whatever field is being edited, so that
        // field's focus-lost handler is triggered.
        panel.submitButton.requestFocus();
        // The rest of submit runs only when FieldValidator accepts the name field.
        if (panel.validator.checkName(panel.jobNameField, "name", "Job")) {
            // "all" is reserved whatever the case or the spaces around it, so " All " is refused.
            if (panel.jobNameField.getText().trim().toLowerCase().equals("all")) {
                Dialogs.showMessage(panel.dialog, "Please enter another name");
                return;
            }
            // The department is resolved from the displayed text, so a typed name that matches no
            // record stops the submit.
            BatchRecord department = panel.controller.getBatchRecordByName(panel.departmentField.getText());
            if (department == null) {
                panel.errorMessage = "Department does not exist";
                Dialogs.showError(panel.dialog, panel.errorMessage);
                panel.departmentField.requestFocus();
                panel.departmentField.textField.selectAll();
                return;
            }
            // The duplicate-name check runs only when editing and the text differs from the loaded
            // name. The untrimmed text is compared, but the trimmed name is the one looked up.
            if (panel.editing && !panel.originalName.equals(panel.jobNameField.getText())) {
                String name = panel.jobNameField.getText().trim();
                if (panel.controller.getKeyedValues().containsName(name)) {
                    panel.errorMessage = "Job name already exist";
                    Dialogs.showMessage(panel, panel.errorMessage);
                    panel.jobNameField.requestFocus();
                    return;
                }
            }
            // The rate and units fields are validated as a pair, and focus goes to units when they
            // fail.
            if (FieldValidator.isInvalidPair(panel.productionRateField, panel.productionUnitsField)) {
                panel.errorMessage = "Enter valid Rate and Quantity";
                Dialogs.showError(panel.dialog, panel.errorMessage);
                panel.productionUnitsField.requestFocus();
                return;
            }
            // A new job must carry at least one input-output relation, while an edited job may
            // have none.
            if (!panel.editing && (panel.inputOutputRelations == null || panel.inputOutputRelations.size() == 0)) {
                panel.errorMessage = "Define Input output relation";
                Dialogs.showMessage(panel, panel.errorMessage);
                panel.relationButton.requestFocus();
                return;
            }
            // Hours must parse as a whole number of 0 or more. Text such as "2.5" makes the
            // Integer constructor throw and is reported the same way as "-3".
            if (panel.productionHrsField.getText().trim().length() != 0) {
                try {
                    if (panel.productionHrsField.getText().trim().length() != 0) {
                        panel.productionTime = new Integer(panel.productionHrsField.getText().trim());
                        if (panel.productionTime.intValue() < 0) {
                            panel.errorMessage = "Enter vaild Production Time";
                            Dialogs.showError(panel.dialog, panel.errorMessage);
                            panel.productionHrsField.requestFocus();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    panel.errorMessage = "Enter vaild Production Time";
                    Dialogs.showError(panel.dialog, panel.errorMessage);
                    panel.productionHrsField.requestFocus();
                    return;
                }
            }
            // The hours and production-time fields are checked as a pair by the same
            // FieldValidator rule used for rate and units.
            if (FieldValidator.isInvalidPair(panel.productionHrsField, panel.productionTimeField)) {
                panel.errorMessage = "Enter valid Time and Quantity";
                Dialogs.showError(panel.dialog, panel.errorMessage);
                panel.productionTimeField.requestFocus();
                return;
            }
            JobCreatedMessage message = new JobCreatedMessage();
            message.setName(panel.jobNameField.getText().trim());
            message.setDepartmentId(department.getId());
            message.setDepartmentName(department.getName());
            // Every submit is sent with type "J" and module "PRD".
            message.setType("J");
            message.setModuleName("PRD");
            // The table's own vector is sent. An empty table is sent as null rather than as an
            // empty list.
            Vector qualityChecks = panel.qualityCheckModel.items;
            if (qualityChecks != null && qualityChecks.size() > 0) {
                message.setQualityChecks(qualityChecks);
            } else {
                message.setQualityChecks((Vector) null);
            }
            message.setProductionTime(FieldValidator.getDecimal(panel.productionTimeField));
            message.setProductionHours(FieldValidator.getLong(panel.productionHrsField));
            message.setProductionRate(FieldValidator.getDecimal(panel.productionRateField));
            message.setProductionUnits(FieldValidator.getDecimal(panel.productionUnitsField));
            message.setMaxRate(FieldValidator.getDecimal(panel.maxRateField));
            message.setMaxUnits(FieldValidator.getDecimal(panel.maxUnitsField));
            // Relations are attached only when non-empty. A modify request whose relations were
            // never loaded goes out without them.
            if (panel.inputOutputRelations != null && panel.inputOutputRelations.size() > 0) {
                message.setInputOutputRelations(panel.inputOutputRelations);
            }
            // The dialog's response listener is registered before sendMessage. Edits register a
            // delete listener and send the stored job id, while new jobs register a refresh
            // listener.
            if (panel.editing) {
                message.setModifyRequest(true);
                message.setJobId(panel.jobId);
                panel.dialog.registerDeleteListener();
            } else {
                panel.dialog.registerRefreshListener();
            }
            // Disabling Submit and hiding the relation button stops a second send; resetForm turns
            // them back on.
            panel.setSubmitEnabled(false);
            panel.setRelationButtonVisible(false);
            panel.controller.sendMessage(message);
        }
    }

    /**
     * Runs only when the confirm call returns 0. It resets the form, removes the controller
     * listener and callback registered under "JobMaster", closes the form entry with that name and
     * disposes the dialog.
     */
    static void cancelActionPerformed(JobMasterPanel panel, ActionEvent event) {
        int choice = Dialogs.confirm(panel, "Do you want to close this form", "Cancel");
        if (choice == 0) {
            panel.resetForm();
            panel.controller.unregisterListener("JobMaster");
            panel.controller.removeCallback("JobMaster");
            AppContext.getInstance().closeForm("JobMaster");
            AppContext.getInstance().closeForm("JobMaster");
            panel.dialog.dispose();
        }
    }

    /**
     * Adds a quality check, or updates the selected one when the button reads "Modify". For
     * example, double-clicking row 2, choosing Optional and pressing the button sets row 2's mode
     * to "O" without adding a row.
     */
    static void addActionPerformed(JobMasterPanel panel, ActionEvent event) {
        panel.addButton.requestFocus();
        // The rest runs only when the lookup has a selection, as FieldValidator.checkSelected
        // judges it.
        if (FieldValidator.checkSelected(panel.qualityCheckField, "Quality Check Name")) {
            // The reserved name test here is on the job name, not the quality-check name, and it
            // uses the same case-insensitive "All" rule as submit.
            if (panel.jobNameField.getText().trim().equalsIgnoreCase("All")) {
                Dialogs.showError(panel, "Please enter valid Name ");
                panel.jobNameField.requestFocus();
                panel.jobNameField.selectAll();
                return;
            }
            JobCreatedMessage check = panel.controller.getItemByName(panel.qualityCheckField.getText());
            if (check == null) {
                panel.errorMessage = "Quality check does not exist";
                Dialogs.showMessage(panel, panel.errorMessage);
                panel.qualityCheckField.requestFocus();
                panel.qualityCheckField.textField.selectAll();
                return;
            }
            QualityCheck item;
            if (panel.addButton.getText().equals("Add")) {
                item = new QualityCheck();
            } else {
                // In Modify mode the row object already in the model is changed in place, so it is
                // not added again below.
                item = (QualityCheck) panel.qualityCheckModel.getItem(panel.selectedRow);
            }
            item.setName(check.getName());
            // The quality check's id comes from the looked-up message's job id, so
            // getItemByName returns checks shaped as job messages.
            item.setItemId(check.getJobId());
            // The mode comes from relationMode, meaning whichever radio was last selected.
            item.setMode(panel.relationMode);
            if (panel.addButton.getText().equals("Add")) {
                panel.qualityCheckModel.addItem(item);
            }
            panel.qualityCheckModel.fireTableChanged(null);
            // Re-enables the table that a double-click disabled and puts the caption back to
            // "Add", which ends Modify mode.
            panel.qualityCheckTable.setEnabled(true);
            panel.addButton.setText("Add");
            panel.qualityCheckField.setText("");
        }
    }

    /**
     * Delete works only in Add mode and removes selectedRow when the table has rows. Any exception
     * during removal, such as a row index that does not exist, is turned into a generic warning.
     */
    static void deleteActionPerformed(JobMasterPanel panel, ActionEvent event) {
        try {
            if (!panel.addButton.getText().trim().equals("Modify")) {
                if (panel.qualityCheckTable.getRowCount() > 0) {
                    panel.qualityCheckModel.removeItem(panel.selectedRow);
                    return;
                }
                Dialogs.showError(panel, "Data is not exist");
                return;
            }
            Dialogs.showWarning(panel, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception e) {
            Dialogs.showWarning(panel, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Opens the relation dialog with this panel passed in and preloads it with the current
     * relations whenever they are not null. The dialog is centred on the screen before it is
     * shown.
     */
    static void relationActionPerformed(JobMasterPanel panel, ActionEvent event) {
        panel.relationButton.requestFocus();
        IoRelationDialog relationDialog = new IoRelationDialog(panel.controller, panel);
        if (panel.inputOutputRelations != null && panel.inputOutputRelations.size() >= 0) {
            relationDialog.loadItems(panel.inputOutputRelations);
        }
        relationDialog.setLocation(ComponentUtil.centerLocation(relationDialog.getSize()));
        relationDialog.setVisible(true);
    }

    static void jobNameFocusGained(JobMasterPanel panel, FocusEvent event) {
        panel.jobNameField.selectAll();
    }

    /**
     * Only non-empty text is rewritten, so surrounding spaces are trimmed as soon as the field
     * loses focus.
     */
    static void jobNameFocusLost(JobMasterPanel panel, FocusEvent event) {
        if (panel.jobNameField.getText().length() > 0) {
            panel.jobNameField.setText(panel.jobNameField.getText().trim());
        }
    }

    static void mandatoryItemStateChanged(JobMasterPanel panel, ItemEvent event) {
        // State change 1 is ItemEvent.SELECTED, so only the selection of a radio updates the mode,
        // never its deselection.
        if (event.getSource() == panel.mandatoryRadio && event.getStateChange() == 1) {
            panel.relationMode = "M";
        }
    }

    static void optionalItemStateChanged(JobMasterPanel panel, ItemEvent event) {
        if (event.getSource() == panel.optionalRadio && event.getStateChange() == 1) {
            panel.relationMode = "O";
        }
    }

    /**
     * Handles left clicks only (button 1). A single click records the row. A double click loads
     * that row into the editor, disables the table and switches the button to "Modify", but it is
     * refused while editing an existing job.
     */
    static void qualityTableMouseClicked(JobMasterPanel panel, MouseEvent event) {
        if (event.getButton() == 1) {
            if (event.getClickCount() == 2) {
                if (panel.editing) {
                    Dialogs.showMessage(panel, "Quality check cannot be modified");
                    return;
                }
                panel.selectedRow = ((JTable) event.getSource()).getSelectedRow();
                QualityCheck item = (QualityCheck) panel.qualityCheckModel.getItem(panel.selectedRow);
                panel.qualityCheckField.setText(item.getName().trim());
                // Any mode other than "M" after trimming selects the Optional radio, and the
                // radio's item listener then rewrites relationMode to "O".
                panel.relationMode = item.getMode().trim();
                if (panel.relationMode.equals("M")) {
                    panel.mandatoryRadio.setSelected(true);
                } else {
                    panel.optionalRadio.setSelected(true);
                }
                // The table is disabled so the selection cannot change during a modify; the add
                // handler enables it again.
                panel.qualityCheckTable.setEnabled(false);
                panel.addButton.setText("Modify");
                return;
            }
            panel.selectedRow = ((JTable) event.getSource()).getSelectedRow();
        }
    }

    static void productionTimeFocusGained(JobMasterPanel panel, FocusEvent event) {
        panel.productionTimeField.selectAll();
    }

    /**
     * Negative values are made positive, so "-2.5" becomes 2.5. The value is then formatted with a
     * fixed first argument of 3, where the rate field passes the amount-decimals setting. Empty or
     * unparsable text clears the field.
     */
    static void productionTimeFocusLost(JobMasterPanel panel, FocusEvent event) {
        try {
            BigDecimal decimal = new BigDecimal(panel.productionTimeField.getText().trim());
            if (decimal.signum() == -1) {
                decimal = decimal.negate();
            }
            panel.productionTimeField.setText(panel.numberFormatter.format(3, decimal).toString());
        } catch (Exception e) {
            panel.productionTimeField.setText("");
        }
    }

    static void productionHrsFocusGained(JobMasterPanel panel, FocusEvent event) {
        panel.productionHrsField.selectAll();
    }

    /**
     * Empty text is left alone. A negative whole number is flipped, so "-4" becomes "4", and
     * positive numbers are kept as typed without formatting. Anything that is not an integer, such
     * as "1.5", clears the field.
     */
    static void productionHrsFocusLost(JobMasterPanel panel, FocusEvent event) {
        if (panel.productionHrsField.getText().trim().length() != 0) {
            try {
                int hours = Integer.parseInt(panel.productionHrsField.getText().trim());
                if (Integer.signum(hours) == -1) {
                    panel.productionHrsField.setText(String.valueOf(-hours));
                }
            } catch (Exception e) {
                panel.productionHrsField.setText("");
            }
        }
    }

    static void productionRateFocusGained(JobMasterPanel panel, FocusEvent event) {
        panel.productionRateField.selectAll();
    }

    /**
     * Like the time field, but empty text is skipped and the formatter is given the application's
     * amount-decimals setting.
     */
    static void productionRateFocusLost(JobMasterPanel panel, FocusEvent event) {
        if (panel.productionRateField.getText().trim().length() != 0) {
            try {
                BigDecimal decimal = new BigDecimal(panel.productionRateField.getText().trim());
                if (decimal.signum() == -1) {
                    decimal = decimal.negate();
                }
                panel.productionRateField.setText(panel.numberFormatter.format(AppContext.getInstance().getAmountDecimals(), decimal).toString());
            } catch (Exception e) {
                panel.productionRateField.setText("");
            }
        }
    }

    /**
     * Same steps as the production-time field: negatives are made positive and the value is
     * formatted with 3 as the first argument. Empty text makes the BigDecimal constructor throw,
     * so it ends up cleared.
     */
    static void productionUnitsFocusLost(JobMasterPanel panel, FocusEvent event) {
        try {
            BigDecimal decimal = new BigDecimal(panel.productionUnitsField.getText().trim());
            if (decimal.signum() == -1) {
                decimal = decimal.negate();
            }
            panel.productionUnitsField.setText(panel.numberFormatter.format(3, decimal).toString());
        } catch (Exception e) {
            panel.productionUnitsField.setText("");
        }
    }

    /**
     * Uses the PreferenceStore singleton, so no panel state changes here.
     */
    static void departmentActionPerformed(JobMasterPanel panel, ActionEvent event) {
        // The department text is remembered as typed; no lookup is done here.
        PreferenceStore.getInstance().put("Sale_Shelf", panel.departmentField.getText());
    }
}
