/*
 * Builds a Swing panel for entering one machine record: its name, department, location, service
 * contact, preventive-check period and a table of job and item entries, each with a quantity,
 * time, type and style. The lookup lists come from AppContext, ReferenceLists, ItemCatalog and the
 * MessageHub service. Choosing a department reloads the job list, and choosing an item sets itemId
 * and the decimal places used to format capacity. The static handlers share state through package
 * fields: departmentId, jobId, itemId, decimalPlaces and selectedRow, while the add button's text
 * ("Add" or "Modify") acts as the edit mode. Submit runs its checks in order, rejects a duplicate
 * machine name, builds a MachineRecord, sends it through the service and disables itself until
 * setSubmitEnabled(true) or clearForm turns it back on.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.common.BatchRecord;
import com.as.common.ItemStock;
import com.as.common.JobItemEntry;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.MachineRecord;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

/**
 * Machine entry panel. Every event handler is a static method that takes the form as its first
 * argument and reads or writes its package-private fields directly, so those fields form the state
 * shared between handlers.
 */
public final class MachineMasterForm extends JPanel {
    /**
     * Source of all record lookups, existence checks and the outgoing message. It must be
     * non-null, because the constructor already calls it through loadJobs.
     */
    MessageHub service = null;
    /**
     * Owner for lookup popups and most warning dialogs. onSubmit calls registerListeners on it
     * before sending, and onCancel disposes it.
     */
    ParentWindow parentWindow = null;
    LookupField departmentField = null;
    LookupField jobField = null;
    LookupField itemField = null;
    LookupField styleField = null;
    LookupField typeField = null;
    NumberFormatter numberFormatter;
    /**
     * Holds the trimmed text of the department field as last matched by selectDepartment or
     * onDepartmentSelected. It is reset to "" whenever no matching department record is found.
     */
    String jobName = "";
    /**
     * Id of the BatchRecord whose name matches the department field, or 0 when nothing matches.
     * onSubmit refuses 0, and the value is also the key passed to loadJobs to fill the job lookup.
     */
    long departmentId = 0L;
    /**
     * Id of the selected job, set by onJobSelected or a table double click. 0 means no valid job,
     * and onAddItem refuses it.
     */
    long jobId = 0L;
    /**
     * Id of the selected item master, set by onItemSelected or a table double click. 0 means no
     * valid item.
     */
    long itemId = 0L;
    /**
     * Decimal places of the current item's stock record, used when formatting capacity. It starts
     * at 0 and keeps its old value when a loaded item has no stock record.
     */
    int decimalPlaces;
    /**
     * Last capacity parsed from the capacity field, made non-negative in onCapacityFocusLost.
     */
    BigDecimal capacityValue;
    /**
     * Last machine-hours value parsed, made non-negative in onMachineHoursFocusLost.
     */
    int machineHoursValue;
    /**
     * Last parsed due-after period, formatted with one decimal place.
     */
    BigDecimal dueValue;
    /**
     * Text of the most recent warning shown by a handler.
     */
    String message = "";
    /**
     * Table row taken from the last click in the item table. The Modify branch of onAddItem and
     * onDeleteItem both act on this index, so it must still point at the intended row when they
     * run.
     */
    int selectedRow;
    FieldValidator validator = new FieldValidator();
    /**
     * Holds the JobItemEntry rows in its rows vector, which stays null until an entry is added;
     * that vector is what onSubmit attaches to the record.
     */
    EntryTableModel itemTableModel = new EntryTableModel(this);
    /**
     * Its text doubles as the entry mode. "Add" appends a new row, while "Modify" (set by a double
     * click) rewrites the row at selectedRow and blocks deletion.
     */
    JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    JButton submitButton;
    private JLabel machineNameLabel;
    private JLabel perDayLabel;
    private JLabel daysLabel;
    private JLabel emailLabel;
    private JLabel capacityLabel;
    private JLabel quantityLabel;
    private JLabel perLabel;
    private JLabel machineHrsLabel;
    private JLabel dueAfterLabel;
    private JLabel hrsLabel;
    private JLabel timeConsumedLabel;
    private JLabel locationLabel;
    private JLabel preventiveCheckLabel;
    private JLabel productionItemLabel;
    private JLabel companyAddressLabel;
    private JLabel jobNameLabel;
    private JLabel amcWithLabel;
    private JLabel typeLabel;
    private JLabel contactPersonLabel;
    private JLabel contactNumberLabel;
    private JLabel departmentLabel;
    private JLabel maxHoursLabel;
    private JLabel styleLabel;
    private JPanel machinePanel;
    private JPanel jobPanel;
    private JScrollPane addressScroll;
    private JScrollPane itemScroll;
    private JSeparator separator;
    JTextField amcWithField;
    JTextArea addressArea;
    JTextField contactNumberField;
    JTextField contactPersonField;
    JTextField dueAfterField;
    JTextField emailField;
    JTextField timeConsumedField;
    JTextField locationField;
    JTextField machineHrsField;
    JTextField machineNameField;
    JTextField maxHoursField;
    JTextField capacityField;
    JTable itemTable;

    /**
     * Order matters here. The lookup fields and every Swing component are created before any
     * setNextFocusableComponent call, because each call refers to a component that must already
     * exist. The real table model and the keyboard shortcuts are attached only after the layouts
     * are built.
     */
    public MachineMasterForm(MessageHub service, ParentWindow parentWindow) {
        this.service = service;
        this.parentWindow = parentWindow;
        MessageHub serviceRef = service;
        this.numberFormatter = AppContext.getInstance().getNumberFormatter();
        // loadDepartments never returns null, so the lookup always gets a list, possibly an empty
        // one.
        this.departmentField = new LookupField(this.parentWindow, this.loadDepartments());
        this.itemField = new LookupField();
        // Before a department is chosen, the job lookup shows the names the service returns for
        // key 0.
        this.jobField = new LookupField(this.parentWindow, this.loadJobs(0L));
        MessageHub serviceForTypes = this.service;
        this.typeField = new LookupField(this.parentWindow, AppContext.getInstance().getTypeNames());
        MessageHub serviceForStyles = this.service;
        this.styleField = new LookupField(this.parentWindow, AppContext.getInstance().getStyleNames());
        // Type and style start as "General", the same defaults that clearForm and onAddItem
        // restore.
        this.typeField.setValue("General");
        this.styleField.setValue("General");
        MachineMasterForm form = this;
        form.machinePanel = new JPanel();
        form.machineNameLabel = new JLabel();
        form.locationLabel = new JLabel();
        form.amcWithLabel = new JLabel();
        form.contactPersonLabel = new JLabel();
        form.machineNameField = new JTextField();
        form.locationField = new JTextField();
        form.amcWithField = new JTextField();
        form.contactPersonField = new JTextField();
        form.contactNumberLabel = new JLabel();
        form.contactNumberField = new JTextField();
        form.departmentLabel = new JLabel();
        form.emailLabel = new JLabel();
        form.emailField = new JTextField();
        form.addressScroll = new JScrollPane();
        form.addressArea = new JTextArea();
        form.jobPanel = new JPanel();
        form.maxHoursLabel = new JLabel();
        form.maxHoursField = new JTextField();
        form.perDayLabel = new JLabel();
        form.productionItemLabel = new JLabel();
        form.capacityLabel = new JLabel();
        form.quantityLabel = new JLabel();
        form.capacityField = new JTextField();
        form.perLabel = new JLabel();
        form.machineHrsLabel = new JLabel();
        form.machineHrsField = new JTextField();
        form.itemScroll = new JScrollPane();
        form.itemTable = new JTable();
        form.deleteButton = new JButton();
        form.addButton = new JButton();
        form.typeLabel = new JLabel();
        form.styleLabel = new JLabel();
        form.jobNameLabel = new JLabel();
        form.dueAfterLabel = new JLabel();
        form.preventiveCheckLabel = new JLabel();
        form.companyAddressLabel = new JLabel();
        form.submitButton = new JButton();
        form.cancelButton = new JButton();
        form.hrsLabel = new JLabel();
        form.timeConsumedLabel = new JLabel();
        form.dueAfterField = new JTextField();
        form.daysLabel = new JLabel();
        form.timeConsumedField = new JTextField();
        form.separator = new JSeparator();
        // Title justification and position 0 select the border defaults; font style 1 is bold.
        form.machinePanel.setBorder(BorderFactory.createTitledBorder(null, "Machine Master", 0, 0, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        form.machineNameLabel.setText("Machine Name");
        form.locationLabel.setText("Location");
        form.amcWithLabel.setText("A M C with");
        form.contactPersonLabel.setText("Contact Person");
        // Tab order across the form: name, department, location, AMC, address, contact person,
        // contact number, email, due after, time consumed, max hours, job, item, type, style,
        // capacity, machine hours. Submit leads to cancel, and cancel leads back to the name.
        form.machineNameField.setNextFocusableComponent(form.departmentField);
        form.machineNameField.addFocusListener(new MachineNameFocusListener(form));
        form.locationField.setNextFocusableComponent(form.amcWithField);
        form.locationField.addFocusListener(new LocationFocusListener(form));
        form.amcWithField.setNextFocusableComponent(form.addressArea);
        form.amcWithField.addFocusListener(new AmcWithFocusListener(form));
        form.contactPersonField.setNextFocusableComponent(form.contactNumberField);
        form.contactPersonField.addFocusListener(new ContactPersonFocusListener(form));
        form.contactNumberLabel.setText("Contact Number");
        form.contactNumberField.setNextFocusableComponent(form.emailField);
        form.contactNumberField.addFocusListener(new ContactNumberFocusListener(form));
        form.departmentLabel.setText("Department");
        form.departmentField.setNextFocusableComponent(form.locationField);
        form.departmentField.addSelectionListener(new DepartmentActionListener(form));
        form.emailLabel.setText("Email Address");
        form.emailField.setNextFocusableComponent(form.dueAfterField);
        form.emailField.addFocusListener(new EmailFocusListener(form));
        form.addressArea.setColumns(5);
        form.addressArea.setRows(2);
        form.addressArea.setNextFocusableComponent(form.contactPersonField);
        form.addressArea.addFocusListener(new AddressFocusListener(form));
        form.addressScroll.setViewportView(form.addressArea);
        form.maxHoursLabel.setText("Max. working hrs");
        form.maxHoursField.setNextFocusableComponent(form.jobField);
        form.maxHoursField.addFocusListener(new MaxHoursFocusListener(form));
        form.perDayLabel.setText("Per day");
        form.productionItemLabel.setText("Production Item");
        form.itemField.setNextFocusableComponent(form.typeField);
        form.itemField.addSelectionListener(new ItemActionListener(form));
        form.capacityLabel.setText("Capacity");
        // Fixes the capacity label at 24 by 14 pixels so it stays narrow inside the job layout.
        form.capacityLabel.setMaximumSize(new Dimension(24, 14));
        form.capacityLabel.setMinimumSize(new Dimension(24, 14));
        form.capacityLabel.setPreferredSize(new Dimension(24, 14));
        form.quantityLabel.setText("Quantity");
        form.capacityField.setNextFocusableComponent(form.machineHrsField);
        form.capacityField.addFocusListener(new CapacityFocusListener(form));
        form.perLabel.setText("Per");
        form.machineHrsLabel.setText("Machine Hrs.");
        form.machineHrsField.addFocusListener(new MachineHoursFocusListener(form));
        form.itemTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null, null}, {null, null, null, null, null}, {null, null, null, null, null}, {null, null, null, null, null}}, new String[]{"Item", "Qnty.", "Time", "Type", "Style"}));
        form.itemTable.addMouseListener(new ItemTableMouseListener(form));
        form.itemScroll.setViewportView(form.itemTable);
        form.deleteButton.setText("Delete");
        form.deleteButton.setNextFocusableComponent(form.submitButton);
        form.deleteButton.addActionListener(new MachineFormActionForwarderD(form));
        form.addButton.setText("Add");
        // After Add, focus returns to the job field so the next entry can start at once.
        form.addButton.setNextFocusableComponent(form.jobField);
        form.addButton.addActionListener(new MachineFormActionForwarderE(form));
        form.typeLabel.setText("Type");
        form.typeField.setNextFocusableComponent(form.styleField);
        form.typeField.addSelectionListener(new TypeActionListener(form));
        form.styleLabel.setText("Style");
        form.styleField.setNextFocusableComponent(form.capacityField);
        form.styleField.addSelectionListener(new StyleActionListener(form));
        form.jobNameLabel.setText("Job Name");
        form.jobField.setNextFocusableComponent(form.itemField);
        form.jobField.addSelectionListener(new JobActionListener(form));
        GroupLayout jobLayout = new GroupLayout(form.jobPanel);
        form.jobPanel.setLayout(jobLayout);
        // In these GroupLayout calls, -1 means default size, -2 means preferred size and 32767
        // means Short.MAX_VALUE. For example, (-2, 252, -2) pins the job and item fields at 252
        // pixels wide, while (-1, -1, 32767) lets a label grow.
        jobLayout.setHorizontalGroup(jobLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jobLayout.createSequentialGroup().addContainerGap()
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jobLayout.createSequentialGroup()
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(form.typeLabel, -1, 85, 32767).addComponent(form.maxHoursLabel, -1, -1, 32767)
                .addComponent(form.productionItemLabel, -1, -1, 32767).addComponent(form.capacityLabel, -1, -1, 32767))
                .addComponent(form.jobNameLabel, -1, 85, 32767)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jobLayout.createSequentialGroup().addComponent(form.maxHoursField, -2, 76, -2)
                .addPreferredGap(ComponentPlacement.RELATED).addComponent(form.perDayLabel))
                .addGroup(Alignment.TRAILING,
                jobLayout.createSequentialGroup()
                .addGroup(jobLayout.createParallelGroup(Alignment.TRAILING)
                .addComponent(form.itemField, Alignment.LEADING, -2, 252, -2)
                .addComponent(form.quantityLabel, Alignment.LEADING)
                .addGroup(jobLayout.createSequentialGroup()
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(form.typeField, 0, -1, 32767).addComponent(form.capacityField, -2, 107, -2)).addGap(4, 4, 4)
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING, false)
                .addGroup(Alignment.TRAILING,
                jobLayout.createSequentialGroup().addComponent(form.addButton, -1, -1, 32767)
                .addPreferredGap(ComponentPlacement.RELATED).addComponent(form.deleteButton, -2, 67, -2))
                .addGroup(Alignment.TRAILING,
                jobLayout.createSequentialGroup()
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING).addComponent(form.styleLabel, -2, 24, -2)
                .addComponent(form.perLabel)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING).addComponent(form.styleField, -2, 111, -2)
                .addComponent(form.machineHrsField, Alignment.TRAILING, -2, 111, -2).addComponent(form.machineHrsLabel))))))
                .addGap(23, 23, 23))).addComponent(form.jobField, -2, 252, -2)).addGap(0, 0, 0))
                .addGroup(jobLayout.createSequentialGroup().addComponent(form.itemScroll, -2, 348, -2).addContainerGap(11, 32767)))));
        // Rows from top to bottom: max hours, job, item, type with style, capacity with machine
        // hours, the add and delete buttons, then the item table. The table starts at 119 pixels
        // and may grow.
        jobLayout.setVerticalGroup(jobLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jobLayout.createSequentialGroup()
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jobLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.perDayLabel)
                .addComponent(form.maxHoursField, -2, -1, -2)).addComponent(form.maxHoursLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jobLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.jobField, -2, -1, -2)
                .addComponent(form.jobNameLabel)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jobLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.itemField, -2, -1, -2)
                .addComponent(form.productionItemLabel)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jobLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.styleLabel)
                .addComponent(form.styleField, -2, -1, -2).addComponent(form.typeField, -2, -1, -2).addComponent(form.typeLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING,
                jobLayout.createSequentialGroup()
                .addGroup(jobLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.quantityLabel)
                .addComponent(form.machineHrsLabel)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jobLayout.createParallelGroup(Alignment.LEADING).addComponent(form.capacityField, -2, -1, -2)
                .addGroup(jobLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.machineHrsField, -2, -1, -2)
                .addComponent(form.perLabel)))).addComponent(form.capacityLabel, Alignment.TRAILING, -2, -1, -2))
                .addGap(14, 14, 14)
                .addGroup(jobLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.deleteButton)
                .addComponent(form.addButton)).addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(form.itemScroll, -1, 119, 32767).addContainerGap()));
        form.submitButton.setText("Submit");
        form.submitButton.setNextFocusableComponent(form.cancelButton);
        form.submitButton.addActionListener(new MachineFormActionForwarderA(form));
        form.cancelButton.setText("Cancel");
        form.cancelButton.setNextFocusableComponent(form.machineNameField);
        form.cancelButton.addActionListener(new MachineFormActionForwarderF(form));
        form.companyAddressLabel.setText("Company Address");
        // Vertical alignment 1 is SwingConstants.TOP, which keeps the label level with the first
        // line of the taller address area.
        form.companyAddressLabel.setVerticalAlignment(1);
        form.preventiveCheckLabel.setFont(new Font("Tahoma", 1, 11));
        form.preventiveCheckLabel.setText("Preventive Check");
        form.dueAfterLabel.setText("Due after");
        // The due-after value is a period in days, as the label added next to it says.
        form.dueAfterField.setToolTipText("The due period for periodical preventive maintenance cycle");
        form.dueAfterField.setNextFocusableComponent(form.timeConsumedField);
        form.dueAfterField.addFocusListener(new DueAfterFocusListener(form));
        form.daysLabel.setText("Days");
        form.timeConsumedField.setNextFocusableComponent(form.maxHoursField);
        form.timeConsumedField.addFocusListener(new TimeConsumedFocusListener(form));
        form.timeConsumedLabel.setText("Time Consumed");
        form.hrsLabel.setText("Hrs.");
        GroupLayout machineLayout = new GroupLayout(form.machinePanel);
        form.machinePanel.setLayout(machineLayout);
        // Two columns: machine details and the preventive-check row on the left, and the job panel
        // (369 pixels wide) on the right, with submit and cancel indented by 225 pixels on their
        // own row.
        machineLayout.setHorizontalGroup(machineLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(machineLayout.createSequentialGroup().addContainerGap()
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(machineLayout.createSequentialGroup().addComponent(form.preventiveCheckLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING).addComponent(form.dueAfterLabel)
                .addComponent(form.dueAfterField, -2, 59, -2)).addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(form.daysLabel).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING, false).addComponent(form.timeConsumedField)
                .addComponent(form.timeConsumedLabel, -1, -1, 32767)).addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(form.hrsLabel))
                .addGroup(machineLayout.createParallelGroup(Alignment.TRAILING, false)
                .addComponent(form.separator, -2, 275, -2)
                .addGroup(machineLayout.createSequentialGroup()
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING).addComponent(form.machineNameLabel, -1, 90, 32767)
                .addComponent(form.locationLabel, -1, 87, 32767).addComponent(form.departmentLabel, -1, 90, 32767)
                .addGroup(machineLayout.createParallelGroup(Alignment.TRAILING, false)
                .addComponent(form.emailLabel, Alignment.LEADING, -1, -1, 32767)
                .addComponent(form.contactNumberLabel, Alignment.LEADING, -1, -1, 32767)
                .addComponent(form.companyAddressLabel, Alignment.LEADING, -1, -1, 32767)
                .addComponent(form.amcWithLabel, Alignment.LEADING, -1, -1, 32767)
                .addComponent(form.contactPersonLabel, Alignment.LEADING, -1, -1, 32767)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(form.contactNumberField, -1, 184, 32767).addComponent(form.contactPersonField, Alignment.TRAILING)
                .addComponent(form.emailField).addComponent(form.addressScroll, Alignment.TRAILING)
                .addComponent(form.amcWithField, Alignment.TRAILING, -1, 184, 32767)
                .addComponent(form.machineNameField, Alignment.TRAILING, -1, 184, 32767)
                .addComponent(form.locationField, Alignment.TRAILING, -1, 184, 32767)
                .addComponent(form.departmentField, Alignment.TRAILING, 0, 184, 32767)))))
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(machineLayout.createSequentialGroup().addGap(225, 225, 225).addComponent(form.submitButton)
                .addPreferredGap(ComponentPlacement.RELATED).addComponent(form.cancelButton))
                .addGroup(machineLayout.createSequentialGroup().addGap(6, 6, 6).addComponent(form.jobPanel, -2, 369, -2)))
                .addContainerGap()));
        // The left column stacks the machine fields, then the separator, then the preventive-check
        // row. The right column stacks the job panel above the submit and cancel buttons.
        machineLayout.setVerticalGroup(machineLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(machineLayout.createSequentialGroup()
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(machineLayout.createSequentialGroup()
                .addGroup(machineLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.machineNameLabel)
                .addComponent(form.machineNameField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING).addComponent(form.departmentLabel)
                .addComponent(form.departmentField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.locationLabel, -2, 17, -2)
                .addComponent(form.locationField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.amcWithLabel)
                .addComponent(form.amcWithField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING).addComponent(form.companyAddressLabel)
                .addComponent(form.addressScroll, -2, 84, -2)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.contactPersonField, -2, -1, -2)
                .addComponent(form.contactPersonLabel)).addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.contactNumberField, -2, -1, -2)
                .addComponent(form.contactNumberLabel)).addGap(11, 11, 11)
                .addGroup(machineLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.emailField, -2, -1, -2)
                .addComponent(form.emailLabel)).addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(form.separator, -2, -1, -2).addGap(8, 8, 8)
                .addGroup(machineLayout.createParallelGroup(Alignment.LEADING).addComponent(form.timeConsumedLabel)
                .addComponent(form.dueAfterLabel)).addGap(0, 0, 0)
                .addGroup(machineLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.daysLabel)
                .addComponent(form.dueAfterField, -2, -1, -2).addComponent(form.preventiveCheckLabel).addComponent(form.hrsLabel)
                .addComponent(form.timeConsumedField, -2, -1, -2)))
                .addGroup(machineLayout.createSequentialGroup().addComponent(form.jobPanel, -2, -1, -2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(machineLayout.createParallelGroup(Alignment.BASELINE).addComponent(form.cancelButton)
                .addComponent(form.submitButton)))).addContainerGap(-1, 32767)));
        // The panel itself holds only machinePanel, at a fixed preferred width of 704 pixels.
        GroupLayout formLayout = new GroupLayout(form);
        form.setLayout(formLayout);
        formLayout.setHorizontalGroup(formLayout.createParallelGroup(Alignment.LEADING).addComponent(form.machinePanel, -2, 704, -2));
        formLayout.setVerticalGroup(formLayout.createParallelGroup(Alignment.LEADING).addComponent(form.machinePanel, -2, -1, -2));
        // The item lookup is built through ItemListFactory, while refreshItems and reloadItems
        // later pass the raw catalog list to updateItems instead.
        this.itemField.setItems(ItemListFactory.getInstance().buildList(ItemCatalog.getInstance().getItems(), false));
        // Eight column names are given; the two id columns come after the first six, and six is
        // the count passed to setVisibleColumns.
        String[] columnNames = new String[]{"Job", LabelTexts.itemLabel(), "Qty", "Time", LabelTexts.typeLabel(), LabelTexts.styleLabel(), LabelTexts.itemLabel() + "_Id", "Job_Id"};
        this.itemTableModel.setColumnNames(columnNames);
        this.itemTableModel.setVisibleColumns(6);
        this.itemTable.setModel(this.itemTableModel);
        // Key code 83 with modifier 2 is Ctrl+S. Condition 2 is WHEN_IN_FOCUSED_WINDOW, so the
        // shortcut works from any field in the window.
        KeyStroke submitKey = KeyStroke.getKeyStroke(83, 2);
        MachineFormActionForwarderJ submitAction = new MachineFormActionForwarderJ(this);
        this.submitButton.registerKeyboardAction(submitAction, submitKey, 2);
        // Key code 87 with modifier 2 is Ctrl+W, bound to the cancel button in the focused window.
        KeyStroke cancelKey = KeyStroke.getKeyStroke(87, 2);
        MachineFormActionForwarderK cancelAction = new MachineFormActionForwarderK(this);
        this.cancelButton.registerKeyboardAction(cancelAction, cancelKey, 2);
        // Key code 112 with modifier 2 is Ctrl+F1, bound to the add button.
        KeyStroke addKey = KeyStroke.getKeyStroke(112, 2);
        MachineFormActionForwarderL addAction = new MachineFormActionForwarderL(this);
        this.addButton.registerKeyboardAction(addAction, addKey, 2);
        // Key code 89 with modifier 2 is Ctrl+Y, bound to the delete button.
        KeyStroke deleteKey = KeyStroke.getKeyStroke(89, 2);
        MachineFormActionForwarderM deleteAction = new MachineFormActionForwarderM(this);
        this.deleteButton.registerKeyboardAction(deleteAction, deleteKey, 2);
        JTextField targetField = this.machineNameField;
        boolean enabled = true;
        JTextField fieldRef = targetField;
        // The same configuration is applied to the machine name field and to the text field inside
        // the department lookup.
        TextFieldUtils.configureField(targetField, enabled);
        targetField = this.departmentField.textField;
        enabled = true;
        fieldRef = targetField;
        TextFieldUtils.configureField(targetField, enabled);
    }

    /**
     * Returns the department list from ReferenceLists, or a new empty list when that is null, so
     * callers never get null.
     */
    private ArrayList loadDepartments() {
        ArrayList departments;
        if ((departments = ReferenceLists.getInstance().getDepartments()) == null) {
            departments = new ArrayList();
        }

        return departments;
    }

    /**
     * Returns the names the service holds for the given key, or a new empty list when the service
     * returns null. Callers pass departmentId, or 0 when no department matched.
     */
    private ArrayList loadJobs(long key) {
        ArrayList jobs;
        if ((jobs = this.service.getNamesByKey(key)) == null) {
            jobs = new ArrayList();
        }

        return jobs;
    }

    /**
     * Refills the department lookup from ReferenceLists; it does the same as resetDepartments.
     */
    public final void reloadDepartments() {
        this.departmentField.setItems(this.loadDepartments());
    }

    /**
     * Refills the type lookup from AppContext without checking the current value.
     */
    public final void refreshTypes() {
        LookupField typeLookup = this.typeField;
        MessageHub serviceRef = this.service;
        typeLookup.setItems(AppContext.getInstance().getTypeNames());
    }

    /**
     * Refills the style lookup from AppContext without checking the current value.
     */
    public final void refreshStyles() {
        LookupField styleLookup = this.styleField;
        MessageHub serviceRef = this.service;
        styleLookup.setItems(AppContext.getInstance().getStyleNames());
    }

    /**
     * Refreshes the type list first, then keeps an empty value as it is. A non-empty value is
     * trimmed and looked up with findTypeByName; when no TypeRecord comes back the field is
     * cleared. Any exception is printed and the field is left unchanged.
     */
    public final void validateType() {
        LookupField typeLookup = this.typeField;
        MessageHub serviceRef = this.service;
        typeLookup.setItems(AppContext.getInstance().getTypeNames());

        try {
            if (this.typeField.getValue().length() == 0) {
                return;
            }

            TypeRecord typeRecord = this.service.findTypeByName(this.typeField.getValue().trim());
            if (typeRecord == null) {
                this.typeField.setValue("");
                return;
            }

            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same steps as validateType, for style: refresh the list, keep an empty value, and clear a
     * name that findStyleByName cannot resolve.
     */
    public final void validateStyle() {
        LookupField styleLookup = this.styleField;
        MessageHub serviceRef = this.service;
        styleLookup.setItems(AppContext.getInstance().getStyleNames());

        try {
            if (this.styleField.getValue().length() == 0) {
                return;
            }

            StyleRecord styleRecord = this.service.findStyleByName(this.styleField.getValue().trim());
            if (styleRecord == null) {
                this.styleField.setValue("");
                return;
            }

            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Identical to reloadDepartments.
     */
    public final void resetDepartments() {
        this.departmentField.setItems(this.loadDepartments());
    }

    /**
     * Replaces the item lookup contents with the catalog's current items; reloadItems does the
     * same.
     */
    public final void refreshItems() {
        this.itemField.updateItems(ItemCatalog.getInstance().getItems());
    }

    public final void reloadItems() {
        this.itemField.updateItems(ItemCatalog.getInstance().getItems());
    }

    /**
     * Reloads the job list only when the department text is non-blank and departmentId is
     * non-zero. Otherwise the job list stays as it was.
     */
    public final void validateDepartment() {
        try {
            if (this.departmentField.getValue().trim().length() == 0) {
                return;
            }

            if (this.departmentId == 0L) {
                return;
            }

            this.jobField.setItems(this.loadJobs(this.departmentId));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The job list is reloaded for the current departmentId before checking, so a departmentId of
     * 0 gives the key-0 list. An empty job value is kept; a name that hasItemName does not
     * recognise is cleared together with jobId.
     */
    public final void validateJob() {
        this.jobField.setItems(this.loadJobs(this.departmentId));

        try {
            if (this.jobField.getValue().length() == 0) {
                return;
            }

            if (this.service.hasItemName(this.jobField.getValue().trim())) {
                return;
            }

            this.jobField.setValue("");
            this.jobId = 0L;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Resets the machine fields, the entry editor and the table for a new record. The department
     * field and departmentId are left as they are, so the next record starts with the same
     * department.
     */
    public final void clearForm() {
        this.machineNameField.setText("");
        this.jobName = "";
        this.locationField.setText("");
        this.amcWithField.setText("");
        this.addressArea.setText("");
        this.contactPersonField.setText("");
        this.contactNumberField.setText("");
        this.emailField.setText("");
        this.dueAfterField.setText("");
        this.timeConsumedField.setText("");
        this.maxHoursField.setText("");
        this.jobField.setValue("");
        this.jobId = 0L;
        this.itemField.setValue("");
        this.itemId = 0L;
        // Restores the "General" defaults, matching the constructor.
        this.typeField.setValue("General");
        this.styleField.setValue("General");
        this.capacityField.setText("");
        this.machineHrsField.setText("");
        // Leaves Modify mode if a double click started it, and re-enables the table that the
        // double click disabled.
        this.addButton.setText("Add");
        this.itemTable.setEnabled(true);
        // Re-enables the submit button that onSubmit disabled while sending.
        this.setSubmitEnabled(true);
        MessageHub serviceRef = this.service;
        ParentWindow windowRef = this.parentWindow;
        String formName = "JobWorker";
        MessageHub serviceAlias = serviceRef;
        AppContext.getInstance().resetForm(formName);
        // rows is null until the first entry is added, so it is cleared only when it exists.
        if (this.itemTableModel.rows != null) {
            this.itemTableModel.clearRows();
        }

    }

    /**
     * Resolves the item master by id, then its ItemStock, to pick up decimalPlaces. If the
     * capacity field already holds text, that text is parsed and rewritten with the new precision.
     * Empty capacity returns after decimalPlaces is updated, and text that cannot be parsed is
     * left silently as typed.
     */
    final void loadItem(long id) {
        try {
            ItemMaster item;
            if ((item = this.service.getItemMasterById(id)) == null) {
                return;
            }

            ItemStock stock;
            if ((stock = this.service.getItemStockById(item.getStockId())) != null) {
                // Only updated when a stock record exists; otherwise the previous item's precision
                // stays.
                this.decimalPlaces = stock.getDecimalPlaces();
            }

            try {
                if (this.capacityField.getText().length() == 0) {
                    return;
                }

                this.capacityValue = new BigDecimal(this.capacityField.getText().trim());
                // For example, with decimalPlaces 3, the capacity text "5" is reparsed and passed
                // to NumberFormatter with 3 places.
                this.capacityField.setText(this.numberFormatter.format(this.decimalPlaces, this.capacityValue).toString());
            } catch (Exception exception) {
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Selects a department by name from code outside the lookup. The field shows the trimmed name
     * first; on a match departmentId and the job list follow it. With no match, or on any
     * exception, the department state is cleared and the key-0 job list is restored. Unlike
     * onDepartmentSelected, it does not clear the job field's value.
     */
    public final void selectDepartment(String name) {
        this.jobName = name;

        try {
            BatchRecord department;
            this.departmentField.setValue(this.jobName.trim());
            if ((department = this.service.getBatchRecordByName(name.trim())) != null) {
                this.departmentId = department.getId();
                this.jobField.setItems(this.loadJobs(this.departmentId));
                return;
            }

            this.departmentId = 0L;
            this.jobName = "";
            this.departmentField.setValue("");
            this.jobField.setItems(this.loadJobs(0L));
        } catch (Exception exception) {
            exception.printStackTrace();
            this.departmentId = 0L;
            this.jobName = "";
            this.departmentField.setValue("");
            this.jobField.setItems(this.loadJobs(0L));
        }
    }

    public final void setSubmitEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
    }

    /**
     * Checks run in order and the first failure returns: machine name format, the reserved name
     * "all", department required, a non-zero departmentId, the department name known to the
     * service, an optional phone number, the email, and finally a unique machine name. Only then
     * is the record built and sent.
     */
    static void onSubmit(MachineMasterForm form, ActionEvent event) {
        form.submitButton.requestFocus();
        if (form.validator.validate(form.machineNameField, "name", "Machine")) {
            // The comparison ignores case and surrounding spaces, so " All " is rejected too.
            if (form.machineNameField.getText().trim().toLowerCase().equals("all")) {
                Dialogs.showWarning(form.parentWindow, "Please enter another name");
                return;
            }
            if (FieldValidator.checkRequired(form.departmentField, "Department Name")) {
                // departmentId is 0 when the typed name never matched a BatchRecord. The name is
                // then also checked with hasDepartmentName, because it can be edited after a
                // match.
                if (form.departmentId == 0L) {
                    form.message = "Department does not exist";
                    Dialogs.showWarning(form.parentWindow, form.message);
                    form.departmentField.requestFocus();
                    form.departmentField.textField.selectAll();
                    return;
                }
                if (!form.service.hasDepartmentName(form.departmentField.getValue().trim())) {
                    form.message = "Department does not exist";
                    Dialogs.showWarning(form.parentWindow, form.message);
                    form.departmentField.requestFocus();
                    form.departmentField.textField.selectAll();
                    return;
                }
                // The contact number is validated as a phone number only when it is non-empty. The
                // email field is always passed through the validator, with an empty label.
                if ((form.contactNumberField.getText().length() == 0
                        || form.validator.validate(form.contactNumberField, "phone", "Contact"))
                        && form.validator.validate(form.emailField, "email", "")) {
                    Vector rows = form.itemTableModel.rows;
                    JTextField nameField = form.machineNameField;
                    // a machine with the same name must not exist yet
                    boolean duplicate = false;
                    // Names are compared exactly after trimming, so "Press 1" and "press 1" count
                    // as different names. When the service returns no list, nothing is checked.
                    if (nameField.getText().length() != 0) {
                        String name = nameField.getText().trim();
                        Vector machines;
                        if ((machines = form.service.getEntries()) != null) {
                            Iterator iterator = machines.iterator();
                            while (iterator.hasNext()) {
                                MachineRecord existing = (MachineRecord) iterator.next();
                                if (existing.getName().trim().equals(name)) {
                                    form.message = "Machine Name is already exists";
                                    Dialogs.showWarning(form.parentWindow, form.message);
                                    nameField.requestFocus();
                                    duplicate = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!duplicate) {
                        MachineRecord machine = new MachineRecord();
                        // Each text field is read through FieldValidator.textOf, and the
                        // department name is taken from the lookup's value.
                        machine.setName(FieldValidator.textOf(form.machineNameField));
                        machine.setDepartmentId(form.departmentId);
                        machine.setDepartmentName(FieldValidator.textOf(form.departmentField));
                        machine.setLocation(FieldValidator.textOf(form.locationField));
                        machine.setAmcWith(FieldValidator.textOf(form.amcWithField));
                        machine.setAddress(FieldValidator.textOf(form.addressArea));
                        machine.setContactPerson(FieldValidator.textOf(form.contactPersonField));
                        machine.setContactNumber(FieldValidator.textOf(form.contactNumberField));
                        machine.setEmail(FieldValidator.textOf(form.emailField));
                        // Due after is read as a decimal, while time consumed and max working
                        // hours are read as longs.
                        machine.setDueAfter(FieldValidator.decimalOf(form.dueAfterField));
                        machine.setTimeConsumed(FieldValidator.longOf(form.timeConsumedField).longValue());
                        machine.setMaxWorkingHours(FieldValidator.longOf(form.maxHoursField).longValue());
                        // An empty table is sent as null rather than as an empty vector.
                        if (rows != null && rows.size() > 0) {
                            machine.setJobItems(rows);
                        } else {
                            machine.setJobItems(null);
                        }
                        machine.setModuleName("PRD");
                        // Submit is disabled before sending so a second click or Ctrl+S cannot
                        // send the same record again; clearForm or setSubmitEnabled(true)
                        // re-enables it.
                        form.parentWindow.registerListeners();
                        form.setSubmitEnabled(false);
                        form.service.sendMessage(machine);
                    }
                }
            }
        }
    }

    /**
     * Only a confirm result of 0 closes the form. The form is cleared, its "MachineMaster"
     * listener and every AppContext entry under that name are removed, and then the parent window
     * is disposed.
     */
    static void onCancel(MachineMasterForm form, ActionEvent event) {
        int choice;
        if ((choice = Dialogs.confirm(form, "Do you want to close this form", "Cancel")) == 0) {
            form.clearForm();
            form.service.unregisterListener("MachineMaster");
            AppContext.getInstance().removeForm("MachineMaster");
            AppContext.getInstance().removeFormData("MachineMaster");
            AppContext.getInstance().removeFormState("MachineMaster");
            AppContext.getInstance().releaseForm("MachineMaster");
            AppContext.getInstance().resetForm("MachineMaster");
            form.parentWindow.dispose();
        }
    }

    /**
     * Validates the entry editor, then either appends a new JobItemEntry (button text "Add") or
     * rewrites the row at selectedRow (any other text). Afterwards the item, type, style, capacity
     * and hours fields are reset for the next entry.
     */
    static void onAddItem(MachineMasterForm form, ActionEvent event) {
        form.addButton.requestFocus();
        if (FieldValidator.checkRequired(form.jobField, "Job Name") && FieldValidator.checkRequired(form.itemField, "Item Name")) {
            // A zero jobId means the typed job never matched. The name is also checked with
            // hasItemName, the same test validateJob uses.
            if (form.jobId == 0L) {
                form.message = "Job does not exist";
                Dialogs.showWarning(form.parentWindow, form.message);
                form.jobField.requestFocus();
                form.jobField.textField.selectAll();
                return;
            }
            if (!form.service.hasItemName(form.jobField.getValue().trim())) {
                form.message = "Job does not exist";
                Dialogs.showWarning(form.parentWindow, form.message);
                form.jobField.requestFocus();
                form.jobField.textField.selectAll();
                return;
            }
            // The item gets the same two checks: a non-zero itemId and a name the service still
            // knows.
            if (form.itemId == 0L) {
                form.message = "Item does not exist";
                Dialogs.showWarning(form.parentWindow, form.message);
                form.itemField.requestFocus();
                form.itemField.textField.selectAll();
                return;
            }
            if (!form.service.itemExists(form.itemField.getValue().trim())) {
                form.message = "Item does not exist";
                Dialogs.showWarning(form.parentWindow, form.message);
                form.itemField.requestFocus();
                form.itemField.textField.selectAll();
                return;
            }
            // Type is required, and a non-empty value must be known to AppContext. Style, below,
            // follows the same rule.
            if (FieldValidator.checkRequired(form.typeField, "Type")) {
                if (form.typeField.getValue().length() != 0) {
                    if (!AppContext.getInstance().typeExists(form.typeField.getValue().trim())) {
                        form.message = "Type does not exist";
                        Dialogs.showWarning(form.parentWindow, form.message);
                        form.typeField.requestFocus();
                        form.typeField.textField.selectAll();
                        return;
                    }
                }
                if (FieldValidator.checkRequired(form.styleField, "Style")) {
                    if (form.styleField.getValue().length() != 0) {
                        if (!AppContext.getInstance().styleExists(form.styleField.getValue().trim())) {
                            form.message = "Style does not exist";
                            Dialogs.showWarning(form.parentWindow, form.message);
                            form.styleField.requestFocus();
                            form.styleField.textField.selectAll();
                            return;
                        }
                    }
                    if (form.addButton.getText().trim().equals("Add")) {
                        long jobId = form.jobId;
                        long itemId = form.itemId;
                        String typeName = form.typeField.getValue().trim();
                        String styleName = form.styleField.getValue().trim();
                        // the same job, item, type and style may appear only once
                        boolean duplicate = false;
                        Vector entries;
                        if ((entries = form.itemTableModel.rows) != null && entries.size() > 0) {
                            Iterator iterator = entries.iterator();
                            while (iterator.hasNext()) {
                                JobItemEntry existing = (JobItemEntry) iterator.next();
                                if (existing.getJobId() == jobId && existing.getItemId() == itemId
                                        && form.service.getTypeById(existing.getTypeId()).getName().trim().equals(typeName)
                                        && form.service.getStyleById(existing.getStyleId()).getName().trim().equals(styleName)) {
                                    duplicate = true;
                                    break;
                                }
                            }
                        }
                        if (duplicate) {
                            form.message = "Duplicate Entry for job and item not allowed";
                            // This warning is owned by the panel itself, not by the parent window.
                            Dialogs.showWarning(form, form.message);
                            form.jobField.requestFocus();
                            return;
                        }
                        JobItemEntry entry = new JobItemEntry();
                        entry.setJobName(form.jobField.getValue().trim());
                        entry.setItemName(form.itemField.getValue().trim());
                        // Quantity comes from the capacity field and time from the machine-hours
                        // field.
                        entry.setQuantity(FieldValidator.decimalOf(form.capacityField));
                        entry.setTime(FieldValidator.longOf(form.machineHrsField).longValue());
                        // An empty type or style is stored as id 0, which onItemTableClicked shows
                        // again as "General".
                        if (form.typeField.getValue().length() != 0) {
                            entry.setTypeId(form.service.findTypeByName(form.typeField.getValue()).getId());
                        } else {
                            entry.setTypeId(0L);
                        }
                        if (form.styleField.getValue().length() != 0) {
                            entry.setStyleId(form.service.findStyleByName(form.styleField.getValue()).getId());
                        } else {
                            entry.setStyleId(0L);
                        }
                        entry.setItemId(form.itemId);
                        entry.setJobId(form.jobId);
                        form.itemTableModel.addRow(entry);
                        // The Add branch keeps the job value, so several items can be added for
                        // the same job in a row.
                        form.itemTable.setModel(form.itemTableModel);
                    } else {
                        // Modify rewrites the entry object in place and skips the duplicate check.
                        // It then returns to Add mode, re-enables the table and clears the job as
                        // well.
                        JobItemEntry entry = (JobItemEntry) form.itemTableModel.getRow(form.selectedRow);
                        entry.setJobName(form.jobField.getValue().trim());
                        entry.setItemName(form.itemField.getValue().trim());
                        entry.setQuantity(FieldValidator.decimalOf(form.capacityField));
                        entry.setTime(FieldValidator.longOf(form.machineHrsField).longValue());
                        if (form.typeField.getValue().length() != 0) {
                            entry.setTypeId(form.service.findTypeByName(form.typeField.getValue()).getId());
                        } else {
                            entry.setTypeId(0L);
                        }
                        if (form.styleField.getValue().length() != 0) {
                            entry.setStyleId(form.service.findStyleByName(form.styleField.getValue()).getId());
                        } else {
                            entry.setStyleId(0L);
                        }
                        entry.setItemId(form.itemId);
                        entry.setJobId(form.jobId);
                        form.itemTableModel.fireTableChanged(null);
                        form.addButton.setText("Add");
                        form.itemTable.setEnabled(true);
                        form.jobField.setValue("");
                        form.jobId = 0L;
                    }
                    // These resets run after both branches.
                    form.itemField.setValue("");
                    form.itemId = 0L;
                    form.typeField.setValue("General");
                    form.styleField.setValue("General");
                    form.capacityField.setText("");
                    form.machineHrsField.setText("");
                }
            }
        }
    }

    /**
     * Deletion is refused while the button reads "Modify", because that row is being edited.
     * Otherwise the row at selectedRow is removed when the table has any rows. Any exception from
     * the removal is reported as a general error.
     */
    static void onDeleteItem(MachineMasterForm form, ActionEvent event) {
        try {
            if (!form.addButton.getText().trim().equals("Modify")) {
                if (form.itemTable.getRowCount() > 0) {
                    form.itemTableModel.removeRow(form.selectedRow);
                    return;
                }
                return;
            }
            Dialogs.showError(form, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception exception) {
            Dialogs.showError(form, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Acts only when the event comes from the department lookup. On a match it stores the id,
     * clears the job value and reloads jobs for that department. With no match, or on any
     * exception, the department state is reset and the key-0 job list is restored.
     */
    static void onDepartmentSelected(MachineMasterForm form, ActionEvent event) {
        if (event.getSource() == form.departmentField) {
            try {
                form.jobName = form.departmentField.getValue().trim();
                BatchRecord department;
                if ((department = form.service.getBatchRecordByName(form.jobName.trim())) != null) {
                    form.departmentId = department.getId();
                    form.jobField.setValue("");
                    form.jobField.setItems(form.loadJobs(form.departmentId));
                    return;
                }
                form.departmentId = 0L;
                form.jobName = "";
                form.departmentField.setValue("");
                form.jobField.setItems(form.loadJobs(0L));
            } catch (Exception exception) {
                exception.printStackTrace();
                form.departmentId = 0L;
                form.jobName = "";
                form.departmentField.setValue("");
                form.jobField.setItems(form.loadJobs(0L));
            }
        }
    }

    /**
     * Accepts only a whole number; for example, "12.5" or "ten" clears the field. The value is not
     * stored here, since onSubmit reads it later with longOf.
     */
    static void onMaxHoursFocusLost(MachineMasterForm form, FocusEvent event) {
        if (form.maxHoursField.getText().trim().length() != 0) {
            try {
                Integer.parseInt(form.maxHoursField.getText().trim());
            } catch (Exception exception) {
                form.maxHoursField.setText("");
            }
        }
    }

    /**
     * Resolves the typed item name to its id and loads its stock precision. An unknown name, or
     * any exception, clears both the field and itemId.
     */
    static void onItemSelected(MachineMasterForm form, ActionEvent event) {
        try {
            String itemName = form.itemField.getValue().trim();
            ItemMaster item;
            if ((item = form.service.getItemMasterByName(itemName)) != null) {
                form.itemId = item.getId();
                form.loadItem(form.itemId);
                return;
            }
            form.itemId = 0L;
            form.itemField.setValue("");
        } catch (Exception exception) {
            exception.printStackTrace();
            form.itemId = 0L;
            form.itemField.setValue("");
        }
    }

    /**
     * Negative input is turned positive before formatting, so "-3" becomes 3 written with the
     * current item's decimalPlaces. Text that cannot be parsed is cleared.
     */
    static void onCapacityFocusLost(MachineMasterForm form, FocusEvent event) {
        if (event.getSource() == form.capacityField) {
            try {
                if (form.capacityField.getText().trim().length() != 0) {
                    form.capacityValue = new BigDecimal(form.capacityField.getText().trim());
                    if (form.capacityValue.signum() == -1) {
                        form.capacityValue = form.capacityValue.negate();
                    }
                    form.capacityField.setText(form.numberFormatter.format(form.decimalPlaces, form.capacityValue).toString());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                form.capacityField.setText("");
            }
        }
    }

    /**
     * Whole numbers only. "-4" is rewritten as "4", a positive value keeps its typed text, and
     * anything unparsable clears the field.
     */
    static void onMachineHoursFocusLost(MachineMasterForm form, FocusEvent event) {
        if (form.machineHrsField.getText().trim().length() != 0) {
            try {
                form.machineHoursValue = Integer.parseInt(form.machineHrsField.getText().trim());
                if (Integer.signum(form.machineHoursValue) == -1) {
                    form.machineHoursValue = -form.machineHoursValue;
                    form.machineHrsField.setText(String.valueOf(form.machineHoursValue));
                }
            } catch (Exception exception) {
                form.machineHrsField.setText("");
            }
        }
    }

    /**
     * A left-button double click loads the clicked row into the editor, switches the add button to
     * "Modify" and disables the table so the selection cannot change while editing. Any other
     * click only records the selected row.
     */
    static void onItemTableClicked(MachineMasterForm form, MouseEvent event) {
        try {
            if (event.getClickCount() == 2 && event.getButton() == 1) {
                form.selectedRow = ((JTable) event.getSource()).getSelectedRow();
                JobItemEntry entry = (JobItemEntry) form.itemTableModel.getRow(form.selectedRow);
                form.jobField.setValue(entry.getJobName().trim());
                form.jobId = entry.getJobId();
                form.itemField.setValue(entry.getItemName().trim());
                form.itemId = entry.getItemId();
                // Runs before capacity is written so decimalPlaces matches this row's item.
                form.loadItem(form.itemId);
                FieldValidator.setValue(form.capacityField, entry.getQuantity());
                FieldValidator.setValue(form.machineHrsField, Long.valueOf(entry.getTime()));
                // Id 0 marks an entry saved without a type or style, shown as "General".
                if (entry.getTypeId() != 0L) {
                    form.typeField.setValue(form.service.getTypeById(entry.getTypeId()).getName().trim());
                } else {
                    form.typeField.setValue("General");
                }
                if (entry.getStyleId() != 0L) {
                    form.styleField.setValue(form.service.getStyleById(entry.getStyleId()).getName().trim());
                } else {
                    form.styleField.setValue("General");
                }
                // The table stays disabled until Modify completes or clearForm runs.
                form.itemTable.setEnabled(false);
                form.addButton.setText("Modify");
                form.jobField.requestFocus();
                return;
            }
            form.selectedRow = ((JTable) event.getSource()).getSelectedRow();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * An empty type or a "General" type forces the style back to "General".
     */
    static void onTypeSelected(MachineMasterForm form, ActionEvent event) {
        if (form.typeField.getValue().trim().equals("") || form.typeField.getValue().trim().equals("General")) {
            form.styleField.setValue("General");
        }
    }

    /**
     * A style is rejected when the type or style is empty, or when the type is "General" but the
     * style is not. In that case the style is reset and focus moves to the type field.
     */
    static void onStyleSelected(MachineMasterForm form, ActionEvent event) {
        if (event.getSource() == form.styleField) {
            String typeName = form.typeField.getValue().trim();
            String styleName = form.styleField.getValue().trim();
            if (typeName.equals("") || styleName.equals("") || typeName.equals("General") && !styleName.equals("General")) {
                form.styleField.setValue("General");
                form.message = "Select Type first against Style";
                Dialogs.showInfo(form, form.message);
                form.typeField.requestFocus();
            }
        }
    }

    /**
     * Acts only when the event comes from the job lookup. It sets jobId from the JobCreatedMessage
     * found by name; an unknown name, or any exception, clears the field and jobId.
     */
    static void onJobSelected(MachineMasterForm form, ActionEvent event) {
        if (event.getSource() == form.jobField) {
            try {
                String name = form.jobField.getValue().trim();
                JobCreatedMessage job;
                if ((job = form.service.getItemByName(name)) != null) {
                    form.jobId = job.getId();
                    return;
                }
                form.jobId = 0L;
                form.jobField.setValue("");
            } catch (Exception exception) {
                exception.printStackTrace();
                form.jobId = 0L;
                form.jobField.setValue("");
            }
        }
    }

    /**
     * Parses a decimal and rewrites it with one decimal place through NumberFormatter. Text that
     * cannot be parsed is cleared.
     */
    static void onDueAfterFocusLost(MachineMasterForm form, FocusEvent event) {
        if (form.dueAfterField.getText().trim().length() != 0) {
            try {
                form.dueValue = new BigDecimal(form.dueAfterField.getText().trim());
                form.dueAfterField.setText(form.numberFormatter.format(1, form.dueValue).toString());
            } catch (Exception exception) {
                form.dueAfterField.setText("");
            }
        }
    }

    /**
     * Accepts only a whole number and clears anything else. onSubmit reads the value later with
     * longOf.
     */
    static void onTimeConsumedFocusLost(MachineMasterForm form, FocusEvent event) {
        if (form.timeConsumedField.getText().trim().length() != 0) {
            try {
                Integer.parseInt(form.timeConsumedField.getText().trim());
            } catch (Exception exception) {
                form.timeConsumedField.setText("");
            }
        }
    }
}
