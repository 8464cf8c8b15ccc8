/*
 * Builds a Swing form for recording issue slips: the user picks an issuing department or the
 * Store, then a lot, process, job, worker and machine, adds issued item rows to a table, and the
 * Issue action sends everything as one IssueSlipMessage through the MessageHub. Lookups go out as
 * messages, and replies arrive through callbacks such as setLots, setBatchNos, showMessage,
 * applyMessage and setBatchMessage, which refill the lookup lists. slipId holds the chosen
 * department id, with 0 meaning the Store, and most handlers branch on it. Lookup selection
 * indexes address parallel vectors such as lots, batchNos, orderLines and lotItems, so each label
 * list must stay one label per element, in order.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.FocusOrderPolicy;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.common.StockQuantities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * Panel for entering production issue slips.
 */
public final class IssueSlipPanel extends javax.swing.JPanel implements com.as.interfaces.UiFiles.ReportTableModel, ProductionView2 {

    /**
     * Gateway for sending requests with sendMessage and for the id and name lookups of items,
     * workers, machines, processes, departments, types and styles used throughout the panel.
     */
    MessageHub service;
    /**
     * Owning window, used as the parent of most error and message dialogs raised by the handlers.
     */
    IssueSlipTopComponent parentWindow = null;
    LookupField batchNoField = null;
    LookupField itemNameField = null;
    LookupField jobField = null;
    LookupField workerField = null;
    LookupField machineField = null;
    LookupField processField = null;
    LookupField lotField = null;
    LookupField typeField = null;
    LookupField styleField = null;
    LookupField orderField = null;
    /**
     * Id of the job selected for the slip, set from the job, worker or machine record. The Issue
     * action refuses a zero value unless the job is "Issued to finished stock".
     */
    long jobId = 0;
    /**
     * Department id of the slip: 0 means the Store, a positive value is a department chosen in
     * departmentFieldActionPerformed or setDepartment, and -1 is the cleared state set here and by
     * clearForm. It is also sent as the slip's department id and passed as the department in batch
     * requests.
     */
    long slipId = -1;
    /**
     * Rows behind the lot field's labels or, after showMessage in Store mode, the order lines
     * behind the process labels. Lookup selection indexes are used directly as positions into it,
     * so a stale vector gives wrong rows or an index exception.
     */
    Vector lots;
    long lotId = 0;
    long stockId = 0;
    long itemRef = 0;
    long processId = 0;
    long jobItemId = 0;
    long jobRefId = 0;
    long workerId = 0;
    long machineId = 0;
    long itemId = 0;
    /**
     * Worker and machine of the source issue, taken from the lot or from the picked batch; they
     * feed the rate lookup, every added row and the slip message.
     */
    long frWorkerId;
    long frMachineId;
    /**
     * Adjustment reference copied from the selected lot; the slip carries it only for Store slips
     * that use an existing lot.
     */
    long adjustFrom;
    long batchId;
    /**
     * Entry id of the order line being adjusted, set from the order field or from a row opened for
     * Modify, and stored on department rows as the adjust entry id.
     */
    long orderLineId;
    /**
     * Rate reference passed to toPayQty when converting between issued and pay quantities; it
     * comes from the lot, or from the lotRows entry matching the job pick.
     */
    long rateRef = 0;
    long orderRateRef = 0;
    /**
     * Batch id given to an opening-stock row when that row is modified; only setOpeningStock sets
     * it.
     */
    private long pendingIssueId = 0;
    /**
     * Decimal places of the current item's unit, set by loadItemInfo; issued and pay quantities
     * are scaled to it, and clearForm resets it to 0.
     */
    int decimalPlaces;
    /**
     * StockBatch rows from setBatchNos, in the same order as the batch field's labels in
     * department mode.
     */
    Vector batchNos;
    /**
     * BatchItem order lines that still have a pending quantity, kept in the order field's label
     * order by loadBatchOrders.
     */
    Vector orderLines;
    /**
     * LotItem rows from applyMessage, in the same order as the orders field's labels.
     */
    Vector lotItems = null;
    /**
     * CostItem rows of the slip. The same vector is the issue table's rows, the source of the
     * total, and the item list sent by the Issue action.
     */
    Vector issuedItems;
    BigDecimal issuedQty;
    BigDecimal adjustedRate;
    NumberFormatter formatter;
    private FieldValidator validator;
    String jobType = "";
    /**
     * Table row last clicked; Modify and Delete use it as a position in issuedItems.
     */
    int selectedRow;
    /**
     * Rows behind the job field's labels, kept by buildJobLabels so findRateRef can map a job
     * selection back to its rate reference.
     */
    Vector lotRows;
    /**
     * Label of the chosen batch or order line, stored on each row as its adjust-from text; batch
     * and order picks overwrite it.
     */
    String orderLineText = null;
    /**
     * Quantity of the chosen Store batch scaled to the item's decimals, or the opening-stock
     * balance from setOpeningStock. A zero opening-stock balance blocks adding a row.
     */
    BigDecimal batchQty;
    /**
     * Cap for the issued quantity field, checked on focus loss; it stays null until a lot, a
     * process pick or clearForm sets it.
     */
    BigDecimal orderedQty;
    long orderRef;
    /**
     * Order chosen in Store mode; processFieldActionPerformed refuses a Store process pick until
     * this is positive, and department picks reset it to 0.
     */
    long selectedOrderId;
    /**
     * Record id of the Store batch picked; the Add check looks it up among the batch message's
     * batches before a row is accepted.
     */
    long batchRecordId;
    String lotNo;
    String batchName = null;
    /**
     * Store batch list reply. It is kept only while the department text is "Store" and set to null
     * otherwise, and its batch order matches the batch field's labels built in loadOrderItems.
     */
    com.as.common.messages.EcMessage batchMessage = null;
    LookupField departmentField;
    private JButton cancelButton;
    private JButton deleteButton;
    JButton addButton;
    JButton issueButton;
    JCheckBox newCheckBox;
    LookupField ordersField;
    JCheckBox manualLotCheckBox;
    private JLabel unitsLabel;
    JLabel payQtyLabel;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel issueQtyLabel;
    private JLabel remarksLabel;
    private JLabel processLabel;
    private JLabel adjustFromLabel;
    private JLabel rateLabel;
    private JLabel noteLabel;
    private JLabel dateLabel;
    private JLabel departmentLabel;
    private JLabel initialProcessLabel;
    private JLabel perLabel;
    private JLabel rateUnitsLabel;
    private JLabel ordersLabel;
    private JLabel artNoLabel;
    private JLabel totalQtyLabel;
    private JLabel lotLabel;
    private JLabel workerLabel;
    private JLabel jobLabel;
    private JLabel machineLabel;
    private JLabel lotNameLabel;
    private JLabel batchNoLabel;
    private JLabel itemNameLabel;
    private JPanel mainPanel;
    private JPanel entryPanel;
    private JPanel itemsPanel;
    DataTable issueTable;
    JTextField artNoField;
    DateField issueDateField;
    JTextField issueQtyField;
    JTextField jobRateField;
    JTextField lotNameField;
    JTextField noteField;
    JTextField issuedQtyField;
    JTextField payQtyField;
    JTextField rateField;
    JTextField remarksField;
    private JTextField totalQtyField;
    /**
     * Items passed in by addItems and copied onto every row added or modified.
     */
    private Vector duplicateItems;
    /**
     * Flag copied onto each row; set by setVisibleFlag, or to true when a row is added without
     * waiting for a duplicate check.
     */
    boolean duplicateRequested;

    /**
     * The hub is kept for every later request, and the formatter comes from the shared AppContext
     * so quantities are scaled the same way as elsewhere in the application.
     */
    public IssueSlipPanel(MessageHub hub, IssueSlipTopComponent window) {
        this.service = hub;
        this.parentWindow = window;
        issuedItems = new Vector();
        formatter = AppContext.getInstance().getNumberFormatter();
        validator = new FieldValidator();
        // These lookups must exist before initComponents, which registers selection listeners on
        // them and places them in the layouts; a null field there would throw.
        lotField = new LookupField();
        batchNoField = new LookupField();
        jobField = new LookupField();
        workerField = new LookupField();
        machineField = new LookupField();
        itemNameField = new LookupField();
        orderField = new LookupField();
        // Type and style lookups start with the application's full name lists and the value
        // "General", which styleFieldActionPerformed requires as the style whenever the type is
        // General.
        typeField = new LookupField(AppContext.getInstance().getMainFrame(), AppContext.getInstance().getTypeNames());
        styleField = new LookupField(AppContext.getInstance().getMainFrame(), AppContext.getInstance().getStyleNames());
        typeField.setText("General");
        styleField.setText("General");
        processField = new LookupField();
        initComponents();
        // departmentField is created inside initComponents, so its list can only be filled
        // afterwards; the list holds the reference department names plus "Store".
        departmentField.setItems(getDepartmentList());
        if (slipId > 0) {
            departmentField.setText(service.getBatchRecordById(slipId).getName());
        }
        // Starting values: zero job rate, a rate quantity of one unit and zero issued quantity,
        // matching what the clear methods restore later.
        jobRateField.setText("0.00");
        rateField.setText("1.000");
        issuedQtyField.setText("0.00");
        // The panel is its own table model, so getValueAt, getColumnNames and the other model
        // methods below decide what the table shows from issuedItems.
        issueTable.setDataSource(this);
        issueTable.setRows(issuedItems);
        // Shortcuts and the custom focus order need the buttons and fields that initComponents has
        // just built.
        registerKeys();
        setupFocusOrder();
        // New starts disabled; initialProcessItemStateChanged enables it when manual lot mode is
        // switched off.
        newCheckBox.setEnabled(false);
        // Only a user whose trimmed role is "A" may change the issue date; for other users the
        // date field cannot be edited.
        if (AppContext.getInstance().getUserRole().trim().equals("A")) {
            issueDateField.setDateEditable(true);
        } else {
            issueDateField.setDateEditable(false);
        }

        issueDateField.requestFocus();

        updateRateFieldsEnabled();
    }

    /**
     * Creates every remaining widget, hands each listener the panel itself, and builds three
     * nested GroupLayouts: the items panel inside the entry panel, the entry panel inside the main
     * panel, and the main panel inside this panel.
     */
    private void initComponents() {
        mainPanel = new JPanel();
        entryPanel = new JPanel();
        initialProcessLabel = new JLabel();
        manualLotCheckBox = new JCheckBox();
        lotLabel = new JLabel();
        workerLabel = new JLabel();
        jobLabel = new JLabel();
        machineLabel = new JLabel();
        itemsPanel = new JPanel();
        itemNameLabel = new JLabel();
        typeLabel = new JLabel();
        styleLabel = new JLabel();
        batchNoLabel = new JLabel();
        issueQtyLabel = new JLabel();
        issueQtyField = new JTextField();
        unitsLabel = new JLabel();
        payQtyLabel = new JLabel();
        payQtyField = new JTextField();
        addButton = new JButton();
        deleteButton = new JButton();
        adjustFromLabel = new JLabel();
        remarksField = new JTextField();
        remarksLabel = new JLabel();
        rateLabel = new JLabel();
        jobRateField = new JTextField();
        perLabel = new JLabel();
        rateField = new JTextField();
        rateUnitsLabel = new JLabel();
        issueTable = new DataTable();
        lotNameLabel = new JLabel();
        lotNameField = new JTextField();
        processLabel = new JLabel();
        issuedQtyField = new JTextField();
        newCheckBox = new JCheckBox();
        cancelButton = new JButton();
        issueButton = new JButton();
        noteField = new JTextField();
        noteLabel = new JLabel();
        dateLabel = new JLabel();
        departmentLabel = new JLabel();
        departmentField = new LookupField();
        ordersLabel = new JLabel();
        ordersField = new LookupField();
        artNoLabel = new JLabel();
        artNoField = new JTextField();
        totalQtyField = new JTextField();
        totalQtyLabel = new JLabel();
        issueDateField = new DateField();
        // Placeholder title; setDepartment replaces it with the chosen department's name or the
        // Store title. Font style 1 is bold, and the two zeros are the default title justification
        // and position.
        mainPanel.setBorder(BorderFactory.createTitledBorder(null, "Issue Slip from < Department>", 0, 0,
                new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        entryPanel.addFocusListener(new EntryPanelFocusListener(this));
        initialProcessLabel.setText("Intial Process");
        manualLotCheckBox.setFont(new Font("Verdana", 0, 10));
        manualLotCheckBox.setForeground(new Color(0, 0, 102));
        manualLotCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        manualLotCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // Tab from the manual lot box goes straight to the lot name field.
        manualLotCheckBox.setNextFocusableComponent(lotNameField);
        manualLotCheckBox.addItemListener(new InitialProcessItemListener(this));
        processField.addSelectionListener(new ProcessFieldListener(this));
        lotLabel.setDisplayedMnemonic('L');
        lotLabel.setLabelFor(lotField);
        lotLabel.setText("Lot No.");
        workerLabel.setDisplayedMnemonic('W');
        workerLabel.setLabelFor(workerField);
        workerLabel.setText("Job Worker");
        workerField.addSelectionListener(new FxActionRelay900(this));
        jobLabel.setDisplayedMnemonic('J');
        jobLabel.setLabelFor(jobField);
        jobLabel.setText("Job Name");
        jobField.addSelectionListener(new IssueSlipJobFieldListener(this));
        machineLabel.setDisplayedMnemonic('M');
        machineLabel.setLabelFor(machineField);
        machineLabel.setText("Machine");
        machineField.addSelectionListener(new MachineFieldListener(this));
        itemsPanel.setBorder(BorderFactory.createTitledBorder(null, "Issued Items", 0, 0, new Font("Tahoma", 1, 12),
                new Color(0, 0, 153)));
        itemNameLabel.setDisplayedMnemonic('N');
        itemNameLabel.setLabelFor(itemNameField);
        itemNameLabel.setText("Name");
        itemNameLabel.setMaximumSize(new Dimension(47, 14));
        itemNameLabel.setMinimumSize(new Dimension(47, 14));
        itemNameField.addSelectionListener(new ItemNameFieldListener(this));
        typeLabel.setDisplayedMnemonic('E');
        typeLabel.setLabelFor(typeField);
        typeLabel.setText("Type");
        typeLabel.setMaximumSize(new Dimension(47, 14));
        typeLabel.setMinimumSize(new Dimension(47, 14));
        typeLabel.setPreferredSize(new Dimension(27, 14));
        typeField.setFocusable(false);
        typeField.setPreferredSize(new Dimension(27, 22));
        typeField.addSelectionListener(new TypeFieldListener(this));
        styleLabel.setDisplayedMnemonic('S');
        styleLabel.setLabelFor(styleField);
        styleLabel.setText("Style");
        styleField.addSelectionListener(new StyleFieldListener(this));
        batchNoLabel.setDisplayedMnemonic('B');
        batchNoLabel.setLabelFor(batchNoField);
        batchNoLabel.setText("Batch No.");
        batchNoLabel.setPreferredSize(new Dimension(27, 14));
        batchNoField.addSelectionListener(new FxActionRelay1500(this));
        issueQtyLabel.setDisplayedMnemonic('Y');
        issueQtyLabel.setLabelFor(issueQtyField);
        issueQtyLabel.setText("Issued Qty");
        issueQtyField.addFocusListener(new IssueQtyFocusListener(this));
        unitsLabel.setText("Units");
        payQtyLabel.setDisplayedMnemonic('Q');
        payQtyLabel.setLabelFor(payQtyField);
        payQtyLabel.setText("Pay for Qty");
        payQtyLabel.setMaximumSize(new Dimension(47, 14));
        payQtyLabel.setMinimumSize(new Dimension(47, 14));
        payQtyLabel.setPreferredSize(new Dimension(27, 14));
        payQtyField.addFocusListener(new PayQtyFocusListener(this));
        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.addActionListener(new FxActionRelay500A(this));
        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new FxActionRelay300A(this));
        adjustFromLabel.setText("Adjust from");
        orderField.addSelectionListener(new OrderFieldListener(this));
        remarksField.addFocusListener(new FxFocusGainRelay2100(this));
        remarksLabel.setDisplayedMnemonic('R');
        remarksLabel.setLabelFor(remarksField);
        remarksLabel.setText("Remarks");
        rateLabel.setText("@ Rate");
        jobRateField.addFocusListener(new JobRateFocusListener(this));
        perLabel.setText("per");
        rateField.addFocusListener(new RateQtyFocusListener(this));
        rateUnitsLabel.setText("units");
        // In these GroupLayout calls -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
        // Short.MAX_VALUE, so a component given (-2, 616, -2) stays 616 pixels wide while one
        // given (-1, 57, 32767) may grow.
        GroupLayout itemsLayout = new GroupLayout(itemsPanel);
        itemsPanel.setLayout(itemsLayout);
        itemsLayout.setHorizontalGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(itemsLayout.createSequentialGroup().addContainerGap()
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(issueTable, -2, 616, -2)
                .addGroup(itemsLayout.createSequentialGroup()
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(payQtyLabel, GroupLayout.Alignment.LEADING, -1, 67, 32767)
                .addGroup(GroupLayout.Alignment.LEADING,
                itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(itemNameLabel, -1, -1, 32767)
                .addComponent(batchNoLabel, -1, 57, 32767).addComponent(typeLabel, -1, -1, 32767))
                .addComponent(issueQtyLabel, GroupLayout.Alignment.LEADING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(itemsLayout.createSequentialGroup()
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(itemNameField, GroupLayout.Alignment.LEADING, 0, -1, 32767)
                .addComponent(typeField, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                .addComponent(batchNoField, GroupLayout.Alignment.LEADING, 0, 211, 32767)).addGap(112, 112, 112)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(itemsLayout.createSequentialGroup().addComponent(styleLabel, -1, 78, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                .addGroup(itemsLayout.createSequentialGroup().addGap(2, 2, 2)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(remarksLabel)
                .addComponent(adjustFromLabel)).addGap(3, 3, 3))))
                .addGroup(itemsLayout.createSequentialGroup()
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(issueQtyField, -2, 124, -2)
                .addGroup(GroupLayout.Alignment.TRAILING,
                itemsLayout.createSequentialGroup().addComponent(payQtyField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rateLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(GroupLayout.Alignment.LEADING,
                itemsLayout.createSequentialGroup().addComponent(jobRateField, -2, 89, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(perLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rateField, -2, 84, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rateUnitsLabel))
                .addComponent(unitsLabel, GroupLayout.Alignment.LEADING, -2, 42, -2)).addGap(41, 41, 41)))
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                itemsLayout.createSequentialGroup().addGap(10, 10, 10).addComponent(addButton, -2, 67, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, 32767).addComponent(deleteButton))
                .addComponent(remarksField, GroupLayout.Alignment.TRAILING).addComponent(styleField)
                .addComponent(orderField, 0, -1, 32767))))));
        itemsLayout.setVerticalGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(itemsLayout.createSequentialGroup()
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(itemsLayout.createSequentialGroup().addGap(28, 28, 28).addComponent(styleField, -2, -1, -2))
                .addGroup(itemsLayout.createSequentialGroup()
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(itemNameLabel, -2, -1, -2)
                .addComponent(itemNameField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(typeLabel, -2, -1, -2)
                .addComponent(typeField, -2, -1, -2).addComponent(styleLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(batchNoLabel, -2, -1, -2)
                .addComponent(batchNoField, -2, -1, -2).addComponent(adjustFromLabel).addComponent(orderField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(issueQtyLabel)
                .addComponent(remarksField, -2, -1, -2).addComponent(remarksLabel).addComponent(issueQtyField, -2, -1, -2)
                .addComponent(unitsLabel)))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(payQtyLabel, -2, -1, -2)
                .addComponent(rateLabel).addComponent(payQtyField, -2, -1, -2).addComponent(perLabel)
                .addComponent(jobRateField, -2, -1, -2).addComponent(rateField, -2, -1, -2).addComponent(rateUnitsLabel))
                .addGroup(itemsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deleteButton)
                .addComponent(addButton))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(issueTable, -1, 58, 32767).addContainerGap()));
        lotNameLabel.setDisplayedMnemonic('O');
        lotNameLabel.setLabelFor(lotNameField);
        lotNameLabel.setText("Lot Name");
        lotNameField.setNextFocusableComponent(lotNameField);
        lotNameField.addFocusListener(new LotNameFocusListener(this));
        processLabel.setDisplayedMnemonic('P');
        processLabel.setLabelFor(processField);
        processLabel.setText("Processes");
        lotField.addSelectionListener(new FxActionRelay2400(this));
        // The issued quantity stays disabled until a Store flow that lets the user type it turns
        // it on.
        issuedQtyField.setEnabled(false);
        issuedQtyField.addActionListener(new IssuedQtyActionListener(this));
        issuedQtyField.addFocusListener(new IssuedQtyFocusListener(this));
        newCheckBox.setText("New");
        newCheckBox.addActionListener(new NewCheckBoxListener(this));
        GroupLayout entryLayout = new GroupLayout(entryPanel);
        entryPanel.setLayout(entryLayout);
        entryLayout.setHorizontalGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                entryLayout.createSequentialGroup()
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(itemsPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                .addGroup(entryLayout.createSequentialGroup().addGap(18, 18, 18)
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jobLabel, -2, 57, -2)
                .addComponent(processLabel).addComponent(initialProcessLabel)).addGap(12, 12, 12)
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(entryLayout.createSequentialGroup().addComponent(manualLotCheckBox).addGap(11, 11, 11).addComponent(lotNameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lotNameField, -2, 134, -2)
                .addGap(7, 7, 7).addComponent(newCheckBox, -1, -1, 32767))
                .addGroup(GroupLayout.Alignment.TRAILING,
                entryLayout.createSequentialGroup()
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jobField, GroupLayout.Alignment.LEADING, 0, -1, 32767).addComponent(processField, 0, -1, 32767))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(issuedQtyField, -2, 72, -2)))
                .addGap(31, 31, 31)
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(workerLabel, -1, -1, 32767)
                .addComponent(lotLabel, -1, -1, 32767).addComponent(machineLabel, -1, -1, 32767)).addGap(21, 21, 21)
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(lotField, 0, -1, 32767).addComponent(workerField, 0, -1, 32767).addComponent(machineField, 0, 171, 32767))))
                .addContainerGap()));
        entryLayout.setVerticalGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(entryLayout.createSequentialGroup()
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(entryLayout.createSequentialGroup()
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(manualLotCheckBox)
                .addComponent(lotNameLabel).addComponent(initialProcessLabel).addComponent(lotLabel).addComponent(lotNameField, -2, -1, -2)
                .addComponent(newCheckBox, -2, 16, -2)).addGap(5, 5, 5)
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(workerLabel)
                .addComponent(processLabel).addComponent(processField, -2, -1, -2).addComponent(issuedQtyField, -2, -1, -2)).addGap(5, 5, 5)
                .addGroup(entryLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jobLabel)
                .addComponent(machineLabel).addComponent(jobField, -2, -1, -2)))
                .addGroup(entryLayout.createSequentialGroup().addComponent(lotField, -2, -1, -2).addGap(5, 5, 5)
                .addComponent(workerField, -2, -1, -2).addGap(5, 5, 5).addComponent(machineField, -2, -1, -2)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(itemsPanel, -1, -1, 32767)
                .addContainerGap()));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        // Tab after the buttons wraps from Cancel back to the process field, and Issue leads to
        // Cancel.
        cancelButton.setNextFocusableComponent(processField);
        cancelButton.addActionListener(new FxActionRelay200A(this));
        issueButton.setMnemonic('I');
        issueButton.setText("Issue");
        issueButton.setNextFocusableComponent(cancelButton);
        issueButton.addActionListener(new IssueButtonListener(this));
        noteField.addFocusListener(new NoteFocusListener(this));
        noteLabel.setDisplayedMnemonic('R');
        noteLabel.setLabelFor(remarksField);
        noteLabel.setText("Note");
        dateLabel.setText("Date");
        departmentLabel.setText("Issuing Department");
        departmentField.addSelectionListener(new DepartmentFieldListener(this));
        ordersLabel.setText("Orders");
        ordersField.addSelectionListener(new OrdersFieldListener(this));
        artNoLabel.setText("Art No");
        artNoField.addActionListener(new ArtNoFieldListener(this));
        // Total quantity is display-only; updateTotalQty recomputes it after each add, modify or
        // delete.
        totalQtyField.setEnabled(false);
        totalQtyLabel.setText("Total Qty");
        GroupLayout mainLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainLayout);
        mainLayout.setHorizontalGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainLayout.createSequentialGroup().addContainerGap()
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainLayout.createSequentialGroup().addComponent(noteLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(noteField, -2, 328, -2)
                .addGap(27, 27, 27).addComponent(totalQtyLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(totalQtyField, -2, 59, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(issueButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton))
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(entryPanel, GroupLayout.Alignment.LEADING, 0, -1, 32767)
                .addGroup(GroupLayout.Alignment.LEADING,
                mainLayout.createSequentialGroup().addGap(21, 21, 21)
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(departmentLabel)
                .addComponent(dateLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(issueDateField, -2, -1, -2)
                .addComponent(departmentField, -2, 222, -2)).addGap(54, 54, 54)
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(ordersLabel)
                .addComponent(artNoLabel)).addGap(46, 46, 46)
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(artNoField)
                .addComponent(ordersField, -1, 166, 32767))))).addContainerGap(-1, 32767)));
        mainLayout.setVerticalGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                mainLayout.createSequentialGroup().addContainerGap()
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(artNoLabel)
                .addComponent(artNoField, -2, -1, -2).addComponent(dateLabel)).addComponent(issueDateField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(departmentLabel)
                .addComponent(departmentField, -2, -1, -2).addComponent(ordersLabel).addComponent(ordersField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(entryPanel, -1, -1, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(noteField, -2, -1, -2)
                .addComponent(noteLabel).addComponent(totalQtyLabel, -2, 18, -2).addComponent(totalQtyField, -2, -1, -2)
                .addComponent(issueButton).addComponent(cancelButton)).addContainerGap()));
        // The outermost layout stretches the main panel over this panel and leaves a container gap
        // to the right and below.
        GroupLayout panelLayout = new GroupLayout(this);
        setLayout(panelLayout);
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup().addComponent(mainPanel, -1, -1, 32767).addContainerGap()));
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup().addComponent(mainPanel, -1, -1, 32767).addContainerGap()));
    }

    /**
     * Binds control-modified keystrokes (modifier 2) to the Issue, Cancel, Delete, Add and Remarks
     * actions. Condition 2 is WHEN_IN_FOCUSED_WINDOW, so each shortcut works anywhere in the
     * window, not only when its own component has focus.
     */
    private void registerKeys() {
        KeyStroke issueKey = KeyStroke.getKeyStroke(83, 2);
        IssueShortcut issueAction = new IssueShortcut(this);
        issueButton.registerKeyboardAction(issueAction, issueKey, 2);
        KeyStroke cancelKey = KeyStroke.getKeyStroke(87, 2);
        CancelShortcut cancelAction = new CancelShortcut(this);
        cancelButton.registerKeyboardAction(cancelAction, cancelKey, 2);
        KeyStroke deleteKey = KeyStroke.getKeyStroke(90, 2);
        DeleteShortcut deleteAction = new DeleteShortcut(this);
        deleteButton.registerKeyboardAction(deleteAction, deleteKey, 2);
        KeyStroke addKey = KeyStroke.getKeyStroke(112, 2);
        AddShortcut addAction = new AddShortcut(this);
        addButton.registerKeyboardAction(addAction, addKey, 2);
        KeyStroke remarksKey = KeyStroke.getKeyStroke(82, 2);
        RemarksShortcut remarksAction = new RemarksShortcut(this);
        remarksField.registerKeyboardAction(remarksAction, remarksKey, 2);
    }

    /**
     * Rates can be edited by role "A" or by a user whose record allows rate editing; anyone else
     * sees the rates that recalculateAmounts fills in but cannot change them. recalculateAmounts
     * calls this again after writing the rates.
     */
    private void updateRateFieldsEnabled() {
        if (AppContext.getInstance().getUserRole().equals("A") || AppContext.getInstance().getCurrentUser().canEditRates()) {
            rateField.setEnabled(true);
            jobRateField.setEnabled(true);
        } else {
            rateField.setEnabled(false);
            jobRateField.setEnabled(false);

        }
    }

    /**
     * Applies the lot picked in lotField along one of three paths: a Store slip using an existing
     * lot, a Store slip starting a New lot from an order, and any nonzero slipId without New,
     * which covers departments and also the cleared value -1.
     */
    final void loadLotDetails() {
        issuedQtyField.setEnabled(false);
        // Store slip using an existing lot: the lot, its job, worker and machine all come from the
        // lot row, and the item list is narrowed to what the job allows.
        if (slipId == 0 && !manualLotCheckBox.isSelected() && !newCheckBox.isSelected()) {
            try {

                // Job state is reset first so a failure below never leaves the previous lot's job
                // selected.
                jobType = "";
                jobId = 0;
                clearJobFields();
                if (lots != null) {
                    // The lot field's selection index addresses lots directly; an index outside
                    // the vector throws and is handled by the catch below.
                    com.as.common.BatchReference selectedLot = (com.as.common.BatchReference) lots.elementAt(lotField.getSelectionIndex());
                    lotId = selectedLot.getLotId();
                    processId = selectedLot.getProcessId();
                    stockId = selectedLot.getStockId();
                    itemRef = selectedLot.getItemRef();
                    adjustFrom = selectedLot.getAdjustFrom();
                    lotNameField.setText(selectedLot.getLotName() == null ? "" : selectedLot.getLotName().trim());
                    artNoField.setText(selectedLot.getArtNo() == null ? "" : selectedLot.getArtNo().trim());
                    // Emptying the orders list before setting its text shows the lot's order
                    // number without offering other orders.
                    ordersField.setItems((ArrayList) null);
                    ordersField.setText(String.valueOf(selectedLot.getOrderNo()));
                    lotNo = String.valueOf(selectedLot.getOrderNo());
                    issuedQtyField.setText(NumberFormatter.normalize(selectedLot.getQty()).toString());
                    // orderedQty becomes the cap that issuedQtyFieldFocusLost enforces, here equal
                    // to the lot quantity.
                    orderedQty = NumberFormatter.normalize(selectedLot.getQty());
                    if (artNoField.getText().trim().length() > 0) {
                        artNoField.setEnabled(false);
                    }
                    // The lot's job reference resolves to the job record, whose job item id drives
                    // the worker, machine and item lists below.
                    com.as.common.messages.JobCreatedMessage jobRes = service.findItem(selectedLot.getJobRef());
                    jobRefId = jobRes.getJobItemId();
                    orderRef = selectedLot.getOrderRef();
                    orderRateRef = selectedLot.getRateRef();
                    rateRef = selectedLot.getRateRef();
                    frWorkerId = selectedLot.getWorkerId();
                    frMachineId = selectedLot.getMachineId();
                    // setSingleItem narrows each lookup to the lot's own process, job, worker and
                    // machine; worker and machine are filled only when the lot carries an id above
                    // 0.
                    processField.setSingleItem(service.getMessageById(processId).getName());
                    jobField.setSingleItem(jobRes.getName());
                    if (frWorkerId > 0) {
                        workerField.setSingleItem(service.getWorkerById(frWorkerId).getName());
                    }
                    if (frMachineId > 0) {
                        machineField.setSingleItem(service.getEntryById(frMachineId).getName());
                    }
                    if (newCheckBox.isSelected()) {
                    } else {
                    }
                    // Copy the resolved ids into the selection state that the Issue action
                    // validates and sends.
                    jobId = jobRes.getJobId();
                    jobItemId = jobRefId;
                    workerId = frWorkerId;
                    machineId = frMachineId;
                    // The item list holds the names RateValidator allows for this job item and the
                    // lot's processId.
                    itemNameField.setItems(loadJobItemNames(Long.valueOf(jobItemId), true));
                    jobType = jobRes.getType();//set jobtype to determine order item sending
                    // Issue fields are reset so no quantity or rate from a previous lot carries
                    // into the new one.
                    clearIssueFields();

                    // For the Store, a WOPRD request asks for stock batches of the lot's product,
                    // or of the order line at the process index when manual lot mode is on.
                    if (departmentField.getText().equals("Store")) {
                        Vector itemList = new Vector();
                        com.as.common.BatchReference selectedBatch;
                        if (manualLotCheckBox.isSelected()) {
                            selectedBatch = (com.as.common.BatchReference) lots.elementAt(processField.getSelectionIndex());
                            itemList.add(Long.valueOf(selectedBatch.getOrderLineId()));
                        } else {
                            selectedBatch = (com.as.common.BatchReference) lots.elementAt(lotField.getSelectionIndex());
                            itemList.add(Long.valueOf(selectedBatch.getProductId()));//product Code
                        }
                        com.as.common.messages.EcMessage orderItemList = new com.as.common.messages.EcMessage();
                        orderItemList.setRequest("WOPRD");
                        orderItemList.setIds(itemList);
                        orderItemList.setModuleName("PRD");
                        service.sendMessage(orderItemList);
                    }
                }
            } catch (Exception exp) {
                // On any failure the lot is dropped: lotId and stockId go to 0 and the lot text is
                // cleared, so a half-applied lot is not kept as the selection.
                exp.printStackTrace();
                lotId = 0;
                stockId = 0;
                lotField.setText("");
                return;
            }
        } else {
            // Store slip starting a New lot: the New box is locked, the issued quantity becomes
            // editable, and the process list is replaced by the processes of the lot's order.
            if (slipId == 0 && !manualLotCheckBox.isSelected() && newCheckBox.isSelected()) {
                newCheckBox.setEnabled(false);
                issuedQtyField.setEnabled(true);
                // Clearing process fields also clears job, item and issue fields through the
                // cascade.
                clearProcessFields();
                if (lots != null) {
                    try {
                        com.as.common.BatchReference selectedLot = (com.as.common.BatchReference) lots.elementAt(lotField.getSelectionIndex());
                        lotId = selectedLot.getLotId();
                        processId = selectedLot.getProcessId();
                        stockId = selectedLot.getStockId();
                        itemRef = selectedLot.getItemRef();
                        adjustFrom = selectedLot.getAdjustFrom();
                        lotNameField.setText(selectedLot.getLotName() == null ? "" : selectedLot.getLotName().trim());
                        artNoField.setText(selectedLot.getArtNo() == null ? "" : selectedLot.getArtNo().trim());
                        ordersField.setItems((ArrayList) null);
                        ordersField.setText(String.valueOf(selectedLot.getOrderNo()));
                        lotNo = String.valueOf(selectedLot.getOrderNo());
                        orderRef = selectedLot.getOrderRef();
                        if (artNoField.getText().trim().length() > 0) {
                            artNoField.setEnabled(false);
                        }

                    } catch (ArrayIndexOutOfBoundsException aie) {
                        // A missing selection leaves the lot fields unfilled; the request below
                        // reads the same selection and returns on the same error.
                        System.err.println("Array Index of Bound Exception");
                    }

                }
                try {
                    // The order reference and process of the selected lot go in an OPISN request,
                    // and selectedOrderId is set so the later process pick is accepted.
                    com.as.common.messages.AvailableOrdersMessage messageToSend = new com.as.common.messages.AvailableOrdersMessage();
                    com.as.common.BatchReference selectedLot = (com.as.common.BatchReference) lots.elementAt(lotField.getSelectionIndex());
                    messageToSend.setId(selectedLot.getOrderRef());
                    messageToSend.setProcessId(selectedLot.getProcessId());
                    selectedOrderId = selectedLot.getOrderRef();
                    artNoField.setText(selectedLot.getArtNo() == null ? "" : selectedLot.getArtNo().trim());
                    if (artNoField.getText().trim().length() > 0) {
                        artNoField.setEnabled(false);
                    }
                    messageToSend.setRequest("OPISN");
                    messageToSend.setModuleName("PRD");
                    service.sendMessage(messageToSend);
                    // The process list is filled asynchronously by showMessage when the
                    // server replies.
                    return;
                } catch (ArrayIndexOutOfBoundsException aie) {
                    System.err.println("Array Index of Bound Exception");
                    return;
                }
            }
            // Department slip, or the cleared slipId -1: lot data is filled, then the job list
            // offers the rows getPaymentsAbove returns for this process and the quantity found for
            // the lot's rate reference.
            if (slipId != 0 && !newCheckBox.isSelected()) { //for editing slip
                try {

                    jobType = "";
                    jobId = 0;
                    clearJobFields();
                    if (lots != null) {
                        com.as.common.BatchReference selectedLot = (com.as.common.BatchReference) lots.elementAt(lotField.getSelectionIndex());
                        lotId = selectedLot.getLotId();
                        processId = selectedLot.getProcessId();
                        stockId = selectedLot.getStockId();
                        adjustFrom = selectedLot.getAdjustFrom();
                        orderRef = selectedLot.getOrderRef();
                        itemRef = selectedLot.getItemRef();
                        lotNameField.setText(selectedLot.getLotName() == null ? "" : selectedLot.getLotName().trim());
                        artNoField.setText(selectedLot.getArtNo() == null ? "" : selectedLot.getArtNo().trim());
                        ordersField.setItems((ArrayList) null);
                        issuedQtyField.setText(NumberFormatter.normalize(selectedLot.getQty()).toString());
                        ordersField.setText(String.valueOf(selectedLot.getOrderNo()));
                        lotNo = String.valueOf(selectedLot.getOrderNo());

                        if (artNoField.getText().trim().length() > 0) {
                            artNoField.setEnabled(false);
                        }
                        // Unlike the Store path, jobRefId is taken straight from the lot rather
                        // than from the job record.
                        jobRefId = selectedLot.getJobRef();
                        orderRateRef = selectedLot.getRateRef();
                    }

                    processField.setSingleItem(service.getMessageById(processId).getName());

                } catch (Exception exp) {
                    exp.printStackTrace();
                    lotId = 0;
                    stockId = 0;
                    lotField.setText("");
                }

                // This runs even after a failure above, with whatever processId and orderRateRef
                // remain set.
                ArrayList bNos = buildJobLabels(service.getPaymentsAbove(processId, service.getQuantityFor(processId, orderRateRef)));
                jobField.setItems(bNos);
            }
        }

    }

    /**
     * Returns the reference department names plus "Store"; if reading the reference list throws a
     * NullPointerException, the result is an empty list without "Store".
     */
    private ArrayList getDepartmentList() {
        ArrayList dList = new ArrayList();
        try {
            dList = ReferenceLists.getInstance().getDepartmentNames();
            dList.add("Store");
        } catch (NullPointerException ae) {
        }
        return dList;
    }

    /**
     * Resolves the typed item name to an item, loads its unit and decimal places, rescales any
     * typed issue quantity, resets type and style to "General" with full lists, and refreshes the
     * rates. A blank name does nothing, an unknown name still refreshes rates with the old itemId,
     * and errors are only logged.
     */
    final void loadItemDetails() {
        try {
            if (itemNameField.getText().trim().length() != 0) {
                com.as.common.messages.ItemMaster selectedItem;
                String key = itemNameField.getText().trim();
                if ((selectedItem = service.getItemMasterByName(key)) != null) {
                    itemId = selectedItem.getId();
                    loadItemInfo(selectedItem.getId(), "IssueItem");

                    // Scaling happens after loadItemInfo so the newly selected item's
                    // decimalPlaces apply.
                    if (issueQtyField.getText().length() != 0) {
                        issueQtyField.setText((formatter.scaleText(decimalPlaces, issueQtyField.getText().trim())).toString());
                    }
                    typeField.setItems(AppContext.getInstance().getTypeNames());
                    styleField.setItems(AppContext.getInstance().getStyleNames());
                    typeField.setText("General");
                    styleField.setText("General");
                }
                recalculateAmounts();
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Sets the main panel's traversal order from department down to the Add button; lookup fields
     * contribute their inner text fields. setDepartment calls this again after changing the
     * department.
     */
    private void setupFocusOrder() {
        Vector compOrder = new Vector();

        compOrder.add(departmentField.textField);
        compOrder.add(lotField.textField);
        compOrder.add(lotNameField);
        compOrder.add(processField.textField);
        compOrder.add(jobField.textField);
        compOrder.add(workerField.textField);
        compOrder.add(machineField.textField);
        compOrder.add(itemNameField.textField);
        compOrder.add(typeField.textField);
        compOrder.add(styleField.textField);
        compOrder.add(batchNoField.textField);
        compOrder.add(orderField.textField);
        compOrder.add(issueQtyField);
        compOrder.add(payQtyField);
        compOrder.add(jobRateField);
        compOrder.add(rateField);
        compOrder.add(addButton);

        final FocusOrderPolicy policy = new FocusOrderPolicy(compOrder);

        mainPanel.setFocusTraversalPolicy(policy);

    }

    //Clears Data entry fields
    @Override
    public final void clearForm() {
        // Returns the form to its starting state after a slip: slipId back to -1, both lot boxes
        // off and disabled, department list reloaded, the lot cascade cleared, rows emptied and
        // the total shown as zero at the quantity decimals.
        lotId = 0;
        stockId = 0;
        orderRef = 0;
        slipId = -1;
        orderedQty = BigDecimal.ZERO;
        manualLotCheckBox.setSelected(false);
        manualLotCheckBox.setEnabled(false);
        newCheckBox.setSelected(false);
        newCheckBox.setEnabled(false);
        departmentField.setItems(getDepartmentList());
        clearLotFields();
        decimalPlaces = 0;
        unitsLabel.setText("Units");
        typeField.setText("General");
        styleField.setText("General");
        departmentField.setText("");
        issueQtyField.setText("0.00");
        payQtyField.setText("0.00");
        jobRateField.setText("0.00");
        rateField.setText("1.00");
        addButton.setText("Add");
        issuedQtyField.setText("0.00");
        issuedItems.clear();
        issueTable.clearRows();
        remarksField.setText("");
        noteField.setText("");
        // Re-enabling Issue here undoes the disable done when a slip is sent.
        setIssueEnabled(true);
        jobType = "";
        jobId = 0;
        issueTable.setEnabled(true);
        orderLineText = null;
        orderField.clear();
        orderedQty = BigDecimal.ZERO;
        issuedQtyField.setEnabled(false);
        totalQtyField.setText(AppContext.getInstance().getNumberFormatter().scaleText(AppContext.getInstance().getQtyDecimals(), "0.0").toString());
        newCheckBox.setSelected(false);
        orderField.setItems((ArrayList) null);
    }

    //Close
    @Override
    public final void showView() {
        // Closes the lookup fields in turn; an exception from one stops the remaining calls and is
        // ignored.
        try {
            batchNoField.close();
            itemNameField.close();
            typeField.close();
            styleField.close();
            jobField.close();
            workerField.close();
            machineField.close();
            processField.close();
            lotField.close();
            orderField.close();
            departmentField.close();
        } catch (Exception e) {
        }
    }

    /**
     * Asks RateValidator for the job rate and rate quantity matching company, process, job
     * reference, item, type, style, source worker, order rate reference and art number, writes
     * both into the rate fields, then re-applies who may edit them. Type and style names become
     * ids through the hub, so changing either changes the rates found.
     */
    final void recalculateAmounts() {

        RateValidator rateLoader = RateValidator.getInstance();
        StockQuantities rates = rateLoader.getStockQuantities(AppContext.getInstance().getSettings().getCompanyId(), processId, jobRefId, itemId,
                service.getTypeIdByName(typeField.getText()), service.getStyleIdByName(styleField.getText()), frWorkerId, orderRateRef, artNoField.getText().trim());
        jobRateField.setText(rates.getJobRate().toString());
        rateField.setText(rates.getRateQty().toString());
        updateRateFieldsEnabled();

    }

    //Loads Stock Items
    @Override
    public final void loadItems(Vector rows) {
        // Receives order lines and offers those with a pending quantity; loadBatchOrders replaces
        // orderLines with only the listed lines, while a null reply leaves orderLines null and the
        // list empty.
        orderLines = rows;
        try {
            if (orderLines != null) {
                orderField.setItems(loadBatchOrders(orderLines));
            } else {
                orderField.setItems(new ArrayList());
            }
        } catch (Exception ai) {
            ai.printStackTrace();
        }
    }

    /**
     * Returns the rate reference of the row at the given position, or 0 when the vector or that
     * element is null; a position outside the vector throws, which jobFieldActionPerformed
     * catches.
     */
    private static long findRateRef(int row, Vector vector) {
        long refNo = 0;
        com.as.common.BatchReference br;
        if (vector != null && (br = (com.as.common.BatchReference) vector.elementAt(row)) != null) {
            refNo = br.getRateRef();
        }
        return refNo;
    }

    //Finds the batch name of a stock batch row
    static String findBatchName(int row, Vector vector) {
        String name = null;
        try {
            com.as.common.StockBatch br;
            if (vector != null) {
                if ((br = (com.as.common.StockBatch) vector.elementAt(row)) != null) {
                    name = br.getBatchName();
                }
            }
        } catch (Exception ai) {
            ai.printStackTrace();
        }
        return name;
    }

    /**
     * Batch ids are held as text and parsed as int; non-numeric or null text, or a bad position,
     * is logged and gives 0.
     */
    static long findBatchId(int row, Vector vector) {
        long id = 0;
        try {
            com.as.common.StockBatch sb;
            if (vector != null) {
                if ((sb = (com.as.common.StockBatch) vector.elementAt(row)) != null) {
                    id = Integer.parseInt(sb.getBatchId());
                }
            }
        } catch (Exception ai) {
            ai.printStackTrace();
        }
        return id;
    }

    private ArrayList loadBatchOrders(Vector rows) {
        //lists the adjustable entries that still have a pending quantity; orderLines keeps those
        //entries, in list order
        ArrayList items = new ArrayList();
        Vector listed = new Vector();
        com.as.common.BatchItem br;
        BigDecimal pendingQty;
        if (rows != null) {
            for (Iterator i = rows.iterator(); i.hasNext();) {
                br = (com.as.common.BatchItem) i.next();
                pendingQty = br.getPendingQty();
                // compareTo returns 1 only for a strictly positive pending quantity, so a line
                // with 0 or -2 pending is skipped, while 3.5 pending gives a label ending " Qty
                // 3.5".
                if (pendingQty.compareTo(BigDecimal.ZERO) == 1) {
                    items.add(formatter.describeItem(br.getItemId(), br.getTypeId(), br.getStyleId()) + " Qty " + br.getPendingQty());
                    listed.add(br);
                }
            }
        }
        orderLines = listed;
        return items;
    }

    /**
     * Finds the batch whose id text equals the given id and builds its label: batch number and
     * scaled quantity on Store slips, or issue number with worker and machine names on department
     * slips. In department mode it also sets frWorkerId and frMachineId from the match. If several
     * batches match, the last wins; with no match the result is empty.
     */
    private String buildBatchLabel(Long naLong, Vector po) {
        String batchLabel = "";
        try {
            Vector pos = po;
            com.as.common.StockBatch br;
            if (pos != null) {
                for (Iterator i = pos.iterator(); i.hasNext();) {
                    br = (com.as.common.StockBatch) i.next();
                    if (br != null) {
                        // Ids compare as trimmed text, so a Long 12 matches "12" but not "012".
                        if (br.getBatchId().trim().equals(naLong.toString().trim())) {
                            if (slipId == 0) {
                                batchLabel = br.getBatchNo() + ", Qty: " + formatter.scale(decimalPlaces, br.getQty()).toString();
                            } else {
                                com.as.common.messages.CostRecord worker = service.getWorkerById(br.getWorkerId());
                                com.as.common.messages.MachineRecord machine = service.getEntryById(br.getMachineId());
                                frWorkerId = br.getWorkerId();
                                frMachineId = br.getMachineId();
                                // A missing machine falls back to issue number and worker name.
                                if (worker != null && machine != null) {
                                    batchLabel = br.getIssueNo() + " " + worker.getName() + " " + machine.getName();
                                } else if (worker != null) {
                                    batchLabel = br.getIssueNo() + " " + worker.getName();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ai) {
            ai.printStackTrace();

        }
        return batchLabel;
    }

    /**
     * For source "IssueItem", takes decimal places and unit name from the item's unit record; a
     * blank unit name shows as "Service". Any other source, including "OrderItem", changes
     * nothing, and lookup failures are only logged.
     */
    private void loadItemInfo(long selectedId, String source) {
        try {

            com.as.common.messages.ItemMaster selection;
            com.as.common.ItemStock selected;
            if ((selection = service.getItemMasterById(selectedId)) != null) {
                if ((selected = service.getItemStockById(selection.getUnitId())) != null) {
                    if (source.trim().equals("IssueItem")) {
                        decimalPlaces = selected.getDecimalPlaces();
                        String units;
                        if ((units = selected.getUnitName()).trim().equals("")) {
                            unitsLabel.setText("Service");
                        } else {
                            unitsLabel.setText(units);
                        }
                    } else if (source.trim().equals("OrderItem")) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Narrows the Store batch message to batches matching the job item's component filters, then
     * fills the item name list and the batch label list from the message's batches, one label per
     * batch in order. Nothing happens while batchMessage is null.
     */
    final void loadOrderItems() {
        Vector responseVector;
        responseVector = new Vector();
        Vector initDatas = service.collectComponents(Long.valueOf(jobItemId));
        if (batchMessage != null) {
            for (int s = 0; batchMessage.getBatches().size() > s; s++) {
                com.as.common.StoreBatch record = (com.as.common.StoreBatch) batchMessage.getBatches().elementAt(s);
                for (int t = 0; initDatas.size() > t; t++) {
                    com.as.common.JobItemFilter ec = (com.as.common.JobItemFilter) initDatas.elementAt(t);
                    // A batch matches a filter when the item ids are equal and, for each of type
                    // and style whose filter id is above 0, those ids are equal too; a filter with
                    // both at 0 accepts any type and style. Example: filter item 7, type 3, style
                    // 0 accepts a batch of item 7, type 3 and any style.
                    if (record.getItemId() == ec.getItemId()) {
                        if (ec.getTypeId() > 0L) {
                            if (record.getTypeId() == ec.getTypeId()) {
                                if (ec.getStyleId() > 0L) {
                                    if (record.getStyleId() == ec.getStyleId()) {
                                        responseVector.add(record);
                                    }
                                } else {
                                    responseVector.add(record);
                                }
                            }
                        } else if (ec.getStyleId() > 0L) {
                            if (record.getStyleId() == ec.getStyleId()) {
                                if (ec.getTypeId() > 0L) {
                                    if (record.getTypeId() == ec.getTypeId()) {
                                        responseVector.add(record);
                                    }
                                } else {
                                    responseVector.add(record);
                                }
                            }
                        } else {
                            responseVector.add(record);
                        }
                    }
                }
            }
            // A batch matching several filters is added once per filter, and the filtered list is
            // passed to setIds as a copy.
            batchMessage.setIds((Vector) responseVector.clone());

            /*-load itemnames to itemname combobox-*/
            ArrayList ms = new ArrayList();
            // Item names are listed once each, in the order their batches first appear.
            for (int k = 0; batchMessage.getBatches().size() > k; k++) {
                com.as.common.StoreBatch obDetails = (com.as.common.StoreBatch) batchMessage.getBatches().elementAt(k);
                if (!ms.contains(service.getItemMasterById(obDetails.getItemId()).getName())) {
                    String itemName = service.getItemMasterById(obDetails.getItemId()).getName();
                    ms.add(itemName);
                }
            }
            itemNameField.setItems(ms);

            ArrayList batchNos = new ArrayList();
            for (int i = 0; batchMessage.getBatches().size() > i; i++) {
                com.as.common.StoreBatch record = (com.as.common.StoreBatch) batchMessage.getBatches().elementAt(i);
                // A purchase number starting with "null" marks opening stock, so the label starts
                // "Opening Stock" and the Opening Stock checks in the Add handler apply to it.
                if (record.getPurchaseNo().startsWith("null")) {
                    batchNos.add("Opening Stock " + formatter.scale(service.getItemDecimalPlaces(record.getItemId()), record.getQty()).toString() + " " + formatter.describeItem(record.getItemId(),
                            record.getTypeId(), record.getStyleId()) + (record.getRemark() != null ? " " + record.getRemark() : ""));
                } else {
                    batchNos.add(record.getPurchaseNo() + " " + formatter.scale(service.getItemDecimalPlaces(record.getItemId()), record.getQty()).toString() + " " + formatter.describeItem(record.getItemId(),
                            record.getTypeId(), record.getStyleId()) + (record.getRemark() != null ? " " + record.getRemark() : ""));
                }
            }
            batchNoField.setItems(batchNos);
        }
    }

    /**
     * Lists the distinct item names in the job's detail records whose category job item id equals
     * jobItem, where 0 accepts any category. orderFilter is fixed at 0, so every record passes
     * that test. An empty result shows "No data to show" and returns an empty list.
     */
    private ArrayList loadItemNames(Long jobKey, Long jobItem) {
        long orderFilter = 0L;
        ArrayList itemNames = new ArrayList();
        com.as.common.messages.JobCreatedMessage jobDet = service.findItem(jobKey.longValue());
        if (jobDet.getDetails() != null && jobDet.getDetails().size() > 0) {
            for (int i = 0; i < jobDet.getDetails().size(); i++) {
                com.as.common.DetailRecord record = (com.as.common.DetailRecord) jobDet.getDetails().elementAt(i);
                com.as.common.messages.ItemMaster is = service.getItemMasterById(record.getItemId());
                com.as.common.CategoryRecord bLoader = service.getCategoryById(is.getCategoryId());
                if ((jobItem.longValue() == 0L || jobItem.longValue() == bLoader.getJobItemId())
                        && (orderFilter == 0L || record.getRefId() == orderFilter)
                        && !itemNames.contains(is.getName())) {
                    itemNames.add(is.getName());
                }
            }
        }
        if (itemNames.size() > 0) {
            return itemNames;
        } else {
            Dialogs.showMessage(this, "No data to show");
            return new ArrayList();
        }
    }

    /**
     * Gets the item names RateValidator allows for the job item and the current processId; an
     * empty result shows "No data to show" and returns an empty list.
     */
    private ArrayList loadJobItemNames(final Long jobKey, boolean lots) {
        ArrayList itemNames;
        itemNames = RateValidator.getInstance().getItemNames(jobKey.longValue(), this.processId, true);
        if (itemNames.size() > 0) {
            return itemNames;
        } else {
            Dialogs.showMessage(this, "No data to show");
            return new ArrayList();
        }
    }

    /**
     * Asks for batch numbers for the current job reference, department (slipId), lot and job type,
     * with request code "BatchNosForDep"; jobType must be set before this is called.
     */
    final void requestBatchNos() {
        com.as.common.messages.BatchNosMessage mToSend;
        mToSend = new com.as.common.messages.BatchNosMessage();
        mToSend.setJobRefId(jobRefId);
        mToSend.setDepartmentId(slipId);
        mToSend.setLotId(lotId);
        mToSend.setJobType(jobType);
        mToSend.setRequest("BatchNosForDep");
        mToSend.setModuleName("PRD");
        service.sendMessage(mToSend);
    }

    /**
     * Top of the clear cascade: drops the lot list, lot ids, names, order list and batch state,
     * then clears process, job, item and issue fields through clearProcessFields.
     */
    final void clearLotFields() {
        lotField.setItems((ArrayList) null);
        lotId = 0;
        lotNameField.setText("");
        artNoField.setText("");
        lots = null;
        stockId = 0;
        itemRef = 0;
        jobRefId = 0;
        adjustFrom = 0;
        batchId = 0;
        lotItems = null;
        ordersField.setItems((ArrayList) null);
        batchName = null;
        clearProcessFields();
    }

    /**
     * Clears the process list, processId and rateRef, then jobs and everything below; the issued
     * quantity goes back to zero shown with three decimals.
     */
    final void clearProcessFields() {
        processField.setItems((ArrayList) null);
        processId = 0;
        rateRef = 0;
        clearJobFields();
        issuedQtyField.setText("0.000");
    }

    /**
     * Clears job, worker and machine lists and their ids, then the item fields; lotId, processId
     * and jobRefId are left as they are.
     */
    final void clearJobFields() {
        jobField.setItems((ArrayList) null);
        jobItemId = 0;
        workerField.setItems((ArrayList) null);
        workerId = 0;
        machineField.setItems((ArrayList) null);
        machineId = 0;
        clearItemFields();
    }

    @Override
    public final void clearItemFields() {
        itemNameField.setItems((ArrayList) null);
        itemId = 0;
        batchNoField.setItems((ArrayList) null);
        batchId = 0;
        batchName = null;
        // Issued rows depend on the item and job context, so they are dropped with it, and the
        // batch field they locked is enabled again.
        if (issuedItems != null) {
            issuedItems.clear();
        }
        batchNoField.setEnabled(true);
        clearIssueFields();
    }

    /**
     * Resets the per-row entry fields and the order list, returns the button to Add and re-enables
     * the table; the job rate can be typed only on department slips.
     */
    final void clearIssueFields() {
        orderLineId = 0;
        issueQtyField.setText("0.000");
        payQtyField.setText("0.000");
        jobRateField.setText("0.00");
        rateField.setText("1.000");
        if (slipId > 0) {
            jobRateField.setEditable(true);
        } else {
            jobRateField.setEditable(false);
        }
        addButton.setText("Add");
        issueTable.setEnabled(true);
        orderField.setItems((ArrayList) null);
    }

    /**
     * Columns 2 (Qty) and 3 (Pay For) are the ones that get totals.
     */
    public final boolean showTotalForColumn(int column) {
        if (column == 2 || column == 3) {
            return true;
        }
        return false;
    }

    /**
     * Fifteen columns in the same order as getValueAt and getcolumnClass; getVisibleColumnCount
     * shows only the first five, so the rest stay hidden.
     */
    public final String[] getColumnNames() {

        String cnames[] = {"S/no", com.as.interfaces.LabelTexts.itemLabel(), "Qty", "Pay For", "Adjust From",
            com.as.interfaces.LabelTexts.styleLabel(), com.as.interfaces.LabelTexts.itemLabel() + "_id", "agPurID", "agPurtype", "agbatchNo", "Batch", "frWorkerId",
            "frMachineId", "Ag_batch", com.as.interfaces.LabelTexts.styleLabel()};
        return cnames;
    }

    public final Vector getTableRows() {
        return issuedItems;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public final int getVisibleColumnCount() {
        return 5;
    }

    /**
     * Index c must be 0 to 14; a larger index throws ArrayIndexOutOfBoundsException.
     */
    public final Class getcolumnClass(int c) {

        Class datatypes[] = {Integer.class, String.class, BigDecimal.class, BigDecimal.class,
            String.class, String.class, Integer.class, Integer.class, String.class, Integer.class, String.class, Integer.class, Integer.class, Long.class, String.class};
        return datatypes[c];
    }

    /**
     * Rows outside issuedItems give an empty string. Column 0 is the 1-based serial number, column
     * 1 the item description built from item, type and style ids, and columns 10 and 13 both
     * return the batch reference.
     */
    public final Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= issuedItems.size()) {
            return "";
        }
        com.as.common.CostItem item = (com.as.common.CostItem) issuedItems.elementAt(rowIndex);
        switch (columnIndex) {
            case 0:
                return (rowIndex + 1);
            case 1:
                return formatter.describeItem(item.getItemId(), item.getTypeId(), item.getStyleId());
            case 2:
                return item.getQty();
            case 3:
                return item.getPayQty();
            case 4:
                return item.getAdjustFrom();
            case 5:
                return service.getStyleById(item.getStyleId()).getName();
            case 6:
                return item.getItemId();
            case 7:
                return item.getPurchaseId();
            case 8:
                return item.getPurchaseType();
            case 9:
                return item.getBatchId();
            case 10:
                return item.getBatchRef();
            case 11:
                return item.getFrWorkerId();
            case 12:
                return item.getFrMachineId();
            case 13:
                return item.getBatchRef();
            case 14:
                return service.getTypeById(item.getTypeId()).getName();
            default:
                return "";
        }
    }

    /**
     * A double click with the left button (button 1) loads the row into the entry fields, switches
     * Add to Modify and disables the table until the modify is done; any other click only records
     * the selected row for Delete.
     */
    public final void tableMouseClickedAction(java.awt.event.MouseEvent evt) {
        try {
            if (evt.getClickCount() == 2 && evt.getButton() == 1) {
                selectedRow = issueTable.selectedRow();
                com.as.common.CostItem e = (com.as.common.CostItem) issuedItems.elementAt(selectedRow);
                itemNameField.setText(e.getItemName().trim());
                itemId = e.getItemId();
                // Loading the item's unit first sets decimalPlaces, so the quantities below are
                // scaled to that item.
                loadItemInfo(itemId, "IssueItem");
                if (e.getBatchRef() != 0L) {
                    orderLineId = e.getBatchRef();
                }
                // A row with a batch id is labelled from batchNos; a row without one is shown as
                // opening stock with the stored batchQty.
                if (e.getBatchId() != 0L) {
                    batchId = e.getBatchId();
                    batchNoField.setText(buildBatchLabel(Long.valueOf(e.getBatchId()), batchNos));
                } else {
                    batchNoField.setText("Opening Stock " + formatter.scale(decimalPlaces, batchQty).toString());
                }
                typeField.setText(service.getTypeById(e.getTypeId()).getName());
                styleField.setText(service.getStyleById(e.getStyleId()).getName());

                issueQtyField.setText(formatter.scale(decimalPlaces, e.getQty()).toString());
                if (e.getPayQty() != null) {
                    // The stored pay quantity goes through toPayQty with the current process and
                    // rate reference before it is shown.
                    payQtyField.setText(formatter.scale(decimalPlaces, RateValidator.getInstance().toPayQty(processId, rateRef, e.getPayQty())).toString());
                }
                if (e.getBatchId() > 0) {
                    orderField.setText(e.getAdjustFrom());
                } else {
                    orderField.setText("");
                }
                // With the table disabled, another row cannot be opened until addIssueItem
                // finishes the Modify.
                issueTable.setEnabled(false);
                addButton.setText("Modify");//make user press modify button 
                issueQtyField.requestFocus();

            } else {
                selectedRow = issueTable.selectedRow();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public final void setTableAttributes() {
        issueTable.setColumnWidth(0, 40, 40);
    }

    public final void refreshTable() {
    }

    public final String getReportTitle() {
        return "";
    }

    public final void setValueAt(Object obj, int i, int j) {
    }

    public final String getParentName() {
        return getClass().getName();
    }

    /**
     * Returns slipId, the current department id (0 for the Store, -1 when cleared).
     */
    @Override
    public final long getTotal() {
        return slipId;
    }

    /**
     * Reports 0 when the process field is blank, even if processId still holds an earlier value.
     */
    @Override
    public final long getProcessId() {
        if (processField.getText().isEmpty()) {
            return 0;
        } else {
            return processId;
        }
    }

    /**
     * Sets the department from outside: slipId takes the id, process fields and below are cleared,
     * and the title and department text come from the department record, or become "Store" when no
     * record exists for the id. The focus order is rebuilt afterwards.
     */
    @Override
    public final void setDepartment(long l) {
        slipId = l;
        clearProcessFields();// Clear process fields
        try {
            com.as.common.BatchRecord br;
            if ((br = service.getBatchRecordById(slipId)) != null) {
                departmentField.setText(br.getName());
                mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Issue Slip From " + br.getName() + " Department", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14)));
            } else {
                departmentField.setText("Store");
                mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Issue Slip From Store", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14)));
            }
            setupFocusOrder();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setIssueEnabled(boolean flag) {
        issueButton.setEnabled(flag);
    }

    /**
     * Stores the lot rows and shows their labels, except in Store manual lot mode, where the lot
     * list is emptied; a failure while building labels also empties it.
     */
    @Override
    public final void setLots(java.util.Vector vector) {
        lots = vector;
        if (lots != null && (slipId != 0 || !manualLotCheckBox.isSelected())) {
            try {
                lotField.setItems(buildLotLabels(lots));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lotField.setItems((ArrayList) null);
    }

    private ArrayList buildLotLabels(Vector rows) {
        ArrayList labels = new ArrayList();
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                com.as.common.BatchReference lot;
                // Each non-null lot gets a label, so label positions match positions in lots,
                // because loadLotDetails indexes lots with the lot field's selection index. A lot
                // whose job reference is 0 shows no job name.
                if ((lot = (com.as.common.BatchReference) rows.elementAt(i)) != null) {
                    lot.setLotName(lot.getLotName() == null ? "" : lot.getLotName());
                    String jobName = "";
                    if (lot.getJobRef() > 0L) {
                        com.as.common.messages.JobCreatedMessage job = service.findItem(lot.getJobRef());
                        jobName = job.getName();
                    }
                    // Department labels read stockId[jobName]lotName, so stock 12, job Dye and lot
                    // A1 give "12[Dye]A1"; Store labels come from formatter.lotLabel with lot
                    // name, stock id, item reference and art number.
                    if (slipId > 0L) {
                        labels.add((lot.getStockId() + "[" + jobName + "]" + lot.getLotName()).trim());
                    } else {
                        labels.add(formatter.lotLabel(lot.getLotName(), Long.valueOf(lot.getStockId()), Long.valueOf(lot.getItemRef()), lot.getArtNo()));
                    }
                }
            }
        }
        return labels;
    }

    /**
     * Keeps the StockBatch rows and shows one label per row, so the batch field's index addresses
     * batchNos.
     */
    @Override
    public final void setBatchNos(java.util.Vector vector) {
        batchNos = vector;
        batchNoField.setItems(buildBatchLabels(batchNos));
    }

    /**
     * Store labels show batch number and scaled quantity, then remark, type and style when not
     * blank and not "General"; batch B7 with type Red, style General and no remark gives "B7, Qty
     * <qty> Red". Department labels show issue number, worker name and the machine name in
     * brackets.
     */
    private ArrayList buildBatchLabels(Vector rows) {
        ArrayList lots = new ArrayList();
        com.as.common.StockBatch br;
        String batchLabel;
        if (rows != null) {
            for (Iterator i = rows.iterator(); i.hasNext();) {
                br = (com.as.common.StockBatch) i.next();
                if (slipId == 0) {
                    batchLabel = br.getBatchNo() + ", Qty " + formatter.scale(decimalPlaces, br.getQty());
                    String group = service.getTypeById(br.getTypeId()).getName();
                    String location = service.getStyleById(br.getStyleId()).getName();
                    if (br.getRemark() != null && br.getRemark().trim().length() != 0) {
                        batchLabel += " " + br.getRemark().trim();
                    }
                    if (group != null && group.trim().length() != 0 && !group.trim().equals("General")) {
                        batchLabel += " " + group.trim();
                    }
                    if (location != null && location.trim().length() != 0 && !location.trim().equals("General")) {
                        batchLabel += " " + location.trim();
                    }
                    lots.add(batchLabel);
                } else {
                    // In department mode frWorkerId and frMachineId are set for every row, so
                    // after the loop they hold the last row's worker and machine.
                    com.as.common.messages.CostRecord worker = service.getWorkerById(br.getWorkerId());
                    frWorkerId = br.getWorkerId();
                    frMachineId = br.getMachineId();
                    com.as.common.messages.MachineRecord machine = service.getEntryById(br.getMachineId());
                    batchLabel = String.valueOf(br.getIssueNo());
                    if (worker != null) {
                        batchLabel += " " + worker.getName();
                    }
                    if (machine != null) {
                        batchLabel += " [ " + machine.getName() + " ]";
                    }
                    lots.add(batchLabel);
                }
            }
        }
        return lots;
    }

    /**
     * Builds job labels and keeps the rows in lotRows so a job selection maps back through
     * findRateRef. A row with job reference 0 reads "Issued to finished stock", job Cutting with
     * item reference 42 reads "Cutting : 42", and null or empty input gives the single
     * finished-stock label.
     */
    final ArrayList buildJobLabels(Vector rows) {
        lotRows = rows;
        ArrayList lots = new ArrayList();
        if (rows != null && rows.size() > 0) {
            com.as.common.BatchReference br;
            for (int i = 0; i < rows.size(); i++) {
                br = (com.as.common.BatchReference) rows.elementAt(i);
                if (br.getJobRef() != 0L) {
                    com.as.common.messages.JobCreatedMessage jobDet;
                    if ((jobDet = service.findItem(br.getJobRef())) != null) {
                        if (br.getItemRef() != 0L) {
                            lots.add(jobDet.getName().trim() + " : " + String.valueOf(br.getItemRef()));
                        } else {
                            lots.add(jobDet.getName().trim());
                        }
                    }

                } else {
                    lots.add("Issued to finished stock");
                }
            }
        } else {
            lots.add("Issued to finished stock");
        }
        return lots;
    }

    @Override
    public final void disposeView() {
        // In Store manual lot mode with no order chosen, the process list becomes every name the
        // hub returns from getNames.
        if (manualLotCheckBox.isSelected() && slipId == 0 && orderRef == 0) {
            processField.setItems(service.getNames());
        }
    }

    @Override
    public final void setVisibleFlag(boolean flag) {
        duplicateRequested = flag;
    }

    @Override
    public final void addItems(Vector vector) {
        duplicateItems = vector;
    }

    /**
     * Prefills the slip from a BatchItem: the department is the worker's linked record, the lot
     * label uses the stockId[jobName]lotName form, and ids, process, order number and art number
     * come from the item. lots is set to null, so later steps that need lot rows skip them, and
     * art number stays editable only when slipId is 0 or below.
     */
    @Override
    public final void applyConfig(com.as.common.BatchItem batchItem) {
        jobType = "";
        slipId = service.getWorkerById(batchItem.getWorkerId()).getLinkId();
        departmentField.setSingleItem(service.getBatchRecordById(slipId).getName());
        batchItem.setLotName(batchItem.getLotName() == null ? "" : batchItem.getLotName());

        lotField.setSingleItem((batchItem.getStockId() + "[" + service.findItem(batchItem.getJobRef()).getName() + "]" + batchItem.getLotName()).trim());
        lotId = batchItem.getLotId();
        processId = batchItem.getProcessId();
        orderRef = batchItem.getOrderRef();
        stockId = batchItem.getStockId();
        lotNameField.setText(batchItem.getLotName() == null ? "" : batchItem.getLotName().trim());
        artNoField.setText(batchItem.getArtNo() == null ? "" : batchItem.getArtNo().trim());

        if (artNoField.getText().trim().length() > 0) {
            artNoField.setEnabled(false);
        }
        orderRateRef = batchItem.getRateRef();
        jobRefId = batchItem.getJobRef();
        // clearJobFields runs after the ids are set and does not touch lotId, processId or
        // jobRefId, so those survive.
        clearJobFields();
        processField.setSingleItem(service.getMessageById(processId).getName());
        ordersField.setItems((ArrayList) null);
        ordersField.setText(String.valueOf(batchItem.getOrderNo()));
        lotNo = String.valueOf(batchItem.getOrderNo());
        lots = null;
        if (slipId > 0) {
            artNoField.setEnabled(false);
        } else {
            artNoField.setEnabled(true);
        }
    }

    @Override
    public final void refreshView() {
        departmentField.setItems(getDepartmentList());
    }

    @Override
    public final JPanel getPanel() {
        return this;
    }

    /**
     * Stores the opening-stock balance and the batch id an opening-stock row gets when modified;
     * the Add handler refuses opening-stock rows while this balance is zero.
     */
    @Override
    public final void setOpeningStock(BigDecimal batchQty, long pendingIssueId) {
        this.batchQty = batchQty;
        this.pendingIssueId = pendingIssueId;
    }

    /**
     * Replaces lots with the order lines in the reply and lists one process label per line in the
     * same order, so processFieldActionPerformed can index lots with the process selection. A line
     * whose process no longer resolves aborts with "Ordered Process Deleted" and an empty process
     * list; a null available quantity shows as zero.
     */
    @Override
    public final void showMessage(com.as.common.messages.AvailableOrdersMessage mAvailOrders) {

        lots = mAvailOrders.getResults();
        ArrayList processNames = new ArrayList();
        for (int i = 0; i < lots.size(); i++) {
            com.as.common.BatchReference obRef = (com.as.common.BatchReference) lots.elementAt(i);
            String processName;
            try {
                processName = service.getMessageById(obRef.getProcessId()).getName();
            } catch (NullPointerException ne) {
                Dialogs.showMessage(this, "Ordered Process Deleted");
                processField.setItems((ArrayList) null);
                return;
            }
            String orderNo = formatter.describeItem(obRef.getOrderItemId(), obRef.getTypeId(), obRef.getStyleId());
            BigDecimal availQty;
            if (obRef.getAvailableQty() != null) {
                availQty = obRef.getAvailableQty();
            } else {
                availQty = new BigDecimal(BigInteger.ZERO);
            }
            processNames.add(processName + " [ " + orderNo + " ] Qty: " + formatter.scale(AppContext.getInstance().getQtyDecimals(), availQty));

        }
        processField.setItems(processNames);
    }

    /**
     * Keeps the lot items and lists one label per item: art number followed by the order number in
     * brackets, or the order number alone when the art number is blank.
     */
    @Override
    public final void applyMessage(com.as.common.messages.AvailableOrdersMessage mAvailOrders) {
        lotItems = mAvailOrders.getResults();
        ArrayList itemNames = new ArrayList();
        for (int i = 0; i < lotItems.size(); i++) {
            com.as.common.LotItem obRef = (com.as.common.LotItem) lotItems.elementAt(i);
            if (obRef.getArtNo() != null && obRef.getArtNo().trim().length() > 0) {
                itemNames.add((obRef.getArtNo().trim() + " [ " + obRef.getOrderNo() + " ]").trim());
            } else {
                itemNames.add(String.valueOf(obRef.getOrderNo()).trim());
            }
        }
        ordersField.setItems(itemNames);

    }

    @Override
    public final void handleLotRecord(com.as.common.messages.LotRecord printMessage) {
        // Hands the lot record to SlipPrinter for printing.
        com.as.productionprint.SlipPrinter pl = new com.as.productionprint.SlipPrinter();
        pl.print(printMessage);
    }

    /**
     * Reply to the duplicate check: when records come back, ProductionDialog2 is shown centred
     * with them; when none do, the row is added at once with duplicateRequested set.
     */
    @Override
    public final void handleOptionalItems(com.as.common.messages.ProductionInfo m) {
        if (m.getRecords() != null && m.getRecords().size() > 0) {
            ProductionDialog2 pd = new ProductionDialog2(this, service);
            pd.setFormData(m);
            pd.setLocation(ComponentUtil.centerLocation(pd.getSize()));
            pd.setVisible(true);
        } else {
            duplicateRequested = true;
            addIssueItem();
        }
    }

    /**
     * Adds a row from the entry fields or, when the button reads Modify, writes them into the row
     * at selectedRow. The job rate must parse first. Quantities are scaled to decimalPlaces; a
     * typed pay quantity goes through toPayQty, while a blank one becomes the issued quantity on
     * department slips and null on Store slips.
     */
    @Override
    public final void addIssueItem() {

        try {
            new BigDecimal(jobRateField.getText().trim());
        } catch (Exception e) {
            Dialogs.showError(parentWindow,
                    "Enter valid job rate");
            jobRateField.setText("0.00");
            jobRateField.requestFocus();
            return;
        }

        if (addButton.getText().trim().equals("Add")) {
            com.as.common.CostItem item = new com.as.common.CostItem();
            item.setItemName(itemNameField.getText().trim());
            item.setRemarks(remarksField.getText().trim());
            item.setJobRate(new BigDecimal(jobRateField.getText().trim()));
            item.setRateQty(new BigDecimal(rateField.getText().trim()));
            item.setEntryType("O");
            item.setFrWorkerId(frWorkerId);
            item.setFrMachineId(frMachineId);
            if (slipId == 0) {
                if (batchNoField.getText().trim().length() != 0) {
                    // For a Store batch, the balance of the batch at the batch field's index must
                    // be positive and both a batch name and a batch id above 0 must be set, or the
                    // row is refused.
                    BigDecimal qty = NumberFormatter.normalize(((com.as.common.StoreBatch) batchMessage.getBatches().elementAt(batchNoField.getSelectionIndex())).getBalanceQty());
                    if (batchName == null || batchId <= 0 || qty.compareTo(BigDecimal.ZERO) != 1) {
                        Dialogs.showError(this, "Error in Data Entry");
                        return;
                    }
                    item.setPurchaseType(batchName);
                    item.setBatchId(batchId);
                    item.setBatchRecordId(batchRecordId);
                    item.setBatchQty(qty);
                }
            } else {
                // A department row records the chosen order line only when the order field has
                // text, and its unique id is the batch id.
                if (!orderField.getText().trim().equals("")) {
                    item.setAdjustEntryId(orderLineId);
                }
                item.setUniqueId(batchId);//unique id
                if (slipId == 0 && manualLotCheckBox.isSelected()) {
                }
            }
            item.setQty(formatter.scale(decimalPlaces, new BigDecimal(issueQtyField.getText().trim())));
            if (payQtyField.getText().trim().length() != 0) {
                item.setPayQty(formatter.scale(decimalPlaces, RateValidator.getInstance().toPayQty(processId, rateRef, NumberFormatter.parse(payQtyField.getText().trim()))));
            } else {
                if (slipId != 0L) {
                    item.setPayQty(formatter.scale(decimalPlaces, new BigDecimal(issueQtyField.getText().trim())));
                } else {
                    item.setPayQty((BigDecimal) null);
                }
            }
            item.setTypeId(service.getTypeIdByName(typeField.getText()));
            item.setStyleId(service.getStyleIdByName(styleField.getText()));
            item.setItemId(itemId);
            if (slipId != 0) {
                item.setUniqueId(batchId);
            }
            // Duplicate data set earlier by addItems, setVisibleFlag or the duplicate check is
            // copied onto the row.
            item.setAdjustFrom(orderLineText);
            item.setDuplicateItems(duplicateItems);
            item.setDuplicateRequested(duplicateRequested);
            // The same vector backs the table and the slip, so setRows refreshes the view and
            // updateTotalQty the total.
            issuedItems.add(item);
            issueTable.setRows(issuedItems);
            updateTotalQty();

        } else if (addButton.getText().equalsIgnoreCase("Modify")) {
            com.as.common.CostItem item = (com.as.common.CostItem) issuedItems.elementAt(selectedRow);
            item.setItemName(itemNameField.getText().trim());
            item.setRemarks(remarksField.getText().trim());
            item.setJobRate(new BigDecimal(jobRateField.getText().trim()));
            item.setRateQty(new BigDecimal(rateField.getText().trim()));
            item.setEntryType("O");
            if (slipId == 0) {
                if (batchNoField.getText().trim().length() != 0) {
                    // Modifying a Store row reclassifies it by its batch label: purchase type "P"
                    // with the picked batch id, or opening stock "O" with pendingIssueId as the
                    // batch id.
                    if (!batchNoField.getText().trim().startsWith("Opening Stock")) {
                        item.setBatchId(batchId);
                        item.setPurchaseType("P");//AgPurtype
                    } else {
                        item.setPurchaseType("O");
                        item.setBatchId(pendingIssueId);//POBatchid
                    }
                }
            } else {
                if (!orderField.getText().trim().equals("")) {
                    item.setAdjustEntryId(orderLineId);
                }
            }
            item.setFrWorkerId(frWorkerId);
            item.setFrMachineId(frMachineId);
            item.setQty(formatter.scale(decimalPlaces, new BigDecimal(issueQtyField.getText().trim())));
            if (payQtyField.getText().trim().length() != 0) {
                item.setPayQty(formatter.scale(decimalPlaces, RateValidator.getInstance().toPayQty(processId, rateRef, new BigDecimal(payQtyField.getText().trim()))));
            } else {
                if (slipId == 0L) {
                    item.setPayQty((BigDecimal) null);
                } else {
                    item.setPayQty(formatter.scale(decimalPlaces, new BigDecimal(issueQtyField.getText().trim())));
                }
            }
            item.setTypeId(service.getTypeIdByName(typeField.getText()));
            item.setStyleId(service.getStyleIdByName(styleField.getText()));
            if (slipId != 0) {
                item.setUniqueId(batchId);//unique id
            }
            item.setAdjustFrom(orderLineText);
            item.setItemId(itemId);
            item.setDuplicateItems(duplicateItems);
            item.setDuplicateRequested(duplicateRequested);
            // The row is changed in place, so no new row is added; Add and the table are restored
            // for the next entry.
            addButton.setText("Add");
            issueTable.setEnabled(true);
            updateTotalQty();
        }
        // On department slips with rows the batch field is disabled, since the rows were entered
        // against that batch; otherwise its lookup is enabled again.
        if (slipId > 0 && issuedItems.size() > 0) {
            batchNoField.setEnabled(false);
        } else {
            batchNoField.setLookupEnabled(true);
        }
    }

    @Override
    public final void removeMessage(com.as.common.messages.AvailableOrdersMessage ob) {
        // Shows the item of the first result as the only choice and loads its details; an empty or
        // null result list changes nothing.
        if (ob.getResults() != null && ob.getResults().size() > 0) {
            com.as.common.CostItem details = (com.as.common.CostItem) ob.getResults().elementAt(0);
            itemNameField.setSingleItem(service.getItemMasterById(details.getItemId()).getName());
            loadItemDetails();
        }
    }

    /**
     * Sums the quantity of every row and shows it at the application's quantity decimals; rows of
     * 2.5 and 1.25 give 3.75 before scaling.
     */
    final void updateTotalQty() {
        BigDecimal total = BigDecimal.ZERO;
        new com.as.common.CostItem();
        for (int i = 0; issuedItems.size() > i; i++) {
            total = total.add(((com.as.common.CostItem) issuedItems.elementAt(i)).getQty());
        }
        totalQtyField.setText(AppContext.getInstance().getNumberFormatter().scale(AppContext.getInstance().getQtyDecimals(), total).toString());
    }

    @Override
    public final void setBatchMessage(com.as.common.messages.EcMessage message) {
        // The batch reply is kept only while the department text is "Store" and discarded
        // otherwise; item and batch lists are rebuilt from it at once only when neither manual lot
        // nor New is ticked.
        if (departmentField.getText().equals("Store")) {
            this.batchMessage = message;
            if (!manualLotCheckBox.isSelected() && !newCheckBox.isSelected()) {
                loadOrderItems();
            }
        } else {
            this.batchMessage = null;
        }
    }

    public final void getAddBtnAction() {
    }

    @Override
    public final void closeView() {
    }

    @Override
    public final void onMessage(com.as.common.Message rMessage) {
    }

    @Override
    public final void clearItems() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Validates the whole slip and sends it. Checks run in order, and the first failure shows a
     * message, focuses the field and stops: no pending Modify, date in the current period, lot on
     * department slips, process, job, worker unless the job is "Issued to finished stock", machine
     * when one is typed, and at least one row.
     */
    static void issueButtonActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (panel.addButton.getText().trim().equals("Modify")) {
            Dialogs.showMessage(panel, "Please enter the modified Input values");
            panel.addButton.requestFocus();
            return;
        }
        String periodMessage = "Enter Date Between the Current Period ";
        if (!panel.formatter.isInCurrentPeriod(panel.issueDateField.getDate())) {
            Dialogs.showMessage(panel, periodMessage);
            return;
        }
        // Store slips skip the lot checks, because a manual Store lot leaves lotId at 0.
        if (panel.slipId != 0L) {
            if (!FieldValidator.isFilled(panel.lotField, "Lot Number")) {
                return;
            }
            if (panel.lotId == 0L) {
                Dialogs.showError(panel.parentWindow, "Lot Number does not exist");
                panel.lotField.requestFocus();
                panel.lotField.textField.selectAll();
                return;
            }
        }
        if (!FieldValidator.isFilled(panel.processField, "Process Name")) {
            return;
        }
        if (panel.processId == 0L) {
            Dialogs.showError(panel.parentWindow, "Process does not exist");
            panel.processField.requestFocus();
            panel.processField.textField.selectAll();
            return;
        }
        // The process id must map to a name that the hub's messagesByName map still contains, or
        // the process counts as missing.
        String processName = panel.service.getMessageById(panel.processId).getName();
        if (!panel.service.messagesByName.containsKey(processName)) {
            Dialogs.showError(panel.parentWindow, "Process does not exist");
            panel.processField.requestFocus();
            panel.processField.textField.selectAll();
            return;
        }
        if (!FieldValidator.isFilled(panel.jobField, "Job")) {
            return;
        }
        // The job name is checked only when a job item id is set; the message names a job for type
        // "J" and a quality check otherwise.
        if (panel.jobItemId != 0L && !panel.service.hasItemName(panel.jobField.getText())) {
            if (panel.jobType.trim().equals("J")) {
                Dialogs.showError(panel.parentWindow, "Job does not exist");
            } else {
                Dialogs.showError(panel.parentWindow, "Quality check does not exist");
            }
            panel.jobField.requestFocus();
            panel.jobField.textField.selectAll();
            return;
        }
        // "Issued to finished stock" needs no worker, so the worker and job-id checks run only for
        // other jobs.
        if (!panel.jobField.getText().trim().equals("Issued to finished stock")) {
            if (!FieldValidator.isFilled(panel.workerField, "Worker Name")) {
                return;
            }
            if (panel.workerId == 0L) {
                Dialogs.showError(panel.parentWindow, "Worker does not exist");
                panel.workerField.requestFocus();
                panel.workerField.textField.selectAll();
                return;
            }
            String workerName = panel.workerField.getText().trim();
            if (!AppContext.getInstance().isWorker(workerName)) {
                Dialogs.showError(panel.parentWindow, "Worker does not exist");
                panel.workerField.requestFocus();
                panel.workerField.textField.selectAll();
                return;
            }
            // A worker pick sets jobId from the worker's link, so an empty jobType or a zero jobId
            // means the job or worker was not resolved.
            if (panel.jobType.trim().equals("") || panel.jobId == 0L) {
                Dialogs.showError(panel.parentWindow, "Error in data entry. Job not selected properly.");
                panel.jobField.requestFocus();
                return;
            }
        }
        if (panel.machineField.getText().trim().length() != 0) {
            if (panel.machineId == 0L) {
                Dialogs.showError(panel.parentWindow, "Machine does not exist");
                panel.machineField.requestFocus();
                panel.machineField.textField.selectAll();
                return;
            }
            if (!panel.service.hasEntryName(panel.machineField.getText().trim())) {
                Dialogs.showError(panel.parentWindow, "Machine does not exist");
                panel.machineField.requestFocus();
                panel.machineField.textField.selectAll();
                return;
            }
        }
        Vector items;
        if ((items = panel.issuedItems) == null || items.size() == 0) {
            Dialogs.showMessage(panel.parentWindow,
                    "There is no issued " + com.as.interfaces.LabelTexts.itemLabel() + " against this issue slip");
            panel.itemNameField.requestFocus();
            panel.itemNameField.textField.selectAll();
            return;
        }
        com.as.common.messages.IssueSlipMessage slip = new com.as.common.messages.IssueSlipMessage();
        slip.setLotId(panel.lotId);
        slip.setStockId(panel.stockId);
        slip.setItemRef(panel.itemRef);
        // adjustFrom is sent only for Store slips that use an existing lot.
        if (panel.slipId == 0L && !panel.manualLotCheckBox.isSelected()) {
            slip.setAdjustFrom(panel.adjustFrom);
        }
        slip.setProcessId(panel.processId);
        slip.setJobItemId(panel.jobItemId);
        slip.setJobRefId(panel.jobRefId);
        slip.setWorkerId(panel.workerId);
        slip.setMachineId(panel.machineId);
        slip.setFrWorkerId(panel.frWorkerId);
        slip.setFrMachineId(panel.frMachineId);
        slip.setItems(items);
        slip.setOtherItems((Vector) null);
        // The department id sent is slipId, 0 for the Store.
        slip.setDepartmentId(panel.slipId);
        slip.setJobId(panel.jobId);
        slip.setOrderRef(panel.orderRef);
        slip.setOrderNo(panel.lotNo);
        // Issued quantity text is rescaled to the application's quantity decimals before it is
        // sent.
        slip.setIssuedQty(panel.formatter.scaleText(AppContext.getInstance().getQtyDecimals(), panel.issuedQtyField.getText()));
        if (panel.lotNameField.getText().trim().length() > 0) {
            slip.setLotName(panel.lotNameField.getText().trim());
        } else {
            slip.setLotName((String) null);
        }
        if (panel.artNoField.getText().trim().length() > 0) {
            slip.setArtNo(panel.artNoField.getText().trim());
        } else {
            slip.setArtNo((String) null);
        }
        if (panel.noteField.getText().trim().length() != 0) {
            slip.setNote(panel.noteField.getText().trim());
        } else {
            slip.setNote(null);
        }
        slip.setManualLot(panel.manualLotCheckBox.isSelected());
        slip.setJobType(panel.jobType);
        slip.setSlipType("I");
        // The slip's duplicate-request flag is the New box state.
        slip.setDuplicateRequest(panel.newCheckBox.isSelected());
        slip.setRateRef(panel.rateRef);
        Calendar now = Calendar.getInstance();
        // Date.getYear counts from 1900 and getMonth from 0, which is why 1900 is added and the
        // month passes straight to GregorianCalendar.
        Date date = panel.issueDateField.getDate();
        // issue date from the date field with the current time of day
        slip.setIssueDate(new GregorianCalendar(date.getYear() + 1900, date.getMonth(), date.getDate(),
                now.getTime().getHours(), now.getTime().getMinutes(), now.getTime().getSeconds())
                .getTime());
        slip.setModuleName("PRD");
        // Issue is disabled before sending so the slip is not sent twice; clearForm enables it
        // again.
        panel.setIssueEnabled(false);
        panel.service.sendMessage(slip);
    }

    /**
     * Asks for confirmation; on an answer of 0 the close task is queued with invokeLater so it
     * runs after this event finishes.
     */
    static void cancelButtonActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        int answer = Dialogs.confirm((Component) panel, (Object) "Do you want to close this Form ", "cancel");
        if (answer == 0) {
            SwingUtilities.invokeLater(new FxCloseTask(panel));
        }
    }

    /**
     * Deletes the selected table row unless a row is open for Modify; with no selection nothing
     * happens, and any exception shows a general warning. The total is recomputed after a removal.
     */
    static void deleteButtonActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        try {
            if (!panel.addButton.getText().trim().equals("Modify")) {
                if (panel.issueTable.selectedRow() >= 0) {
                    panel.selectedRow = panel.issueTable.selectedRow();
                    panel.issueTable.getRows().remove(panel.selectedRow);
                    panel.issueTable.setRows(panel.issuedItems);
                    panel.updateTotalQty();
                }
                return;
            }
            Dialogs.showWarning(panel, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception e) {
            Dialogs.showWarning(panel, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Validates one row before adding it: item, Store quantity rules, non-empty and non-zero
     * quantity, positive rate quantity, item existence, batch presence and existence, type, style
     * and job rate, then zero opening stock. It then either sends a duplicate check and waits, or
     * adds the row at once.
     */
    static void addButtonActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (event.getSource() == panel.addButton) {
            try {
                if (!FieldValidator.isFilled(panel.itemNameField, "Item Name")) {
                    return;
                }
                if (panel.itemId == 0L) {
                    Dialogs.showError(panel.parentWindow, "Item does not Exist");
                    panel.itemNameField.requestFocus();
                    panel.itemNameField.textField.selectAll();
                    return;
                }
                // For a Store lot picked from existing lots, the issued quantity may not exceed
                // the required quantity. For a manual or new lot, the two must be equal in value.
                if (panel.slipId == 0L) {
                    if (!panel.manualLotCheckBox.isSelected() && !panel.newCheckBox.isSelected()) {
                        if (NumberFormatter.compare(NumberFormatter.parse(panel.issueQtyField.getText()),
                                NumberFormatter.parse(panel.payQtyField.getText())) == 1) {
                            Dialogs.showError(panel.parentWindow, "Issued Qty can not be greater than required Qty");
                            panel.issueQtyField.setText(panel.payQtyField.getText().trim());
                            panel.issueQtyField.requestFocus();
                            return;
                        }
                    } else if (NumberFormatter.compare(NumberFormatter.parse(panel.issueQtyField.getText()),
                            NumberFormatter.parse(panel.payQtyField.getText())) != 0) {
                        Dialogs.showError(panel.parentWindow, "Issued Qty is not equals required Qty");
                        panel.issueQtyField.setText(panel.payQtyField.getText().trim());
                        panel.issueQtyField.requestFocus();
                        return;
                    }
                }
                if (panel.issueQtyField.getText().trim().length() == 0) {
                    Dialogs.showError(panel.parentWindow, "Quantity cannot left empty");
                    panel.issueQtyField.requestFocus();
                    return;
                }
                BigDecimal enteredQty = null;
                if (panel.issueQtyField.getText().trim().length() != 0) {
                    try {
                        // The quantity is scaled to the item's decimals before the zero test; text
                        // that fails to parse gets the same message and resets to 0.000.
                        if ((enteredQty = panel.formatter.scale(panel.decimalPlaces, new BigDecimal(panel.issueQtyField.getText().trim())))
                                .compareTo(new BigDecimal(0)) == 0) {
                            Dialogs.showError(panel.parentWindow, "Quantity cannot be zero");
                            panel.issueQtyField.requestFocus();
                            return;
                        }
                    } catch (Exception e) {
                        Dialogs.showError(panel.parentWindow, "Quantity cannot be zero");
                        panel.issueQtyField.setText("0.000");
                        panel.issueQtyField.requestFocus();
                        return;
                    }
                }
                if (panel.rateField.getText().trim().length() >= 0) {
                    try {
                        // The rate quantity must parse and be above 0 after scaling; a bad value
                        // resets it to 1.000.
                        if (panel.formatter.scale(panel.decimalPlaces, new BigDecimal(panel.rateField.getText().trim()))
                                .compareTo(new BigDecimal(0)) <= 0) {
                            Dialogs.showError(panel.parentWindow, "Rate Qty cannot be zero");
                            panel.rateField.requestFocus();
                            return;
                        }
                    } catch (Exception e) {
                        Dialogs.showError(panel.parentWindow, "Rate Qty cannot be zero");
                        panel.rateField.setText("1.000");
                        panel.rateField.requestFocus();
                        return;
                    }
                }
                com.as.common.messages.ItemMaster item = panel.service.getItemMasterById(panel.itemId);
                // When no job is set, a warning appears if current stock plus the entered quantity
                // would pass a positive maximum level: 95 in stock plus 10 against a level of 100
                // warns, but the row is still added.
                if (panel.jobId == 0L && item.getMaxLevel() != null && item.getMaxLevel().compareTo(new BigDecimal(0)) == 1
                        && item.getStockQty().add(enteredQty).compareTo(item.getMaxLevel()) == 1) {
                    Dialogs.showMessage(panel, "This addition will increase the stock from maximum level.");
                }
                if (!panel.service.itemExists(panel.itemNameField.getText().trim())) {
                    Dialogs.showError(panel.parentWindow, com.as.interfaces.LabelTexts.itemLabel() + " does not exist");
                    panel.itemNameField.requestFocus();
                    panel.itemNameField.textField.selectAll();
                    return;
                }
                if (panel.batchNoField.getText().trim().length() == 0) {
                    Dialogs.showError(panel.parentWindow, "Please Select Batch number");
                    panel.batchNoField.requestFocus();
                    return;
                }
                if (panel.batchNoField.getText().trim().length() != 0) {
                    // Store batches are matched by batchRecordId among the batch message's
                    // batches; department batches by batchId among batchNos, and opening stock
                    // skips this check.
                    if (panel.slipId == 0L) {
                        boolean found = false;
                        for (com.as.common.StoreBatch batch : (Vector<com.as.common.StoreBatch>) panel.batchMessage.getBatches()) {
                            if (batch != null && batch.getId() == panel.batchRecordId) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            Dialogs.showError(panel.parentWindow, "Selected Batch number does not exist");
                            panel.batchNoField.requestFocus();
                            return;
                        }
                    } else if (panel.batchNos != null && !panel.batchNoField.getText().trim().startsWith("Opening Stock")) {
                        boolean found = false;
                        for (com.as.common.StockBatch batch : (Vector<com.as.common.StockBatch>) panel.batchNos) {
                            if (batch != null && Integer.parseInt(batch.getBatchId()) == panel.batchId) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            Dialogs.showError(panel.parentWindow, "Selected Batch number does not exist");
                            panel.batchNoField.requestFocus();
                            return;
                        }
                    }
                }
                if (panel.typeField.getText().length() != 0) {
                    String typeName = panel.typeField.getText().trim();
                    if (!AppContext.getInstance().isType(typeName)) {
                        Dialogs.showError(panel.parentWindow, com.as.interfaces.LabelTexts.typeLabel() + " does not exist");
                        panel.typeField.requestFocus();
                        panel.typeField.textField.selectAll();
                        return;
                    }
                }
                if (panel.styleField.getText().length() != 0) {
                    String styleName = panel.styleField.getText().trim();
                    if (!AppContext.getInstance().isStyle(styleName)) {
                        Dialogs.showError(panel.parentWindow, com.as.interfaces.LabelTexts.styleLabel() + " does not exist");
                        panel.styleField.requestFocus();
                        panel.styleField.textField.selectAll();
                        return;
                    }
                }
                try {
                    new BigDecimal(panel.jobRateField.getText().trim());
                } catch (Exception e) {
                    Dialogs.showError(panel.parentWindow, "Enter valid job rate");
                    panel.jobRateField.setText("0.00");
                    panel.jobRateField.requestFocus();
                    return;
                }
                // An opening-stock batch with a zero balance cannot be issued from.
                if (panel.batchNoField.getText().trim().startsWith("Opening Stock")) {
                    BigDecimal zero = new BigDecimal("0");
                    if (panel.batchQty.compareTo(zero) == 0) {
                        Dialogs.showError(panel.parentWindow, "Balance quantity is zero\n Entry cannot be added");
                        return;
                    }
                }
                try {
                    // The absolute value is used, so "-4" becomes 4; a zero result adds nothing
                    // and the button still returns to Add.
                    panel.issuedQty = NumberFormatter.parse(panel.issueQtyField.getText().trim()).abs();
                    if (panel.issuedQty.doubleValue() > 0.0) {
                        panel.issueQtyField.setText(panel.formatter.scale(panel.decimalPlaces, panel.issuedQty).toString());
                        boolean needsCheck;
                        // Whether a duplicate check is needed is asked by job reference on
                        // department slips and by job item on Store slips.
                        if (!panel.departmentField.getText().equals("Store")) {
                            needsCheck = panel.service.hasFlaggedLine(panel.jobRefId, panel.typeField.getText().trim(), panel.styleField.getText().trim(), panel.itemId);
                        } else {
                            needsCheck = panel.service.hasFlaggedLine(panel.jobItemId, panel.typeField.getText().trim(), panel.styleField.getText().trim(), panel.itemId);
                        }
                        // Only department slips ask the server for duplicates; the reply arrives
                        // through handleOptionalItems, which adds the item. Store rows are added
                        // at once with a zero pay quantity.
                        if (panel.slipId != 0L) {
                            if (needsCheck) {
                                panel.payQtyField.setText(panel.formatter.scaleText(panel.decimalPlaces, panel.payQtyField.getText().trim()).toString());
                                com.as.common.messages.DuplicateCheckMessage check = new com.as.common.messages.DuplicateCheckMessage();
                                check.setQty(panel.issuedQty);
                                check.setBatchId(panel.batchId);
                                check.setJobRefId(panel.jobRefId);
                                check.setItemId(panel.itemId);
                                check.setTypeId(panel.service.getTypeIdByName(panel.typeField.getText()));
                                check.setStyleId(panel.service.getStyleIdByName(panel.styleField.getText()));
                                check.setModuleName("PRD");
                                panel.service.sendMessage(check);
                                return;
                            } else {
                                panel.duplicateRequested = true;
                                panel.addIssueItem();
                            }
                        } else {
                            panel.payQtyField.setText("0.00");
                            panel.addIssueItem();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Dialogs.showError(panel.parentWindow, "Enter valid Quantity.");
                    panel.issueQtyField.setText("0.000");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The button returns to "Add", even when validation stopped early, except while a
        // duplicate check awaits the server's reply.
        panel.addButton.setText("Add");
    }

    /**
     * Reacts to the manual lot box, clearing the chosen order both ways. Ticking it empties lot
     * and job lists, zeroes the lot ids, disables New and lets the issued quantity be typed unless
     * New is ticked. Unticking it clears process and job, requests Store lots with LotsForStoreO
     * when slipId is 0, locks the issued quantity and enables New.
     */
    static void initialProcessItemStateChanged(IssueSlipPanel panel, ItemEvent event) {
        if (event.getSource() == panel.manualLotCheckBox) {
            panel.ordersField.setText("");
            panel.lotNo = "";
            // State change 1 is ItemEvent.SELECTED.
            if (event.getStateChange() == 1) {
                panel.lotField.setItems((ArrayList) null);
                panel.lotId = 0L;
                panel.stockId = 0L;
                panel.lotNameField.setEnabled(true);
                panel.jobField.setItems((ArrayList) null);
                panel.lotNameField.setEnabled(false);
                panel.newCheckBox.setEnabled(false);
                if (!panel.newCheckBox.isSelected()) {
                    panel.issuedQtyField.setEnabled(true);
                    return;
                }
                panel.issuedQtyField.setEnabled(false);
                return;
            }
            panel.processField.setItems((ArrayList) null);
            panel.jobField.setItems((ArrayList) null);
            panel.jobItemId = 0L;
            panel.lotNameField.setEnabled(false);
            if (panel.slipId == 0L) {
                long departmentId = panel.slipId;
                boolean selected = panel.manualLotCheckBox.isSelected();
                com.as.common.messages.BatchPositionMessage request = new com.as.common.messages.BatchPositionMessage();
                request.setDepartmentId(departmentId);
                request.setManualLot(selected);
                request.setRequest("LotsForStoreO");
                request.setModuleName("PRD");
                panel.service.sendMessage(request);
            }
            panel.issuedQtyField.setEnabled(false);
            panel.newCheckBox.setEnabled(true);
        }
    }

    /**
     * Handles a process pick. On Store slips it takes the order line at the process index, sets
     * the available quantity as the issued quantity and its cap, fills the job list by lot mode,
     * and requests that order line's batches with WOPRD; on department slips it offers the jobs
     * for the process.
     */
    static void processFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        ArrayList list = null;
        // Any non-empty lots drops the previous order reference before a new one is chosen.
        if (panel.lots != null && panel.lots.size() > 0) {
            panel.orderRef = 0L;
        }
        if (panel.processField.getText().length() > 0) {
            if (panel.slipId == 0L) {
                if (panel.selectedOrderId <= 0L) {
                    Dialogs.showMessage(panel, "Select order first.");
                    return;
                }
                // In Store mode, lots holds the order lines from showMessage, one per
                // process entry, so the process index addresses lots directly.
                com.as.common.BatchReference order = (com.as.common.BatchReference) panel.lots.elementAt(panel.processField.getSelectionIndex());
                panel.orderRef = order.getOrderLineId();
                // The available quantity both fills and caps the issued quantity: orderedQty reads
                // the same text back, so with 40 available at most 40 can be issued.
                panel.issuedQtyField.setText(panel.formatter.scale(AppContext.getInstance().getQtyDecimals(), order.getAvailableQty()).toString());
                panel.orderedQty = new BigDecimal(panel.issuedQtyField.getText());
                panel.issuedQtyField.setEditable(true);
                panel.processId = order.getProcessId();
            }
            panel.clearJobFields();
            if (panel.slipId > 0L) {
                list = panel.buildJobLabels(panel.service.getPaymentsAbove(panel.processId, panel.service.getQuantityFor(panel.processId, panel.orderRateRef)));
            } else if (!panel.manualLotCheckBox.isSelected() && !panel.newCheckBox.isSelected()) {
                if (panel.lots == null || panel.lots.size() <= 0) {
                    Dialogs.showMessage(panel, "No lot to issue material.");
                    return;
                }
                try {
                    list = new ArrayList();
                    com.as.common.BatchReference lot = (com.as.common.BatchReference) panel.lots.elementAt(panel.lotField.getSelectionIndex());
                    list.add(panel.service.findItem(lot.getJobRef()).getName());
                    if (lot.getWorkerId() > 0L) {
                        panel.workerField.setSingleItem(panel.service.getWorkerById(lot.getWorkerId()).getName());
                    }
                    if (lot.getMachineId() > 0L) {
                        panel.machineField.setSingleItem(panel.service.getEntryById(lot.getMachineId()).getName());
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // no lot selected
                }
            } else if (!panel.manualLotCheckBox.isSelected() && panel.newCheckBox.isSelected()) {
                // New lot or manual lot: jobs come from the hub's detail list for the process.
                list = panel.buildJobLabels(panel.service.buildDetailList(panel.processId));
            } else if (panel.manualLotCheckBox.isSelected() && !panel.newCheckBox.isSelected()) {
                list = panel.buildJobLabels(panel.service.buildDetailList(panel.processId));
            }
            panel.jobField.setItems(list);
            if (panel.departmentField.getText().equals("Store")) {
                Vector ids = new Vector();
                // The process index addresses lots again to find the order line whose batches are
                // requested.
                ids.add(Long.valueOf(((com.as.common.BatchReference) panel.lots.elementAt(panel.processField.getSelectionIndex())).getOrderLineId()));
                com.as.common.messages.EcMessage request = new com.as.common.messages.EcMessage();
                request.setRequest("WOPRD");
                request.setIds(ids);
                request.setModuleName("PRD");
                panel.service.sendMessage(request);
            }
        }
    }

    /**
     * Applies a worker pick. Outside the Store a known worker sets workerId and jobId, loads item
     * names, requests batch numbers and clears the batch field, while an unknown worker clears the
     * worker and item fields. In the Store it sets the ids when found, rebuilds items and batches
     * from the batch message and empties the type and style lists.
     */
    static void workerFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        try {
            if (!panel.departmentField.getText().equals("Store")) {
                String workerName = panel.workerField.getText();
                com.as.common.messages.CostRecord worker;
                if ((worker = panel.service.getWorkerByName(workerName)) != null) {
                    panel.workerId = worker.getId();
                    panel.jobId = worker.getLinkId();
                    if (panel.slipId > 0L) {
                        // Department slips offer every item of the job reference; otherwise only
                        // jobs of type "J" offer items, taken from the job item.
                        panel.itemNameField.setItems(panel.loadItemNames(Long.valueOf(panel.jobRefId), Long.valueOf(0L)));
                    } else {
                        if (!panel.jobType.trim().equals("J")) {
                            Dialogs.showMessage(panel, "No data to show");
                            panel.itemNameField.setItems((ArrayList) null);
                            return;
                        }
                        panel.itemNameField.setItems(panel.loadJobItemNames(Long.valueOf(panel.jobItemId), true));
                    }
                    panel.requestBatchNos();
                    panel.batchNoField.clear();
                } else {
                    panel.workerId = 0L;
                    panel.jobId = 0L;
                    panel.workerField.clear();
                    panel.clearItemFields();
                }
                // Issue fields are reset after every department worker pick, found or not.
                panel.clearIssueFields();
                return;
            }
            com.as.common.messages.CostRecord worker;
            if ((worker = panel.service.getWorkerByName(panel.workerField.getText())) != null) {
                panel.workerId = worker.getId();
                panel.jobId = worker.getLinkId();
            }
            panel.loadOrderItems();
            panel.typeField.setItems((ArrayList) null);
            panel.styleField.setItems((ArrayList) null);
        } catch (Exception e) {
            e.printStackTrace();
            panel.workerId = 0L;
            panel.jobId = 0L;
            panel.workerField.setText("");
        }
    }

    /**
     * Applies a job pick. A named job sets jobItemId, jobId and jobType ("J", or "Q" for any other
     * type) and loads its workers and machines; the finished-stock choice clears job ids and
     * lists, loads items for the job reference and sends a FINISHED request for the lot. An
     * unknown job clears the job text.
     */
    static void jobFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (event.getSource() == panel.jobField) {
            try {
                String jobName = panel.jobField.getText();
                panel.jobId = 0L;
                if (!jobName.trim().equals("Issued to finished stock")) {
                    com.as.common.messages.JobCreatedMessage job;
                    if ((job = panel.service.getItemByName(panel.jobField.getText())) == null) {
                        panel.jobItemId = 0L;
                        panel.jobType = "";
                        panel.jobField.setText("");
                        return;
                    }
                    panel.jobItemId = job.getJobItemId();
                    panel.jobId = job.getJobId();
                    if (job.getType().trim().equals("J")) {
                        panel.jobType = "J";
                    } else {
                        panel.jobType = "Q";
                    }
                    // For a Store slip from an existing lot, rows already entered are dropped, and
                    // workers and machines are reloaded only for a New lot, since loadLotDetails
                    // has already fixed them for an existing one.
                    if (panel.slipId == 0L && !panel.manualLotCheckBox.isSelected()) {
                        if (panel.issuedItems != null) {
                            panel.issuedItems.clear();
                        }
                        if (!panel.newCheckBox.isSelected()) {
                            return;
                        }
                        panel.workerField.setItems(ItemListFactory.getInstance().buildList(panel.service.findItems(panel.jobItemId), false));
                        panel.machineField.setItems(panel.service.getItemsForKey(panel.jobItemId));
                        panel.workerField.setText("");
                        panel.machineField.setText("");
                        panel.workerField.requestFocus();
                        // rateRef comes from the lotRows entry at the job selection index.
                        panel.rateRef = findRateRef(panel.jobField.getSelectionIndex(), panel.lotRows);
                    } else {
                        panel.rateRef = findRateRef(panel.jobField.getSelectionIndex(), panel.lotRows);
                        panel.workerField.setItems(ItemListFactory.getInstance().buildList(panel.service.findItems(panel.jobItemId), false));
                        panel.machineField.setItems(panel.service.getItemsForKey(panel.jobItemId));
                        panel.workerField.requestFocus();
                    }
                } else {
                    panel.jobItemId = 0L;
                    panel.jobType = "";
                    panel.workerField.setItems((ArrayList) null);
                    panel.machineField.setItems((ArrayList) null);
                    // Finished stock loads the job reference's items with 30 as the category job
                    // item id that loadItemNames must match.
                    panel.itemNameField.setItems(panel.loadItemNames(Long.valueOf(panel.jobRefId), Long.valueOf(30L)));
                    panel.jobField.setText(jobName);
                    panel.requestBatchNos();
                    com.as.common.messages.AvailableOrdersMessage request = new com.as.common.messages.AvailableOrdersMessage();
                    request.setId(panel.lotId);
                    request.setRequest("FINISHED");
                    request.setModuleName("PRD");
                    panel.service.sendMessage(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                panel.jobItemId = 0L;
                panel.jobType = "";
                panel.jobField.setText("");
            }
        }
    }

    /**
     * Applies a machine pick like a worker pick: a known machine sets machineId and jobId from the
     * machine record, loads item names, requests batch numbers and clears the batch field; an
     * unknown name clears the machine and both ids.
     */
    static void machineFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        try {
            String machineName = panel.machineField.getText().trim();
            com.as.common.messages.MachineRecord machine;
            if ((machine = panel.service.getEntryByName(machineName)) != null) {
                panel.machineId = machine.getId();
                panel.jobId = machine.getJobId();
                if (panel.slipId > 0L) {
                    panel.itemNameField.setItems(panel.loadItemNames(Long.valueOf(panel.jobRefId), Long.valueOf(0L)));
                } else {
                    if (!panel.jobType.trim().equals("J")) {
                        Dialogs.showMessage(panel, "No data to show");
                        panel.itemNameField.setItems((ArrayList) null);
                        return;
                    }
                    panel.itemNameField.setItems(panel.loadJobItemNames(Long.valueOf(panel.jobItemId), true));
                }
                panel.requestBatchNos();
                panel.batchNoField.clear();
                return;
            }
            panel.machineId = 0L;
            panel.jobId = 0L;
            panel.machineField.clear();
        } catch (Exception e) {
            e.printStackTrace();
            panel.machineId = 0L;
            panel.jobId = 0L;
            panel.machineField.setText("");
        }
    }

    /**
     * On Store slips it resolves the item and offers only the type names of stock batches that
     * hold that item, once each; elsewhere it loads item details and rates.
     */
    static void itemNameFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (event.getSource() == panel.itemNameField) {
            if (panel.departmentField.getText().equals("Store")) {
                com.as.common.messages.ItemMaster item;
                if ((item = panel.service.getItemMasterByName(panel.itemNameField.getText())) != null) {
                    panel.itemId = item.getId();
                    panel.loadItemInfo(panel.itemId, "IssueItem");
                }
                if (panel.batchMessage != null) {
                    ArrayList typeNames = new ArrayList();
                    for (int i = 0; panel.batchMessage.getBatches().size() > i; i++) {
                        com.as.common.StoreBatch batch = (com.as.common.StoreBatch) panel.batchMessage.getBatches().elementAt(i);
                        if (panel.service.getItemMasterByName(panel.itemNameField.getText()).getId() == batch.getItemId()
                                && !typeNames.contains(panel.service.getTypeById(batch.getTypeId()).getName())) {
                            typeNames.add(panel.service.getTypeById(batch.getTypeId()).getName());
                        }
                    }
                    panel.typeField.setItems(typeNames);
                }
                return;
            }
            panel.loadItemDetails();
        }
    }

    /**
     * On Store slips it offers the style names of batches matching both item and type. Elsewhere a
     * blank or "General" type forces the style to "General" before the rates are refreshed.
     */
    static void typeFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (panel.departmentField.getText().equals("Store")) {
            if (panel.batchMessage != null) {
                ArrayList styleNames = new ArrayList();
                for (int i = 0; panel.batchMessage.getBatches().size() > i; i++) {
                    com.as.common.StoreBatch batch = (com.as.common.StoreBatch) panel.batchMessage.getBatches().elementAt(i);
                    if (panel.service.getItemMasterByName(panel.itemNameField.getText()).getId() == batch.getItemId()
                            && panel.service.getTypeIdByName(panel.typeField.getText()) == batch.getTypeId()
                            && !styleNames.contains(panel.service.getStyleById(batch.getStyleId()).getName())) {
                        styleNames.add(panel.service.getStyleById(batch.getStyleId()).getName());
                    }
                }
                panel.styleField.setItems(styleNames);
            }
            return;
        }
        if (panel.typeField.getText().trim().equals("") || panel.typeField.getText().trim().equals("General")) {
            panel.styleField.setText("General");
        }
        panel.recalculateAmounts();
    }

    /**
     * A style needs a type: a blank type or style, or a specific style with the "General" type,
     * resets the style to "General", shows a prompt and moves focus to the type; otherwise rates
     * are refreshed.
     */
    static void styleFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (event.getSource() == panel.styleField) {
            String typeName = panel.typeField.getText().trim();
            String styleName = panel.styleField.getText().trim();
            if (typeName.equals("") || styleName.equals("")) {
                panel.styleField.setText("General");
                Dialogs.showMessage(panel,
                        "Select " + com.as.interfaces.LabelTexts.typeLabel() + " first against " + com.as.interfaces.LabelTexts.styleLabel());
                panel.typeField.requestFocus();
                return;
            }
            if (typeName.equals("General") && !styleName.equals("General")) {
                panel.styleField.setText("General");
                Dialogs.showMessage(panel,
                        "Select " + com.as.interfaces.LabelTexts.typeLabel() + " first against " + com.as.interfaces.LabelTexts.styleLabel());
                panel.typeField.requestFocus();
                return;
            }
            if (panel.slipId != 0L) {
            }
            panel.recalculateAmounts();
        }
    }

    /**
     * Applies a batch pick after clearing the previous batch and order line. On Store slips it
     * fills item, type, style and quantities from the batch at the selection index; on department
     * slips it clears the entry and rows, records the batch with its source worker and machine,
     * and sends an AdjustmentRequest. The batch label then becomes the adjust-from text and rates
     * are refreshed.
     */
    static void batchNoFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (event.getSource() == panel.batchNoField) {
            panel.batchRecordId = 0L;
            panel.batchId = 0L;
            panel.orderLineText = null;
            panel.orderField.setText("");
            try {
                if (panel.slipId == 0L) {
                    com.as.common.StoreBatch batch;
                    // The batch field's index addresses the message's batches, because
                    // loadOrderItems builds one label per batch in order.
                    if ((batch = (com.as.common.StoreBatch) panel.batchMessage.getBatches().elementAt(panel.batchNoField.getSelectionIndex())) != null) {
                        panel.batchName = batch.getBatchName();
                        panel.batchId = batch.getBatchId();
                        panel.styleField.setSingleItem(panel.service.getStyleById(batch.getStyleId()).getName());
                        panel.typeField.setSingleItem(panel.service.getTypeById(batch.getTypeId()).getName());
                        panel.itemNameField.setText(panel.service.getItemMasterById(batch.getItemId()).getName());
                        com.as.common.messages.ItemMaster item;
                        if ((item = panel.service.getItemMasterByName(panel.itemNameField.getText())) != null) {
                            panel.itemId = item.getId();
                            panel.loadItemInfo(panel.itemId, "IssueItem");
                        }
                        BigDecimal qty;
                        if (!panel.manualLotCheckBox.isSelected() && !panel.newCheckBox.isSelected()) {
                            qty = batch.getQty();
                        } else {
                            // In manual or New lot mode the batch quantity is prorated to the
                            // issued quantity: batch 50, issuing 30 of 60 available gives 50 × 30
                            // ÷ 60 = 25; DECIMAL128 keeps 34 significant digits, so an uneven
                            // division still returns a result.
                            com.as.common.BatchReference order = (com.as.common.BatchReference) panel.lots.elementAt(panel.processField.getSelectionIndex());
                            // batch quantity per ordered unit, times the quantity being issued
                            qty = batch.getQty().multiply(NumberFormatter.parse(panel.issuedQtyField.getText()))
                                    .divide(order.getAvailableQty(), MathContext.DECIMAL128);
                        }
                        // The scaled batch quantity fills the issued quantity, and the pay
                        // quantity comes from toPayQty.
                        panel.batchQty = panel.formatter.scale(panel.decimalPlaces, qty);
                        panel.issueQtyField.setText(panel.batchQty.toString());
                        panel.payQtyField.setText(RateValidator.getInstance().toPayQty(panel.processId, panel.rateRef, panel.batchQty).toString());
                        panel.batchRecordId = batch.getId();
                    }
                } else if (panel.slipId != 0L) {
                    // Existing rows are dropped when a department batch changes.
                    panel.clearIssueFields();
                    if (panel.issuedItems != null) {
                        panel.issuedItems.clear();
                    }
                    panel.issueQtyField.setText("0.00");
                    int index = panel.batchNoField.getSelectionIndex();
                    panel.batchNoField.selectIndex(index);
                    panel.batchId = findBatchId(index, panel.batchNos);
                    panel.batchName = findBatchName(index, panel.batchNos);
                    if (panel.batchNos != null) {
                        com.as.common.StockBatch batch = (com.as.common.StockBatch) panel.batchNos.elementAt(index);
                        panel.service.getWorkerById(batch.getWorkerId());
                        panel.frWorkerId = batch.getWorkerId();
                        panel.orderRef = batch.getStyleId();
                        panel.frMachineId = batch.getMachineId();
                    }
                    com.as.common.messages.AdjustmentRequest request = new com.as.common.messages.AdjustmentRequest();
                    request.setDepartmentId(panel.slipId);
                    request.setBatchId(panel.batchId);
                    request.setModuleName("PRD");
                    request.setSource("IssueSlip");
                    panel.service.sendMessage(request);
                }
                panel.orderLineText = panel.batchNoField.getText();
                panel.recalculateAmounts();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the batch is deselected and its text cleared.
                panel.batchId = 0L;
                panel.batchName = null;
                panel.batchNoField.setText("");
            }
        }
    }

    static void issueQtyFieldFocusGained(IssueSlipPanel panel, FocusEvent event) {
        panel.issueQtyField.selectAll();
    }

    /**
     * Rescales a positive issued quantity to the item's decimals. A nonzero slipId recomputes the
     * pay quantity with toPayQty; otherwise the pay field is set to 0.00 unless the department is
     * "Store". Bad text shows an error and resets to 0.000.
     */
    static void issueQtyFieldFocusLost(IssueSlipPanel panel, FocusEvent event) {
        if (event.getSource() == panel.issueQtyField) {
            try {
                panel.issuedQty = panel.formatter.scaleText(panel.decimalPlaces, panel.issueQtyField.getText());
                if (panel.issuedQty.doubleValue() > 0.0) {
                    panel.issueQtyField.setText(panel.formatter.scale(panel.decimalPlaces, panel.issuedQty).toString());
                    if (panel.slipId != 0L) {
                        panel.payQtyField.setText(panel.formatter.scale(panel.decimalPlaces, RateValidator.getInstance().toPayQty(panel.processId, panel.rateRef, panel.issuedQty)).toString());
                        return;
                    }
                    if (!panel.departmentField.getText().trim().equals("Store")) {
                        panel.payQtyField.setText("0.00");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Dialogs.showError(panel.parentWindow, "Enter valid Quantity.");
                panel.issueQtyField.setText("0.000");
            }
        }
    }

    static void payQtyFieldFocusGained(IssueSlipPanel panel, FocusEvent event) {
        panel.payQtyField.selectAll();
    }

    /**
     * Passes a typed pay quantity through toPayQty and rescales it, so each focus loss converts
     * the shown value again; bad text empties the field.
     */
    static void payQtyFieldFocusLost(IssueSlipPanel panel, FocusEvent event) {
        if (event.getSource() == panel.payQtyField) {
            try {
                if (panel.payQtyField.getText().trim().length() != 0) {
                    panel.adjustedRate = RateValidator.getInstance().toPayQty(panel.processId, panel.rateRef, NumberFormatter.parse(panel.payQtyField.getText().trim()));
                    panel.payQtyField.setText(panel.formatter.scale(panel.decimalPlaces, panel.adjustedRate).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                panel.payQtyField.setText("");
            }
        }
    }

    /**
     * Applies an order line pick on department slips, ignoring Store picks, once an item is
     * chosen: sets orderLineId, fills the issued quantity with the pending quantity and its pay
     * equivalent, sets type and style, and refreshes rates. Without an item it asks for the item
     * first; a failure clears the order choice.
     */
    static void orderFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        try {
            if (panel.slipId == 0L) {
                return;
            }
            if (panel.itemId > 0L) {
                // orderLines holds the entries loadBatchOrders listed, in the order field's order,
                // so the selection index finds its entry.
                com.as.common.BatchItem entry = (com.as.common.BatchItem) panel.orderLines.elementAt(panel.orderField.getSelectionIndex());
                panel.orderLineId = entry.getEntryId();
                panel.issueQtyField.setText(panel.formatter.scale(panel.service.getItemDecimalPlaces(panel.itemId), entry.getPendingQty()).toString());
                if (panel.slipId > 0L) {
                    panel.payQtyField.setText(panel.formatter.scale(panel.service.getItemDecimalPlaces(panel.itemId), RateValidator.getInstance().toPayQty(panel.processId, panel.rateRef, entry.getPendingQty())).toString());
                } else {
                    panel.payQtyField.setText("0.000");
                }
                panel.orderLineText = panel.orderField.getText();
                panel.typeField.setText(panel.service.getTypeById(entry.getTypeId()).getName());
                panel.styleField.setText(panel.service.getStyleById(entry.getStyleId()).getName());
                panel.recalculateAmounts();
                return;
            }
            Dialogs.showError(panel,
                    "Specify " + com.as.interfaces.LabelTexts.itemLabel() + " name first.");
        } catch (Exception e) {
            e.printStackTrace();
            panel.orderLineId = 0L;
            panel.orderField.setText("");
        }
    }

    static void remarksFieldFocusGained(IssueSlipPanel panel, FocusEvent event) {
        panel.remarksField.selectAll();
    }

    /**
     * Normalizes the job rate to the application's quantity decimals; bad text shows an error and
     * resets it to 0.00.
     */
    static void jobRateFieldFocusLost(IssueSlipPanel panel, FocusEvent event) {
        try {
            panel.jobRateField.setText(panel.formatter.scaleText(AppContext.getInstance().getQtyDecimals(), panel.jobRateField.getText().trim()).toString());
        } catch (Exception e) {
            Dialogs.showError(panel, "Enter valid amount.");
            panel.jobRateField.setText("0.00");
        }
    }

    /**
     * Normalizes the rate quantity to the application's quantity decimals; bad text shows an error
     * and resets it to 1.000.
     */
    static void rateFieldFocusLost(IssueSlipPanel panel, FocusEvent event) {
        try {
            panel.rateField.setText(panel.formatter.scaleText(AppContext.getInstance().getQtyDecimals(), panel.rateField.getText().trim()).toString());
        } catch (Exception e) {
            Dialogs.showError(panel, "Enter valid quantity.");
            panel.rateField.setText("1.000");
        }
    }

    static void lotFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        panel.loadLotDetails();
    }

    static void issuedQtyFieldFocusGained(IssueSlipPanel panel, FocusEvent event) {
        panel.issuedQtyField.selectAll();
    }

    /**
     * Checks the issued quantity against orderedQty: it must be above 0 and not above the cap.
     * With 50 ordered, 60 is refused and 50 restored, 0 is refused the same way, and 30 is kept.
     * The batch field is cleared every time, and if orderedQty is still null the comparison throws
     * and only "Enter the valid Qty" is shown.
     */
    static void issuedQtyFieldFocusLost(IssueSlipPanel panel, FocusEvent event) {
        try {
            BigDecimal qty = panel.formatter.scaleText(AppContext.getInstance().getQtyDecimals(), panel.issuedQtyField.getText());
            panel.batchNoField.setText("");
            if (panel.orderedQty.compareTo(qty) == 1 || panel.orderedQty.compareTo(qty) == 0) {
                if (qty.compareTo(BigDecimal.ZERO) == 0) {
                    Dialogs.showError(panel, "Qty Cannot Be zero");
                    panel.issuedQtyField.setText(panel.orderedQty.toString());
                    panel.issuedQtyField.requestFocus();
                    return;
                }
                panel.issuedQtyField.setText(qty.toString());
                return;
            }
            Dialogs.showError(panel, "Qty Cannot Be Greater than ordered Qty ");
            panel.issuedQtyField.setText(panel.orderedQty.toString());
            panel.issuedQtyField.requestFocus();
        } catch (Exception e) {
            Dialogs.showError(panel, "Enter the valid Qty");
        }
    }

    /**
     * Re-runs loadLotDetails for the New state, but only when both department and lot are filled
     * in.
     */
    static void newCheckBoxActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (panel.departmentField.getText() != null && panel.departmentField.getText().trim().length() > 0
                && panel.lotField.getText() != null && panel.lotField.getText().trim().length() > 0) {
            panel.loadLotDetails();
        }
    }

    /**
     * Switches between a department and the Store after clearing the lot cascade. A department
     * disables both lot boxes, lot name and art number, sets slipId to its id and requests its
     * lots with IssueSlipO. The Store ticks manual lot, lets issued quantity, lot name and art
     * number be typed, relabels pay as "Required Qty", sets slipId to 0 and requests orders with
     * OIS and the configured opening value.
     */
    static void departmentFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        if (panel.departmentField.getText().length() != 0) {
            panel.clearLotFields();
            if (!panel.departmentField.getText().trim().equals("Store")) {
                panel.manualLotCheckBox.setSelected(false);
                panel.manualLotCheckBox.setEnabled(false);
                panel.newCheckBox.setSelected(false);
                panel.newCheckBox.setEnabled(false);
                panel.lotNameField.setEnabled(false);
                panel.artNoField.setEnabled(false);
                com.as.common.BatchRecord department = panel.service.getDepartmentByName(panel.departmentField.getText());
                panel.slipId = department.getId();
                long departmentId = department.getId();
                com.as.common.messages.BatchPositionMessage request = new com.as.common.messages.BatchPositionMessage();
                request.setDepartmentId(departmentId);
                request.setRequest("IssueSlipO");
                request.setModuleName("PRD");
                panel.issueDateField.getDate();
                panel.service.sendMessage(request);
                panel.payQtyLabel.setText("Pay for Qty");
                panel.selectedOrderId = 0L;
                panel.issuedQtyField.setEnabled(false);
                // Pay quantity is typed on department slips; on Store slips it is filled from the
                // batch pick and made read-only.
                panel.payQtyField.setEditable(true);
                return;
            }
            if (panel.departmentField.getText().trim().equals("Store")) {
                panel.manualLotCheckBox.setSelected(true);
                panel.manualLotCheckBox.setEnabled(true);
                panel.issuedQtyField.setEnabled(true);
                panel.payQtyLabel.setText("Required Qty");
                panel.clearJobFields();
                panel.lotNameField.setEnabled(true);
                panel.artNoField.setEnabled(true);
                panel.slipId = 0L;
                panel.selectedOrderId = 0L;
                com.as.common.messages.AvailableOrdersMessage request = new com.as.common.messages.AvailableOrdersMessage();
                request.setId(0L);
                AppContext.getInstance().getNumberFormatter();
                request.setValue(NumberFormatter.parse(AppContext.getInstance().getOpeningValue()));
                request.setRequest("OIS");
                request.setModuleName("PRD");
                panel.service.sendMessage(request);
                panel.payQtyField.setEditable(false);
            }
        } else {
            Dialogs.showError(panel, "The department cannot be left empty");
            panel.departmentField.requestFocus();
        }
    }

    /**
     * Applies an order pick: clears processes and everything below, takes the lot item at the
     * selection index, records its order number as lotNo and selectedOrderId, shows its art number
     * (locked when present) and asks for the order's processes with OPIS.
     */
    static void ordersFieldActionPerformed(IssueSlipPanel panel, ActionEvent event) {
        panel.clearProcessFields();
        com.as.common.messages.AvailableOrdersMessage request = new com.as.common.messages.AvailableOrdersMessage();
        // The selection index addresses lotItems, because applyMessage builds one label per lot
        // item in order.
        com.as.common.LotItem lotItem = (com.as.common.LotItem) panel.lotItems.elementAt(panel.ordersField.getSelectionIndex());
        panel.lotNo = String.valueOf(lotItem.getOrderNo());
        request.setId(lotItem.getOrderRef());
        panel.selectedOrderId = lotItem.getOrderNo();
        panel.artNoField.setText(lotItem.getArtNo() == null ? "" : lotItem.getArtNo().trim());
        if (panel.artNoField.getText().trim().length() > 0) {
            panel.artNoField.setEnabled(false);
        }
        request.setRequest("OPIS");
        request.setModuleName("PRD");
        panel.service.sendMessage(request);
    }
}
