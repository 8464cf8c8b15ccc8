/*
 * Collects one production slip in a Swing form: the user picks an order number, a process, and a
 * job with its worker and machine, then adds item rows (item, store batch or opening stock, type,
 * style, produced and ordered quantity) to a table and submits them. Choosing an entry in a lookup
 * field runs one of the handlers below. The handler resolves the name to an id through the
 * MessageHub, stores the id in a panel field and sends a follow-up request (stock check, ItemsInfo
 * or BatchNosForStore). setJobRows and setBatchNos take the replies and fill the job and batch
 * lists. submitButtonActionPerformed reads the ids and lists kept in fields to build a
 * ProductionSlipMessage. After a row is double-clicked the Add button reads "Modify", and Submit
 * and Delete refuse to act until that edit is finished; clearForm returns every field and list to
 * an empty slip.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.BatchReference;
import com.as.common.CostItem;
import com.as.common.ItemStock;
import com.as.common.StockBatch;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.ProductionSlipMessage;
import com.as.common.messages.StockCheckRequest;
import com.as.interfaces.LabelTexts;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Fields and handler methods are package-private, and each listener, key-action and table-model
 * object made in the constructor receives this panel.
 */
public final class ProductionSlipPanel extends JPanel
{
    /**
     * Serves every name and id lookup (processes, jobs, workers, machines, items, types, styles)
     * and carries every outgoing request and the finished slip; nothing in this panel waits for a
     * reply.
     */
    MessageHub service;
    
    /**
     * Owner of the error dialogs raised by validation; plain messages and warnings use this panel
     * as their owner instead.
     */
    OrderProductionTopComponent parentComponent;
    
    private boolean modifying;
    
    /**
     * A lookup starts with an empty list unless it is built from the application's type or style
     * names; the handlers and reply setters below fill the lists, and clearForm and resetRowFields
     * empty them again.
     */
    LookupField batchField;
    LookupField itemField;
    LookupField jobField;
    LookupField workerField;
    LookupField machineField;
    /**
     * These two start with the style names and the type names respectively, with "General" as
     * text; clearForm resets their text and re-enables their text field and list button.
     */
    private LookupField primaryLookupField;
    private LookupField secondaryLookupField;
    LookupField stockItemField;
    LookupField processField;
    LookupField orderNoField;
    LookupField typeField;
    LookupField styleField;
    
    /**
     * Group of the chosen worker, sent with the ItemsInfo request and with the slip; choosing an
     * order number or a job puts it back to 0 until a worker is resolved again.
     */
    long workerGroupId;
    
    
    private long pendingId;
    /**
     * Id of the chosen order number, sent in every stock check and ItemsInfo request and in the
     * slip.
     */
    long orderNoId;
    /**
     * Id of the chosen process; submit refuses the slip while it is 0.
     */
    long processId;
    /**
     * Text before the first ':' of the chosen job entry; submit checks it with hasItemName
     * whenever a job id is set.
     */
    String jobCode;
    /**
     * Job resolved from jobCode; 0 for "Issued to finished stock" or when the code is unknown.
     */
    long jobId;
    /**
     * Job id of the record named by the order code inside the order number text; 0 when no record
     * has that name.
     */
    long orderId;
    /**
     * Worker and machine ids come from the lookups or are prefilled from the chosen job row; a
     * worker, or a non-blank machine text, with a 0 id stops submit.
     */
    long workerId;
    long machineId;
    /**
     * Item currently being entered; reset to 0 after each Add or Modify, while an unknown item
     * name leaves the earlier value in place.
     */
    long itemId;
    /**
     * Copied into every added or modified row and zeroed after each one.
     */
    long batchItemId;
    long itemSubId;
    /**
     * Decimal places of the current item's stock unit, handed to quantityFormatter for every
     * quantity shown; 0 until an item with a stock record is chosen, and again after each Add.
     */
    int unitDecimals;
    /**
     * Last produced quantity parsed on focus loss, always stored without its sign.
     */
    BigDecimal quantity;
    /**
     * Last ordered quantity parsed on focus loss; unlike quantity it keeps its sign.
     */
    BigDecimal orderedQuantity;
    NumberFormatter quantityFormatter;
    private FieldValidator inputValidator;
    /**
     * Rows of the items table; each row is a CostItem, and submit sends the row vector as the
     * slip's items.
     */
    ItemsTableModel itemsTableModel;
    /**
     * Issued rows sent with the slip; this panel reads and clears them but adds none.
     */
    IssuedItemsTableModel issuedItemsModel;
    String errorMessage;
    /**
     * "J" or "Q" from the chosen job's kind, and "" after clearForm or a new order number. It is
     * sent as the mode of ItemsInfo and BatchNosForStore requests and with the slip, and it picks
     * the wording of the job error.
     */
    String jobType;
    /**
     * Row last clicked in the items table, 0 before any click; Delete removes this row and Modify
     * rewrites it.
     */
    int selectedRow;
    /**
     * Trimmed batch number of the store batch last chosen in batchField, or "0" for the opening
     * stock or no choice; Add and Modify parse it with Integer.parseInt into the row's batch and
     * purchase ids.
     */
    String quantityText;
    /**
     * Index of the entry chosen in orderNoField.
     */
    int orderNoIndex;
    /**
     * Index of the chosen job entry; jobRows is read at this index, so the job list and jobRows
     * must share one order.
     */
    int jobIndex;
    /**
     * Batch id of the chosen job row, sent as the slip's job rate id.
     */
    long jobRateId;
    private long pendingRowId;
    /** The job rows of the process (stock check reply) and the item's store batches and opening stock. */
    Vector jobRows;
    Vector batchRows;
    /**
     * null until the first batch reply arrives; Add refuses an opening-stock row while this is
     * zero.
     */
    BigDecimal openingBalance;

    /**
     * Shows itemsTableModel; a double click loads a row for Modify and disables the table until
     * the Add button, then labelled Modify, is pressed.
     */
    JTable itemsTable;
    private JButton cancelButton;
    private JButton deleteButton;
    JButton addButton;
    JButton submitButton;
    JLabel quantityUnitLabel;
    JLabel orderedUnitLabel;
    private JLabel orderedQtyLabel;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel producedQtyLabel;
    private JLabel remarksLabel;
    private JLabel processesLabel;
    private JLabel orderNosLabel;
    private JLabel jobWorkerLabel;
    private JLabel jobNameLabel;
    private JLabel machineLabel;
    private JLabel nameLabel;
    private JLabel batchLabel;
    private JPanel mainPanel;
    private JPanel headerPanel;
    private JPanel detailsPanel;
    private JScrollPane tableScrollPane;
    /**
     * Produced quantity; on focus loss its value is copied, formatted, into orderedQtyField as
     * well.
     */
    JTextField quantityField;
    JTextField orderedQtyField;
    JTextField remarksTextField;

    /**
     * The lookup fields must exist before initComponents, which lays them out and chains their
     * focus order. The listeners and key bindings come after it, because the text fields, buttons
     * and table they attach to are created there.
     */
    public ProductionSlipPanel(MessageHub service,
            OrderProductionTopComponent parentComponent)
    {
        this.service = null;
        this.parentComponent = null;
        this.batchField = null;
        this.itemField = null;
        this.jobField = null;
        this.workerField = null;
        this.machineField = null;
        this.primaryLookupField = null;
        this.secondaryLookupField = null;
        this.stockItemField = null;
        this.processField = null;
        this.orderNoField = null;
        this.typeField = null;
        this.styleField = null;
        this.workerGroupId = 0L;
        this.pendingId = 0L;
        this.orderNoId = 0L;
        this.processId = 0L;
        this.jobCode = "";
        this.jobId = 0L;
        this.orderId = 0L;
        this.workerId = 0L;
        this.machineId = 0L;
        this.itemId = 0L;
        this.inputValidator = new FieldValidator();
        this.itemsTableModel = new ItemsTableModel(this);
        this.issuedItemsModel = new IssuedItemsTableModel(this);
        this.errorMessage = "";
        this.jobType = "";
        this.jobRateId = 0L;
        this.pendingRowId = 0L;

        this.service = null;
        this.service = service;
        this.parentComponent = parentComponent;
        // Lookups that replies fill start with empty lists; the type and style fields and their
        // two companions start with the application's names.
        this.orderNoField = new LookupField(AppContext.getInstance().getMainFrame(),
                new ArrayList());
        this.batchField = new LookupField(AppContext.getInstance().getMainFrame(), new ArrayList());
        this.jobField = new LookupField(AppContext.getInstance().getMainFrame(), new ArrayList());
        this.quantityFormatter = AppContext.getInstance().getNumberFormatter();
        this.workerField = new LookupField(AppContext.getInstance().getMainFrame(), new ArrayList());
        this.machineField = new LookupField(AppContext.getInstance().getMainFrame(),
                new ArrayList());
        this.primaryLookupField = new LookupField(AppContext.getInstance().getMainFrame(),
                AppContext.getInstance().getStyleNames());
        this.secondaryLookupField = new LookupField(AppContext.getInstance().getMainFrame(),
                AppContext.getInstance().getTypeNames());
        // "General" is the default type and style; Add still turns it into an id through
        // getTypeIdByName and getStyleIdByName.
        this.secondaryLookupField.setText("General");
        this.primaryLookupField.setText("General");
        this.itemField = new LookupField(AppContext.getInstance().getMainFrame(), new ArrayList());
        this.stockItemField = new LookupField(AppContext.getInstance().getMainFrame(),
                new ArrayList());
        this.typeField = new LookupField(AppContext.getInstance().getMainFrame(),
                AppContext.getInstance().getTypeNames());
        this.styleField = new LookupField(AppContext.getInstance().getMainFrame(),
                AppContext.getInstance().getStyleNames());
        this.typeField.setText("General");
        this.styleField.setText("General");
        this.processField = new LookupField(AppContext.getInstance().getMainFrame(),
                new ArrayList());

        // Creates the widgets that the listener registrations below dereference; with this call
        // moved after them, those registrations would throw NullPointerException.
        initComponents();

        // Most of the handlers below start by comparing evt.getSource() with their own component
        // and return otherwise; the type, batch, table-click and focus-gained handlers do not
        // check.
        this.processField.addSelectionListener(new OrderNosListener(this));

        this.workerField.addSelectionListener(new JobWorkerListener(this));

        this.jobField.addSelectionListener(new JobNameListener(this));

        this.machineField.addSelectionListener(new MachineListener(this));

        this.itemField.addSelectionListener(new ItemNameListener(this));

        this.batchField.addSelectionListener(new ProductionBatchListener(this));

        this.typeField.addSelectionListener(new TypeListener(this));

        this.styleField.addSelectionListener(new StyleListener(this));

        this.quantityField.addFocusListener(new QuantityFocusListener(this));

        this.orderedQtyField.addFocusListener(new OrderedQtyFocusListener(this));

        this.addButton.addActionListener(new AddActionListener(this));

        this.deleteButton.addActionListener(new DeleteItemActionListener(this));

        this.itemsTable.addMouseListener(new ItemsTableMouseListener(this));

        this.orderNoField.addSelectionListener(new OrderNosActionListener(this));

        this.cancelButton.addActionListener(new ProductionSlipCancelListener(this));

        this.submitButton.addActionListener(new SubmitActionListener2(this));

        this.remarksTextField.addFocusListener(new RemarksFocusListener(this));

        // The model gets twelve column names, and the first four are display headings like those
        // of the placeholder model made in initComponents.
        String[] columnNames = new String[] { LabelTexts.getItemLabel(), "Batch",
                "Qty", "Pay For", LabelTexts.getTypeLabel(), LabelTexts.getStyleLabel(),
                LabelTexts.getItemLabel() + "_id", "agPurID", "agPurtype",
                "agbatchNo", "frWorkerId", "frMachineId" };
        this.itemsTableModel.setColumnNames(columnNames);
        this.itemsTableModel.setFixedColumnCount(4);
        // Replaces the four-column placeholder model installed by initComponents.
        this.itemsTable.setModel(this.itemsTableModel);

        // Key code 83 with modifier 2 is Ctrl+S in KeyEvent and InputEvent terms; condition 2 is
        // WHEN_IN_FOCUSED_WINDOW, so the shortcut works while any component of the window has
        // focus.
        KeyStroke submitKey = KeyStroke.getKeyStroke(83, 2);
        ProductionSlipSubmitKeyAction submitKeyAction = new ProductionSlipSubmitKeyAction(this);
        this.submitButton.registerKeyboardAction(submitKeyAction, submitKey,
                2);

        // Ctrl+W (key 87) on the cancel button, with the same window-wide condition.
        KeyStroke cancelKey = KeyStroke.getKeyStroke(87, 2);
        CancelKeyAction2 cancelKeyAction = new CancelKeyAction2(this);
        this.cancelButton
                .registerKeyboardAction(cancelKeyAction, cancelKey, 2);

        // Shift+F1 (key 112, modifier 1) is bound to Delete, and Ctrl+F1 below to Add; the two
        // share the key and differ only in the modifier.
        KeyStroke deleteKey = KeyStroke.getKeyStroke(112, 1);
        ProductionSlipDeleteKeyAction deleteKeyAction = new ProductionSlipDeleteKeyAction(this);
        this.deleteButton
                .registerKeyboardAction(deleteKeyAction, deleteKey, 2);

        // The Add handler ignores events whose source is not addButton, so the source the key
        // action passes decides whether this shortcut has any effect.
        KeyStroke addKey = KeyStroke.getKeyStroke(112, 2);
        ProductionSlipAddKeyAction addKeyAction = new ProductionSlipAddKeyAction(this);
        this.addButton.registerKeyboardAction(addKeyAction, addKey, 2);
    }

    /**
     * Builds the widgets and nests four GroupLayouts: the details panel inside the header panel,
     * the header inside the titled main panel, and the main panel filling this panel.
     * setNextFocusableComponent sets the keyboard order: order no, process, job, worker, machine,
     * item; quantity, ordered quantity, Add, back to item; Submit, Cancel, back to process.
     */
    private void initComponents()
    {
        this.mainPanel = new JPanel();
        this.headerPanel = new JPanel();
        this.orderNosLabel = new JLabel();
        this.jobWorkerLabel = new JLabel();
        this.jobNameLabel = new JLabel();
        this.machineLabel = new JLabel();
        this.detailsPanel = new JPanel();
        this.nameLabel = new JLabel();
        this.typeLabel = new JLabel();
        this.batchLabel = new JLabel();
        this.styleLabel = new JLabel();
        this.producedQtyLabel = new JLabel();
        this.quantityField = new JTextField();
        this.quantityUnitLabel = new JLabel();
        this.orderedQtyLabel = new JLabel();
        this.orderedQtyField = new JTextField();
        this.orderedUnitLabel = new JLabel();
        this.addButton = new JButton();
        this.deleteButton = new JButton();
        this.tableScrollPane = new JScrollPane();
        this.itemsTable = new JTable();
        this.processesLabel = new JLabel();
        this.cancelButton = new JButton();
        this.submitButton = new JButton();
        this.remarksTextField = new JTextField();
        this.remarksLabel = new JLabel();

        // Border justification and position 0 are TitledBorder's defaults; font style 1 is bold.
        this.mainPanel.setBorder(BorderFactory.createTitledBorder(null,
                "Production Slip from < Department>", 0, 0,
                new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        this.processField.setNextFocusableComponent(this.jobField);
        this.orderNosLabel.setText("Order Nos.");
        this.jobWorkerLabel.setText("Job Worker");
        this.workerField.setNextFocusableComponent(this.machineField);
        this.jobNameLabel.setText("Job Name");
        this.jobField.setNextFocusableComponent(this.workerField);
        this.machineLabel.setText("Machine");
        this.machineField.setNextFocusableComponent(this.itemField);
        this.detailsPanel.setBorder(BorderFactory.createTitledBorder(null,
                "Production Details", 0, 0, new Font("Tahoma", 1, 12),
                new Color(0, 0, 102)));
        this.nameLabel.setText("Name");
        this.typeLabel.setText("Type");
        // The type field is left out of keyboard focus traversal, so tabbing never stops on it.
        this.typeField.setFocusable(false);
        this.batchLabel.setText("Batch No.");
        this.styleLabel.setText("Style");
        this.producedQtyLabel.setText("Produced Qnty");
        this.quantityField.setNextFocusableComponent(this.orderedQtyField);
        this.quantityUnitLabel.setText("Units");
        this.orderedQtyLabel.setText("Ordered Qty");
        this.orderedQtyField.setNextFocusableComponent(this.addButton);
        this.orderedUnitLabel.setText("Units");
        this.addButton.setText("Add");
        this.addButton.setNextFocusableComponent(this.itemField);
        this.deleteButton.setText("Delete");
        // Placeholder model with four empty rows; the constructor replaces it with
        // itemsTableModel.
        this.itemsTable.setModel(new DefaultTableModel(new Object[][] {
                { null, null, null, null }, { null, null, null, null },
                { null, null, null, null }, { null, null, null, null } },
                new String[] { "Item Name", "Batch No.", "Quantity",
                        "Job Rate For" }));
        this.tableScrollPane.setViewportView(this.itemsTable);

        // In these layouts -2 means GroupLayout.PREFERRED_SIZE, -1 means DEFAULT_SIZE, and a
        // maximum of 32767 (Short.MAX_VALUE) lets a component stretch.
        GroupLayout layout = new GroupLayout(this.detailsPanel);
        this.detailsPanel.setLayout(layout);
        // Horizontally the layout runs: labels; the item, type, batch and ordered-quantity fields;
        // a flexible gap; the style and produced-quantity labels; quantity with Add under it, the
        // unit label with Delete under it, and the style field. The table spans the full width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.nameLabel)
                .addComponent(this.typeLabel).addComponent(this.batchLabel).addComponent(this.orderedQtyLabel)).addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addComponent(this.orderedQtyField, -2, 105, -2).addGap(18, 18, 18)
                .addComponent(this.orderedUnitLabel))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.typeField, GroupLayout.Alignment.TRAILING)
                .addComponent(this.batchField, GroupLayout.Alignment.TRAILING)
                .addComponent(this.itemField, GroupLayout.Alignment.TRAILING, 0, 173, 32767)).addGap(90, 90, 90)))
                .addGap(0, 0, 32767)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addGroup(layout.createSequentialGroup().addComponent(this.styleLabel, -2, 42, -2).addGap(36, 36, 36))
                .addGroup(layout.createSequentialGroup().addComponent(this.producedQtyLabel, -1, -1, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.quantityField, -2, 79, -2)
                .addComponent(this.addButton, -2, 67, -2)).addGap(15, 15, 15)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.quantityUnitLabel, -2, 32, -2)
                .addComponent(this.deleteButton))).addComponent(this.styleField, -2, 158, -2)))
                .addComponent(this.tableScrollPane, GroupLayout.Alignment.TRAILING, -1, 588, 32767));
        // Vertically two stacks run side by side, style, quantity and buttons on the right and
        // name, type, batch and ordered quantity on the left, with the table below taking any
        // extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.styleField, -2, -1, -2)
                .addComponent(this.styleLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.quantityUnitLabel)
                .addComponent(this.quantityField, -2, -1, -2).addComponent(this.producedQtyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.deleteButton)
                .addComponent(this.addButton)))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.nameLabel)
                .addComponent(this.itemField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.typeLabel)
                .addComponent(this.typeField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.batchLabel)
                .addComponent(this.batchField, -2, -1, -2)).addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.orderedQtyLabel)
                .addComponent(this.orderedUnitLabel).addComponent(this.orderedQtyField, -2, -1, -2))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.tableScrollPane, -1, 128, 32767)
                .addContainerGap()));

        this.processesLabel.setText("Processes");
        this.orderNoField.setNextFocusableComponent(this.processField);

        // Header: process and job on the left, order number, worker and machine on the right, and
        // the details panel underneath across the whole width.
        GroupLayout layout1 = new GroupLayout(this.headerPanel);
        this.headerPanel.setLayout(layout1);
        layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addGap(18, 18, 18)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jobNameLabel, -2, 57, -2)
                .addComponent(this.processesLabel)).addGap(19, 19, 19)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jobField, 0, 164, 32767)
                .addComponent(this.processField, -2, 163, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 98, 32767)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.jobWorkerLabel, -1, 56, 32767).addComponent(this.orderNosLabel, -1, -1, 32767)
                .addComponent(this.machineLabel, -1, -1, 32767)).addGap(21, 21, 21)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.orderNoField, 0, -1, 32767).addComponent(this.workerField, 0, 171, 32767)
                .addComponent(this.machineField, -2, 171, -2)))
                .addComponent(this.detailsPanel, -1, -1, 32767));
        layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addComponent(this.orderNosLabel).addGap(5, 5, 5)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jobWorkerLabel)
                .addComponent(this.processesLabel).addComponent(this.processField, -2, -1, -2)).addGap(5, 5, 5)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jobNameLabel)
                .addComponent(this.jobField, -2, -1, -2).addComponent(this.machineLabel)))
                .addGroup(layout1.createSequentialGroup().addComponent(this.orderNoField, -2, -1, -2).addGap(5, 5, 5)
                .addComponent(this.workerField, -2, -1, -2).addGap(5, 5, 5).addComponent(this.machineField, -2, -1, -2)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.detailsPanel, -1, -1, 32767)
                .addContainerGap()));

        this.cancelButton.setText("Cancel");
        this.cancelButton.setNextFocusableComponent(this.processField);
        this.submitButton.setText("Submit");
        this.submitButton.setNextFocusableComponent(this.cancelButton);
        this.remarksLabel.setText("Remarks");

        // Main panel: the header sits above one row holding the remarks label and field, Submit
        // and Cancel, and only the remarks field widens.
        GroupLayout layout2 = new GroupLayout(this.mainPanel);
        this.mainPanel.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup()
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout2.createSequentialGroup().addContainerGap().addComponent(this.headerPanel, -1, -1, 32767))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout2.createSequentialGroup().addGap(25, 25, 25).addComponent(this.remarksLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.remarksTextField, -1, 359, 32767)
                .addGap(49, 49, 49).addComponent(this.submitButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.cancelButton))).addContainerGap()));
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addComponent(this.headerPanel, -1, 360, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton)
                .addComponent(this.submitButton).addComponent(this.remarksLabel)
                .addComponent(this.remarksTextField, -2, -1, -2)).addContainerGap()));

        // This panel only frames mainPanel, stretched in both directions.
        GroupLayout layout3 = new GroupLayout(this);
        setLayout(layout3);
        layout3.setHorizontalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.mainPanel, -1, -1, 32767));
        layout3.setVerticalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.mainPanel, -1, -1, 32767));
    }

    /**
     * Returns the panel to an empty slip. It clears the texts, ids and lists of every lookup,
     * empties both tables and puts type and style back to "General". It also re-enables what the
     * flow disables along the way: Submit (turned off when a slip is sent), the worker and machine
     * lookups (locked when a job fixes them) and the items table (locked during Modify).
     */
    public final void clearForm()
    {
        this.modifying = false;

        // Emptying the lists as well as the text keeps entries from an earlier order, process or
        // job from being offered for the next slip.
        this.orderNoField.setText("");
        this.orderNoField.setItems(new ArrayList());
        this.orderNoId = 0L;

        
        this.processField.setText("");
        this.processField.setItems(new ArrayList());
        this.processId = 0L;

        
        this.jobField.setText("");
        this.jobField.setItems(new ArrayList());
        this.jobId = 0L;

        
        this.workerField.setText("");
        this.workerField.setItems(new ArrayList());
        this.workerId = 0L;

        
        this.machineField.setText("");
        this.machineField.setItems(new ArrayList());
        this.machineId = 0L;

        
        this.itemField.setText("");
        this.itemField.setItems(new ArrayList());
        this.itemId = 0L;

        
        this.batchField.setText("");
        // "0" is the same value batchFieldActionPerformed stores for the opening stock or no
        // selection.
        this.quantityText = "0";
        this.batchField.setText("");
        this.batchField.setItems(new ArrayList());

        // Quantities are formatted with zero decimals again until the next item sets its unit.
        this.unitDecimals = 0;

        this.quantityUnitLabel.setText("Units");
        this.typeField.setText("General");
        this.styleField.setText("General");
        this.quantityField.setText("");
        this.orderedQtyField.setText("");
        this.addButton.setText("Add");

        // The null check covers a model whose row vector was never created.
        if (this.itemsTableModel.rows != null)
        {
            this.itemsTableModel.clearRows();
        }

        this.stockItemField.setText("");
        this.stockItemField.setItems(new ArrayList());

        this.primaryLookupField.setText("General");
        this.secondaryLookupField.setText("General");

        // Issued rows are emptied in place, and the table is then told to redraw.
        if (this.issuedItemsModel.issuedRows != null)
        {
            IssuedItemsTableModel model = this.issuedItemsModel;

            try
            {
                model.issuedRows.clear();
            }
            catch (Exception ex)
            {
            }

            model.fireTableChanged(null);
        }

        this.remarksTextField.setText("");
        // Submit was disabled when the previous slip was sent; a fresh form accepts a new one.
        setSubmitEnabled(true);
        setLookupsEnabled(true);

        // Unlike setLookupsEnabled, this also re-enables the stock item field and the type and
        // style companions.
        this.stockItemField.textField.setEnabled(true);
        this.stockItemField.listButton.setEnabled(true);
        this.secondaryLookupField.textField.setEnabled(true);
        this.secondaryLookupField.listButton.setEnabled(true);
        this.primaryLookupField.textField.setEnabled(true);
        this.primaryLookupField.listButton.setEnabled(true);
        // Job type and worker group go back to their no-job values, so the next requests are not
        // sent with the previous job's mode.
        this.jobType = "";
        this.workerGroupId = 0L;
        this.itemsTable.setEnabled(true);
        this.workerField.textField.setEnabled(true);
        this.machineField.textField.setEnabled(true);
        this.workerField.listButton.setEnabled(true);
        this.machineField.listButton.setEnabled(true);
    }

    /**
     * Reads the item id of the BatchReference at row. Any failure yields 0: a null vector or
     * element, a row out of range such as -1 (elementAt throws and the catch prints the trace), or
     * an element of another class.
     */
    private static long rowItemId(int row, Vector batches)
    {
        long rowId = 0L;
        try
        {
            if (batches != null)
            {
                BatchReference batchData = (BatchReference) batches
                        .elementAt(row);

                if (batchData != null)
                {
                    rowId = batchData.getItemId();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rowId;
    }

    /**
     * Same lookup pattern as rowItemId but returns the batch id. The job handler uses it on
     * jobRows for jobRateId: for example, a row whose batch id is 31 gives jobRateId 31, and index
     * -1 gives 0.
     */
    static long rowBatchId(int row, Vector batches)
    {
        long rowBatchId = 0L;
        try
        {
            if (batches != null)
            {
                BatchReference batchData = (BatchReference) batches
                        .elementAt(row);

                if (batchData != null)
                {
                    rowBatchId = batchData.getBatchId();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rowBatchId;
    }

    /**
     * Process id of the row's BatchReference, or 0 on any failure as in rowItemId.
     */
    static long rowProcessId(int row, Vector batches)
    {
        long rowProcessId = 0L;
        try
        {
            if (batches != null)
            {
                BatchReference batchData = (BatchReference) batches
                        .elementAt(row);

                if (batchData != null)
                {
                    rowProcessId = batchData.getProcessId();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rowProcessId;
    }

    /**
     * Job id of the row's BatchReference; submit reads it from jobRows at jobIndex as the slip's
     * source job.
     */
    static long rowJobId(int row, Vector batches)
    {
        long rowJobId = 0L;
        try
        {
            if (batches != null)
            {
                BatchReference batchData = (BatchReference) batches
                        .elementAt(row);

                if (batchData != null)
                {
                    rowJobId = batchData.getJobId();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rowJobId;
    }

    /**
     * Lot id of the row's BatchReference; submit sends it as the source lot.
     */
    static long rowLotId(int row, Vector batches)
    {
        long rowLotId = 0L;
        try
        {
            if (batches != null)
            {
                BatchReference batchData = (BatchReference) batches
                        .elementAt(row);

                if (batchData != null)
                {
                    rowLotId = batchData.getLotId();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rowLotId;
    }

    // "W" selects the worker id of the row, anything else the machine id
    static long rowValue(int row, Vector batches, String type)
    {
        // The type is trimmed first, so " W" also selects the worker; a null type throws inside
        // the try and gives 0.
        long rowValue = 0L;
        try
        {
            if (batches != null)
            {
                BatchReference batchData = (BatchReference) batches
                        .elementAt(row);

                if (batchData != null)
                {
                    if (type.trim().equals("W"))
                    {
                        rowValue = batchData.getWorkerId();
                    }
                    else
                    {
                        rowValue = batchData.getMachineId();
                    }

                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rowValue;
    }

    /**
     * Rebuilds the batch text a row was added from. Every StockBatch whose trimmed batch key
     * equals the decimal text of the given id produces "batchNo, Qty: balance", with the balance
     * formatted to unitDecimals. The loop does not stop at a match, so the last match wins; no
     * match, or a null vector, leaves "". Example: id 42 matches the key "42", and batch B7 with
     * balance 12 under two decimals gives "B7, Qty: " followed by 12 formatted to two places.
     */
    private String buildBatchLabel(Long itemId, Vector data)
    {
        String stockItem = "";
        
        try
        {
            if (data != null)
            {
                Iterator i = data.iterator();
                StockBatch batchData = null;
                while (i.hasNext())
                {
                    batchData = (StockBatch) i.next();
                    if (batchData != null)
                    {
                        if (batchData.getBatchKey().trim()
                                .equals(itemId.toString().trim()))
                        {
                            if (0L == 0L)
                            {
                                stockItem = batchData.getBatchNo()
                                        + ", Qty: "
                                        + this.quantityFormatter.format(
                                                this.unitDecimals,
                                                batchData.getBalance()).toString();
                            }
                            else
                            {
                                CostRecord cost = this.service.getWorkerById(batchData.getWorkerRef());
                                MachineRecord machine = this.service
                                        .getEntryById(batchData.getMachineRef());
                                this.batchItemId = batchData.getWorkerRef();
                                this.itemSubId = batchData.getMachineRef();
                                if ((cost != null) && (machine != null))
                                {
                                    stockItem = batchData.getDescription() + " "
                                            + cost.getWorkerName() + " " + machine.getMachineName();
                                }
                                else if (cost != null)
                                {
                                    stockItem = batchData.getDescription() + " "
                                            + cost.getWorkerName();
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return stockItem;
    }

    /**
     * Goes from the item master to its stock record through getStockId. Only for the "IssueItem"
     * method does it copy the unit's decimals into unitDecimals and the unit's name into both unit
     * labels; an empty unit name shows "Service". A missing item, a missing stock record or an
     * exception returns early and keeps the previous decimals and labels. Example: a unit "kg"
     * with 3 decimals makes later quantities format to three places and both labels read kg.
     */
    private void updateUnitsLabel(long itemId, String method)
    {
        try
        {
            ItemMaster item = this.service.getItemMasterById(itemId);
            
            if(item == null)
                return;
            
            ItemStock sItem = service.getItemStockById(item.getStockId());
            

            if(sItem == null)
                return;
            
            if (method.trim().equals("IssueItem"))
            {
               this.unitDecimals = sItem.getDecimals();
               String units = sItem.getUnitName();
               if(!units.trim().equals(""))
               {
                   this.quantityUnitLabel.setText(units);
                   this.orderedUnitLabel.setText(units);
               }
               else
               {
                   this.quantityUnitLabel.setText("Service");
                   this.orderedUnitLabel.setText("Service");
                   
               }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the item, batch, quantity and stock item inputs with their lists, so nothing picked
     * for the previous worker or job survives. Unless the job type is "Q", it then sends an
     * ItemsInfo request for the current order number, job, worker group and job type, with order
     * and lot id 0. Worker resolution and the "Issued to finished stock" choice both end here.
     */
    final void refreshItemLists()
    {
        this.itemField.setText("");
        this.itemField.setItems(new ArrayList());

        this.batchField.setText("");
        this.batchField.setItems(new ArrayList());

        this.quantityField.setText("");
        this.orderedQtyField.setText("");

        this.stockItemField.setText("");
        this.stockItemField.setItems(new ArrayList());

        if (0L != 0L)
        {
            sendItemsInfoRequest(this.orderNoId, this.orderId, this.jobId, 0L,
                    this.workerGroupId, this.jobType);
        }
        else
        {
            // For "Q", which the job handler sets for any job kind other than "J", no request is
            // sent.
            if (this.jobType.trim().equals("Q"))
            {
                Vector itemIds = new Vector();
                Iterator itemsList = AppContext.getInstance().getItems().values().iterator();
                while (itemsList.hasNext())
                {
                    ItemMaster newItem = (ItemMaster) itemsList.next();
                    itemIds.add(Long.valueOf(newItem.getItemId()));
                }
            }
            else
            {
                sendItemsInfoRequest(this.orderNoId, 0L, this.jobId, 0L,
                        this.workerGroupId, this.jobType);
            }
        }
    }

    /**
     * Switches the worker and machine text fields and list buttons together; the job handler turns
     * them off for "Issued to finished stock", which needs neither, and clearForm turns them back
     * on.
     */
    final void setLookupsEnabled(boolean isSet)
    {
        this.workerField.textField.setEnabled(isSet);
        this.workerField.listButton.setEnabled(isSet);
        this.machineField.textField.setEnabled(isSet);
        this.machineField.listButton.setEnabled(isSet);
    }

    /**
     * Packs the ids into a BatchNosMessage with request type "ItemsInfo" and module "PRD" and
     * hands it to the hub; the mode carries the job type.
     */
    private void sendItemsInfoRequest(long orderNoId, long orderId, long jobId,
            long lotId, long jobWorkerGroupId, String mode)
    {
        BatchNosMessage msg = new BatchNosMessage();
        msg.setOrderId(orderId);
        msg.setJobId(jobId);
        msg.setLotId(lotId);
        msg.setWorkerGroupId(jobWorkerGroupId);
        msg.setOrderNoId(orderNoId);
        msg.setMode(mode);
        msg.setRequestType("ItemsInfo");
        msg.setModuleName("PRD");
        this.service.sendMessage(msg);
    }

    /**
     * Asks for the batches of one item, passing the job type as the mode and turning the type and
     * style names into ids through the hub, so "General" is sent as whatever id the hub gives that
     * name.
     */
    final void sendBatchNosRequest(long itemId, String module, String type,
            String style)
    {
        BatchNosMessage msg = new BatchNosMessage();
        msg.setItemId(itemId);
        msg.setMode(module);
        msg.setRequestType("BatchNosForStore");
        msg.setTypeId(this.service.getTypeIdByName(type));
        msg.setStyleId(this.service.getStyleIdByName(style));
        msg.setModuleName("PRD");
        this.service.sendMessage(msg);
    }

    /**
     * Both callers send the issue flag false and pass the process id as the third argument, which
     * fills the request's item id; the order handler also passes orderId as the lot id, while the
     * process handler sends 0 there.
     */
    final void sendStockCheckRequest(long orderNoId, long jobId, long itemId,
            long lotId, boolean isIssue)
    {
        StockCheckRequest aCSR = new StockCheckRequest();
        aCSR.setOrderNoId(orderNoId);
        aCSR.setLotId(lotId);
        aCSR.setJobId(jobId);
        aCSR.setItemId(itemId);
        aCSR.setIssue(isIssue);
        aCSR.setModuleName("PRD");
        this.service.sendMessage(aCSR);
    }

    /**
     * Clears what depends on the process: the job, worker, machine, item, batch and quantity
     * inputs with their lists, and all item rows. Order number, process, type, style, remarks and
     * issued rows are kept. It switches Add back from Modify but leaves the table's enabled state
     * as it was.
     */
    final void resetRowFields()
    {
        this.jobField.setText("");
        this.jobField.setItems(new ArrayList());
        this.jobId = 0L;

        this.workerField.setText("");
        this.workerField.setItems(new ArrayList());
        this.workerId = 0L;

        this.machineField.setText("");
        this.machineField.setItems(new ArrayList());
        this.machineId = 0L;

        this.itemField.setText("");
        this.itemId = 0L;

        this.itemField.setItems(new ArrayList());

        this.batchField.setText("");
        this.quantityText = "0";
        this.batchField.setItems(new ArrayList());

        
        this.quantityField.setText("");
        this.orderedQtyField.setText("");
        if (this.itemsTableModel.rows != null)
        {
            this.itemsTableModel.clearRows();
        }
        this.stockItemField.setText("");
        this.addButton.setText("Add");
    }

    /**
     * Submit stays off from the moment a slip is sent until setSubmitEnabled(true) is called
     * again, as clearForm does.
     */
    final void setSubmitEnabled(boolean enabled)
    {
        this.submitButton.setEnabled(enabled);
    }

    /**
     * Validates the slip top-down and stops at the first problem, showing a message and putting
     * focus on the field at fault with its text selected. Only when every check passes is a
     * ProductionSlipMessage built and sent. A Modify in progress must be finished first, because
     * the edited values are still in the input fields, not in the row.
     */
    void submitButtonActionPerformed(ActionEvent evt)
    {
        if (this.addButton.getText().trim().equals("Modify"))
        {
            this.errorMessage = "Please enter the modified Input values";
            Dialogs.showMessage(this, this.errorMessage);
            this.addButton.requestFocus();
            return;
        }
        if (0L != 0L)
        {
            if (!FieldValidator.validateRequired(this.orderNoField, "Lot Number"))
            {
                return;
            }
            if (this.orderNoId == 0L)
            {
                this.errorMessage = "Lot Number does not exist";
                Dialogs.showError(this.parentComponent, this.errorMessage);
                this.orderNoField.requestFocus();
                this.orderNoField.textField.selectAll();
                return;
            }
        }
        // Everything below runs only when the process field passes validateRequired; otherwise the
        // method returns with nothing sent.
        if (FieldValidator.validateRequired(this.processField, "Process Name"))
        {
            // Both the resolved id and the current text are checked; the id can remain from an
            // earlier choice after the text was edited, and the name lookup in messagesByName
            // refuses such text.
            if (this.processId == 0L)
            {
                this.errorMessage = "Process does not exist";
                Dialogs.showError(this.parentComponent, this.errorMessage);
                this.processField.requestFocus();
                this.processField.textField.selectAll();
                return;
            }
            if (!this.service.messagesByName.containsKey(this.processField.getText().trim()))
            {
                this.errorMessage = "Process does not exist";
                Dialogs.showError(this.parentComponent, this.errorMessage);
                this.processField.requestFocus();
                this.processField.textField.selectAll();
                return;
            }
            if (FieldValidator.validateRequired(this.jobField, "Job"))
            {
                // A known job is checked by its code. The job id is 0 for "Issued to finished
                // stock", which therefore skips this check. The message follows the job type: "J"
                // names a job, and any other value names a quality check.
                if (this.jobId != 0L && !this.service.hasItemName(this.jobCode.trim()))
                {
                    if (this.jobType.trim().equals("J"))
                    {
                        this.errorMessage = "Job does not exist";
                    }
                    else
                    {
                        this.errorMessage = "Quality check does not exist";
                    }
                    Dialogs.showError(this.parentComponent, this.errorMessage);
                    this.jobField.requestFocus();
                    this.jobField.textField.selectAll();
                    return;
                }
                // Only "Issued to finished stock" may go without a worker; this literal must match
                // the one in jobFieldActionPerformed.
                if (!this.jobField.getText().trim().equals("Issued to finished stock"))
                {
                    if (!FieldValidator.validateRequired(this.workerField, "Worker Name"))
                    {
                        return;
                    }
                    if (this.workerId == 0L)
                    {
                        this.errorMessage = "Worker does not exist";
                        Dialogs.showError(this.parentComponent, this.errorMessage);
                        this.workerField.requestFocus();
                        this.workerField.textField.selectAll();
                        return;
                    }
                    // The name check through AppContext refuses worker text typed after the id was
                    // resolved.
                    if (!AppContext.getInstance().isWorker(this.workerField.getText().trim()))
                    {
                        this.errorMessage = "Worker does not exist";
                        Dialogs.showError(this.parentComponent, this.errorMessage);
                        this.workerField.requestFocus();
                        this.workerField.textField.selectAll();
                        return;
                    }
                }
                // The machine is optional and is checked only when its text is not blank.
                if (this.machineField.getText().trim().length() != 0)
                {
                    if (this.machineId == 0L)
                    {
                        this.errorMessage = "Machine does not exist";
                        Dialogs.showError(this.parentComponent, this.errorMessage);
                        this.machineField.requestFocus();
                        this.machineField.textField.selectAll();
                        return;
                    }
                    if (!this.service.hasEntryName(this.machineField.getText().trim()))
                    {
                        this.errorMessage = "Machine does not exist";
                        Dialogs.showError(this.parentComponent, this.errorMessage);
                        this.machineField.requestFocus();
                        this.machineField.textField.selectAll();
                        return;
                    }
                }
                Vector items = this.itemsTableModel.rows;
                Vector issuedItems = this.issuedItemsModel.issuedRows;
                // A slip with no item rows is refused; issued rows are not required.
                if (items == null || items.isEmpty())
                {
                    this.errorMessage = "There is no issued items against this issue slip";
                    Dialogs.showError(this.parentComponent, this.errorMessage);
                    this.itemField.requestFocus();
                    this.itemField.textField.selectAll();
                    return;
                }
                ProductionSlipMessage slip = new ProductionSlipMessage();
                slip.setOrderNoId(this.orderNoId);
                slip.setSourceProcessId(rowProcessId(this.orderNoIndex, null));
                // Source job and lot come from the job row the user picked; a missing row or index
                // -1 gives 0 through the row helpers.
                slip.setSourceJobId(rowJobId(this.jobIndex, this.jobRows));
                slip.setSourceLotId(rowLotId(this.jobIndex, this.jobRows));
                if (0L == 0L)
                {
                    slip.setBatches(null);
                }
                // Process, job, order, worker and machine ids are taken as last resolved by the
                // handlers, not re-read from the texts.
                slip.setProcessId(this.processId);
                slip.setJobId(this.jobId);
                slip.setOrderId(this.orderId);
                slip.setWorkerId(this.workerId);
                slip.setMachineId(this.machineId);
                slip.setItems(items);
                slip.setIssuedItems(issuedItems);
                // The slip goes out with reference id 0, edit mode off and entry mode "I".
                slip.setReferenceId(0L);
                slip.setWorkerGroupId(this.workerGroupId);
                // Blank remarks are sent as null rather than as an empty string.
                if (this.remarksTextField.getText().trim().length() != 0)
                {
                    slip.setRemarks(this.remarksTextField.getText().trim());
                }
                else
                {
                    slip.setRemarks(null);
                }
                slip.setEditMode(false);
                slip.setJobType(this.jobType);
                slip.setEntryMode("I");
                slip.setJobRateId(this.jobRateId);
                slip.setModuleName("PRD");
                // Submit is disabled before the message goes out, and it stays off until clearForm
                // re-enables it.
                setSubmitEnabled(false);
                this.service.sendMessage(slip);
            }
        }
    }

    /**
     * Closes only after the user confirms, with answer 0 treated as yes; invokeLater runs the
     * close on the event queue after this click has been handled.
     */
    void cancelButtonActionPerformed(ActionEvent evt)
    {
        int answer = Dialogs.showConfirm(this, "Do you want to close this Form ", "cancel");
        if (answer == 0)
        {
            SwingUtilities.invokeLater(new CloseFormRunnable(this));
        }
    }

    /**
     * In Add mode this removes selectedRow when the table has rows. selectedRow is set only by
     * table clicks, so before any click it is 0 and the first row goes. In Modify mode deleting is
     * refused and a warning asks to finish the Modify first. Any exception, such as an index the
     * model no longer has, ends in a generic warning.
     */
    void deleteButtonActionPerformed(ActionEvent evt)
    {
        try
        {
            if (!this.addButton.getText().trim().equals("Modify"))
            {
                if (this.itemsTable.getRowCount() != 0)
                {
                    this.itemsTableModel.removeRow(this.selectedRow);
                }
                return;
            }
            Dialogs.showWarning(this, "The Delete operation Cannot be performed\n Modify entry first");
        }
        catch (Exception ex)
        {
            Dialogs.showWarning(this, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Validates the inputs in order: item resolved and known by name, batch text present, type and
     * style names known when not blank, quantity present, numeric and non-zero, and a non-zero
     * opening balance for an opening-stock batch. It then appends a new CostItem (label "Add") or
     * rewrites the row at selectedRow (label "Modify"), and finally clears the inputs for the next
     * row. An exception while building the row is printed and leaves the inputs as they were.
     */
    void addButtonActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() != this.addButton)
        {
            return;
        }
        try
        {
            if (!FieldValidator.validateRequired(this.itemField, "Item Name"))
            {
                return;
            }
            // itemId 0 means no item was resolved; the name check below also catches item text
            // edited after a successful resolve.
            if (this.itemId == 0L)
            {
                this.errorMessage = "Item does not Exist";
                Dialogs.showError(this.parentComponent, this.errorMessage);
                this.itemField.requestFocus();
                this.itemField.textField.selectAll();
                return;
            }
            if (!this.service.itemExists(this.itemField.getText().trim()))
            {
                this.errorMessage = "Item does not exist";
                Dialogs.showError(this.parentComponent, this.errorMessage);
                this.itemField.requestFocus();
                this.itemField.textField.selectAll();
                return;
            }
            if (this.batchField.getText().trim().length() == 0)
            {
                this.errorMessage = "Please Select Batch number";
                Dialogs.showError(this.parentComponent, this.errorMessage);
                this.batchField.requestFocus();
                return;
            }
            this.batchField.getText().trim().length();
            if (this.typeField.getText().length() != 0)
            {
                if (!AppContext.getInstance().isType(this.typeField.getText().trim()))
                {
                    this.errorMessage = "Type does not exist";
                    Dialogs.showError(this.parentComponent, this.errorMessage);
                    this.typeField.requestFocus();
                    this.typeField.textField.selectAll();
                    return;
                }
            }
            if (this.styleField.getText().length() != 0)
            {
                if (!AppContext.getInstance().isStyle(this.styleField.getText().trim()))
                {
                    this.errorMessage = "Style does not exist";
                    Dialogs.showError(this.parentComponent, this.errorMessage);
                    this.styleField.requestFocus();
                    this.styleField.textField.selectAll();
                    return;
                }
            }
            if (this.quantityField.getText().trim().length() == 0)
            {
                this.errorMessage = "Quantity cannot left empty";
                Dialogs.showError(this.parentComponent, this.errorMessage);
                this.quantityField.requestFocus();
                return;
            }
            if (this.quantityField.getText().trim().length() != 0)
            {
                try
                {
                    // compareTo ignores scale, so "0", "0.00" and "-0" are all refused; text
                    // BigDecimal cannot parse, such as "12a", gets the same zero message.
                    BigDecimal decimal = new BigDecimal(this.quantityField.getText());
                    if (decimal.compareTo(new BigDecimal(0)) == 0)
                    {
                        this.errorMessage = "Quantity cannot be zero";
                        Dialogs.showError(this.parentComponent, this.errorMessage);
                        this.quantityField.requestFocus();
                        return;
                    }
                }
                catch (Exception ex)
                {
                    this.errorMessage = "Quantity cannot be zero";
                    Dialogs.showError(this.parentComponent, this.errorMessage);
                    this.quantityField.requestFocus();
                    return;
                }
            }
            // Opening stock is recognised by the text prefix that setBatchNos gives its first
            // entry, and no row may be taken from it while its balance is zero. If no batch reply
            // has set openingBalance yet, compareTo throws and the outer catch drops the entry.
            if (this.batchField.getText().trim().startsWith("Opening Stock"))
            {
                BigDecimal decimal = new BigDecimal("0");
                if (this.openingBalance.compareTo(decimal) == 0)
                {
                    Dialogs.showError(this.parentComponent, "Balance quantity is zero\n Entry cannot be added");
                    return;
                }
            }
            if (this.addButton.getText().trim().equals("Add"))
            {
                // New row: the name, the batch text and the two ids are copied from the panel.
                CostItem item = new CostItem();
                item.setName(this.itemField.getText().trim());
                item.setBatchText(this.batchField.getText().trim());
                item.setBatchItemId(this.batchItemId);
                item.setItemSubId(this.itemSubId);
                if (0L == 0L)
                {
                    if (this.batchField.getText().trim().length() != 0)
                    {
                        // A store batch stores quantityText, parsed as an int, in both the batch
                        // and purchase id, with source "P": for example, batch "1045" gives ids
                        // 1045. Opening stock stores 0 with source "O". A batch number that is not
                        // an int, such as "B7", makes parseInt throw, and nothing is added.
                        if (!this.batchField.getText().trim().startsWith("Opening Stock"))
                        {
                            item.setBatchId(Integer.parseInt(this.quantityText));
                            item.setBatchSource("P");
                            item.setPurchaseId(Integer.parseInt(this.quantityText));
                        }
                        else
                        {
                            item.setBatchId(0L);
                            item.setBatchSource("O");
                            item.setPurchaseId(0L);
                        }
                    }
                    else
                    {
                        item.setBatchId(0L);
                    }
                }
                else
                {
                    item.setBatchId(Integer.parseInt(this.quantityText));
                    item.setBatchNo(Integer.parseInt(this.quantityText));
                }
                // The quantity text is parsed again here; when the field lost focus, its handler
                // already dropped any sign and applied the unit's decimals.
                item.setQuantity(new BigDecimal(this.quantityField.getText().trim()));
                // A blank ordered quantity is stored as null, so a later double click on the row
                // leaves orderedQtyField untouched.
                if (this.orderedQtyField.getText().trim().length() != 0)
                {
                    item.setOrderedQuantity(new BigDecimal(this.orderedQtyField.getText().trim()));
                }
                else
                {
                    item.setOrderedQuantity((BigDecimal) null);
                }
                // A blank type or style gives id 0; otherwise the hub maps the name to its id.
                if (this.typeField.getText().length() != 0)
                {
                    item.setTypeId(this.service.getTypeIdByName(this.typeField.getText()));
                }
                else
                {
                    item.setTypeId(0L);
                }
                if (this.styleField.getText().length() != 0)
                {
                    item.setStyleId(this.service.getStyleIdByName(this.styleField.getText()));
                }
                else
                {
                    item.setStyleId(0L);
                }
                item.setItemId(this.itemId);
                if (0L != 0L)
                {
                    item.setBatchNo(Integer.parseInt(this.quantityText));
                }
                this.itemsTableModel.addRow(item);
                this.itemsTable.setModel(this.itemsTableModel);
            }
            else if (this.addButton.getText().equalsIgnoreCase("Modify"))
            {
                // Modify edits the CostItem at selectedRow in place, so fireTableChanged is needed
                // for the table to redraw. The batch id comes from quantityText, the last batch
                // chosen in batchField, not from the row's old value. The row's batchItemId and
                // itemSubId are overwritten with the panel's current ones.
                CostItem item = (CostItem) this.itemsTableModel.getRow(this.selectedRow);
                item.setName(this.itemField.getText().trim());
                item.setBatchText(this.batchField.getText().trim());
                if (0L == 0L)
                {
                    if (this.batchField.getText().trim().length() != 0)
                    {
                        if (!this.batchField.getText().trim().startsWith("Opening Stock"))
                        {
                            item.setPurchaseId(Integer.parseInt(this.quantityText));
                            item.setBatchId(Integer.parseInt(this.quantityText));
                            item.setBatchSource("P");
                        }
                        else
                        {
                            item.setBatchId(0L);
                            item.setBatchSource("O");
                            item.setPurchaseId(0L);
                        }
                    }
                }
                else
                {
                    item.setBatchId(Integer.parseInt(this.quantityText));
                }
                item.setBatchItemId(this.batchItemId);
                item.setItemSubId(this.itemSubId);
                item.setQuantity(new BigDecimal(this.quantityField.getText().trim()));
                if (this.orderedQtyField.getText().trim().length() != 0)
                {
                    item.setOrderedQuantity(new BigDecimal(this.orderedQtyField.getText().trim()));
                }
                else
                {
                    item.setOrderedQuantity((BigDecimal) null);
                }
                if (this.typeField.getText().length() != 0)
                {
                    item.setTypeId(this.service.getTypeIdByName(this.typeField.getText()));
                }
                else
                {
                    item.setTypeId(0L);
                }
                if (this.styleField.getText().length() != 0)
                {
                    item.setStyleId(this.service.getStyleIdByName(this.styleField.getText()));
                }
                else
                {
                    item.setStyleId(0L);
                }
                if (0L != 0L)
                {
                    item.setBatchNo(Integer.parseInt(this.quantityText));
                }
                item.setItemId(this.itemId);
                this.itemsTableModel.fireTableChanged(null);
                // Back to Add mode with the table unlocked, undoing what the double click set.
                this.addButton.setText("Add");
                this.itemsTable.setEnabled(true);
            }
            // Inputs are reset for the next row: type and style go back to "General" and units to
            // 0 decimals, while the item and batch lists stay for the next entry.
            this.itemField.setText("");
            this.itemId = 0L;
            this.batchField.setText("");
            this.typeField.setText("General");
            this.styleField.setText("General");
            this.quantityField.setText("");
            this.orderedQtyField.setText("");
            this.unitDecimals = 0;
            this.quantityUnitLabel.setText("Units");
            this.orderedUnitLabel.setText("Units");
            this.itemField.requestFocus();
            // The two ids are zeroed after use so they are not copied into the next row.
            this.batchItemId = 0L;
            this.itemSubId = 0L;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Resolves the process by name. On a hit it clears everything that depends on the process and
     * sends a stock check for the current order number and this process. The job rows come back as
     * the reply to that stock check. An unknown name or an exception sets processId to 0 and
     * clears the text.
     */
    void processFieldActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() != this.processField)
        {
            return;
        }
        try
        {
            String name = this.processField.getText().trim();
            ItemRecord process = this.service.getMessageByName(name);
            if (process != null)
            {
                this.processId = process.getProcessId();
                // resetRowFields runs before the request so the rows and job list of the previous
                // process are gone before the new job rows arrive.
                resetRowFields();
                sendStockCheckRequest(this.orderNoId, 0L, this.processId, 0L, false);
                return;
            }
            this.processId = 0L;
            this.processField.setText("");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            this.processId = 0L;
            this.processField.setText("");
        }
    }

    /**
     * A known worker sets the worker and group ids and refreshes the item lists for that group. An
     * unknown name clears the worker text and its whole list, plus the item and stock item inputs.
     * Within this panel only a new job choice fills the worker list again.
     */
    void workerFieldActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() != this.workerField)
        {
            return;
        }
        try
        {
            String name = this.workerField.getText().trim();
            CostRecord worker = this.service.getWorkerByName(name);
            if (worker != null)
            {
                this.workerId = worker.getWorkerId();
                this.workerGroupId = worker.getWorkerGroupId();
                refreshItemLists();
                return;
            }
            this.workerId = 0L;
            this.workerField.setText("");
            this.workerField.setItems(new ArrayList());
            this.itemField.setText("");
            this.itemField.setItems(new ArrayList());
            this.stockItemField.setText("");
            this.stockItemField.setItems(new ArrayList());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            this.workerId = 0L;
            this.workerField.setText("");
        }
    }

    /**
     * For a real job this takes the code before ':', remembers the list index and reads the job
     * rate from that job row. It resolves the job and its kind ("J", or else "Q"), fills the
     * worker and machine lists for the job, and prefills worker and machine from the row. "Issued
     * to finished stock" instead clears the job id, disables the worker and machine lookups and
     * refreshes the items, with the job type keeping its previous value.
     */
    void jobFieldActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() != this.jobField)
        {
            return;
        }
        try
        {
            String name = this.jobField.getText().trim();
            this.workerGroupId = 0L;
            if (!name.trim().equals("Issued to finished stock"))
            {
                setLookupsEnabled(true);
                // the job code is the part before the first ':'
                this.jobCode = name.split(":")[0].trim();
                // The selected index addresses jobRows directly: the third entry reads element 2,
                // and an index outside jobRows makes the row helpers return 0.
                this.jobIndex = this.jobField.getSelectedIndex();
                this.jobRateId = rowBatchId(this.jobIndex, this.jobRows);
                JobCreatedMessage job = this.service.getItemByName(this.jobCode);
                // An unknown code clears the text and the job id but keeps the jobIndex and
                // jobRateId taken from this selection.
                if (job == null)
                {
                    this.jobId = 0L;
                    this.jobField.setText("");
                    return;
                }
                this.jobId = job.getJobId();
                // Any kind other than "J" is treated as a quality check.
                if (job.getJobKind().trim().equals("J"))
                {
                    this.jobType = "J";
                }
                else
                {
                    this.jobType = "Q";
                }
                // The worker list comes from the hub's findItems for the job, turned into list
                // entries by ItemListFactory, and the machine list from getItemsForKey.
                this.workerField.setItems(ItemListFactory.getInstance()
                        .buildList(this.service.findItems(this.jobId), false));
                this.machineField.setItems(this.service.getItemsForKey(this.jobId));
                if (0L != 0L)
                {
                    return;
                }
                // Worker and machine come from the chosen job row; both ids and texts are cleared
                // first, so a missing row does not leave the previous job's choice in place.
                long rowWorkerId = rowValue(this.jobIndex, this.jobRows, "W");
                long rowMachineId = rowValue(this.jobIndex, this.jobRows, "M");
                this.workerId = 0L;
                this.machineId = 0L;
                this.workerField.setText("");
                this.machineField.setText("");
                // Worker and machine are resolved in separate try blocks, so a failure for one
                // still lets the other be prefilled.
                try
                {
                    CostRecord worker = this.service.getWorkerById(rowWorkerId);
                    if (worker != null)
                    {
                        this.workerField.setText(worker.getWorkerName().trim());
                        this.workerId = worker.getWorkerId();
                        this.workerGroupId = worker.getWorkerGroupId();
                        // Resolving the worker here also sets its group and refreshes the item
                        // lists, the same as choosing the worker by hand.
                        refreshItemLists();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                try
                {
                    MachineRecord machine = this.service.getEntryById(rowMachineId);
                    if (machine != null)
                    {
                        this.machineField.setText(machine.getMachineName().trim());
                        this.machineId = machine.getMachineId();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // When the job row supplied a worker, both lookups are locked, the machine
                // included even if none was found, which keeps the prefilled values. clearForm, or
                // choosing any job other than "Issued to finished stock", unlocks them.
                if (this.workerId != 0L)
                {
                    this.workerField.textField.setEnabled(false);
                    this.machineField.textField.setEnabled(false);
                    this.workerField.listButton.setEnabled(false);
                    this.machineField.listButton.setEnabled(false);
                }
            }
            else
            {
                // "Issued to finished stock" needs no job, worker or machine, and submit skips the
                // worker check for this exact text.
                this.jobId = 0L;
                setLookupsEnabled(false);
                refreshItemLists();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            this.jobId = 0L;
            this.jobField.setText("");
        }
    }

    /**
     * Resolves the machine by name; an unknown name or an exception clears the text and sets the
     * id to 0, and submit then treats the empty machine as none.
     */
    void machineFieldActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() != this.machineField)
        {
            return;
        }
        try
        {
            String name = this.machineField.getText().trim();
            MachineRecord machine = this.service.getEntryByName(name);
            if (machine != null)
            {
                this.machineId = machine.getMachineId();
                return;
            }
            this.machineId = 0L;
            this.machineField.setText("");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            this.machineId = 0L;
            this.machineField.setText("");
        }
    }

    /**
     * For a known item name this sets itemId, loads its unit (decimals and labels) and reformats a
     * quantity already typed to the new decimals. It then clears the batch text and asks for the
     * item's batches under the current job type, type and style. A blank or unknown name changes
     * nothing, so itemId keeps its earlier value until Add's name check refuses the text.
     */
    void itemFieldActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() != this.itemField)
        {
            return;
        }
        try
        {
            if (this.itemField.getText().trim().length() != 0)
            {
                String name = this.itemField.getText().trim();
                ItemMaster item = this.service.getItemMasterByName(name);
                if (item != null)
                {
                    this.itemId = item.getItemId();
                    // Units must be loaded before the reformat below so that it uses the new
                    // item's decimals.
                    updateUnitsLabel(item.getItemId(), "IssueItem");
                    if (this.quantityField.getText().length() != 0)
                    {
                        this.quantityField.setText(this.quantityFormatter.formatText(this.unitDecimals,
                                this.quantityField.getText().trim()).toString());
                    }
                    if (0L == 0L)
                    {
                        this.batchField.setText("");
                        sendBatchNosRequest(this.itemId, this.jobType,
                                this.typeField.getText().trim(), this.styleField.getText().trim());
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the rule that a style needs a type: a blank or "General" type forces the style back to
     * "General". Unlike the style handler, this one neither checks the event source nor sends a
     * new batch request.
     */
    void typeFieldActionPerformed(ActionEvent evt)
    {
        if (this.typeField.getText().trim().equals("") || this.typeField.getText().trim().equals("General"))
        {
            this.styleField.setText("General");
        }
    }

    /**
     * A style other than "General" is accepted only with a real type; otherwise the style is
     * reset, a message is shown and focus goes to the type. An accepted pair clears the batch text
     * and asks again for the batches of the current item under that type and style; itemId is 0 if
     * no item has been chosen.
     */
    void styleFieldActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() != this.styleField)
        {
            return;
        }
        String type = this.typeField.getText().trim();
        String style = this.styleField.getText().trim();
        // Either side blank is treated like a style without a type.
        if (!type.equals("") && !style.equals(""))
        {
            if (type.equals("General") && !style.equals("General"))
            {
                this.styleField.setText("General");
                this.errorMessage = "Select Type first against Style";
                Dialogs.showMessage(this, this.errorMessage);
                this.typeField.requestFocus();
                return;
            }
            if (0L == 0L)
            {
                this.batchField.setText("");
                sendBatchNosRequest(this.itemId, this.jobType,
                        this.typeField.getText().trim(), this.styleField.getText().trim());
            }
        }
        else
        {
            this.styleField.setText("General");
            this.errorMessage = "Select Type first against Style";
            Dialogs.showMessage(this, this.errorMessage);
            this.typeField.requestFocus();
        }
    }

    /**
     * Selecting all on focus lets typed digits replace the old value.
     */
    void quantityFieldFocusGained(FocusEvent evt)
    {
        this.quantityField.selectAll();
    }

    /**
     * On leaving the field the produced quantity is parsed, stripped of a minus sign and formatted
     * to the unit's decimals. The same text is written into the ordered quantity, overwriting what
     * was there. Example: "-12.5" with two decimals shows 12.5 formatted to two places in both
     * fields. Unparsable text clears only the quantity field.
     */
    void quantityFieldFocusLost(FocusEvent evt)
    {
        if (evt.getSource() != this.quantityField)
        {
            return;
        }
        try
        {
            if (this.quantityField.getText().trim().length() != 0)
            {
                this.quantity = new BigDecimal(this.quantityField.getText().trim());
                if (this.quantity.signum() == -1)
                {
                    this.quantity = this.quantity.negate();
                }
                this.quantityField.setText(this.quantityFormatter.format(this.unitDecimals, this.quantity).toString());
                this.orderedQtyField.setText(this.quantityFormatter.format(this.unitDecimals, this.quantity).toString());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            this.quantityField.setText("");
        }
    }

    void orderedQtyFieldFocusGained(FocusEvent evt)
    {
        this.orderedQtyField.selectAll();
    }

    /**
     * Formats the ordered quantity to the unit's decimals but keeps a minus sign; unparsable text
     * clears the field.
     */
    void orderedQtyFieldFocusLost(FocusEvent evt)
    {
        if (evt.getSource() != this.orderedQtyField)
        {
            return;
        }
        try
        {
            if (this.orderedQtyField.getText().trim().length() != 0)
            {
                this.orderedQuantity = new BigDecimal(this.orderedQtyField.getText().trim());
                this.orderedQtyField.setText(this.quantityFormatter.format(this.unitDecimals,
                        this.orderedQuantity).toString());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            this.orderedQtyField.setText("");
        }
    }

    /**
     * A double click with the left button (button 1) loads the row into the inputs, disables the
     * table and switches Add to Modify. Any other click only records the selected row for Delete.
     */
    void itemsTableMouseClicked(MouseEvent evt)
    {
        try
        {
            if (evt.getClickCount() == 2 && evt.getButton() == 1)
            {
                this.selectedRow = ((JTable) evt.getSource()).getSelectedRow();
                CostItem item = (CostItem) this.itemsTableModel.getRow(this.selectedRow);
                this.itemField.setText(item.getName().trim());
                this.itemId = item.getItemId();
                updateUnitsLabel(this.itemId, "IssueItem");
                // A store batch label can be rebuilt only from batchRows, which hold the batches
                // of the item last asked for; for another item nothing matches and the batch text
                // ends up empty. Batch id 0 shows the current opening balance.
                if (item.getBatchId() != 0L)
                {
                    this.batchField.setText(buildBatchLabel(Long.valueOf(item.getBatchId()), this.batchRows));
                }
                else
                {
                    this.batchField.setText("Opening Stock "
                            + this.quantityFormatter.format(this.unitDecimals, this.openingBalance).toString());
                }
                // Type and style ids are mapped back to names through the hub, with 0 meaning
                // "General".
                if (item.getTypeId() != 0L)
                {
                    this.typeField.setText(this.service.getTypeById(item.getTypeId()).getName());
                }
                else
                {
                    this.typeField.setText("General");
                }
                if (item.getStyleId() != 0L)
                {
                    this.styleField.setText(this.service.getStyleById(item.getStyleId()).getName());
                }
                else
                {
                    this.styleField.setText("General");
                }
                this.quantityField.setText(this.quantityFormatter.format(this.unitDecimals,
                        item.getQuantity()).toString());
                // A null ordered quantity leaves the field with whatever text it had.
                if (item.getOrderedQuantity() != null)
                {
                    this.orderedQtyField.setText(this.quantityFormatter.format(this.unitDecimals,
                            item.getOrderedQuantity()).toString());
                }
                this.itemsTable.setEnabled(false);
                this.addButton.setText("Modify");
                this.quantityField.requestFocus();
                return;
            }
            // A single click only stores the row index for Delete and a later double click.
            this.selectedRow = ((JTable) evt.getSource()).getSelectedRow();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Resets the job type and worker group, records the list index and derives orderId from the
     * order code inside the text. When the process for the order is found, it clears the row
     * fields, shows that process and sends a stock check with the order number id, the process id
     * and orderId. Otherwise the process and row fields are cleared. Text without a '-' throws at
     * parts[1], and the catch clears the order number.
     */
    void orderNoFieldActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() != this.orderNoField)
        {
            return;
        }
        try
        {
            this.jobType = "";
            this.workerGroupId = 0L;
            String orderNo = this.orderNoField.getText().trim();
            String[] parts = orderNo.split("-");
            this.orderNoIndex = this.orderNoField.getSelectedIndex();
            this.orderNoId = rowItemId(this.orderNoIndex, (Vector) null);
            // the order code is the second '-' separated part
            String orderCode = parts[1];
            // "7-ORD12-A" splits into 7, ORD12 and A, so ORD12 is looked up; that record's job id
            // becomes orderId, or 0 when no record has the name.
            JobCreatedMessage order = this.service.getItemByName(orderCode);
            if (order != null)
            {
                this.orderId = order.getJobId();
            }
            else
            {
                this.orderId = 0L;
            }

            long currentProcessId = 0L;
            Vector batches = null;
            if (batches != null)
            {
                for (int i = 0; i < batches.size(); i++)
                {
                    BatchReference batchData = (BatchReference) batches.elementAt(i);
                    if (batchData != null && batchData.getItemId() == this.orderNoId)
                    {
                        currentProcessId = batchData.getCurrentProcessId();
                        break;
                    }
                }
            }
            this.processId = currentProcessId;

            ItemRecord process = this.service.getMessageById(this.processId);
            if (process != null)
            {
                resetRowFields();
                ArrayList processNames = new ArrayList();
                Vector processBatches = null;
                if (processBatches != null)
                {
                    for (int i = 0; i < processBatches.size(); i++)
                    {
                        BatchReference batchData = (BatchReference) processBatches.elementAt(i);
                        ItemRecord rowProcess;
                        if (batchData != null && batchData.getItemId() == this.orderNoId
                                && (rowProcess = this.service.getMessageById(batchData.getCurrentProcessId())) != null)
                        {
                            processNames.add(rowProcess.getProcessName());
                            break;
                        }
                    }
                }
                if (processNames.size() > 0)
                {
                    Collections.sort(processNames);
                }
                // The process list is replaced as a whole, sorted when it has entries, and the
                // resolved process is then shown as the current text.
                this.processField.setItems(processNames);
                this.processField.setText(process.getProcessName().trim());
                // orderId fills the lot slot of this stock check.
                sendStockCheckRequest(this.orderNoId, 0L, this.processId, this.orderId, false);
                return;
            }
            // With no process found, the process text, list and id are cleared along with the row
            // fields.
            this.processId = 0L;
            this.processField.setText("");
            this.processField.setItems(new ArrayList());
            resetRowFields();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            this.orderNoId = 0L;
            this.orderNoField.setText("");
        }
    }

    /** The jobs of the process, each with the worker and machine it fixes (stock check reply). */
    final void setJobRows(Vector rows)
    {
        // The vector given to the job list is also kept as jobRows, and the job handler reads
        // jobRows by the list's selected index, so the two must stay in the same order.
        this.jobRows = rows;
        this.jobField.setItems(rows);
    }

    /** The store batches and opening stock of the chosen item (BatchNosForStore reply). */
    final void setBatchNos(BatchNosMessage reply)
    {
        // Entry 0 of the batch choices is always the opening stock with its balance, and entries 1
        // to n are the store batches in reply order as "batchNo, Qty: balance";
        // batchFieldActionPerformed relies on that offset of one. Example: batches B1 and B2 give
        // three entries, and choosing the third selects batchRows element 1, B2. A null batch
        // vector leaves only the opening stock entry.
        this.batchRows = reply.getBatch_info();
        this.openingBalance = reply.getOpeningQty();
        ArrayList choices = new ArrayList();
        choices.add("Opening Stock "
                + this.quantityFormatter.format(this.unitDecimals, this.openingBalance).toString());
        for (int i = 0; this.batchRows != null && i < this.batchRows.size(); i++)
        {
            StockBatch batch = (StockBatch) this.batchRows.elementAt(i);
            choices.add(batch.getBatchNo() + ", Qty: "
                    + this.quantityFormatter.format(this.unitDecimals, batch.getBalance()).toString());
        }
        this.batchField.setItems(choices);
    }

    /**
     * The store batch chosen (the entries after the opening stock) is the batch id a row added
     * from it carries; the opening stock leaves it at "0".
     */
    void batchFieldActionPerformed(ActionEvent evt)
    {
        int index = this.batchField.getSelectedIndex();
        // Index 0 (opening stock) or a negative index gives "0"; an index i above 0 reads
        // batchRows element i-1, so index 1 gives the first batch's number.
        this.quantityText = (index > 0 && index <= this.batchRows.size())
                ? ((StockBatch) this.batchRows.elementAt(index - 1)).getBatchNo().trim() : "0";
    }

    /**
     * Selecting all on focus lets new remarks replace the old ones.
     */
    void remarksTextFieldFocusGained(FocusEvent evt)
    {
        this.remarksTextField.selectAll();
    }
}
