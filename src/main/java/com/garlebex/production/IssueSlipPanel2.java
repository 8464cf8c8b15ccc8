/*
 * Swing panel for entering a production issue slip: the user picks a source (Store, where
 * departmentId is 0, or a department, where it is positive), a lot, a process, a job, a worker and
 * a machine, then adds issued item rows and sends them as one IssueSlipMessage. Simple lookups are
 * direct calls on the MessageHub. Batches, lots, job lists, adjustment checks and material limits
 * are requested with sendMessage and come back later through onMessage or the overridden callbacks
 * such as setBatchNos, setLots, loadItems, handleOptionalItems and showMaterialLimit. Combo
 * handlers cascade resets: a new source or process type calls resetLot, which calls resetJob,
 * which calls clearItemFields, which calls resetEntry. The panel is also the table model, so
 * issueItems backs both the table and the slip, and allocatedByKey keeps the quantity already
 * allocated per batch key across rows and the allocation dialog.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BarcodeParser;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.ReportTableDialog;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.DetailConverter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.FocusOrderPolicy;
import com.as.client.asui.common.ImageButton;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.StockQuantities;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ProductionRules;
import com.as.client.asui.common.QuantitySplitDialog;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.StockLabelFormatter;
import com.as.common.AllocationEntry;
import com.as.common.BarcodeItem;
import com.as.common.BatchItem;
import com.as.common.BatchReference;
import com.as.common.BatchRecord;
import com.as.common.IssueEntry;
import com.as.common.JobInputRelation;
import com.as.common.JobOutput;
import com.as.common.LotJob;
import com.as.common.Message;
import com.as.common.JobItem;
import com.as.common.PurchaseItem;
import com.as.common.SlipItem;
import com.as.common.StockBatch;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.ItemStock;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.AdjustMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.IssueSlipMessage;
import com.as.common.messages.ItemListMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ShelfRecord;
import com.as.common.messages.AvailableOrdersMessage;
import com.as.common.messages.LotRecord;
import com.as.common.messages.ProductionInfo;
import com.as.common.messages.CostRecord;
import com.as.common.utils.ParsedBarcode;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.ComboSource;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.MessageHandler;
import com.as.interfaces.MnemonicLabel;
import com.as.interfaces.UiFiles.ImageChooser;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.LimitedTextField;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.productionprint.SlipPrinter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.openide.util.Exceptions;

/**
 * Issue slip entry panel: issues items against a lot, process and job, either
 * from the store or from a department.
 */
public final class IssueSlipPanel2 extends JPanel implements ReportTableModel, MessageHandler, ProductionView2 {
    /**
     * Hub for direct lookups (records by id or name, permissions, flagged lines) and for requests
     * sent with sendMessage. The code here never reads a return value from sendMessage; the data
     * it needs arrives later through onMessage or the overridden callbacks.
     */
    final MessageHub service;

    // Parent window reference
    IssueSlipTopComponent parentWindow = null;

    // ── Entry keys ────────────────────────────────────────────────────────────
    long    departmentId       = -1L;
    /**
     * Lot records from the last setLots call. lotNoCombo lists them in the same order, so
     * loadLotDetails, applyConfig and processComboActionPerformed read the lot at the combo's
     * selected index. It is null when no lot list is loaded; resetLot and applyConfig set it back
     * to null.
     */
    Vector  lots;
    /**
     * Rows of the slip being built. getData returns this same vector to the table, and issueSlip
     * sends it as the slip items. clearItemFields empties it, so choosing another lot, job, worker
     * or department batch drops any rows already added.
     */
    Vector  issueItems;
    /**
     * Id of the selected lot; 0 means none. issueSlip refuses a slip from any non-Store source
     * while it is 0.
     */
    long    lotId               = 0L;
    /**
     * Lot number taken from the lot record; it appears in the lot labels and is sent as the slip's
     * lot number.
     */
    long    lotSeq              = 0L;
    private long    lotRef      = 0L;
    /**
     * Job record of the selected lot, set by loadLotDetails or applyConfig. It differs from the
     * job chosen in jobCombo: it drives rate lookups, department item lists and batch requests,
     * and is sent as the slip's job record id.
     */
    long    jobId               = 0L;
    /**
     * Job reference carried by the lot. loadJobsForProcess asks the server for a job list only
     * when it is non-empty and the process is chained. issueSlip sends null instead for the New
     * process type.
     */
    private String  jobRef      = null;
    /**
     * Set only by applyConfig from the batch item's old name; issueSlip sends it as the image name
     * while the department combo is disabled.
     */
    private String  processRef  = null;
    /**
     * Worker taken from the lot (Store) or from the batch records (departments). It is copied onto
     * each new row and sent as the slip's previous worker, separate from the worker in
     * jobWorkerCombo.
     */
    long    workerId;
    /**
     * Machine taken from the lot or batch records, copied onto rows like workerId.
     */
    long    machineId;
    /**
     * Job process id of the lot; issueSlip sends it for Store slips except in the Initial Process
     * mode.
     */
    private long    jobProcessId;
    /**
     * For departments, the batch chosen in batchCombo, stamped on every row. For Store, the
     * numeric batch number addItem looks for in batchNos, or openingBalanceId while Opening Stock
     * is selected.
     */
    long    batchNo;
    /**
     * Id of the stock entry chosen in adjustCombo; 0 when none. Department rows carry it only
     * while the adjust combo shows text.
     */
    long    adjustEntryId;
    /**
     * Style of the lot's job. With the process id it converts issued quantities to pay-for
     * quantities through toPayQty and picks the job list index through getQuantityFor.
     */
    long    styleId             = 0L;
    /**
     * Source batch number recorded on rows taken from Opening Stock, including the opening part of
     * an Auto Adjust split.
     */
    long    openingBalanceId    = 0L;

    // ── Data ──────────────────────────────────────────────────────────────────
    Vector  batchNos;
    /**
     * Batch records from setBatchNos. The combo shows formatBatch labels and getSelectedBatch
     * finds a record by matching its label, not its index. Auto Adjust lowers the balances held
     * here in place.
     */
    Vector  stockBatches;
    /**
     * After loadItems, only the entries with a positive quantity, in the same order as the
     * adjustCombo labels, so adjustComboActionPerformed can use the combo's selected index.
     */
    private Vector splitQuantities      = new Vector<>();

    // ── Number formatter ──────────────────────────────────────────────────────
    NumberFormatter unitFormatter = AppContext.getInstance().getNumberFormatter();

    private final FieldValidator validator = new FieldValidator();

    // ── Mutable state ─────────────────────────────────────────────────────────
    String     jobType             = "";
    /**
     * Text of the batch or adjust combo at the time it was chosen; addIssueItem stores it on each
     * row as the adjust key.
     */
    String     selectedBatchKey    = null;
    /**
     * Opening stock quantity for the selected item. requestStoreBatchNos resets it to zero and
     * setOpeningStock fills it. Auto Adjust draws it down, and addIssueItem refuses an Opening
     * Stock row while it is zero.
     */
    BigDecimal openingBalance;
    /**
     * Quantity already allocated per key. addItems adds the chosen entries, releaseOptionalData
     * and deleteSelectedRow subtract them, and setValueAt moves a row's quantity. The map is
     * passed to ProductionDialog2. Example: key 7 at 10 plus an entry of 4 becomes 14.
     */
    Hashtable<Long, BigDecimal> allocatedByKey = new Hashtable<>();
    /**
     * Job ids returned by a JobsForProcess reply, used to filter buildJobList; null means no
     * filter. loadLotDetails and applyConfig clear it.
     */
    Vector<Long> jobIds             = null;
    /**
     * Worker's material issue record from showMaterialLimit. issueSlip checks the material limit
     * only while this is set; a worker choice clears it.
     */
    CostRecord limitRecord        = null;

    // ── Image resource ────────────────────────────────────────────────────────
    String imagePath;

    // ── Swing components ──────────────────────────────────────────────────────
    LookupField batchCombo;
    LookupField departmentCombo;
    /**
     * Holds the three process types set up in the constructor: Initial Process, Non Initial
     * Process and New.
     */
    LookupField processTypeCombo;
    LookupField issuedItemCombo;
    LookupField issuedStyleCombo;
    LookupField issuedTypeCombo;
    /**
     * Entries are BatchReference objects; getSelectedJob and issueSlip cast the selected item to
     * that type.
     */
    LookupField jobCombo;
    LookupField jobWorkerCombo;
    LookupField lotNoCombo;
    LookupField machineCombo;
    LookupField processCombo;
    private JButton cancelButton;
    /**
     * Comp. button: visible only when compositions exist, and enabled only when the art number has
     * one.
     */
    JButton compositionButton;
    private JButton deleteButton;
    private JButton addButton;
    private JButton issueButton;
    /**
     * Lets the user attach an image path to a Store or Initial Process slip; issueSlip sends the
     * path while the department combo is enabled.
     */
    ImageButton imageButton;
    /**
     * Labels built by loadItems from positive stock entries, index-aligned with stockBatches.
     */
    LookupField adjustCombo;
    JLabel unitsLabel;
    private JLabel payQtyLabel;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel issuedQtyLabel;
    private JLabel remarksLabel;
    private JLabel processesLabel;
    private JLabel adjustFromLabel;
    private JLabel rateLabel;
    private JLabel noteLabel;
    private JLabel dateLabel;
    private JLabel issuingFromLabel;
    private JLabel initialProcessLabel;
    private JLabel perLabel;
    private JLabel unitsSuffixLabel;
    private JLabel artNoLabel;
    private JLabel totalQtyLabel;
    private JLabel barcodeLabel;
    private JLabel challanLabel;
    private JLabel grossWtLabel;
    private JLabel perUnitLabel;
    private JLabel lotNoLabel;
    private JLabel percentLabel;
    private JLabel packsLabel;
    private JLabel jobWorkerLabel;
    private JLabel jobNameLabel;
    private JLabel machineLabel;
    private JLabel lotNameLabel;
    private JLabel batchNoLabel;
    private JLabel nameLabel;
    private JPanel borderPanel;
    private JPanel innerPanel;
    private JPanel printRatePanel;
    private JSeparator bottomSeparator;
    private JSeparator topSeparator;
    private JLabel tagLabel;
    /**
     * Table of the slip rows; it reads and edits them through this panel's ReportTableModel
     * methods.
     */
    DataTable issueTable;
    JTextField artNoField;
    /**
     * Barcode input, enabled only for Store by updateBarcodeState.
     */
    JTextField barcodeField;
    private JTextField challanField;
    DateField dateField;
    private JTextField grossWtField;
    /**
     * Typing a trailing semicolon here opens the quantity split dialog through
     * issuedQtyFieldKeyReleased.
     */
    JTextField issuedQtyField;
    JTextField jobRateField;
    JTextField lotNameField;
    private JTextField noteField;
    /**
     * Packs count for the next row; values below 1 are stored as 1.
     */
    JTextField packsField;
    JTextField payQtyField;
    /**
     * Per-unit print rate added to the batch rate; it is reset to 0.00 whenever the percent field
     * is set to a non-zero value.
     */
    JTextField perUnitRateField;
    /**
     * Percent print rate; it is reset to 0.00 whenever the per-unit field is set to a non-zero
     * value.
     */
    JTextField percentRateField;
    JTextField rateQtyField;
    JTextField remarksField;
    /**
     * Tag text sent under the TAG key, only for Store slips.
     */
    private JTextField tagField;
    private JTextField totalQtyField;

    /**
     * Allocation entries from the last addItems call. addIssueItem attaches them to the row, and
     * issueSlip caches them under optional_data.
     */
    private Vector optionalData;
    /**
     * Copied onto each new row. addItem and handleOptionalItems set it to true before adding a
     * department row, and setVisibleFlag can set it from outside. When it is true, a rejected rate
     * releases the row's allocations.
     */
    private boolean duplicateFlag;

    // ── Constructor ───────────────────────────────────────────────────────────
    public IssueSlipPanel2(MessageHub service, IssueSlipTopComponent parent) {
        this.service = service;
        this.parentWindow = parent;
        // initComponents must run first, because every later line uses the components it creates.
        initComponents();
        typeLabel.setText(LabelTexts.getTypeLabel());
        styleLabel.setText(LabelTexts.getStyleLabel());
        issueItems = new Vector<>();
        // Type and style both start at General, a pair that issuedStyleComboActionPerformed
        // accepts.
        issuedTypeCombo.loadSource(ItemListFactory.getInstance().getTypes());
        issuedStyleCombo.loadSource(ItemListFactory.getInstance().getStyles());
        issuedTypeCombo.setText("General");
        issuedStyleCombo.setText("General");
        departmentCombo.setItems(ProductionRules.getInstance().getDepartments(false, true));
        if (departmentId > 0L) {
            departmentCombo.setText(service.getBatchRecordById(departmentId).getName());
        }
        // Rate fields start at zero rate per one unit, the same defaults resetEntry restores for
        // each new entry.
        jobRateField.setText("0.00");
        rateQtyField.setText("1.000");
        // The panel is its own table model: issueTable calls back getColumnNames, getValueAt,
        // setValueAt and the other ReportTableModel methods, which all read issueItems.
        issueTable.setSource(this);
        issueTable.setData(issueItems);
        // Each shortcut is registered with condition 2 (JComponent.WHEN_IN_FOCUSED_WINDOW), so it
        // fires from any field in the window. This one focuses the Issue button and then runs
        // issueSlip, the same path as a click.
        issueButton.registerKeyboardAction(event -> {
            issueButton.requestFocus();
            issueSlip();
        }, KeyStroke.getKeyStroke(83, 2), 2);
        cancelButton.registerKeyboardAction(event -> confirmClose(), KeyStroke.getKeyStroke(87, 2), 2);
        deleteButton.registerKeyboardAction(event -> deleteSelectedRow(), KeyStroke.getKeyStroke(89, 2), 2);
        // When the shortcut is used while the quantity field has focus, the typed quantity is
        // copied unchanged into the pay-for field before adding; addIssueItem still passes it
        // through toPayQty.
        addButton.registerKeyboardAction(event -> {
            if (issuedQtyField.isFocusOwner()) {
                payQtyField.setText(issuedQtyField.getText());
            }
            addButton.requestFocus();
            addItem(event);
        }, KeyStroke.getKeyStroke(112, 2), 2);
        remarksField.registerKeyboardAction(event -> remarksField.requestFocus(), KeyStroke.getKeyStroke(82, 2), 2);
        setupFocusOrder();
        // These three texts are matched literally in isInitialOrNewProcess, loadLotDetails,
        // issueSlip and the combo handlers, so they must stay identical everywhere.
        ArrayList processTypes = new ArrayList<>();
        processTypes.add("Initial Process");
        processTypes.add("Non Initial Process");
        processTypes.add("New");
        processTypeCombo.setItems(processTypes);
        processTypeCombo.setEditable(false);
        // Only user type A can edit the slip date.
        if (AppContext.getInstance().getUserType().trim().equals("A")) {
            dateField.setEditable(true);
        }
        // Setting each combo's preferred size to its current value fixes it, so later content
        // changes do not change the size GroupLayout sees.
        adjustCombo.setPreferredSize(adjustCombo.getPreferredSize());
        batchCombo.setPreferredSize(batchCombo.getPreferredSize());
        departmentCombo.setPreferredSize(departmentCombo.getPreferredSize());
        issuedItemCombo.setPreferredSize(issuedItemCombo.getPreferredSize());
        issuedStyleCombo.setPreferredSize(issuedStyleCombo.getPreferredSize());
        issuedTypeCombo.setPreferredSize(issuedTypeCombo.getPreferredSize());
        jobCombo.setPreferredSize(jobCombo.getPreferredSize());
        jobWorkerCombo.setPreferredSize(jobWorkerCombo.getPreferredSize());
        lotNoCombo.setPreferredSize(lotNoCombo.getPreferredSize());
        machineCombo.setPreferredSize(machineCombo.getPreferredSize());
        processCombo.setPreferredSize(processCombo.getPreferredSize());
        // Both calls also reset the chosen image path and the tag text.
        showImageButton(false);
        showTagField(false);
        dateField.requestFocus();
        updateRateEditable();
        barcodeField.setEnabled(false);
    }

    /**
     * Creates every component, wires each listener to its handler method and builds the
     * GroupLayout. All behaviour lives in the handlers. The remarks, note and tag fields are
     * limited to the application's maximum text length.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        borderPanel = new JPanel();
        innerPanel = new JPanel();
        nameLabel = new JLabel();
        typeLabel = new MnemonicLabel(2);
        styleLabel = new MnemonicLabel(3);
        batchNoLabel = new JLabel();
        issuedQtyLabel = new JLabel();
        issuedQtyField = new JTextField();
        unitsLabel = new JLabel();
        payQtyLabel = new JLabel();
        payQtyField = new JTextField();
        addButton = new JButton();
        deleteButton = new JButton();
        adjustFromLabel = new JLabel();
        remarksField = new LimitedTextField(AppContext.getInstance().getMaxTextLength());
        remarksLabel = new JLabel();
        rateLabel = new JLabel();
        jobRateField = new JTextField();
        perLabel = new JLabel();
        rateQtyField = new JTextField();
        unitsSuffixLabel = new JLabel();
        issueTable = new DataTable();
        issuedItemCombo = new LookupField();
        batchCombo = new LookupField();
        adjustCombo = new LookupField();
        issuedStyleCombo = new LookupField();
        issuedTypeCombo = new LookupField();
        barcodeLabel = new JLabel();
        barcodeField = new JTextField();
        lotNameLabel = new JLabel();
        lotNameField = new JTextField();
        processCombo = new LookupField();
        jobWorkerCombo = new LookupField();
        machineCombo = new LookupField();
        jobCombo = new LookupField();
        lotNoCombo = new LookupField();
        machineLabel = new JLabel();
        jobNameLabel = new JLabel();
        jobWorkerLabel = new JLabel();
        lotNoLabel = new JLabel();
        initialProcessLabel = new JLabel();
        processesLabel = new JLabel();
        noteField = new LimitedTextField(AppContext.getInstance().getMaxTextLength());
        noteLabel = new JLabel();
        totalQtyField = new JTextField();
        totalQtyLabel = new JLabel();
        issueButton = new JButton();
        cancelButton = new JButton();
        bottomSeparator = new JSeparator();
        compositionButton = new JButton();
        topSeparator = new JSeparator();
        departmentCombo = new LookupField();
        issuingFromLabel = new JLabel();
        artNoField = new JTextField();
        artNoLabel = new JLabel();
        dateField = new DateField();
        dateLabel = new JLabel();
        processTypeCombo = new LookupField();
        challanLabel = new JLabel();
        challanField = new JTextField();
        grossWtLabel = new JLabel();
        grossWtField = new JTextField();
        printRatePanel = new JPanel();
        percentRateField = new JTextField();
        percentLabel = new JLabel();
        perUnitLabel = new JLabel();
        perUnitRateField = new JTextField();
        imageButton = new ImageButton();
        packsLabel = new JLabel();
        packsField = new JTextField();
        tagLabel = new JLabel();
        tagField = new LimitedTextField(AppContext.getInstance().getMaxTextLength());

        setFocusCycleRoot(true);
        setFocusTraversalPolicyProvider(true);
        // The title here is a placeholder; setDepartment replaces the border with one that names
        // Store or the chosen department.
        borderPanel.setBorder(BorderFactory.createTitledBorder(null, "Issue Slip from < Department>", 0, 0,
                new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        borderPanel.setFocusCycleRoot(true);
        borderPanel.setFocusTraversalPolicyProvider(true);
        innerPanel.setFocusCycleRoot(true);
        innerPanel.setFocusTraversalPolicyProvider(true);

        nameLabel.setDisplayedMnemonic('N');
        nameLabel.setLabelFor(issuedItemCombo);
        nameLabel.setText("Name");
        nameLabel.setMaximumSize(new Dimension(47, 14));
        nameLabel.setMinimumSize(new Dimension(47, 14));

        typeLabel.setDisplayedMnemonic('E');
        typeLabel.setLabelFor(issuedTypeCombo);
        typeLabel.setText("Type");
        typeLabel.setMaximumSize(new Dimension(47, 14));
        typeLabel.setMinimumSize(new Dimension(47, 14));
        typeLabel.setPreferredSize(new Dimension(27, 14));

        styleLabel.setDisplayedMnemonic('S');
        styleLabel.setLabelFor(issuedStyleCombo);
        styleLabel.setText("Style");

        batchNoLabel.setDisplayedMnemonic('B');
        batchNoLabel.setLabelFor(batchCombo);
        batchNoLabel.setText("Batch No.");
        batchNoLabel.setPreferredSize(new Dimension(27, 14));

        issuedQtyLabel.setDisplayedMnemonic('Y');
        issuedQtyLabel.setLabelFor(issuedQtyField);
        issuedQtyLabel.setText("Issued Qty");

        // Focus gained selects the text so typing replaces it. Focus lost rounds the quantity and
        // derives the pay-for quantity. Key release watches for a trailing semicolon.
        issuedQtyField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                issuedQtyFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                issuedQtyFieldFocusLost(evt);
            }
        });
        issuedQtyField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                issuedQtyFieldKeyReleased(evt);
            }
        });

        unitsLabel.setText("Units");

        payQtyLabel.setDisplayedMnemonic('Q');
        payQtyLabel.setLabelFor(payQtyField);
        payQtyLabel.setText("Pay for Qty");
        payQtyLabel.setMaximumSize(new Dimension(47, 14));
        payQtyLabel.setMinimumSize(new Dimension(47, 14));
        payQtyLabel.setPreferredSize(new Dimension(27, 14));

        // The pay-for quantity is parsed again with the selected item's unit rules when focus
        // leaves.
        payQtyField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                payQtyFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                payQtyFieldFocusLost(evt);
            }
        });

        addButton.setMnemonic('A');
        addButton.setText("Add");
        // addItem acts only when the event source is addButton.
        addButton.addActionListener(evt -> addButtonActionPerformed(evt));

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.addActionListener(evt -> deleteButtonActionPerformed(evt));

        adjustFromLabel.setText("Adjust from");

        remarksField.addActionListener(evt -> {
        });

        remarksLabel.setDisplayedMnemonic('R');
        remarksLabel.setLabelFor(remarksField);
        remarksLabel.setText("Remarks");

        rateLabel.setText("@ Rate");

        // Both rate fields are normalised on focus loss; rateQtyFieldFocusLost falls back to 1.000
        // on bad input.
        jobRateField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                jobRateFieldFocusLost(evt);
            }
        });

        perLabel.setText("per");

        rateQtyField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                rateQtyFieldFocusLost(evt);
            }
        });

        unitsSuffixLabel.setText("units");

        // Item, type and style changes reload Store batch numbers and the job rate. Batch and
        // adjust changes fill the quantity fields from the chosen entry.
        issuedItemCombo.addActionListener(evt -> issuedItemComboActionPerformed(evt));
        batchCombo.addActionListener(evt -> batchComboActionPerformed(evt));
        adjustCombo.addActionListener(evt -> adjustComboActionPerformed(evt));
        issuedStyleCombo.addActionListener(evt -> issuedStyleComboActionPerformed(evt));
        issuedTypeCombo.addActionListener(evt -> issuedTypeComboActionPerformed(evt));

        barcodeLabel.setText("Barcode");

        // Enter in the barcode field parses the scan and asks the server for the item.
        barcodeField.addActionListener(evt -> barcodeFieldActionPerformed(evt));

        lotNameLabel.setDisplayedMnemonic('O');
        lotNameLabel.setLabelFor(lotNameField);
        lotNameLabel.setText("Lot Name");

        lotNameField.addFocusListener(new FocusAdapter() {
        });

        processCombo.setFocusCycleRoot(true);
        processCombo.setOpaque(true);
        processCombo.addActionListener(evt -> processComboActionPerformed(evt));
        jobWorkerCombo.addActionListener(evt -> jobWorkerComboActionPerformed(evt));
        machineCombo.addActionListener(evt -> machineComboActionPerformed(evt));
        jobCombo.addActionListener(evt -> jobComboActionPerformed(evt));
        // Choosing a lot loads its job, worker, machine and item lists through loadLotDetails.
        lotNoCombo.addActionListener(evt -> lotNoComboActionPerformed(evt));

        machineLabel.setDisplayedMnemonic('M');
        machineLabel.setLabelFor(machineCombo);
        machineLabel.setText("Machine");

        jobNameLabel.setDisplayedMnemonic('J');
        jobNameLabel.setLabelFor(jobCombo);
        jobNameLabel.setText("Job Name");

        jobWorkerLabel.setDisplayedMnemonic('W');
        jobWorkerLabel.setLabelFor(jobWorkerCombo);
        jobWorkerLabel.setText("Job Worker");

        lotNoLabel.setDisplayedMnemonic('L');
        lotNoLabel.setLabelFor(lotNoCombo);
        lotNoLabel.setText("Lot No.");

        initialProcessLabel.setText("Intial Process");

        processesLabel.setDisplayedMnemonic('P');
        processesLabel.setLabelFor(processCombo);
        processesLabel.setText("Processes");

        noteField.addFocusListener(new FocusAdapter() {
        });

        noteLabel.setDisplayedMnemonic('R');
        noteLabel.setLabelFor(remarksField);
        noteLabel.setText("Note");

        // Display only; updateTotalQty rewrites it after every change to the rows.
        totalQtyField.setEnabled(false);

        totalQtyLabel.setText("Total Qty");

        issueButton.setMnemonic('I');
        issueButton.setText("Issue");
        // Explicit next-focus links make Issue lead to Cancel and Cancel back to Processes.
        issueButton.setNextFocusableComponent(cancelButton);
        issueButton.addActionListener(evt -> issueButtonActionPerformed(evt));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setNextFocusableComponent(processCombo);
        cancelButton.addActionListener(evt -> cancelButtonActionPerformed(evt));

        compositionButton.setMnemonic('A');
        compositionButton.setText("Comp.");
        compositionButton.addActionListener(evt -> compositionButtonActionPerformed(evt));

        departmentCombo.setNextFocusableComponent(processCombo);
        departmentCombo.addActionListener(evt -> departmentComboActionPerformed(evt));

        issuingFromLabel.setText("Issuing From");

        artNoField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                artNoFieldFocusLost(evt);
            }
        });
        artNoField.addActionListener(evt -> {
        });

        artNoLabel.setDisplayedMnemonic('N');
        artNoLabel.setLabelFor(artNoField);
        artNoLabel.setText("Art No");

        dateLabel.setText("Date");

        processTypeCombo.setFocusCycleRoot(true);
        processTypeCombo.setOpaque(true);
        processTypeCombo.addActionListener(evt -> processTypeComboActionPerformed(evt));

        challanLabel.setDisplayedMnemonic('N');
        challanLabel.setLabelFor(artNoField);
        challanLabel.setText("Challan No.");

        grossWtLabel.setText("Gross Wt.");

        // The coloured panel only labels the percent and per-unit fields beside it; it holds no
        // components of its own.
        printRatePanel.setBackground(new Color(255, 204, 153));
        printRatePanel.setBorder(BorderFactory.createTitledBorder("Print Rate (+)"));

        GroupLayout printRateLayout = new GroupLayout(printRatePanel);
        printRatePanel.setLayout(printRateLayout);
        // In GroupLayout sizes, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767
        // (Short.MAX_VALUE) lets a gap or component stretch.
        printRateLayout.setHorizontalGroup(printRateLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 81, 32767));
        printRateLayout.setVerticalGroup(printRateLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, 32767));

        // Alignment 11 is SwingConstants.TRAILING, so the numbers line up on the right.
        percentRateField.setHorizontalAlignment(11);
        percentRateField.setText("0.00");
        // Percent and per-unit print rates exclude each other: leaving one with a non-zero value
        // resets the other to 0.00, so applyPrintRate sees at most one of them.
        percentRateField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                percentRateFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                percentRateFieldFocusLost(evt);
            }
        });
        percentRateField.addKeyListener(new KeyAdapter() {
        });

        percentLabel.setFont(new Font("Tahoma", 1, 13));
        percentLabel.setHorizontalAlignment(4);
        percentLabel.setText("%");

        perUnitLabel.setFont(new Font("Tahoma", 1, 13));
        perUnitLabel.setHorizontalAlignment(4);
        perUnitLabel.setText("P/Unit");

        perUnitRateField.setHorizontalAlignment(11);
        perUnitRateField.setText("0.00");
        perUnitRateField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                perUnitRateFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                perUnitRateFieldFocusLost(evt);
            }
        });
        perUnitRateField.addActionListener(evt -> {
        });
        perUnitRateField.addKeyListener(new KeyAdapter() {
        });

        imageButton.addActionListener(evt -> imageButtonActionPerformed(evt));

        packsLabel.setHorizontalAlignment(4);
        packsLabel.setText("Packs");

        packsField.setHorizontalAlignment(11);
        // Starts at 1; batchComboActionPerformed refills it from the batch.
        packsField.setText("1");
        packsField.addFocusListener(new FocusAdapter() {
        });
        packsField.addActionListener(evt -> {
        });
        packsField.addKeyListener(new KeyAdapter() {
        });

        tagLabel.setHorizontalAlignment(4);
        tagLabel.setText("Tag");

        tagField.setHorizontalAlignment(2);
        // Leaving the tag field hides it again unless the source is Store.
        tagField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                tagFieldFocusLost(evt);
            }
        });
        tagField.addActionListener(evt -> {
        });
        tagField.addKeyListener(new KeyAdapter() {
        });

        // Layout rows from top to bottom: date and challan; source, tag and art number; process
        // type, lot name and lot number; process, job, worker and machine; item, style, type,
        // batch and adjust; quantity, pay-for and rate with Add and Delete; print rates and packs;
        // the table; then note, gross weight, total and the Issue and Cancel buttons.
        GroupLayout innerLayout = new GroupLayout(innerPanel);
        innerPanel.setLayout(innerLayout);
        innerLayout.setHorizontalGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createSequentialGroup().addContainerGap()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createSequentialGroup()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(typeLabel, -2, 57, -2)
                .addComponent(nameLabel, GroupLayout.Alignment.TRAILING, -2, 57, -2)
                .addComponent(batchNoLabel, GroupLayout.Alignment.TRAILING, -2, 57, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createSequentialGroup().addComponent(issuedItemCombo, -2, 184, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(compositionButton, -2, 77, -2))
                .addComponent(issuedTypeCombo, -2, 184, -2).addComponent(batchCombo, -2, 184, -2)).addContainerGap(-1, 32767))
                .addGroup(innerLayout.createSequentialGroup()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(innerLayout.createSequentialGroup().addComponent(payQtyLabel, -2, 71, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(payQtyField))
                .addGroup(innerLayout.createSequentialGroup().addComponent(issuedQtyLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(issuedQtyField, -2, 182, -2)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createSequentialGroup().addComponent(rateLabel).addGap(7, 7, 7)
                .addComponent(jobRateField, -2, 74, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
                .addComponent(perLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rateQtyField, -2, 84, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(unitsSuffixLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(addButton, -2, 67, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton).addGap(0, 0, 32767))
                .addGroup(innerLayout.createSequentialGroup().addComponent(unitsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(remarksLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(remarksField, -2, 328, -2)
                .addGap(0, 0, 32767))))))
                .addGroup(innerLayout.createSequentialGroup()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createSequentialGroup().addContainerGap().addComponent(printRatePanel, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(percentLabel, -2, 28, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(percentRateField, -2, 60, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(perUnitLabel, -2, 41, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(perUnitRateField, -2, 60, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(packsLabel, -2, 41, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(packsField, -2, 60, -2))
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(topSeparator, GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.LEADING,
                innerLayout.createSequentialGroup().addContainerGap()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jobNameLabel, -2, 57, -2)
                .addComponent(processesLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jobCombo, -1, 184, 32767).addComponent(processCombo, -1, -1, 32767))
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createSequentialGroup().addGap(116, 116, 116).addComponent(jobWorkerLabel))
                .addGroup(GroupLayout.Alignment.TRAILING,
                innerLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(machineLabel, -2, 47, -2))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(machineCombo, -2, 214, -2)
                .addComponent(jobWorkerCombo, -2, 214, -2))))
                .addGroup(innerLayout.createSequentialGroup()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(initialProcessLabel)
                .addComponent(issuingFromLabel)).addGroup(innerLayout.createSequentialGroup().addContainerGap().addComponent(dateLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(dateField, -2, -1, -2)
                .addGroup(innerLayout.createSequentialGroup()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(departmentCombo, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                .addComponent(processTypeCombo, GroupLayout.Alignment.LEADING, -1, -1, 32767)).addGap(18, 18, 18)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(innerLayout.createSequentialGroup().addComponent(lotNameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lotNameField, -2, 102, -2))
                .addGroup(innerLayout.createSequentialGroup().addComponent(tagLabel, -2, 41, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(tagField, -2, 103, -2)))))
                .addGap(6, 6, 6)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addGroup(innerLayout.createSequentialGroup().addComponent(challanLabel).addGap(18, 18, 18)
                .addComponent(challanField, -2, 196, -2).addGap(19, 19, 19))
                .addGroup(innerLayout.createSequentialGroup().addGap(5, 5, 5).addComponent(imageButton, -2, 31, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, 32767)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lotNoLabel)
                .addComponent(artNoLabel)).addGap(18, 18, 18)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lotNoCombo, -2, 215, -2)
                .addComponent(artNoField, -2, 196, -2)))))
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(bottomSeparator)
                .addGroup(GroupLayout.Alignment.TRAILING,
                innerLayout.createSequentialGroup().addComponent(noteLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(noteField, -2, 173, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, 32767).addComponent(grossWtLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(grossWtField, -2, 102, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(totalQtyLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(totalQtyField, -2, 93, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(issueButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton))
                .addComponent(issueTable, -1, -1, 32767)
                .addGroup(innerLayout.createSequentialGroup().addGap(373, 373, 373)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(barcodeLabel)
                .addComponent(adjustFromLabel).addComponent(styleLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(issuedStyleCombo, -1, 216, 32767).addComponent(adjustCombo, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                .addComponent(barcodeField, GroupLayout.Alignment.LEADING, -2, 198, -2))))).addGap(8, 12, 32767)));
        innerLayout.setVerticalGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createSequentialGroup()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createSequentialGroup().addContainerGap().addComponent(dateLabel))
                .addGroup(innerLayout.createSequentialGroup().addGap(6, 6, 6).addComponent(dateField, -2, -1, -2))
                .addGroup(GroupLayout.Alignment.TRAILING,
                innerLayout.createSequentialGroup().addContainerGap()
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(challanLabel)
                .addComponent(challanField, -2, -1, -2)))).addGap(12, 12, 12)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(departmentCombo, -2, -1, -2)
                .addComponent(tagLabel).addComponent(tagField, -2, -1, -2).addComponent(artNoLabel)
                .addComponent(artNoField, -2, -1, -2).addComponent(issuingFromLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(initialProcessLabel)
                .addComponent(lotNameLabel).addComponent(lotNameField, -2, -1, -2).addComponent(lotNoLabel)
                .addComponent(lotNoCombo, -2, -1, -2).addComponent(processTypeCombo, -2, -1, -2).addComponent(imageButton, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(topSeparator, -2, 10, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(processesLabel)
                .addComponent(processCombo, -2, -1, -2)).addComponent(jobWorkerLabel).addComponent(jobWorkerCombo, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jobNameLabel)
                .addComponent(jobCombo, -2, -1, -2).addComponent(machineLabel).addComponent(machineCombo, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(bottomSeparator, -2, 10, -2)
                .addGap(9, 9, 9)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(barcodeField, -2, -1, -2)
                .addComponent(barcodeLabel).addComponent(issuedItemCombo, -2, -1, -2).addComponent(nameLabel, -2, -1, -2)
                .addComponent(compositionButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(issuedStyleCombo, -2, -1, -2)
                .addComponent(styleLabel).addComponent(issuedTypeCombo, -2, -1, -2).addComponent(typeLabel, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(adjustCombo, -2, -1, -2)
                .addComponent(adjustFromLabel).addComponent(batchCombo, -2, -1, -2).addComponent(batchNoLabel, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(issuedQtyLabel)
                .addComponent(issuedQtyField, -2, -1, -2).addComponent(unitsLabel).addComponent(remarksField, -2, -1, -2)
                .addComponent(remarksLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(payQtyLabel, -2, -1, -2)
                .addGroup(GroupLayout.Alignment.TRAILING,
                innerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(payQtyField, -2, -1, -2)
                .addComponent(rateLabel).addComponent(jobRateField, -2, -1, -2).addComponent(perLabel)
                .addComponent(rateQtyField, -2, -1, -2).addComponent(unitsSuffixLabel).addComponent(addButton).addComponent(deleteButton)))
                .addGap(9, 9, 9)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(percentLabel)
                .addComponent(percentRateField, -2, -1, -2).addComponent(perUnitLabel).addComponent(perUnitRateField, -2, -1, -2)
                .addComponent(packsLabel).addComponent(packsField, -2, -1, -2)).addComponent(printRatePanel, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(issueTable, -1, 129, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(noteField, -2, -1, -2)
                .addComponent(noteLabel).addComponent(totalQtyLabel, -2, 18, -2).addComponent(totalQtyField, -2, -1, -2)
                .addComponent(cancelButton).addComponent(issueButton))
                .addGroup(innerLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(grossWtLabel)
                .addComponent(grossWtField, -2, -1, -2))).addContainerGap()));

        // The border panel and the panel itself each wrap the inner panel at its preferred width
        // and full height.
        GroupLayout borderLayout = new GroupLayout(borderPanel);
        borderPanel.setLayout(borderLayout);
        borderLayout.setHorizontalGroup(borderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(borderLayout.createSequentialGroup().addComponent(innerPanel, -2, -1, -2).addGap(0, 0, 0)));
        borderLayout.setVerticalGroup(borderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(borderLayout.createSequentialGroup().addComponent(innerPanel, -1, -1, 32767).addGap(0, 0, 0)));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(borderPanel, -2, -1, -2));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(borderPanel, -1, -1, 32767));
    }

    /**
     * True when the process type combo reads Initial Process or New; loadLotDetails, setLots and
     * requestLots branch on it.
     */
    private boolean isInitialOrNewProcess() {
        return ArrayUtils.isOneOf(processTypeCombo.getText(), new String[]{"Initial Process", "New"});
    }

    /**
     * Loads the lot selected in lotNoCombo into the panel and refreshes the dependent lists. The
     * first branch serves any non-zero departmentId, including the -1 of a cleared form, and the
     * Initial or New modes. The second branch serves Store lots in the Non Initial Process mode,
     * where the lot fixes the job, worker and machine. On any failure the lot ids are zeroed and
     * the lot text cleared, so issueSlip refuses a department slip until a lot is chosen again.
     */
    final void loadLotDetails() {
        // A job filter from an earlier JobsForProcess reply is dropped, so the new lot starts
        // unfiltered.
        jobIds = null;
        if (departmentId != 0L || isInitialOrNewProcess()) {
            try {
                jobType = "";
                // resetJob also clears the item fields and all rows, since those belonged to the
                // previous lot's job.
                resetJob();
                processCombo.setValue("");
                if (lots != null) {
                    // The combo index equals the lots index because setLots builds the combo list
                    // in the same order; an index out of range throws and lands in the catch
                    // below.
                    LotJob lot = (LotJob) lots.elementAt(lotNoCombo.getSelectedIndex());
                    lotId = lot.getLotId();
                    ItemRecord process = service.getMessageById(lot.getProcessId());
                    processCombo.setValue(process.getName());
                    lotSeq = lot.getLotNo();
                    jobProcessId = lot.getJobProcessId();
                    lotRef = lot.getLotRef();
                    // A null lot name or art number becomes empty text. A non-empty art number is
                    // locked, so the slip keeps the lot's article.
                    lotNameField.setText(lot.getLotName() == null ? "" : lot.getLotName().trim());
                    artNoField.setText(lot.getArtNo() == null ? "" : lot.getArtNo().trim());
                    if (artNoField.getText().trim().length() > 0) {
                        artNoField.setEnabled(false);
                    }
                    jobId = lot.getJobId();
                    jobRef = lot.getJobRef();
                    styleId = lot.getStyleId();
                    // A chained process continuing a department job needs the server's job list:
                    // loadJobsForProcess sends the request and returns, and onJobsForProcess fills
                    // jobCombo when the reply arrives.
                    if (process.isChained() && departmentId > 0L && jobRef != null && !jobRef.isEmpty()) {
                        loadJobsForProcess();
                        return;
                    }
                    // Otherwise the job list is built here; jobIds was cleared above, so the list
                    // is unfiltered.
                    jobCombo.setSource(buildJobList(getProcessId(), service.getQuantityFor(getProcessId(), styleId), jobIds));
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                lotId = 0L;
                lotSeq = 0L;
                lotNoCombo.setText("");
                return;
            }
        }
        try {
            jobType = "";
            resetJob();
            if (lots != null) {
                LotJob lot = (LotJob) lots.elementAt(lotNoCombo.getSelectedIndex());
                lotId = lot.getLotId();
                lotSeq = lot.getLotNo();
                lotRef = lot.getLotRef();
                jobProcessId = lot.getJobProcessId();
                lotNameField.setText(lot.getLotName() == null ? "" : lot.getLotName().trim());
                artNoField.setText(lot.getArtNo() == null ? "" : lot.getArtNo().trim());
                if (artNoField.getText().trim().length() > 0) {
                    artNoField.setEnabled(false);
                }
                // The job record gives jobId and, further down, the job type and item list, while
                // jobRef still comes from the lot.
                JobCreatedMessage job = service.findItem(lot.getJobId());
                jobId = job.getId();
                jobRef = lot.getJobRef();
                styleId = lot.getStyleId();
                workerId = lot.getWorkerId();
                machineId = lot.getMachineId();
                processCombo.setValue(service.getMessageById(lot.getProcessId()).getName());
                // The job combo is narrowed to the jobs of the lot's process that match both the
                // lot's job and its style.
                jobCombo.setSource(ItemListFactory.getInstance().forJobs(getJobsForLot(lot)));
                // Only the lot's own worker is offered in the worker combo.
                if (workerId > 0L) {
                    Vector workers = new Vector<>();
                    workers.add(service.getWorkerById(workerId));
                    jobWorkerCombo.loadSource(ItemListFactory.getInstance().forWorkers(workers, false));
                }
                if (machineId > 0L) {
                    machineCombo.setValue(service.getEntryById(machineId).getName());
                }
                if (processTypeCombo.getText().equals("New")) {
                    jobCombo.setSource(ItemListFactory.getInstance().forJobs(getInitialJobs(lot.getProcessId())));
                    jobWorkerCombo.setSource(ItemListFactory.getInstance().forWorkers(service.findItems(jobId), false));
                    jobWorkerCombo.requestFocus();
                }
                // Items allowed for this job and process fill the item combo. The entry fields are
                // then reset and the barcode field follows the Store state.
                issuedItemCombo.setSource(ItemListFactory.getInstance().forItems(getItemsForJob(Long.valueOf(job.getId()), true), false));
                jobType = job.getJobType();
                resetEntry();
                updateBarcodeState();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            lotId = 0L;
            lotSeq = 0L;
            lotNoCombo.setText("");
            return;
        }
    }

    /**
     * Returns the job chosen in jobCombo, or null while the combo text is empty.
     */
    final BatchReference getSelectedJob() {
        if (jobCombo.getText().isEmpty()) {
            return null;
        }
        return (BatchReference) jobCombo.getSelectedItem();
    }

    /**
     * Fills jobCombo for the current process. For a chained process with a known job reference it
     * sends a JobsForProcess request and leaves the combo empty until onJobsForProcess handles the
     * reply. Otherwise it builds the list at once, without a job filter.
     */
    private void loadJobsForProcess() {
        jobCombo.setSource((ComboSource) null);
        ItemRecord process = service.getMessageByName(processCombo.getText());
        if (process != null && jobRef != null && !jobRef.isEmpty() && process.isChained()) {
            BatchPositionMessage request = new BatchPositionMessage();
            request.setJobRef(jobRef);
            request.setKey("JobsForProcess");
            request.setModuleName("PRD");
            service.sendMessage(request);
            return;
        }
        jobCombo.setSource(buildJobList(getProcessId(), service.getQuantityFor(getProcessId(), styleId), null));
    }

    /**
     * Registers each focusable component under a string key and installs the resulting
     * FocusOrderPolicy on innerPanel. Combos are registered through their editor, the component
     * that receives focus. setDepartment and closeView call it again to reinstall the policy.
     */
    private void setupFocusOrder() {
        Hashtable components = new Hashtable<>();
        components.put("txtDate", dateField);
        components.put("CombDepartment", departmentCombo.editor);
        components.put("txtArtNo", artNoField);
        components.put("txtLotName", lotNameField);
        components.put("CombLotNo", lotNoCombo.editor);
        components.put("CombProcess", processCombo.editor);
        components.put("CombJob", jobCombo.editor);
        components.put("CombJobWorker", jobWorkerCombo.editor);
        components.put("CombMachine", machineCombo.editor);
        components.put("CombIssuedItem", issuedItemCombo.editor);
        components.put("txtBarcode", barcodeField);
        components.put("CombIssuedType", issuedTypeCombo.editor);
        components.put("CombIssuedStyle", issuedStyleCombo.editor);
        components.put("CombBatchNo", batchCombo.editor);
        components.put("combAdjust", adjustCombo.editor);
        components.put("txtIssuedQty", issuedQtyField);
        components.put("txtRemarks", remarksField);
        components.put("txtPayForQty", payQtyField);
        components.put("txtJobRate", jobRateField);
        components.put("txtRateQty", rateQtyField);
        components.put("btnIItemsAdd", addButton);
        components.put("btnIDelete", deleteButton);
        components.put("txtNote", noteField);
        components.put("txtTotalQty", totalQtyField);
        components.put("btnIssue", issueButton);
        components.put("btnCancel", cancelButton);
        FocusOrderPolicy policy = new FocusOrderPolicy(components);
        policy.initialize();
        innerPanel.setFocusTraversalPolicy(policy);
    }

    /**
     * Barcode scanning is allowed only for Store; onMessage also refuses barcode rows from any
     * other source.
     */
    final void updateBarcodeState() {
        if (departmentCombo.getText().equals("Store")) {
            barcodeField.setEnabled(true);
            return;
        }
        barcodeField.setEnabled(false);
    }

    /**
     * Handles the reply to loadJobsForProcess; other BatchPositionMessage keys are ignored here.
     * The returned ids become jobIds, which later job lists built with buildJobList keep using
     * until jobIds is cleared.
     */
    private void onJobsForProcess(BatchPositionMessage request) {
        if (request.getKey().trim().equals("JobsForProcess")) {
            jobIds = request.getResult();
            jobCombo.setSource(buildJobList(getProcessId(), service.getQuantityFor(getProcessId(), styleId), jobIds));
        }
    }

    /**
     * Checks that an item is in the item combo's current list by looking up each listed name and
     * comparing its trimmed name with the item's name. A missing list returns false, so barcode,
     * purchase and composition rows are refused until a job has loaded its item list.
     */
    private boolean isItemListed(ItemMaster item) {
        boolean found = false;
        if (issuedItemCombo.getSource().getItems(false) != null) {
            for (int i = 0; i < issuedItemCombo.getSource().getItems(false).size(); i++) {
                ItemMaster listed = service.getItemMasterByName(String.valueOf(issuedItemCombo.getSource().getItems(false).get(i)));
                if (listed != null && listed.getName().trim().equals(item.getName())) {
                    return true;
                }
            }
            return found;
        }
        return found;
    }

    /**
     * Turns a scanned or composition item into a slip row and stamps the panel's current worker,
     * machine and duplicate flag on it.
     */
    private SlipItem toSlipItem(BarcodeItem barcodeItem) {
        SlipItem item = DetailConverter.fromBarcode(barcodeItem);
        item.setWorkerId(workerId);
        item.setMachineId(machineId);
        item.setDuplicateFlag(duplicateFlag);
        return item;
    }

    /**
     * Dispatches server replies. Item lists are told apart by key: PRD_BARCODE adds the first
     * scanned item, PURCHASE_ITEM_SLIP switches to Store and adds each purchase item with its
     * rate, and PRD_COMPOSITION adds every listed item. BatchPositionMessage replies go to
     * onJobsForProcess. A list that arrives empty adds nothing.
     */
    @Override
    public final void onMessage(Message message) {
        if (message instanceof ItemListMessage) {
            ItemListMessage itemMessage = (ItemListMessage) message;
            if (itemMessage != null && itemMessage.getKey().trim().equals("PRD_BARCODE")) {
                if (itemMessage.getItems() != null && !itemMessage.getItems().isEmpty()) {
                    if (issueItems == null) {
                        issueItems = new Vector<>();
                    }
                    // Barcode rows are for Store only; a cleared form, with departmentId -1, also
                    // fails this check.
                    if (departmentId != 0L) {
                        Dialogs.showError(this, " " + LabelTexts.getItemLabel()
                                + " not permitted from department other than Store. ");
                        return;
                    }
                    SlipItem item = toSlipItem((BarcodeItem) itemMessage.getItems().elementAt(0));
                    // The scanned item must be in the job's item list, otherwise nothing is added.
                    if (!isItemListed(service.getItemMasterById(item.getItemId()))) {
                        Dialogs.showError(this, service.getItemMasterById(item.getItemId()).getName() + " - "
                                + LabelTexts.getItemLabel() + " not permitted for this Job");
                        return;
                    }
                    issueItems.add(item);
                    issueTable.setData(issueItems);
                    updateTotalQty();
                    return;
                }
            } else if (itemMessage != null && itemMessage.getKey() != null
                    && itemMessage.getKey().trim().equals("PURCHASE_ITEM_SLIP")) {
                if (itemMessage.getItems() != null && !itemMessage.getItems().isEmpty()) {
                    if (issueItems == null) {
                        issueItems = new Vector<>();
                    }
                    // A purchase slip is issued from Store, so a department source is replaced
                    // through setDepartment(0); that call runs clearForm and empties the rows
                    // first.
                    if (departmentId > 0L) {
                        setDepartment(0L);
                    }
                    for (PurchaseItem purchaseItem : (Vector<PurchaseItem>) itemMessage.getItems()) {
                        // With no process chosen, the process comes from the message's flag id,
                        // and resetJob clears the job fields for it.
                        if (getProcessId() == 0L) {
                            ItemRecord process = service.getMessageById(itemMessage.getFlag_id());
                            if (process == null) {
                                Dialogs.showError(this, "Error in defining Process.");
                                return;
                            }
                            processCombo.setText(process.getName());
                            resetJob();
                        }
                        // Each purchase item is checked against the job's item list before it
                        // becomes a row.
                        if (!isItemListed(service.getItemMasterById(purchaseItem.getItemId()))) {
                            Dialogs.showError(this, service.getItemMasterById(purchaseItem.getItemId()).getName() + " - "
                                    + LabelTexts.getItemLabel() + " not permitted for this Job");
                            return;
                        }
                        SlipItem item = DetailConverter.fromPurchase(purchaseItem);
                        item.setPacks(purchaseItem.getRows());
                        // When a work order is cached under workorderrefresh, the first one's id
                        // goes on the row and the purchase's art number fills the art field.
                        Vector workOrders = BatchSlipCache.getInstance().get("workorderrefresh");
                        if (workOrders != null && workOrders.size() > 0) {
                            item.setWorkOrderId(((BatchItem) workOrders.elementAt(0)).getWorkOrderId());
                            artNoField.setText(purchaseItem.getArtNo());
                        }
                        // Rows are added only while the source reads Store. The rate is the
                        // purchase rate, and the print rate is derived from it through
                        // applyPrintRate and the configured print rate.
                        if (departmentCombo.getText().equals("Store")) {
                            item.setRate(AdcNumberFormatter.getDefault().setAmount(purchaseItem.getRate()));
                            item.setPrintRate(applyPrintRate(item.getRate(), ProductionRules.getInstance().getPrintRate(
                                    purchaseItem.getItemId(), purchaseItem.getTypeId(), purchaseItem.getStyleId(), true)));
                            issueItems.add(item);
                        }
                    }
                    issueTable.setData(issueItems);
                    updateTotalQty();
                    return;
                }
            } else if (itemMessage != null && itemMessage.getKey() != null
                    && itemMessage.getKey().trim().equals("PRD_COMPOSITION")) {
                if (itemMessage.getItems() != null && !itemMessage.getItems().isEmpty()) {
                    if (issueItems == null) {
                        issueItems = new Vector<>();
                    }
                    if (departmentId != 0L) {
                        Dialogs.showError(this, " " + LabelTexts.getItemLabel()
                                + " not permitted from department other than Store. ");
                        return;
                    }
                    // Each composition item becomes a row stamped like a barcode row.
                    for (int i = 0; i < itemMessage.getItems().size(); i++) {
                        SlipItem item = toSlipItem((BarcodeItem) itemMessage.getItems().elementAt(i));
                        if (!isItemListed(service.getItemMasterById(item.getItemId()))) {
                            Dialogs.showError(this, service.getItemMasterById(item.getItemId()).getName() + " - "
                                    + LabelTexts.getItemLabel() + " not permitted for this Job");
                            return;
                        }
                        issueItems.add(item);
                    }
                    issueTable.setData(issueItems);
                    updateTotalQty();
                    return;
                }
            } else if (itemMessage != null && itemMessage.getKey() != null) {
                itemMessage.getKey().trim().equals("WORKORDER_ISSUE");
            }
            return;
        }
        if (message instanceof BatchPositionMessage) {
            onJobsForProcess((BatchPositionMessage) message);
        }
    }

    /**
     * Resets the panel for a new slip. departmentId becomes -1, which differs from Store's 0 and
     * from any department id. Type and style return to General, quantities and rates to zero, and
     * the rows, note, tag, challan and gross weight are cleared. The Issue button is enabled again
     * here after issueSlip disabled it.
     */
    @Override
    public final void clearForm() {
        lotId = 0L;
        if (allocatedByKey != null) {
            allocatedByKey.clear();
        }
        lotSeq = 0L;
        departmentId = -1L;
        departmentCombo.setEnabled(true);
        departmentCombo.setItems(ProductionRules.getInstance().getDepartments(false, true));
        // resetLot cascades through resetJob, clearItemFields and resetEntry.
        resetLot();
        unitsLabel.setText("Units");
        issuedTypeCombo.setText("General");
        issuedStyleCombo.setText("General");
        issuedQtyField.setText("0.00");
        payQtyField.setText("0.00");
        jobRateField.setText("0.00");
        rateQtyField.setText("1.00");
        addButton.setText("Add");
        remarksField.setText("");
        noteField.setText("");
        tagField.setText("");
        challanField.setText("");
        grossWtField.setText("");
        setIssueEnabled(true);
        jobType = "";
        updateRateEditable();
        selectedBatchKey = null;
        adjustCombo.clearSelection();
        // a department slip's rows locked the batch; the next slip picks its own
        batchCombo.setEnabled(true);
        issueItems.clear();
        issueTable.setData(issueItems);
        totalQtyField.setText("0.000");
        barcodeField.setEnabled(false);
    }

    /**
     * Reloads every lookup combo so that changed names appear; any failure is ignored so the view
     * still shows.
     */
    @Override
    public final void showView() {
        try {
            batchCombo.reload();
            issuedItemCombo.reload();
            issuedTypeCombo.reload();
            issuedStyleCombo.reload();
            jobCombo.reload();
            jobWorkerCombo.reload();
            machineCombo.reload();
            processCombo.reload();
            lotNoCombo.reload();
            adjustCombo.reload();
            departmentCombo.reload();
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Closes only when the confirm dialog returns 0. The close runs later on the event thread
     * through WindowCloseTask.
     */
    final void confirmClose() {
        if (Dialogs.confirm(this, "Do you want to close this Form ", "cancel") == 0) {
            SwingUtilities.invokeLater(new WindowCloseTask(this));
        }
    }

    /**
     * Validates the header, checks the worker's material limit and the rows, then builds and sends
     * an IssueSlipMessage with slip type I. The checks run in order; the first failure shows an
     * error, focuses the field at fault and returns. After sending, the Issue button stays
     * disabled until setIssueEnabled(true) or clearForm enables it again.
     */
    final void issueSlip() {
        // A row is still being edited (the Add button reads Modify), so the slip waits until the
        // edit is saved.
        if (addButton.getText().trim().equals("Modify")) {
            Dialogs.showError(this, "Please enter the modified Input values");
            addButton.requestFocus();
            return;
        }
        if (!unitFormatter.isValidDate(dateField.getDate())) {
            dateField.editor.requestFocus();
            return;
        }
        // Any non-Store source, including the cleared -1, needs an existing lot.
        if (departmentId != 0L) {
            if (!FieldValidator.validateRequired(lotNoCombo, "Lot Number")) {
                return;
            }
            if (lotId == 0L) {
                Dialogs.showError(parentWindow, "Lot Number does not exist");
                lotNoCombo.requestFocus();
                lotNoCombo.editor.selectAll();
                return;
            }
        }
        // Material limit check. It runs only while showMaterialLimit has stored a record and the
        // worker's account has a limit rule. Example: a limit of 1000, 900 already issued and a
        // slip total of 150 give 1050, which exceeds 1000, so the slip is refused.
        CostRecord worker = service.getWorkerByName(jobWorkerCombo.getText());
        if (worker != null && limitRecord != null) {
            AccountMessage account = service.getAccountById(worker.getAccountId());
            if (ProductionRules.getInstance().hasMaterialLimit(account)) {
                BigDecimal total = unitFormatter.parseAmount(totalQtyField.getText());
                BigDecimal issued = total.add(AdcNumberFormatter.getDefault().setAmount(limitRecord.getIssuedMaterial()));
                BigDecimal limit = account.getCreditInfo().getMaterialLimit();
                if (NumberFormatter.compare(issued, AdcNumberFormatter.getDefault().setAmount(limit)) == 1) {
                    Dialogs.showError(parentWindow, worker.getName() + " Material Limit has been Restricted ");
                    return;
                }
            }
        }
        // The process must be named, resolve to a non-zero id and be found in the name map.
        if (!FieldValidator.validateRequired(processCombo, "Process Name")) {
            return;
        }
        if (getProcessId() == 0L) {
            Dialogs.showError(parentWindow, "Process does not exist");
            processCombo.requestFocus();
            processCombo.editor.selectAll();
            return;
        }
        ItemRecord process = service.messagesByName.get(processCombo.getText());
        if (process == null) {
            Dialogs.showError(parentWindow, "Process does not exist");
            processCombo.requestFocus();
            processCombo.editor.selectAll();
            return;
        }
        // A chained process with a job record but no job reference cannot be continued unless the
        // source is Store.
        if (process.isChained() && jobId != 0L && jobRef == null && !departmentCombo.getText().equals("Store")) {
            Dialogs.showError(parentWindow, "Prevoius Jobs info does not exist");
            departmentCombo.requestFocus();
            departmentCombo.editor.selectAll();
            return;
        }
        // The selected job may be job 0, which skips the worker checks; a positive job needs a
        // known worker and a job type.
        BatchReference job = (BatchReference) jobCombo.getSelectedItem();
        if (job == null) {
            Dialogs.showError(parentWindow, "Job does not exist");
            jobCombo.requestFocus();
            jobCombo.editor.selectAll();
            return;
        }
        if (job.getJobId() > 0L) {
            if (!FieldValidator.validateRequired(jobWorkerCombo, "Worker Name")) {
                return;
            }
            if (jobWorkerCombo.getText().isEmpty()) {
                Dialogs.showError(parentWindow, "Worker does not exist");
                jobWorkerCombo.requestFocus();
                jobWorkerCombo.editor.selectAll();
                return;
            }
            String workerName = jobWorkerCombo.getText().trim();
            if (!AppContext.getInstance().isWorker(workerName)) {
                Dialogs.showError(parentWindow, "Worker does not exist");
                jobWorkerCombo.requestFocus();
                jobWorkerCombo.editor.selectAll();
                return;
            }
            // jobType is set only by jobComboActionPerformed or loadLotDetails, so an empty value
            // means neither of them accepted the job.
            if (jobType.trim().equals("")) {
                Dialogs.showError(parentWindow, "Error in data entry. Job not selected properly.");
                jobCombo.requestFocus();
                return;
            }
        }
        Vector items = this.issueItems;
        if (items != null && !items.isEmpty()) {
            int row;
            // For Store slips, RateValidator returns the index of the first row not allowed for
            // this process and job, or a negative value when every row passes; the message shows
            // it one-based.
            if (departmentId == 0L && (row = RateValidator.getInstance().findDisallowedRow(items, getProcessId(),
                    getSelectedJob() == null ? 0L : getSelectedJob().getJobId())) >= 0) {
                Dialogs.showError(parentWindow,
                        LabelTexts.getItemLabel() + " at row " + (row + 1) + " is not allowed against this Job.");
                return;
            }
            IssueSlipMessage slip = new IssueSlipMessage();
            slip.setLotId(lotId);
            // When the department combo is enabled, the slip carries the chosen image path.
            // Otherwise it carries processRef, which applyConfig takes from the batch item.
            slip.setImageName(departmentCombo.isEnabled() ? imagePath : processRef);
            slip.setJobRef(jobRef);
            slip.setLotNo(lotSeq);
            // Only Store slips carry the tag text, under the TAG key of the extra map.
            if (departmentCombo.getText().equals("Store")) {
                slip.getExtra().put("TAG", tagField.getText());
            }
            slip.setLotRef(lotRef);
            // Store slips record the lot mode. Initial Process sets the initial flag and sends no
            // job process id. Non Initial Process sends the lot's job process id. New also sends
            // it, but drops the job reference.
            if (departmentId == 0L) {
                if (!processTypeCombo.getText().equals("Initial Process")) {
                    slip.setJobProcessId(jobProcessId);
                }
                if (processTypeCombo.getText().equals("Initial Process")) {
                    slip.setInitialProcess(true);
                }
                if (processTypeCombo.getText().equals("New")) {
                    slip.setJobRef((String) null);
                }
            }
            slip.setProcessId(getProcessId());
            slip.setJobId(job.getJobId());
            // The party comes from the selected job's record; job 0 sends party 0.
            slip.setPartyId(job.getJobId() > 0L ? service.findItem(job.getJobId()).getPartyId() : 0L);
            slip.setJobRecordId(jobId);
            // Worker and machine are resolved by name; an empty combo sends 0.
            slip.setWorkerId(jobWorkerCombo.getText().isEmpty() ? 0L : service.getWorkerByName(jobWorkerCombo.getText()).getId());
            slip.setMachineId(machineCombo.getText().isEmpty() ? 0L : service.getEntryByName(machineCombo.getText()).getId());
            // Rows with a zero rate quantity are sent with one instead.
            normalizeRateQty((List) items);
            slip.setItems(items);
            slip.setReturnItems((Vector) null);
            slip.setDepartmentId(departmentId);
            // The previous worker is the one taken from the lot or batch, not the one in the
            // worker combo.
            slip.setPreviousWorkerId(workerId);
            slip.setChallanNo(challanField.getText());
            slip.setGrossWeight(unitFormatter.parseAmount(grossWtField.getText()));
            // An empty lot name, art number or note is sent as null, not as empty text.
            if (lotNameField.getText().trim().length() > 0) {
                slip.setLotName(lotNameField.getText().trim());
            } else {
                slip.setLotName((String) null);
            }
            if (artNoField.getText().trim().length() > 0) {
                slip.setArtNo(artNoField.getText().trim());
            } else {
                slip.setArtNo((String) null);
            }
            if (noteField.getText().trim().length() != 0) {
                slip.setNote(noteField.getText().trim());
            } else {
                slip.setNote(null);
            }
            slip.setJobType(jobType);
            slip.setSlipType("I");
            // The slip's style is the selected job's batch id. isJobInProcess then requires that
            // job and style pair in the process's job list.
            slip.setStyleId(job.getBatchId());
            if (slip.getJobId() > 0L && !isJobInProcess(slip.getProcessId(), slip.getJobId(), slip.getStyleId())) {
                Dialogs.showError(this, "Select Job is not matching with Process Selected \n Reselect Process");
                return;
            }
            // The slip keeps the selected date with the current time of day.
            Calendar now = Calendar.getInstance();
            Date date = dateField.getDate();
            // Date.getYear counts years from 1900, hence the offset.
            slip.setDate(new GregorianCalendar(date.getYear() + 1900, date.getMonth(), date.getDate(),
                    now.getTime().getHours(), now.getTime().getMinutes(), now.getTime().getSeconds()).getTime());
            // The New process type is sent as a duplicate request.
            slip.setDuplicateRequest(processTypeCombo.getText().equals("New"));
            slip.setModuleName("PRD");
            setIssueEnabled(false);
            service.sendMessage(slip);
            // Allocation entries are cached under optional_data, as an empty vector when none were
            // chosen.
            BatchSlipCache.getInstance().put("optional_data", this.optionalData != null ? this.optionalData : new Vector<>());
            showImageButton(false);
            showTagField(false);
            return;
        }
        // Reached when the row vector is null or empty.
        Dialogs.showError(parentWindow, "There is no issued " + LabelTexts.getItemLabel() + "s against this issue slip");
        issuedItemCombo.requestFocus();
        issuedItemCombo.editor.selectAll();
    }

    /**
     * Shows or hides the image button and always resets it to no image with an empty path, so
     * switching source or mode discards a chosen image.
     */
    private void showImageButton(boolean visible) {
        if (visible) {
            imageButton.setVisible(true);
        } else {
            imageButton.setVisible(false);
        }
        imageButton.setImageSet(false);
        imageButton.setToolTipText("Set Image");
        imagePath = "";
    }

    /**
     * Shows or hides the tag field; its text is cleared either way.
     */
    private void showTagField(boolean visible) {
        tagLabel.setVisible(visible);
        ((LimitedTextField) tagField).setValue("");
        tagField.setVisible(visible);
    }

    /**
     * Replaces a zero rate quantity with one on each row before the slip is sent.
     */
    private void normalizeRateQty(List<SlipItem> items) {
        for (SlipItem item : items) {
            if (AdcNumberFormatter.getDefault().setAmount(item.getRateQty()).doubleValue() == 0.0) {
                item.setRateQty(BigDecimal.ONE);
            }
            if (item.getOptionalData() != null) {
                for (int i = 0; i < item.getOptionalData().size(); i++) {
                    item.getOptionalData().elementAt(i);
                }
            }
        }
    }

    /**
     * Removes the selected row unless a row is being modified. The row's allocation entries are
     * handed back: each amount is subtracted from allocatedByKey for keys already present.
     * Example: key 7 holding 12 with a row that allocated 5 is left at 7. With no selection an
     * error is shown, and any exception shows a warning instead.
     */
    final void deleteSelectedRow() {
        try {
            if (!addButton.getText().trim().equals("Modify")) {
                if (issueTable.getSelectedRow() >= 0) {
                    SlipItem item = (SlipItem) this.issueItems.elementAt(issueTable.getSelectedRow());
                    if (item.getOptionalData() != null && item.getOptionalData().size() > 0 && allocatedByKey != null) {
                        for (AllocationEntry entry : (Vector<AllocationEntry>) (Vector) item.getOptionalData()) {
                            if (allocatedByKey.containsKey(entry.getKey())) {
                                allocatedByKey.put(entry.getKey(),
                                        NumberFormatter.nonNull(allocatedByKey.get(Long.valueOf(entry.getKey())))
                                        .subtract(NumberFormatter.nonNull(entry.getAmount())));
                            }
                        }
                    }
                    issueTable.getData().remove(issueTable.getSelectedRow());
                    issueTable.setData(this.issueItems);
                    updateTotalQty();
                } else {
                    Dialogs.showError(this, "The delete operation cannot be performed.");
                }
                issueTable.setSelectionEnabled(true);
                return;
            }
            Dialogs.showWarning(this, "The Delete operation Cannot be performed\n Modify entry first");
            return;
        } catch (Exception e) {
            Dialogs.showWarning(this, "The Delete operation Cannot be performed");
            return;
        }
    }

    /**
     * Validates the entry and then either adds the row or, for an adjustable department item, asks
     * the server first. Item, permission, quantity, rate quantity, pay-for quantity, stock level,
     * batch, type and style are checked in that order before the quantity is rounded and written
     * back. Only events from addButton are handled.
     */
    private void addItem(ActionEvent event) {
        if (event.getSource() == addButton) {
            try {
                ItemMaster item = service.getItemMasterByName(issuedItemCombo.getText());
                if (item == null) {
                    Dialogs.showError(parentWindow, LabelTexts.getItemLabel() + " does not Exist");
                    issuedItemCombo.requestFocus();
                    issuedItemCombo.editor.selectAll();
                    return;
                }
                // Store issues check permission without a job; department issues use the lot's job
                // record.
                long sourceJobId = departmentCombo.getText().equals("Store") ? 0L : this.jobId;
                item.getId();
                service.getTypeIdByName(issuedTypeCombo.getText());
                service.getStyleIdByName(issuedStyleCombo.getText());
                if (!service.hasPermission(sourceJobId, getProcessId())) {
                    Dialogs.showError(parentWindow, "Production of "
                            + unitFormatter.describeItem(item.getId(), issuedTypeCombo.getText(), issuedStyleCombo.getText())
                            + " not specified");
                    return;
                }
                if (issuedQtyField.getText().trim().length() == 0) {
                    Dialogs.showError(parentWindow, "Quantity cannot left empty");
                    issuedQtyField.requestFocus();
                    return;
                }
                // The rate quantity must be positive when parsed with the item's unit rules.
                if (unitFormatter.parseQty(issuedItemCombo.getText(), rateQtyField.getText()).compareTo(new BigDecimal(0)) <= 0) {
                    Dialogs.showError(parentWindow, "Rate Qty cannot be zero");
                    rateQtyField.requestFocus();
                    return;
                }
                BigDecimal issuedQty = unitFormatter.parseQty(issuedItemCombo.getText(), issuedQtyField.getText());
                BigDecimal issuedQtyTrimmed = unitFormatter.parseQty(issuedItemCombo.getText(), issuedQtyField.getText().trim());
                BigDecimal payQty = unitFormatter.roundQty(issuedItemCombo.getText(), RateValidator.getInstance()
                        .toPayQty(getProcessId(), styleId, NumberFormatter.toDecimal(payQtyField.getText().trim())));
                // For non-Store sources the converted pay-for quantity may not exceed the issued
                // quantity; on failure the field is reset to the converted issued quantity.
                if (departmentId != 0L && payQty.compareTo(issuedQtyTrimmed) == 1) {
                    Dialogs.showError(parentWindow, "Pay qty cannot be more than issue Qty");
                    payQtyField.setText(RateValidator.getInstance().toPayQty(getProcessId(), styleId, issuedQtyTrimmed).toString());
                    payQtyField.requestFocus();
                    return;
                }
                // Warning only: for job 0 and an item with a positive maximum level, adding 30 to
                // a stock of 80 with a maximum of 100 gives 110 and shows the message, but the row
                // is still added.
                if (getSelectedJob() != null && getSelectedJob().getJobId() == 0L && item.getMaxLevel() != null
                        && item.getMaxLevel().compareTo(new BigDecimal(0)) == 1
                        && item.getStock().add(issuedQty).compareTo(item.getMaxLevel()) == 1) {
                    Dialogs.showMessage(this, "This addition will increase the stock from maximum level.");
                }
                if (!service.itemExists(issuedItemCombo.getText().trim())) {
                    Dialogs.showError(parentWindow, LabelTexts.getItemLabel() + " does not exist");
                    issuedItemCombo.requestFocus();
                    issuedItemCombo.editor.selectAll();
                    return;
                }
                // A batch is required. Opening Stock and Auto Adjust skip the existence check
                // below.
                if (batchCombo.getText().trim().length() == 0) {
                    Dialogs.showError(parentWindow, "Please Select Batch number");
                    batchCombo.requestFocus();
                    return;
                }
                // Checks the chosen batch against the loaded list. Under batch usage rule 1,
                // choosing an untouched Store batch (balance equal to opening quantity) while
                // another batch is partly used blocks the add and lists those batches. The loop
                // stops at the matching batch, so only the batches listed before it are examined.
                if (batchCombo.getText().trim().length() != 0 && this.batchNos != null
                        && !batchCombo.getText().trim().startsWith("Opening Stock")
                        && !batchCombo.getText().trim().startsWith("Auto Adjust")) {
                    int found = 0;
                    StringBuilder unusedBatches = new StringBuilder();
                    StockBatch selected = getSelectedBatch();
                    for (StockBatch batch : (Vector<StockBatch>) this.batchNos) {
                        if (departmentId == 0L && selected.getBalance().compareTo(selected.getOpeningQty()) == 0
                                && batch.getBalance().compareTo(batch.getOpeningQty()) == -1
                                && 1 == AppContext.getInstance().getSettings().getBatchUsageRule()) {
                            unusedBatches.append("\n" + formatBatch(batch));
                        }
                        // Batch numbers are strings, parsed and compared with the batchNo that
                        // batchComboActionPerformed set.
                        if (batch != null && Integer.parseInt(batch.getBatchNo()) == batchNo) {
                            found = 1;
                            break;
                        }
                    }
                    if (unusedBatches.length() > 0) {
                        Dialogs.showError(parentWindow, " First used Already used Batch " + unusedBatches.toString());
                        return;
                    }
                    if (found == 0) {
                        Dialogs.showError(parentWindow, "Selected Batch number does not exist");
                        batchCombo.requestFocus();
                        return;
                    }
                }
                if (issuedTypeCombo.getText().length() != 0) {
                    String typeName = issuedTypeCombo.getText().trim();
                    if (!AppContext.getInstance().isType(typeName)) {
                        Dialogs.showError(parentWindow, LabelTexts.getTypeLabel() + " does not exist");
                        issuedTypeCombo.requestFocus();
                        issuedTypeCombo.editor.selectAll();
                        return;
                    }
                }
                if (issuedStyleCombo.getText().length() != 0) {
                    String styleName = issuedStyleCombo.getText().trim();
                    if (!AppContext.getInstance().isStyle(styleName)) {
                        Dialogs.showError(parentWindow, LabelTexts.getStyleLabel() + " does not exist");
                        issuedStyleCombo.requestFocus();
                        issuedStyleCombo.editor.selectAll();
                        return;
                    }
                }
                try {
                    // The absolute value is used, so a typed -5 is added as 5; a zero quantity is
                    // ignored without a message.
                    BigDecimal quantity = unitFormatter.parseQty(issuedItemCombo.getText(), issuedQtyField.getText().trim()).abs();
                    if (!(quantity.doubleValue() > 0.0)) {
                        return;
                    }
                    issuedQtyField.setText(unitFormatter.roundQty(issuedItemCombo.getText(), quantity).toString());
                    // adjustable means the job has a flagged line for this item, type and style.
                    // Store uses the selected job, other sources the lot's job record.
                    boolean adjustable;
                    if (!departmentCombo.getText().equals("Store")) {
                        adjustable = service.hasFlaggedLine(this.jobId, issuedTypeCombo.getText().trim(),
                                issuedStyleCombo.getText().trim(), item.getId());
                    } else {
                        adjustable = service.hasFlaggedLine(getSelectedJob().getJobId(), issuedTypeCombo.getText().trim(),
                                issuedStyleCombo.getText().trim(), item.getId());
                    }
                    // Store rows get pay-for 0.00 and skip the adjustment request.
                    if (departmentId == 0L) {
                        payQtyField.setText("0.00");
                        addIssueItem();
                        return;
                    }
                    // For an adjustable item the row is not added here. The server's AdjustMessage
                    // reply comes back to handleOptionalItems, which either opens the dialog or adds
                    // the row.
                    if (adjustable) {
                        payQtyField.setText(unitFormatter.roundQty(issuedItemCombo.getText(), RateValidator.getInstance()
                                .toPayQty(getProcessId(), styleId, NumberFormatter.toDecimal(payQtyField.getText().trim())))
                                .toString());
                        AdjustMessage request = new AdjustMessage();
                        request.setQuantity(quantity);
                        request.setBatchNo(batchNo);
                        request.setJobId(this.jobId);
                        request.setItemId(item.getId());
                        request.setTypeId(service.getTypeIdByName(issuedTypeCombo.getText()));
                        request.setStyleId(service.getStyleIdByName(issuedStyleCombo.getText()));
                        request.setModuleName("PRD");
                        service.sendMessage(request);
                    } else {
                        // Non-adjustable department rows are added at once and marked with
                        // duplicateFlag.
                        duplicateFlag = true;
                        addIssueItem();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Dialogs.showError(parentWindow, "Enter valid Quantity.");
                    issuedQtyField.setText("0.000");
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Loads the default rate and rate quantity for the current item, type, style, process, job,
     * worker, job style and art number under the configured rate mode, then applies the rate-edit
     * rights again.
     */
    final void loadJobRate() {
        ItemMaster item = service.getItemMasterByName(issuedItemCombo.getText());
        RateValidator data = RateValidator.getInstance();
        StockQuantities rate = data.getStockQuantities(AppContext.getInstance().getSettings().getRateMode(), getProcessId(), jobId,
                item.getId(), service.getTypeIdByName(issuedTypeCombo.getText()), service.getStyleIdByName(issuedStyleCombo.getText()),
                workerId, styleId, artNoField.getText().trim());
        jobRateField.setText(AdcNumberFormatter.getDefault().setAmount(rate.getRate()).toString());
        rateQtyField.setText(unitFormatter.roundForItem(item.getId(), rate.getRateQty()).toString());
        updateRateEditable();
    }

    /**
     * Users other than type A without rate-edit rights get both rate fields disabled; all others
     * may edit them. resetEntry separately controls whether the job rate accepts typing.
     */
    private void updateRateEditable() {
        if (!AppContext.getInstance().getUserType().equals("A")) {
            if (!AppContext.getInstance().getUserRights().canEditRates()) {
                rateQtyField.setEnabled(false);
                jobRateField.setEnabled(false);
                return;
            }
        }
        rateQtyField.setEnabled(true);
        jobRateField.setEnabled(true);
    }

    /**
     * Receives the stock entries available for adjustment. With auto issue quantity on,
     * computeIssueQty fills the issued quantity, shown in blue, and converts it to pay-for.
     * Entries with a positive quantity become the adjustCombo labels and replace stockBatches,
     * keeping the indexes aligned. A null vector empties the combo and restores black text.
     */
    @Override
    public final void loadItems(Vector stockBatches) {
        this.stockBatches = stockBatches;
        try {
            if (this.stockBatches != null) {
                if (AppContext.getInstance().getSettings().isAutoIssueQty()) {
                    issuedQtyField.setText(computeIssueQty(stockBatches).toString());
                    issuedQtyField.setForeground(Color.BLUE);
                    payQtyField.setText(RateValidator.getInstance().toPayQty(getProcessId(), styleId,
                            NumberFormatter.toDecimal(issuedQtyField.getText())).toString());
                }
                Vector entries = this.stockBatches;
                ArrayList list = new ArrayList<>();
                if (entries != null) {
                    Vector available = new Vector<>();
                    for (IssueEntry entry : (Vector<IssueEntry>) entries) {
                        if (entry.getQuantity().compareTo(BigDecimal.ZERO) == 1) {
                            // Label format: remarks, item label, then Qty and the quantity;
                            // remarks Cut and quantity 12 give Cut <item label> Qty 12.
                            list.add(((entry.getRemarks() == null ? "" : entry.getRemarks().trim()) + " "
                                    + unitFormatter.getItemLabel(entry.getItemId(), entry.getTypeId(), entry.getStyleId())
                                    + " Qty " + entry.getQuantity()).trim());
                            available.add(entry);
                        }
                    }
                    this.stockBatches = available;
                }
                adjustCombo.setItems(list);
                return;
            }
            adjustCombo.setItems(new ArrayList());
            issuedQtyField.setForeground(Color.BLACK);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    // Largest output quantity the issued entries can produce for the job's matching output.
    private BigDecimal computeIssueQty(Vector entries) {
        // Departments only: the job output matching item, type and style is preferred, then item
        // and type, then the item alone. Within one tier the last listed output wins.
        BigDecimal quantity = BigDecimal.ZERO;
        JobOutput itemMatch = null;
        JobOutput typeMatch = null;
        JobOutput exactMatch = null;
        if (departmentId > 0L) {
            JobCreatedMessage job = service.findItem(jobId);
            ItemMaster item = service.getItemMasterByName(issuedItemCombo.getText());
            if (job.getOutputs() != null && job.getOutputs().size() > 0) {
                for (int i = 0; i < job.getOutputs().size(); i++) {
                    JobOutput output = (JobOutput) job.getOutputs().elementAt(i);
                    if (output.getStyleId() == service.getStyleIdByName(issuedStyleCombo.getText())
                            && output.getTypeId() == service.getTypeIdByName(issuedTypeCombo.getText())
                            && output.getItemId() == item.getId()) {
                        exactMatch = output;
                    } else if (output.getTypeId() == service.getTypeIdByName(issuedTypeCombo.getText())
                            && output.getItemId() == item.getId()) {
                        typeMatch = output;
                    } else if (output.getItemId() == item.getId()) {
                        itemMatch = output;
                    }
                }
            }
        }
        JobOutput output = exactMatch != null ? exactMatch : typeMatch != null ? typeMatch : itemMatch;
        // Entries are totalled per item id, so two entries of the same item add up.
        Hashtable totals = new Hashtable<>();
        int mandatorySeen = 0;
        for (IssueEntry entry : (Vector<IssueEntry>) entries) {
            totals.put(entry.getItemId(),
                    NumberFormatter.nonNull((BigDecimal) totals.get(Long.valueOf(entry.getItemId()))).add(entry.getQuantity()));
        }
        try {
            // Each input's possible output is its item's total divided by its ratio, to six
            // decimals. Inputs before the first mandatory one overwrite the result; after that,
            // only a mandatory input with a smaller result replaces it. Example: mandatory A with
            // ratio 2 and 10 issued gives 5, mandatory B with ratio 0.5 and 3 issued gives 6, so
            // the result is 5.
            for (JobInputRelation input : (Vector<JobInputRelation>) output.getInputs()) {
                if (totals.get(input.getItemId()) != null) {
                    BigDecimal possible = ((BigDecimal) totals.get(input.getItemId()))
                            .divide(NumberFormatter.nonNull(input.getRatio()), 6, RoundingMode.HALF_UP);
                    if (mandatorySeen == 0 || !input.isOptional() && (NumberFormatter.compare(quantity, possible) == 1
                            || quantity.compareTo(BigDecimal.ZERO) == 0 || mandatorySeen == 0 && !input.isOptional())) {
                        quantity = possible;
                    }
                }
                if (!input.isOptional()) {
                    mandatorySeen = 1;
                }
            }
        } catch (Exception e) {
            Exceptions.printStackTrace(e);
        }
        // Rounded by the output item's rules, or to three places when there is no output.
        if (output != null) {
            return unitFormatter.roundForItem(output.getItemId(), quantity);
        }
        return unitFormatter.round(3, quantity);
    }

    /**
     * Item names allowed for the job and current process; an empty result tells the user and
     * returns an empty list.
     */
    private ArrayList getItemsForJob(Long jobId, boolean includeAll) {
        ArrayList items = RateValidator.getInstance().getItemNames(jobId.longValue(), getProcessId(), true);
        if (items.size() > 0) {
            return items;
        }
        Dialogs.showMessage(this, "No data to show");
        return new ArrayList<>();
    }

    /**
     * Asks for the lots of the source under the LotsForStore key. The initial flag follows the
     * process type, and the duplicate flag marks requests for the New type.
     */
    private void requestLots(long departmentId, boolean duplicate) {
        BatchPositionMessage request = new BatchPositionMessage();
        request.setDepartmentId(departmentId);
        request.setInitial(isInitialOrNewProcess());
        request.setDuplicateRequest(duplicate);
        request.setKey("LotsForStore");
        request.setModuleName("PRD");
        service.sendMessage(request);
    }

    /**
     * Requests the batch numbers of the lot's job in the department under the BatchNosForDep key.
     */
    final void requestDepartmentBatchNos() {
        BatchNosMessage request = new BatchNosMessage();
        request.setJobId(jobId);
        request.setDepartmentId(departmentId);
        request.setLotId(lotId);
        request.setJobType(jobType);
        request.setKey("BatchNosForDep");
        request.setModuleName("PRD");
        service.sendMessage(request);
    }

    final void requestStoreBatchNos() {
        // The batch list is cleared and the opening balance reset before the request. The reply
        // then fills both through setBatchNos and setOpeningStock.
        batchCombo.setText("");
        batchCombo.setEditable(false);
        batchNos = new Vector<>();
        openingBalanceId = 0L;
        openingBalance = BigDecimal.ZERO;
        // No request is sent for an unknown item name, so the batch list stays empty.
        ItemMaster item = service.getItemMasterByName(issuedItemCombo.getText());
        if (item != null) {
            BatchNosMessage request = new BatchNosMessage();
            request.setItemId(item.getId());
            request.setJobType(jobType);
            request.setKey("BatchNosForStore");
            request.setTypeId(service.getTypeIdByName(issuedTypeCombo.getText()));
            request.setStyleId(service.getStyleIdByName(issuedStyleCombo.getText()));
            request.setModuleName("PRD");
            service.sendMessage(request);
        }
    }

    /**
     * Clears the lot and everything that depends on it; the process type stays editable only for
     * Store.
     */
    final void resetLot() {
        lotNoCombo.setItems((ArrayList) null);
        processTypeCombo.setEditable(departmentCombo.getText().trim().equals("Store"));
        lotNameField.setText("");
        artNoField.setText("");
        lotId = 0L;
        lots = null;
        lotSeq = 0L;
        lotRef = 0L;
        jobId = 0L;
        jobProcessId = 0L;
        jobRef = null;
        processRef = null;
        batchNo = 0L;
        processCombo.setItems((ArrayList) null);
        resetJob();
    }

    /**
     * Clears the job, worker and machine lists, then the item fields.
     */
    final void resetJob() {
        jobCombo.setItems((ArrayList) null);
        jobWorkerCombo.setSource((ComboSource) null);
        machineCombo.setItems((ArrayList) null);
        clearItemFields();
    }

    /**
     * Clears the item and batch lists, the batch number and every row, then the entry fields.
     */
    @Override
    public final void clearItemFields() {
        issuedItemCombo.setItems((ArrayList) null);
        batchCombo.setItems((ArrayList) null);
        batchNo = 0L;
        if (issueItems != null) {
            issueItems.clear();
        }
        // the rows dropped here no longer lock the batch
        batchCombo.setEnabled(true);
        resetEntry();
    }

    /**
     * Restores one entry's defaults; the job rate accepts typing only for a positive department
     * id.
     */
    final void resetEntry() {
        adjustCombo.setItems((ArrayList) null);
        adjustEntryId = 0L;
        issuedQtyField.setText("0.000");
        payQtyField.setText("0.000");
        jobRateField.setText("0.00");
        rateQtyField.setText("1.000");
        if (departmentId > 0L) {
            jobRateField.setEditable(true);
        } else {
            jobRateField.setEditable(false);
        }
        addButton.setText("Add");
        issueTable.setEnabled(true);
    }

    /**
     * Columns 0, 2 and 3 (S.No., Qty and Pay For) show totals.
     */
    public final boolean showTotalForColumn(int column) {
        if (column != 0 && column != 2 && column != 3) {
            return false;
        }
        return true;
    }

    /**
     * Twenty names; getValueAt returns values for the first eleven and empty text for the rest.
     */
    public final String[] getColumnNames() {
        return new String[]{"S.No.", LabelTexts.getItemLabel(), "Qty", "Pay For", "Adjust From", "Remarks", "Id",
                "Shelf", "Packs", "Rate", "P Rate", LabelTexts.getItemLabel() + "Item_id", "agPurID", "agPurtype",
                "agbatchNo", "Batch", "frWorkerId", "frMachineId", "Ag_batch", LabelTexts.getStyleLabel()};
    }

    public final Vector getData() {
        return issueItems;
    }

    /**
     * Quantity (column 2) can be edited only for Store; remarks (5) and packs (8) can be edited
     * for every source.
     */
    public final boolean isCellEditable(int row, int column) {
        if (departmentId == 0L && column == 2 || column == 5 || column == 8) {
            return true;
        }
        return false;
    }

    /**
     * Eleven reaches P Rate in getColumnNames, so Store also covers Rate and P Rate; nine ends at
     * Packs.
     */
    public final int getVisibleColumnCount() {
        if (departmentCombo.getText().trim().equals("Store")) {
            return 11;
        }
        return 9;
    }

    public final Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, String.class, BigDecimal.class,
                BigDecimal.class, String.class, String.class, Long.class, Integer.class, Long.class, BigDecimal.class,
                BigDecimal.class, String.class, Integer.class, Integer.class, Long.class, String.class, Long.class}[column];
    }

    /**
     * A row outside the vector gives empty text instead of failing.
     */
    public final Object getValueAt(int row, int column) {
        if (row >= 0 && row < issueItems.size()) {
            SlipItem item = (SlipItem) issueItems.elementAt(row);
            switch (column) {
                case 0:
                    return row + 1;
                case 1:
                    return unitFormatter.getItemLabel(item.getItemId(), item.getTypeId(), item.getStyleId());
                case 2:
                    return item.getQuantity();
                case 3:
                    return item.getPayQty();
                case 4:
                    return item.getAdjustFrom();
                case 5:
                    return item.getRemarks();
                case 6:
                    return item.getId();
                case 7:
                    // Shelf name from the cached shelves, or Store when the row has no shelf.
                    if (item.getShelfId() > 0L) {
                        return ((ShelfRecord) AppContext.getInstance().getShelves().get(item.getShelfId())).getName();
                    }
                    return "Store";
                case 8:
                    return item.getPacks();
                case 9:
                    return item.getRate();
                case 10:
                    return item.getPrintRate();
                default:
                    return "";
            }
        }
        return "";
    }

    public final void tableMouseClickedAction(MouseEvent event) {}

    public final void setTableAttributes() {
        issueTable.setColumnWidth(0, 40, 40);
    }

    public final void refreshTable() {}

    public final String getReportTitle() {
        return "";
    }

    /**
     * Applies table edits. A quantity edit moves the allocation of the row's batch: the old
     * quantity is subtracted, then the new one added. Example: a batch total of 12 with this row
     * at 5 becomes 7, and editing the row to 8 gives 15. Packs below 1 become 1. Errors are only
     * printed.
     */
    public final void setValueAt(Object value, int row, int column) {
        try {
            SlipItem item = (SlipItem) this.issueItems.elementAt(row);
            switch (column) {
                case 2:
                    {
                        allocatedByKey.put(item.getBatchNo(),
                                NumberFormatter.nonNull(allocatedByKey.get(Long.valueOf(item.getBatchNo())))
                                .subtract(NumberFormatter.nonNull(item.getQuantity())));
                        item.setQuantity(unitFormatter.roundForItem(item.getItemId(), (BigDecimal) value));
                        allocatedByKey.put(item.getBatchNo(),
                                NumberFormatter.nonNull(allocatedByKey.get(Long.valueOf(item.getBatchNo())))
                                .add(NumberFormatter.toDecimal(value.toString())));
                        updateTotalQty();
                        break;
                    }
                case 5:
                    item.setRemarks(value.toString());
                    break;
                case 8:
                    {
                        long packs = unitFormatter.parseLong(value.toString());
                        item.setPacks(packs < 1L ? 1L : packs);
                        return;
                    }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getParentName() {
        return "com.as.production.IssueSlip_panel";
    }

    @Override
    public final long getTotal() {
        return departmentId;
    }

    @Override
    public final long getProcessId() {
        if (!processCombo.getText().isEmpty()) {
            return service.getMessageByName(processCombo.getText()).getId();
        }
        return 0L;
    }

    /**
     * Clears the form, including all rows, then switches the source. A department id without a
     * record is shown as Store in the combo and the title.
     */
    @Override
    public final void setDepartment(long departmentId) {
        clearForm();
        this.departmentId = departmentId;
        try {
            BatchRecord department = service.getBatchRecordById(this.departmentId);
            if (department != null) {
                departmentCombo.setText(department.getName());
                borderPanel.setBorder(BorderFactory.createTitledBorder(null,
                        "Issue Slip From " + department.getName() + " Department", 0, 0,
                        new Font("Tahoma", 1, 14)));
            } else {
                departmentCombo.setText("Store");
                borderPanel.setBorder(BorderFactory.createTitledBorder(null, "Issue Slip From Store", 0, 0,
                        new Font("Tahoma", 1, 14)));
            }
            setupFocusOrder();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final void setIssueEnabled(boolean enabled) {
        issueButton.setEnabled(enabled);
    }

    /**
     * Stores the lot list and fills lotNoCombo in the same order, so the combo index selects the
     * lot. The combo is filled only for Store or the Initial and New modes; otherwise it is
     * emptied while the lots are kept. Department labels read lotNo[job name]lot name, e.g.
     * 12[Cutting]Blue, followed by any description after two spaces.
     */
    @Override
    public final void setLots(Vector lots) {
        this.lots = lots;
        if (this.lots != null && (isInitialOrNewProcess() || departmentId == 0L)) {
            try {
                ArrayList list = new ArrayList<>();
                if (lots != null) {
                    for (int i = 0; i < lots.size(); i++) {
                        LotJob lot = (LotJob) lots.elementAt(i);
                        if (lot != null) {
                            // A null lot name is replaced with empty text in the record itself.
                            lot.setLotName(lot.getLotName() == null ? "" : lot.getLotName());
                            if (departmentId > 0L) {
                                JobCreatedMessage job = service.findItem(lot.getJobId());
                                list.add((lot.getLotNo() + "[" + (job != null ? job.getName() : " ") + "]" + lot.getLotName()
                                        + (lot.getDescription() == null ? "" : "  " + lot.getDescription())).trim());
                            } else {
                                list.add(ProductionRules.getInstance().formatLot(lot)
                                        + (lot.getDescription() == null ? "" : "  " + lot.getDescription()).trim());
                            }
                        }
                    }
                }
                lotNoCombo.setItems(list);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lotNoCombo.setItems((ArrayList) null);
    }

    /**
     * Fills the batch combo. For departments, worker and machine are taken from each batch in
     * turn, so the last batch's values remain. Store lists get an Opening Stock line at the top
     * showing the current openingBalance and an Auto Adjust line at the end; other methods
     * recognise both by their text prefix.
     */
    @Override
    public final void setBatchNos(Vector batchNos) {
        this.batchNos = batchNos;
        ArrayList list = new ArrayList<>();
        if (batchNos != null) {
            for (StockBatch batch : (Vector<StockBatch>) batchNos) {
                list.add(formatBatch(batch));
                if (departmentId > 0L) {
                    workerId = batch.getWorkerId();
                    machineId = batch.getMachineId();
                }
            }
            if (departmentId == 0L) {
                list.add(0, "Opening Stock " + unitFormatter.roundQty(issuedItemCombo.getText(), openingBalance).toString());
                list.add("Auto Adjust");
            }
        }
        batchCombo.setItems(list);
    }

    /**
     * Builds a batch's combo label. getSelectedBatch finds a batch by rebuilding this label and
     * comparing text, so the format must stay stable. The Store label includes the current
     * balance, e.g. remarks Roll, lot L5, balance 40, no worker, batch 17 and the default location
     * give Roll (L5) Qty: 40 [17]{Store} with 40 as rounded; after Auto Adjust changes a balance,
     * the earlier combo text no longer matches.
     */
    private String formatBatch(StockBatch batch) {
        if (departmentId == 0L) {
            batch.getRate().toString();
            String workerName;
            if (batch.getWorkerId() > 0L) {
                workerName = " - " + ((AccountMessage) AppContext.getInstance().getAccountsById()
                        .get(Long.valueOf(batch.getWorkerId()))).getName();
            } else {
                workerName = "";
            }
            String label = ((batch.getRemarks() == null ? "" : batch.getRemarks())
                    + (batch.getLotName() == null ? "" : " (" + batch.getLotName() + ") Qty: ")
                    + unitFormatter.roundQty(issuedItemCombo.getText(), batch.getBalance())
                    + workerName + " [" + batch.getBatchNo() + "]").trim();
            return label + "{" + StockLabelFormatter.getInstance().getLocationName(batch.getLocationId(), "Store") + "}";
        }
        // Department labels: the batch label, the worker name, the machine name in brackets, then
        // the batch number.
        CostRecord worker = service.getWorkerById(batch.getWorkerId());
        return batch.getLabel() + (worker != null ? " " + worker.getName() : "")
                + (batch.getMachineId() > 0L ? " [ " + service.getEntryById(batch.getMachineId()).getName() + " ]" : "")
                + (batch.getBatchNo() != null ? " [" + batch.getBatchNo() + "]" : "");
    }

    /**
     * Returns the loaded batch whose label equals the combo text, or null.
     */
    final StockBatch getSelectedBatch() {
        String selected = batchCombo.getText();
        if (this.batchNos != null && selected != null && !selected.isEmpty()) {
            for (StockBatch batch : (Vector<StockBatch>) this.batchNos) {
                if (formatBatch(batch).equals(selected)) {
                    return batch;
                }
            }
        }
        return null;
    }

    /**
     * True when the process lists this job with this batch id as its style.
     */
    private boolean isJobInProcess(long processId, long jobId, long styleId) {
        ItemRecord process = service.getMessageById(processId);
        if (process != null) {
            for (JobItem job : (Vector<JobItem>) (Vector) process.getJobs()) {
                if (job.getJobId() == jobId && job.getBatchId() == styleId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Jobs of the lot's process that match both the lot's job and its style, as combo entries.
     */
    private Vector getJobsForLot(LotJob lot) {
        Vector jobs = new Vector<>();
        if (lot != null) {
            ItemRecord process = service.getMessageById(lot.getProcessId());
            for (JobItem job : (Vector<JobItem>) (Vector) process.getJobs()) {
                if (job.getJobId() == lot.getJobId() && job.getBatchId() == lot.getStyleId()) {
                    jobs.add(RateValidator.createJobEntry(job, process.getName()));
                }
            }
        }
        return jobs;
    }

    // Jobs of the process up to and including the first job of mode "M".
    private Vector getInitialJobs(long processId) {
        // Example: if the second job has mode M, only the first two are listed; with no M job, all
        // are.
        Vector jobs = new Vector<>();
        ItemRecord process;
        if (processId > 0L && (process = service.getMessageById(processId)) != null) {
            for (int i = 0; i < process.getJobs().size(); i++) {
                JobItem job = (JobItem) process.getJobs().elementAt(i);
                jobs.add(RateValidator.createJobEntry(job, process.getName()));
                if (job.getMode().trim().equals("M")) {
                    return jobs;
                }
            }
        }
        return jobs;
    }

    /**
     * Wraps RateValidator.getJobs for the combo; jobIndex comes from service.getQuantityFor, and
     * jobIds filters the list when it is not null.
     */
    private static ComboSource buildJobList(long processId, int jobIndex, Vector<Long> jobIds) {
        return ItemListFactory.getInstance().forJobs(RateValidator.getInstance().getJobs(processId, jobIndex, jobIds));
    }

    @Override
    public final void disposeView() {
        // Refills the process names for a Store slip in the Initial Process mode.
        if (processTypeCombo.getText().equals("Initial Process") && departmentId == 0L) {
            processCombo.setItems(service.getNames());
        }
    }

    @Override
    public final void setVisibleFlag(boolean duplicateFlag) {
        // Sets the flag copied onto the rows added after this call.
        this.duplicateFlag = duplicateFlag;
    }

    /**
     * Records the allocation entries chosen for the current row and adds each amount to
     * allocatedByKey; releaseOptionalData reverses this if the row is then rejected.
     */
    @Override
    public final void addItems(Vector optionalData) {
        this.optionalData = optionalData;
        for (AllocationEntry entry : (Vector<AllocationEntry>) optionalData) {
            allocatedByKey.put(entry.getKey(),
                    NumberFormatter.nonNull(allocatedByKey.get(Long.valueOf(entry.getKey())))
                    .add(NumberFormatter.nonNull(entry.getAmount())));
        }
    }

    /**
     * Subtracts the entries' amounts and forgets them; addIssueItem calls it when a rate check
     * rejects a duplicate-path row whose allocations were already counted.
     */
    private void releaseOptionalData(Vector entries) {
        for (AllocationEntry entry : (Vector<AllocationEntry>) entries) {
            allocatedByKey.put(entry.getKey(),
                    NumberFormatter.nonNull(allocatedByKey.get(Long.valueOf(entry.getKey())))
                    .subtract(NumberFormatter.nonNull(entry.getAmount())));
        }
        optionalData = null;
    }

    /**
     * Sets the panel up from a batch item. The source is the department of the item's worker, and
     * the department combo is disabled, which makes issueSlip send processRef as the image name.
     * Lot, job, style and note come from the item. Departments get their jobs through
     * loadJobsForProcess in the Initial Process mode; Store uses the selected lot or the initial
     * jobs. The lot list is dropped at the end, and the process and lot combos are locked.
     */
    @Override
    public final void applyConfig(BatchItem entry) {
        showImageButton(false);
        showTagField(false);
        jobType = "";
        jobIds = null;
        processRef = entry.getOldName();
        departmentId = service.getWorkerById(entry.getWorkerId()).getDepartmentId();
        departmentCombo.setValue(service.getBatchRecordById(departmentId).getName());
        departmentCombo.setEditable(false);
        departmentCombo.setEnabled(false);
        entry.setLotName(entry.getLotName() == null ? "" : entry.getLotName());
        // The same lotNo[job name]lot name format that setLots uses for departments.
        lotNoCombo.setValue((entry.getLotNo() + "[" + service.findItem(entry.getJobId()).getName() + "]" + entry.getLotName()).trim());
        lotId = entry.getLotId();
        lotSeq = entry.getLotNo();
        lotNameField.setText(entry.getLotName() == null ? "" : entry.getLotName().trim());
        artNoField.setText(entry.getArtNo() == null ? "" : entry.getArtNo().trim());
        jobRef = String.valueOf(entry.getJobRef());
        styleId = entry.getJobStyleId();
        jobId = entry.getJobId();
        // resetJob runs after the lot values are set, because it clears only the job, worker,
        // machine and item fields.
        resetJob();
        noteField.setText(entry.getRemarks() == null ? "" : entry.getRemarks());
        processCombo.setValue(service.getMessageById(entry.getProcessId()).getName());
        if (departmentId > 0L) {
            loadJobsForProcess();
            processTypeCombo.setText("Initial Process");
            processTypeCombo.setEditable(false);
        } else {
            ComboSource jobs;
            if (!processTypeCombo.getText().equals("Initial Process")) {
                if (lots == null || lots.size() <= 0) {
                    Dialogs.showMessage(this, "No lot to issue material.");
                    return;
                }
                LotJob lot = (LotJob) lots.elementAt(lotNoCombo.getSelectedIndex());
                jobs = ItemListFactory.getInstance().forJobs(getJobsForLot(lot));
                if (lot.getWorkerId() > 0L) {
                    jobWorkerCombo.setValue(service.getWorkerById(lot.getWorkerId()).getName());
                }
                if (lot.getMachineId() > 0L) {
                    machineCombo.setValue(service.getEntryById(lot.getMachineId()).getName());
                }
            } else {
                jobs = ItemListFactory.getInstance().forJobs(getInitialJobs(entry.getProcessId()));
            }
            jobCombo.setSource(jobs);
        }
        lots = null;
        if (departmentId > 0L) {
            artNoField.setEnabled(false);
            lotNameField.setEnabled(false);
        } else {
            artNoField.setEnabled(true);
            lotNameField.setEnabled(true);
        }
        processCombo.setEditable(false);
        lotNoCombo.setEditable(false);
    }

    @Override
    public final void refreshView() {
        departmentCombo.setItems(ProductionRules.getInstance().getDepartments(false, true));
    }

    @Override
    public final JPanel getPanel() {
        return this;
    }

    @Override
    public final void setOpeningStock(BigDecimal openingBalance, long openingBalanceId) {
        // Opening stock for the Opening Stock line, Opening Stock rows and the opening part of
        // Auto Adjust.
        this.openingBalance = openingBalance;
        this.openingBalanceId = openingBalanceId;
    }

    @Override
    public final void showMessage(AvailableOrdersMessage message) {}

    @Override
    public final void applyMessage(AvailableOrdersMessage message) {}

    @Override
    public final void handleLotRecord(LotRecord slip) {
        // Prints the issued slip record.
        SlipPrinter printer = new SlipPrinter();
        printer.print(slip);
    }

    @Override
    public final void handleOptionalItems(ProductionInfo message) {
        // Reply to the adjustment request from addItem: with records, ProductionDialog2 opens with
        // the current allocations and the message; without records the row is added directly as a
        // duplicate-path row.
        if (message.getRecords() != null && message.getRecords().size() > 0) {
            ProductionDialog2 dialog = new ProductionDialog2(this, service);
            dialog.setData(allocatedByKey);
            dialog.setFormData(message);
            dialog.setLocation(ComponentUtil.centerOn(dialog.getSize()));
            dialog.setVisible(true);
            return;
        }
        duplicateFlag = true;
        addIssueItem();
    }

    /**
     * Builds a row from the entry fields and adds it, or writes it back into the selected row when
     * the Add button reads Modify. Store rows take their source from the chosen batch or the
     * opening stock; department rows carry the batch and the adjust entry. Auto Adjust and split
     * quantities can turn one entry into several rows.
     */
    @Override
    public final void addIssueItem() {
        if (batchCombo.getText().trim().startsWith("Opening Stock")) {
            BigDecimal zero = new BigDecimal("0");
            if (openingBalance.compareTo(zero) == 0) {
                Dialogs.showError(parentWindow, "Balance quantity is zero\n Entry cannot be added");
                return;
            }
        }
        // A lot with a job record needs a valid rate. When the row came through the duplicate
        // path, its allocations are released before focus returns to the rate.
        if (this.jobId > 0L) {
            if (!RateValidator.validateRate(this.jobId, unitFormatter.parseAmount(jobRateField.getText()),
                    NumberFormatter.toDecimal(rateQtyField.getText().trim()), false)) {
                if (duplicateFlag) {
                    releaseOptionalData(optionalData);
                }
                jobRateField.requestFocus();
                jobRateField.selectAll();
                return;
            }
        }
        ItemMaster itemRecord = service.getItemMasterByName(issuedItemCombo.getText());
        SlipItem item;
        if (addButton.getText().trim().equals("Add")) {
            item = new SlipItem();
        } else {
            item = (SlipItem) issueItems.elementAt(issueTable.getSelectedRow());
        }
        item.setItemName(itemRecord.getName());
        // Packs below 1 are stored as 1.
        long packs = unitFormatter.parseLong(packsField.getText().trim());
        item.setPacks(packs > 0L ? packs : 1L);
        item.setRemarks(remarksField.getText().trim());
        item.setJobRate(unitFormatter.parseAmount(jobRateField.getText()));
        item.setRateQty(NumberFormatter.toDecimal(rateQtyField.getText().trim()));
        item.setStatus("O");
        item.setWorkerId(workerId);
        item.setMachineId(machineId);
        item.setQuantity(unitFormatter.parseQty(issuedItemCombo.getText(), issuedQtyField.getText().trim()));
        // Pay-for: a typed value is converted by toPayQty for any source; an empty field is still
        // converted for non-Store sources, and Store rows then get null.
        if (payQtyField.getText().trim().length() != 0) {
            item.setPayQty(unitFormatter.roundQty(issuedItemCombo.getText(), RateValidator.getInstance()
                    .toPayQty(getProcessId(), styleId, NumberFormatter.toDecimal(payQtyField.getText().trim()))));
        } else if (departmentId != 0L) {
            item.setPayQty(unitFormatter.roundQty(issuedItemCombo.getText(), RateValidator.getInstance()
                    .toPayQty(getProcessId(), styleId, NumberFormatter.toDecimal(payQtyField.getText().trim()))));
        } else {
            item.setPayQty((BigDecimal) null);
        }
        item.setTypeId(service.getTypeIdByName(issuedTypeCombo.getText()));
        item.setStyleId(service.getStyleIdByName(issuedStyleCombo.getText()));
        item.setItemId(itemRecord.getId());
        if (departmentId != 0L) {
            item.setBatchNo(batchNo);
        }
        item.setAdjustKey(selectedBatchKey);
        item.setOptionalData(optionalData);
        item.setDuplicateFlag(duplicateFlag);
        // Store rows: a regular batch gives source type, batch number, shelf, rate and print rate;
        // Opening Stock gives source type O with the opening id; Auto Adjust sets these per part
        // below.
        if (departmentId == 0L) {
            StockBatch batch = getSelectedBatch();
            if (batch != null && !batchCombo.getText().trim().startsWith("Opening Stock")
                    && !batchCombo.getText().trim().startsWith("Auto Adjust")) {
                item.setSourceType(batch.getSourceType());
                item.setSourceBatchNo(Integer.parseInt(batch.getBatchNo()));
                item.setShelfId(batch.getLocationId());
                item.setRate(AdcNumberFormatter.getDefault().setAmount(batch.getRate()));
                item.setPrintRate(applyPrintRate(item.getRate(), ProductionRules.getInstance()
                        .getPrintRate(item.getItemId(), item.getTypeId(), item.getStyleId(), true)));
            } else if (batchCombo.getText().trim().startsWith("Opening Stock")) {
                item.setSourceType("O");
                item.setSourceBatchNo(openingBalanceId);
            }
        } else {
            if (!adjustCombo.getText().trim().equals("")) {
                item.setAdjustEntryId(adjustEntryId);
            }
            item.setBatchNo(batchNo);
        }
        if (addButton.getText().trim().equals("Add")) {
            if (batchCombo.getText().trim().startsWith("Auto Adjust")) {
                // Spread the quantity over the opening stock first, then over the batches in order.
                BigDecimal remaining = NumberFormatter.nonNull(item.getQuantity());
                // Example: 25 wanted, opening stock 10, batches with 8 and 12 give rows of 10 from
                // opening, 8 from the first batch and 7 from the second, leaving that batch at 5.
                // Opening and batch balances are lowered in place, so a later Auto Adjust
                // continues from what is left; any quantity beyond all stock gets no row.
                if (NumberFormatter.compare(openingBalance, BigDecimal.ZERO) == 1
                        && NumberFormatter.compare(remaining, BigDecimal.ZERO) == 1) {
                    SlipItem part = (SlipItem) ComponentUtil.deepCopy(item);
                    if (NumberFormatter.compare(remaining, openingBalance) >= 0) {
                        part.setSourceType("O");
                        part.setSourceBatchNo(openingBalanceId);
                        part.setQuantity(openingBalance);
                        remaining = remaining.subtract(openingBalance);
                        openingBalance = BigDecimal.ZERO;
                        issueItems.add(part);
                    } else {
                        part.setSourceType("O");
                        part.setSourceBatchNo(openingBalanceId);
                        part.setQuantity(remaining);
                        openingBalance = openingBalance.subtract(remaining);
                        remaining = BigDecimal.ZERO;
                        issueItems.add(part);
                    }
                }
                for (StockBatch batch : (Vector<StockBatch>) this.batchNos) {
                    BigDecimal balance = NumberFormatter.nonNull(batch.getBalance());
                    if (NumberFormatter.compare(balance, BigDecimal.ZERO) == 1
                            && NumberFormatter.compare(remaining, BigDecimal.ZERO) == 1) {
                        // Each part is a deep copy, so no two rows share one object.
                        SlipItem part = (SlipItem) ComponentUtil.deepCopy(item);
                        if (NumberFormatter.nonNull(balance).doubleValue() > remaining.doubleValue()) {
                            batch.setBalance(balance.subtract(remaining));
                            part.setSourceType(batch.getSourceType());
                            part.setSourceBatchNo(NumberFormatter.toDecimal(batch.getBatchNo()).longValue());
                            part.setQuantity(remaining);
                            issueItems.add(part);
                            break;
                        }
                        remaining = remaining.subtract(balance);
                        batch.setBalance(BigDecimal.ZERO);
                        part.setSourceType(batch.getSourceType());
                        part.setSourceBatchNo(NumberFormatter.toDecimal(batch.getBatchNo()).longValue());
                        part.setQuantity(balance);
                        issueItems.add(part);
                    }
                }
            } else {
                // Split quantities set through setSplitQuantities apply unless the item has a
                // flagged line. The text 10;5,000;0 gives rows of 10 and 5000: commas are removed
                // and zero parts skipped. Pay-for is recomputed for each part for non-Store
                // sources. The split list is dropped after one use.
                if (splitQuantities != null && !splitQuantities.isEmpty() && !service.hasFlaggedLine(this.jobId,
                        issuedTypeCombo.getText().trim(), issuedStyleCombo.getText().trim(), itemRecord.getId())) {
                    String text = (String) splitQuantities.elementAt(0);
                    String[] parts = text.split(";");
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        String part = parts[i];
                        BigDecimal quantity;
                        if (part != null && (quantity = NumberFormatter.toDecimal(part.replace(",", "").trim())).doubleValue() > 0.0) {
                            SlipItem copy = (SlipItem) ComponentUtil.deepCopy(item);
                            copy.setQuantity(quantity);
                            if (departmentId != 0L) {
                                copy.setPayQty(unitFormatter.roundQty(issuedItemCombo.getText(),
                                        RateValidator.getInstance().toPayQty(getProcessId(), styleId, quantity)));
                            } else {
                                copy.setPayQty((BigDecimal) null);
                            }
                            issueItems.add(copy);
                        }
                    }
                } else {
                    issueItems.add(item);
                }
                splitQuantities = null;
            }
            issueTable.setData(issueItems);
            issueTable.refresh();
        } else {
            // Modify mode: the fields were already written into the selected row object, so only
            // the button text is restored.
            addButton.setText("Add");
            issueTable.setEnabled(true);
        }
        updateTotalQty();
        // Once a department slip has a row, the batch combo is disabled so every row keeps the
        // same batch; clearForm and clearItemFields enable it again.
        if (departmentId > 0L && issueItems.size() > 0) {
            batchCombo.setEnabled(false);
        } else {
            batchCombo.setEditable(true);
        }
        // Focus mode 3 returns to the item combo for the next entry; other modes return to the
        // quantity field.
        if (AppContext.getInstance().getSettings().getFocusMode() == 3) {
            issuedItemCombo.requestFocus();
            return;
        }
        issuedQtyField.requestFocus();
    }

    /**
     * Sums the quantities of all rows into the total field.
     */
    private void updateTotalQty() {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; issueItems.size() > i; i++) {
            total = total.add(((SlipItem) issueItems.elementAt(i)).getQuantity());
        }
        totalQtyField.setText(AppContext.getInstance().getNumberFormatter().roundForItem(3L, total).toString());
    }

    @Override
    public final void removeMessage(AvailableOrdersMessage message) {}

    @Override
    public final void closeView() {
        // Returns focus to the date and reinstalls the focus order.
        dateField.editor.requestFocus();
        setupFocusOrder();
    }

    @Override
    public final void setBatchMessage(EcMessage message) {}

    public final void getAddBtnAction() {}

    @Override
    public final void clearItems() {
        // Shows the Comp. button, disabled, while compositions exist; artNoFieldFocusLost enables
        // it for an art number that has one.
        if (service.getMessagesByKey() != null && !service.getMessagesByKey().isEmpty()) {
            compositionButton.setVisible(true);
            compositionButton.setEnabled(false);
            return;
        }
        compositionButton.setVisible(false);
    }

    @Override
    public final void showMaterialLimit(CostRecord limitRecord) {
        // Stores the worker's issue record for issueSlip and shows the limit, the amount issued
        // and, when the limit is larger, the amount still available. Example: limit 1000 with 400
        // issued adds Available 600. Nothing is shown while nothing has been issued.
        this.limitRecord = limitRecord;
        AccountMessage account = service.getAccountById(limitRecord.getAccountId());
        String limitText = limitRecord.getName() + "\n Material Limit "
                + AdcNumberFormatter.getDefault().setAmount(account.getCreditInfo().getMaterialLimit());
        String message = limitText + "\n Material Issued "
                + AdcNumberFormatter.getDefault().setAmount(limitRecord.getIssuedMaterial());
        double limit = AdcNumberFormatter.getDefault().setAmount(account.getCreditInfo().getMaterialLimit()).doubleValue();
        if (limit > AdcNumberFormatter.getDefault().setAmount(limitRecord.getIssuedMaterial()).doubleValue()) {
            message = message + "\n Available "
                    + AdcNumberFormatter.getDefault().setAmount(account.getCreditInfo().getMaterialLimit())
                    .subtract(AdcNumberFormatter.getDefault().setAmount(limitRecord.getIssuedMaterial()));
        }
        if (AdcNumberFormatter.getDefault().setAmount(limitRecord.getIssuedMaterial()).doubleValue() > 0.0) {
            Dialogs.showMessage(parentWindow, message);
        }
    }

    @Override
    public final void setSplitQuantities(Vector splitQuantities, String key) {
        // Stores the split list used by the next addIssueItem.
        this.splitQuantities = splitQuantities;
    }

    // Adds the print rate given as percent or per unit; otherwise a default rate above 1 replaces the rate.
    private BigDecimal applyPrintRate(BigDecimal rate, BigDecimal defaultPrintRate) {
        // Examples with rate 100: a percent of 10 adds what percentOf returns for it; a per-unit
        // rate of 5 gives 105; with both at zero, a default of 120 gives 120, while a default of 1
        // or less keeps 100.
        BigDecimal percent = unitFormatter.parseAmount(percentRateField.getText());
        if (percent.doubleValue() != 0.0) {
            rate = rate.add(unitFormatter.percentOf(rate, percent));
        } else {
            BigDecimal perUnit = unitFormatter.parseAmount(perUnitRateField.getText());
            if (perUnit.doubleValue() != 0.0) {
                rate = rate.add(perUnit);
            } else if (defaultPrintRate.doubleValue() > 1.0) {
                return AdcNumberFormatter.getDefault().setAmount(defaultPrintRate);
            }
        }
        return AdcNumberFormatter.getDefault().setAmount(rate);
    }

    void issuedQtyFieldFocusGained(FocusEvent evt) {
        issuedQtyField.selectAll();
    }

    /**
     * Rounds the absolute quantity and fills pay-for: toPayQty for non-Store sources, 0.00 for
     * Store. Zero leaves both fields as they are, and text that cannot be parsed shows an error
     * and resets to 0.000.
     */
    void issuedQtyFieldFocusLost(FocusEvent evt) {
        if (evt.getSource() == issuedQtyField) {
            try {
                BigDecimal quantity = NumberFormatter.toDecimal(issuedQtyField.getText().trim()).abs();
                if (quantity.doubleValue() > 0.0) {
                    issuedQtyField.setText(unitFormatter.roundQty(issuedItemCombo.getText(), quantity).toString());
                    if (departmentId != 0L) {
                        payQtyField.setText(unitFormatter.roundQty(issuedItemCombo.getText(),
                                RateValidator.getInstance().toPayQty(getProcessId(), styleId, quantity)).toString());
                        return;
                    }
                    payQtyField.setText("0.00");
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Dialogs.showError(parentWindow, "Enter valid Quantity.");
                issuedQtyField.setText("0.000");
                return;
            }
        }
    }

    /**
     * A trailing semicolon opens the split dialog: every semicolon is removed from the field, and
     * the dialog gets the text with one semicolon appended.
     */
    void issuedQtyFieldKeyReleased(KeyEvent evt) {
        if (!issuedQtyField.getText().isEmpty() && issuedQtyField.getText().endsWith(";")) {
            issuedQtyField.setText(issuedQtyField.getText().replace(";", ""));
            QuantitySplitDialog dialog = new QuantitySplitDialog(AppContext.getInstance(), this);
            dialog.setQuantities(issuedQtyField.getText() + ";");
            dialog.setVisible(true);
        }
    }

    void payQtyFieldFocusGained(FocusEvent evt) {
        payQtyField.selectAll();
    }

    void payQtyFieldFocusLost(FocusEvent evt) {
        payQtyField.setText(unitFormatter.parseQty(issuedItemCombo.getText(), payQtyField.getText().trim()).toString());
    }

    void addButtonActionPerformed(ActionEvent evt) {
        addItem(evt);
    }

    void deleteButtonActionPerformed(ActionEvent evt) {
        deleteSelectedRow();
    }

    void jobRateFieldFocusLost(FocusEvent evt) {
        jobRateField.setText(unitFormatter.parseAmount(jobRateField.getText().trim()).toString());
    }

    /**
     * Parsed with the default item's unit rules; bad input resets to 1.000.
     */
    void rateQtyFieldFocusLost(FocusEvent evt) {
        try {
            rateQtyField.setText(unitFormatter.parseQty(AppContext.getInstance().getDefaultItemName(),
                    rateQtyField.getText().trim()).toString());
            return;
        } catch (Exception e) {
            Dialogs.showMessage(this, "Enter valid quantity.");
            rateQtyField.setText("1.000");
            return;
        }
    }

    /**
     * On an item choice, restricted items are cleared and refocused. Otherwise the unit label is
     * set (Service for a blank unit name), the quantity is parsed again, Store batch numbers are
     * requested and the job rate is loaded.
     */
    private void issuedItemComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == issuedItemCombo) {
            try {
                ItemMaster item;
                if (issuedItemCombo.getText().trim().length() == 0
                        || (item = service.getItemMasterByName(issuedItemCombo.getText())) == null) {
                    return;
                }
                if (!RateValidator.isRestrictedItem(item.getId())) {
                    try {
                        ItemMaster itemRecord = service.getItemMasterById(item.getId());
                        ItemStock unit;
                        if (itemRecord != null && (unit = service.getItemStockById(itemRecord.getUnitId())) != null) {
                            String unitName = unit.getName();
                            if (unitName.trim().equals("")) {
                                unitsLabel.setText("Service");
                            } else {
                                unitsLabel.setText(unitName);
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    if (issuedQtyField.getText().length() != 0) {
                        issuedQtyField.setText(unitFormatter.parseQty(issuedItemCombo.getText(),
                                issuedQtyField.getText().trim()).toString());
                    }
                    if (departmentId == 0L) {
                        requestStoreBatchNos();
                    }
                    loadJobRate();
                    return;
                }
                issuedItemCombo.clearSelection();
                issuedItemCombo.requestFocus();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Applies a batch choice; the adjust selection and packs are reset first. For a regular Store
     * batch, quantity, remarks and packs come from the batch. For a department batch, the rows are
     * cleared and the batch's items requested under the IssueSlip key. For Store Opening Stock,
     * the quantity is the opening balance. Finally the text becomes the row adjust key and the
     * rate is loaded again.
     */
    void batchComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == batchCombo) {
            adjustEntryId = 0L;
            selectedBatchKey = null;
            adjustCombo.setText("");
            packsField.setText("1");
            try {
                if (departmentId == 0L && !batchCombo.getText().trim().startsWith("Opening")
                        && !batchCombo.getText().trim().startsWith("Auto Adjust")) {
                    int block = 0;
                    StringBuilder unusedBatches = new StringBuilder();
                    StockBatch batch = getSelectedBatch();
                    if (batch != null) {
                        // The check is skipped under batch usage rule 0 and applies only when the
                        // chosen batch is untouched. Rule 1 blocks, rule 2 only warns. Example:
                        // choosing a fresh batch while another stands at 20 of 30 lists the partly
                        // used one.
                        if (0 != AppContext.getInstance().getSettings().getBatchUsageRule()
                                && batch.getBalance().compareTo(batch.getOpeningQty()) == 0) {
                            for (int i = 0; i < batchNos.size(); i++) {
                                StockBatch other = (StockBatch) batchNos.elementAt(i);
                                if (other.getBalance().compareTo(other.getOpeningQty()) == -1) {
                                    if (1 == AppContext.getInstance().getSettings().getBatchUsageRule()) {
                                        unusedBatches.append("\n" + formatBatch(other));
                                        block = 1;
                                    } else if (2 == AppContext.getInstance().getSettings().getBatchUsageRule()) {
                                        unusedBatches.append("\n" + formatBatch(other));
                                        block = 0;
                                    }
                                }
                            }
                        }
                        if (unusedBatches.length() > 0) {
                            Dialogs.showError(parentWindow, "Please First Used Unused Batch  " + unusedBatches.toString());
                            if (block != 0) {
                                return;
                            }
                        }
                        batchNo = Integer.parseInt(batch.getBatchNo());
                        batch.getSourceType();
                        issuedQtyField.setText(unitFormatter.roundQty(issuedItemCombo.getText(), batch.getBalance()).toString());
                        remarksField.setText(batch.getRemarks() == null ? "" : batch.getRemarks().trim());
                        packsField.setText(String.valueOf(RateValidator.getInstance()
                                .getPacks(batch.getPacks(), batch.getOpeningQty(), batch.getBalance())));
                    }
                } else if (departmentId != 0L && !batchCombo.getText().trim().startsWith("Opening")) {
                    // Each department batch starts a new set of rows, so existing rows are
                    // dropped.
                    resetEntry();
                    if (issueItems != null) {
                        issueItems.clear();
                    }
                    issuedQtyField.setText("0.00");
                    batchNo = 0L;
                    if (batchNos != null) {
                        StockBatch batch = getSelectedBatch();
                        batchNo = NumberFormatter.toDecimal(batch.getBatchNo()).longValue();
                        batch.getSourceType();
                        workerId = batch.getWorkerId();
                        machineId = batch.getMachineId();
                    }
                    ItemListMessage request = new ItemListMessage();
                    request.setSourceId(departmentId);
                    request.setBatchNo(batchNo);
                    request.setModuleName("PRD");
                    request.setKey("IssueSlip");
                    service.sendMessage(request);
                    issueTable.setData(issueItems);
                } else if (departmentId == 0L && batchCombo.getText().trim().startsWith("Opening")) {
                    issuedQtyField.setText(unitFormatter.roundQty(issuedItemCombo.getText(), openingBalance).toString());
                    batchNo = openingBalanceId;
                }
                selectedBatchKey = batchCombo.getText();
                loadJobRate();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the batch is unselected, so no stale batch number is used.
                batchNo = 0L;
                batchCombo.setText("");
                return;
            }
        }
    }

    /**
     * Non-Store sources only: fills quantity, pay-for, remarks, type and style from the chosen
     * stock entry, rounded with the default item's units. Pay-for uses toPayQty for a positive
     * department id and 0.000 otherwise, which includes the cleared -1.
     */
    void adjustComboActionPerformed(ActionEvent evt) {
        try {
            if (departmentId != 0L) {
                // The selected index matches the filtered stockBatches built in loadItems.
                IssueEntry entry = (IssueEntry) stockBatches.elementAt(adjustCombo.getSelectedIndex());
                adjustEntryId = entry.getId();
                issuedQtyField.setText(unitFormatter.roundQty(AppContext.getInstance().getDefaultItemName(),
                        entry.getQuantity()).toString());
                if (departmentId > 0L) {
                    payQtyField.setText(unitFormatter.roundQty(AppContext.getInstance().getDefaultItemName(),
                            RateValidator.getInstance().toPayQty(getProcessId(), styleId, entry.getQuantity())).toString());
                } else {
                    payQtyField.setText("0.000");
                }
                remarksField.setText(entry.getRemarks() == null ? " " : entry.getRemarks().trim());
                issuedTypeCombo.setText(service.getTypeById(entry.getTypeId()).getName());
                issuedStyleCombo.setText(service.getStyleById(entry.getStyleId()).getName());
                selectedBatchKey = adjustCombo.getText();
                loadJobRate();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            adjustEntryId = 0L;
            adjustCombo.setText("");
            selectedBatchKey = "";
            return;
        }
    }

    /**
     * Checks the chosen style: an inactive style is cleared, and a non-General style needs a
     * non-General type. A valid choice refreshes Store batch numbers and the rate. The hint shows
     * the style id.
     */
    void issuedStyleComboActionPerformed(ActionEvent evt) {
        StyleRecord style = (StyleRecord) AppContext.getInstance().getStyles().get(issuedStyleCombo.getText());
        if (ProductionRules.isInactiveStyle(style.getStatus())) {
            issuedStyleCombo.clearSelection();
            return;
        }
        if (evt.getSource() == issuedStyleCombo) {
            String typeName = issuedTypeCombo.getText();
            String styleName = issuedStyleCombo.getText();
            issuedStyleCombo.setHint(service.getStyleIdByName(styleName) + "    -sId");
            if (typeName.equals("") || styleName.equals("")) {
                issuedStyleCombo.setText("General");
                Dialogs.showMessage(this, "Select " + LabelTexts.getTypeLabel() + " first against " + LabelTexts.getStyleLabel());
                issuedTypeCombo.requestFocus();
                return;
            }
            if (typeName.equals("General") && !styleName.equals("General")) {
                issuedStyleCombo.setText("General");
                Dialogs.showMessage(this, "Select " + LabelTexts.getTypeLabel() + " first against " + LabelTexts.getStyleLabel());
                issuedTypeCombo.requestFocus();
                return;
            }
            if (departmentId == 0L) {
                requestStoreBatchNos();
            }
            loadJobRate();
        }
    }

    /**
     * A blank or General type forces the style back to General, and an inactive type is cleared.
     * Store batch numbers and the rate are then refreshed.
     */
    void issuedTypeComboActionPerformed(ActionEvent evt) {
        issuedTypeCombo.setHint(service.getTypeIdByName(issuedTypeCombo.getText()) + "    -tId");
        if (issuedTypeCombo.getText().trim().equals("") || issuedTypeCombo.getText().trim().equals("General")) {
            issuedStyleCombo.setText("General");
        }
        TypeRecord type = (TypeRecord) AppContext.getInstance().getTypes().get(issuedTypeCombo.getText());
        if (ProductionRules.isInactiveType(type.getStatus())) {
            issuedTypeCombo.clearSelection();
            return;
        }
        if (departmentId == 0L) {
            requestStoreBatchNos();
        }
        loadJobRate();
    }

    /**
     * Handles a scan: only text containing #, - or a space is parsed. Record types in the listed
     * set are refused; any other record sends a PRD_BARCODE request with the parsed code and
     * serial, using prefix P when the scan has none, and onMessage adds the returned item. The
     * field is cleared after each parsed attempt.
     */
    void barcodeFieldActionPerformed(ActionEvent evt) {
        getSelectedBatch();
        if (barcodeField.getText() != null && barcodeField.getText().trim().length() > 0
                && (barcodeField.getText().contains("#") || barcodeField.getText().contains("-")
                || barcodeField.getText().contains(" "))) {
            String text = barcodeField.getText();
            ParsedBarcode barcode = BarcodeParser.getInstance().parse(text, true);
            if (barcode != null) {
                if (barcode.getRecord().getRecordType() == 1 || barcode.getRecord().getRecordType() == 6
                        || barcode.getRecord().getRecordType() == 5 || barcode.getRecord().getRecordType() == 7
                        || barcode.getRecord().getRecordType() == 8 || barcode.getRecord().getRecordType() == 4) {
                    Dialogs.showError(AppContext.getInstance().getMainFrame(),
                            "This Barcode is not applicable for Production Entry.");
                    return;
                }
                ItemListMessage request = new ItemListMessage();
                request.setKey("PRD_BARCODE");
                if (barcode.getPrefix() != null) {
                    request.setBarcodeType(barcode.getPrefix());
                } else {
                    request.setBarcodeType("P");
                }
                request.setCode(barcode.getCode());
                request.setSerial(barcode.getSerial());
                request.setSourceId(barcode.getRecord().getRecordId());
                request.setModuleName("PRD");
                service.sendModuleMessage(request, true);
                barcodeField.requestFocus();
            }
            barcodeField.setText("");
        }
    }

    /**
     * Applies a process choice; a process with status N is refused. Departments build the job list
     * here unless the process is chained. Store in the Non Initial Process mode takes jobs, worker
     * and machine from the selected lot. Store in the Initial Process mode lists the initial jobs
     * and copies the process's art number. The barcode field stays disabled until
     * updateBarcodeState runs again, as on a worker choice.
     */
    void processComboActionPerformed(ActionEvent evt) {
        ComboSource jobs = null;
        if (processCombo.getText().length() != 0) {
            ItemRecord process = service.getMessageByName(processCombo.getText());
            if (process.getStatus().equals("N")) {
                Dialogs.showError(parentWindow, process.getName() + " is InActive");
                return;
            }
            resetJob();
            if (departmentId > 0L) {
                // For a chained process jobs stays null here; its list comes through
                // loadJobsForProcess, called from loadLotDetails or applyConfig.
                if (!process.isChained()) {
                    jobs = buildJobList(getProcessId(), service.getQuantityFor(getProcessId(), styleId), jobIds);
                }
            } else if (!processTypeCombo.getText().equals("Initial Process")) {
                if (lots == null || lots.size() <= 0) {
                    Dialogs.showMessage(this, "No lot to issue material.");
                    return;
                }
                LotJob lot = (LotJob) lots.elementAt(lotNoCombo.getSelectedIndex());
                jobs = ItemListFactory.getInstance().forJobs(getJobsForLot(lot));
                if (lot.getWorkerId() > 0L) {
                    jobWorkerCombo.setValue(service.getWorkerById(lot.getWorkerId()).getName());
                }
                if (lot.getMachineId() > 0L) {
                    machineCombo.setValue(service.getEntryById(lot.getMachineId()).getName());
                }
            } else {
                if (process.getArtNo() != null && !process.getArtNo().isEmpty()) {
                    artNoField.setText(process.getArtNo());
                }
                jobs = ItemListFactory.getInstance().forJobs(getInitialJobs(process.getId()));
            }
            jobCombo.setSource(jobs);
            barcodeField.setEnabled(false);
        }
    }

    /**
     * Applies a worker choice. An invalid worker keeps focus. Departments load the department
     * items and request batch numbers; Store needs a job of type J before items load. A material
     * limit request is sent when account and credit data exist, unless the account has no limit
     * rule and a limit of zero or less. An unknown name clears the item fields.
     */
    void jobWorkerComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == jobWorkerCombo) {
            try {
                updateBarcodeState();
                String workerName = jobWorkerCombo.getText().trim();
                CostRecord worker = service.getWorkerByName(workerName);
                if (worker != null) {
                    if (RateValidator.isInvalidWorker(worker, jobWorkerCombo)) {
                        jobWorkerCombo.requestFocus();
                        return;
                    }
                    if (departmentId > 0L) {
                        issuedItemCombo.setSource(ItemListFactory.getInstance().forStoreItems(
                                RateValidator.getInstance().getDepartmentItems(getProcessId(), jobId, 0L), false));
                        requestDepartmentBatchNos();
                    } else {
                        if (!jobType.trim().equals("J") || getSelectedJob() == null) {
                            Dialogs.showMessage(this, "No data to show");
                            issuedItemCombo.setItems((ArrayList) null);
                            return;
                        }
                        issuedItemCombo.setSource(ItemListFactory.getInstance().forItems(
                                getItemsForJob(Long.valueOf(getSelectedJob().getJobId()), true), false));
                    }
                    batchCombo.clearSelection();
                    // limitRecord is cleared after the request is sent; showMaterialLimit sets it
                    // again, and issueSlip checks the limit only while it is set.
                    requestMaterial: {
                        AccountMessage account = service.getAccountById(worker.getAccountId());
                        if (account != null && account.getCreditInfo() != null) {
                            if (!ProductionRules.getInstance().hasMaterialLimit(account)) {
                                if (AdcNumberFormatter.getDefault().setAmount(account.getCreditInfo().getMaterialLimit())
                                        .longValue() <= 0L) {
                                    break requestMaterial;
                                }
                            }
                            CostRecord request = new CostRecord();
                            request.setId(worker.getId());
                            request.setAccountId(worker.getAccountId());
                            request.setName(worker.getName());
                            request.setModuleName("PRD");
                            request.setMsg_key("GET_WORKER_ISSUE_MAT");
                            service.sendMessage(request);
                        }
                    }
                    limitRecord = null;
                } else {
                    jobWorkerCombo.clearSelection();
                    clearItemFields();
                }
                resetEntry();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                jobWorkerCombo.setText("");
                return;
            }
        }
    }

    /**
     * Works like the worker choice, but also requests department batch numbers on the Store path
     * and sends no limit request.
     */
    void machineComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == machineCombo) {
            try {
                String machineName = machineCombo.getText().trim();
                MachineRecord machine = service.getEntryByName(machineName);
                if (machine != null) {
                    if (departmentId > 0L) {
                        issuedItemCombo.setSource(ItemListFactory.getInstance().forStoreItems(
                                RateValidator.getInstance().getDepartmentItems(getProcessId(), jobId, 0L), false));
                    } else {
                        if (!jobType.trim().equals("J") || getSelectedJob() == null) {
                            Dialogs.showMessage(this, "No data to show");
                            issuedItemCombo.setItems((ArrayList) null);
                            return;
                        }
                        issuedItemCombo.setSource(ItemListFactory.getInstance().forItems(
                                getItemsForJob(Long.valueOf(getSelectedJob().getJobId()), true), false));
                    }
                    requestDepartmentBatchNos();
                    batchCombo.clearSelection();
                } else {
                    machineCombo.clearSelection();
                }
                resetEntry();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                machineCombo.setText("");
                return;
            }
        }
    }

    /**
     * Sets jobType and the worker and machine lists for the chosen job; a job without a record
     * clears the selection.
     */
    void jobComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == jobCombo) {
            try {
                BatchReference job = (BatchReference) jobCombo.getSelectedItem();
                // A real job sets the job type to "J" or "Q" and loads its workers and machines.
                // Job 0 (issued to finished stock) loads the department items of job item 30.
                if (job.getJobId() > 0L) {
                    JobCreatedMessage record = service.findItem(job.getJobId());
                    if (record == null) {
                        jobType = "";
                        jobCombo.setText("");
                        return;
                    }
                    if (record.getJobType().trim().equals("J")) {
                        jobType = "J";
                    } else {
                        jobType = "Q";
                    }
                    // Store slips on an existing lot drop their rows. In the Non Initial Process
                    // mode it stops there, since the lot already set worker and machine; the New
                    // mode loads the job's workers and machines and clears the worker text.
                    if (departmentId == 0L && !processTypeCombo.getText().equals("Initial Process")) {
                        if (issueItems != null) {
                            issueItems.clear();
                        }
                        if (!processTypeCombo.getText().equals("New")) {
                            return;
                        }
                        jobWorkerCombo.setSource(ItemListFactory.getInstance().forWorkers(service.findItems(record.getId()), false));
                        machineCombo.setItems(service.getItemsForKey(record.getId()));
                        jobWorkerCombo.setText("");
                        jobWorkerCombo.requestFocus();
                    } else {
                        jobWorkerCombo.setSource(ItemListFactory.getInstance().forWorkers(service.findItems(record.getId()), false));
                        machineCombo.setItems(service.getItemsForKey(record.getId()));
                        jobWorkerCombo.requestFocus();
                    }
                } else {
                    jobType = "";
                    jobWorkerCombo.setSource((ComboSource) null);
                    machineCombo.setItems((ArrayList) null);
                    issuedItemCombo.setSource(ItemListFactory.getInstance().forStoreItems(RateValidator.getInstance()
                            .getDepartmentItems(getProcessId(), jobId, 30L), false));
                    requestDepartmentBatchNos();
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                jobType = "";
                jobCombo.setText("");
                return;
            }
        }
    }

    void lotNoComboActionPerformed(ActionEvent evt) {
        loadLotDetails();
    }

    void issueButtonActionPerformed(ActionEvent evt) {
        issueSlip();
    }

    void cancelButtonActionPerformed(ActionEvent evt) {
        confirmClose();
    }

    /**
     * Opens the composition for the current art number in the shared Show Composition Details
     * window, creating that window when none is open. Without compositions or an art number, the
     * button is disabled instead.
     */
    void compositionButtonActionPerformed(ActionEvent evt) {
        if (service.getMessagesByKey() != null && !service.getMessagesByKey().isEmpty()) {
            if (artNoField.getText() != null && !artNoField.getText().isEmpty()) {
                String artNo = artNoField.getText();
                Vector composition = (Vector) service.getMessagesByKey().get(artNo);
                ItemListMessage request = new ItemListMessage();
                request.setItems(composition);
                request.setProcessId(getProcessId());
                request.setJobId(getSelectedJob().getJobId());
                ReportTableDialog dialog = (ReportTableDialog) (Object) AppContext.getInstance().findWindow("Show Composition Details");
                if (dialog == null) {
                    dialog = new ReportTableDialog();
                    dialog.setWindowName("Show Composition Details");
                }
                dialog.load(request);
                dialog.setVisible(true);
                dialog.setLocation(ComponentUtil.centerOn(dialog.getSize()));
                return;
            }
            compositionButton.setEnabled(false);
            return;
        }
        compositionButton.setEnabled(false);
    }

    /**
     * Applies a source choice. A department fixes the process type to Initial Process, disables
     * lot name and art number, records the department id, sends an IssueSlip request for it and
     * clears the allocations. Store shows the image and tag controls, unlocks the process type,
     * lists all processes and sets departmentId to 0. An empty choice is an error.
     */
    void departmentComboActionPerformed(ActionEvent evt) {
        showImageButton(false);
        showTagField(false);
        if (departmentCombo.getText().length() != 0) {
            resetLot();
            processTypeCombo.setText("Initial Process");
            if (!departmentCombo.getText().trim().equals("Store")) {
                processTypeCombo.setEditable(false);
                lotNameField.setEnabled(false);
                artNoField.setEnabled(false);
                BatchRecord department = service.getDepartmentByName(departmentCombo.getText());
                departmentId = department.getId();
                BatchPositionMessage request = new BatchPositionMessage();
                request.setDepartmentId(department.getId());
                request.setKey("IssueSlip");
                request.setModuleName("PRD");
                dateField.getDate();
                service.sendMessage(request);
            } else if (departmentCombo.getText().trim().equals("Store")) {
                showImageButton(true);
                showTagField(true);
                processTypeCombo.setEditable(true);
                processCombo.setItems(service.getNames());
                resetJob();
                lotNameField.setEnabled(true);
                artNoField.setEnabled(true);
                getVisibleColumnCount();
                departmentId = 0L;
                return;
            }
            allocatedByKey.clear();
            return;
        }
        Dialogs.showError(this, "The department cannot be left empty");
        departmentCombo.requestFocus();
    }

    /**
     * Enables Comp. only when the art number has a non-empty composition.
     */
    void artNoFieldFocusLost(FocusEvent evt) {
        if (service.getMessagesByKey() != null && !service.getMessagesByKey().isEmpty()) {
            if (artNoField.getText() == null || artNoField.getText().isEmpty()) {
                compositionButton.setEnabled(false);
                return;
            }
            String artNo = artNoField.getText();
            Vector composition = (Vector) service.getMessagesByKey().get(artNo);
            if (composition == null || composition.isEmpty()) {
                compositionButton.setEnabled(false);
                return;
            }
            compositionButton.setEnabled(true);
        } else {
            compositionButton.setEnabled(false);
        }
    }

    /**
     * Applies a process-type choice after resetting the lot. New requests duplicate lots when no
     * lot text is present, and otherwise loads the lot. Initial Process clears the lot data, lists
     * all processes and shows image and tag. Non Initial Process empties the process and job lists
     * and, for Store, requests lots. Outside Store the art number is locked.
     */
    void processTypeComboActionPerformed(ActionEvent evt) {
        showImageButton(false);
        showTagField(false);
        resetLot();
        if (processTypeCombo.getText().equals("New")) {
            if (lotNoCombo.getText() == null || lotNoCombo.getText().trim().length() <= 0) {
                requestLots(departmentId, true);
                return;
            }
            loadLotDetails();
        } else if (processTypeCombo.getText().equals("Initial Process")) {
            showImageButton(true);
            showTagField(true);
            lotNoCombo.setItems((ArrayList) null);
            lotId = 0L;
            lotSeq = 0L;
            processCombo.setItems(service.getNames());
            jobCombo.setItems((ArrayList) null);
            lotNameField.setEnabled(true);
            if (!departmentCombo.getText().trim().equals("Store")) {
                artNoField.setEnabled(false);
                lotNameField.setEnabled(false);
                return;
            }
        } else if (processTypeCombo.getText().equals("Non Initial Process")) {
            processCombo.setItems((ArrayList) null);
            jobCombo.setItems((ArrayList) null);
            lotNameField.setEnabled(false);
            if (departmentId == 0L) {
                requestLots(departmentId, false);
            }
            if (!departmentCombo.getText().trim().equals("Store")) {
                artNoField.setEnabled(false);
                lotNameField.setEnabled(true);
            }
        }
    }

    void percentRateFieldFocusGained(FocusEvent evt) {
        percentRateField.selectAll();
    }

    void percentRateFieldFocusLost(FocusEvent evt) {
        BigDecimal percent = unitFormatter.parseAmount(percentRateField.getText());
        if (percent.abs().doubleValue() > 0.0) {
            percentRateField.setText(percent.toString());
            perUnitRateField.setText("0.00");
            return;
        }
        percentRateField.setText("0.00");
    }

    void perUnitRateFieldFocusGained(FocusEvent evt) {
        perUnitRateField.selectAll();
    }

    void perUnitRateFieldFocusLost(FocusEvent evt) {
        BigDecimal perUnit = unitFormatter.parseAmount(perUnitRateField.getText());
        if (perUnit.abs().doubleValue() > 0.0) {
            perUnitRateField.setText(perUnit.toString());
            percentRateField.setText("0.00");
            return;
        }
        perUnitRateField.setText("0.00");
    }

    /**
     * Stores a chosen image path and marks the button; a cancelled choice unmarks it but keeps any
     * earlier path.
     */
    void imageButtonActionPerformed(ActionEvent evt) {
        String path = ImageChooser.getInstance().chooseImage();
        imageButton.setToolTipText(path);
        if (path != null && !path.isEmpty()) {
            imageButton.setImageSet(true);
            imagePath = path;
            return;
        }
        imageButton.setImageSet(false);
    }

    private void tagFieldFocusLost(FocusEvent evt) {
        if (!departmentCombo.getText().equals("Store")) {
            showTagField(false);
        }
    }
}
