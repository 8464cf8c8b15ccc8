/*
 * Builds a Swing form where the user lists input items for one output item, each with an optional
 * waste item. The user then adds that output as a DetailRecord row that carries those inputs, and
 * finally submits every output row to the owning IoRelationDialog. Combo listeners turn names into
 * ids and unit decimals, and focus-lost handlers parse the text fields into value fields that the
 * Add handlers read later. Input rows must exist before an output can be added, and adding the
 * output moves them into the record and empties the input table. The Add buttons' text, "Add" or
 * "Modify", marks whether a row is being edited.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.FocusOrderPolicy;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ComponentUtil;
import com.as.common.DetailRecord;
import com.as.common.ItemStock;
import com.as.common.JobInputRelation;
import com.as.common.messages.ItemMaster;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * One panel instance holds all editing state for a single dialog, so the fields below are read and
 * written across many handlers rather than passed between them.
 */
public final class InputOutputRelationPanel extends javax.swing.JPanel {

    /**
     * Lookup service for this panel: it maps type, style and item names to ids and back, and
     * fetches item masters and stock records. Nearly every add, load and double-click path goes
     * through it.
     */
    MessageHub appContext = null;
    /**
     * Owner that receives the finished rows through submitJob, is the parent for most message
     * boxes, and is disposed when Cancel is confirmed.
     */
    IoRelationDialog dialog = null;
    /**
     * The type and style lookups start at "General" and fall back to it after every reset. The
     * three item lookups start empty and are filled from the item catalog once the layout exists.
     */
    LookupField inputStyleCombo;
    LookupField inputTypeCombo;
    LookupField outputStyleCombo;
    LookupField outputTypeCombo;
    LookupField outputItemCombo;
    LookupField wasteItemCombo;
    /**
     * Stamped onto every DetailRecord this panel builds. It must be set through setRelationId
     * before entries are added or loaded, or the records carry 0.
     */
    long relationId = 0;
    /**
     * Rows are JobInputRelation objects for the output currently being defined. They are moved
     * into the output record and the model is cleared each time an output entry is added.
     */
    RecordTableModel inputItemModel = new RecordTableModel(this);
    /**
     * Rows are DetailRecord objects. Each holds its own list of input relations, captured at the
     * moment the output was added.
     */
    DetailTableModel outputItemModel = new DetailTableModel(this);
    /**
     * Zero means no input item has been resolved. Non-zero values come only from the input combo
     * listener and from double-clicking an input row, and the Add handler refuses to proceed while
     * it is zero.
     */
    long inputItemId = 0;
    /**
     * Filled by the input quantity focus-lost handler; the Add path parses the field text again
     * instead of reading this value.
     */
    BigDecimal inputQuantityValue;
    /**
     * Set when the waste combo resolves to an item different from the input item. When waste is
     * given, the Add handler rejects a zero value.
     */
    long wasteItemId = 0;
    BigDecimal wasteQuantityValue;
    /**
     * Parsed when the percent field loses focus. It is the value stored into the relation and the
     * one checked against 100, so it reflects the last focus-lost parse rather than the live field
     * text.
     */
    BigDecimal wastePercentValue;
    /**
     * Unit decimal places are set by loadItemUnits for input, waste and output respectively. They
     * are used when parsing and rounding the matching quantity fields, so an item must be resolved
     * before its quantity is formatted correctly.
     */
    int inputDecimalPlaces;
    int wasteDecimalPlaces;
    int outputDecimalPlaces;
    /**
     * Zero means no output item has been resolved. The Add Output handler stops with "Select
     * Output Item" while it is zero.
     */
    long outputItemId = 0;
    /**
     * Holds the last message shown to the user; each validation branch assigns it just before
     * displaying it.
     */
    String statusMessage = "";
    /**
     * Row recorded by single clicks on the input table. The input Delete action removes this row.
     */
    int selectedInputRow;
    /**
     * Row loaded into the input editors by a double-click. The Modify path writes back into this
     * row and skips it during the duplicate check.
     */
    int editingInputRow;
    Integer productionTime;
    /**
     * The Add Output zero check reads this value, which is set when the quantity field loses focus
     * and is also set to 1.00 while output details are loaded or submitted.
     */
    BigDecimal outputQuantityValue;
    NumberFormatter numberFormatter;
    private FieldValidator validationHelper = new FieldValidator();
    /**
     * Row chosen in the output table. A double-click loads and removes it, and a single click
     * marks it for Delete.
     */
    int selectedOutputRow;
    private Vector outputRows = null;
    /**
     * Holds the absolute value parsed from the rate-quantity field on focus lost.
     */
    BigDecimal jobRateValue;
    /**
     * Expense allocations attached to the next output entry. A null value makes the Other
     * Specifications button open a fresh allocation dialog instead of a modifying one. The value
     * is reset to null after each entry is added.
     */
    Vector expenseAllocations;
    /**
     * The profit amount and percent go with the next output entry and are reset to 0.00 after it
     * is added. A double-click on an output row reloads both from that row.
     */
    BigDecimal profitAmount = new BigDecimal("0.00");
    BigDecimal profitPercent = new BigDecimal("0.00");
    /**
     * Scratch list built in addOutputEntry from the current input rows. It is set back to null
     * once the entry is stored, so each output gets a list of its own.
     */
    private Vector pendingInputRows = null;
    ExpenseAllocationDialog expenseDialog;
    private boolean submitEnabled;
    /**
     * Copied onto a new output entry only while the Other Specifications button is hidden, and
     * overwritten with each record's id when details are loaded or submitted.
     */
    long jobRateId = 0;
    LookupField inputItemCombo;
    JTable inputTable;
    JTable outputTable;
    private javax.swing.JButton cancelButton;
    /**
     * Its text doubles as the input edit mode. "Modify" means a double-clicked input row is
     * loaded, which blocks Submit, the input Delete action and, together with an output in Modify,
     * the Add Output action.
     */
    JButton addInputButton;
    private javax.swing.JButton deleteInputButton;
    private javax.swing.JButton deleteOutputButton;
    /**
     * Its text doubles as the output edit mode. "Modify" means a double-clicked output row was
     * taken out of the table and loaded into the editors.
     */
    JButton addOutputButton;
    /**
     * Its visibility acts as a mode switch. Once it is hidden through setOtherSpecsVisible(false),
     * new outputs cannot be added, jobRateId is attached to entries, Submit sends copies, and a
     * double-click rebuilds input rows with names looked up by id.
     */
    JButton otherSpecsButton;
    JButton submitButton;
    JCheckBox optionalCheckBox;
    private javax.swing.JLabel outputItemLabel;
    private javax.swing.JLabel inputQuantityLabel;
    private javax.swing.JLabel inputStyleLabel;
    private javax.swing.JLabel wasteQuantityLabel;
    private javax.swing.JLabel jobRatePerLabel;
    private javax.swing.JLabel wastePercentLabel;
    private javax.swing.JLabel outputTypeLabel;
    private javax.swing.JLabel outputStyleLabel;
    private javax.swing.JLabel wasteItemLabel;
    private javax.swing.JLabel jobRateLabel;
    private javax.swing.JLabel productionTimeLabel;
    private javax.swing.JLabel hoursPerLabel;
    private javax.swing.JLabel inputItemLabel;
    private javax.swing.JLabel inputTypeLabel;
    JLabel inputUnitsLabel;
    private javax.swing.JLabel outputUnitsLabel;
    private javax.swing.JLabel jobRateUnitsLabel;
    JLabel wasteUnitsLabel;
    private javax.swing.JPanel topPanel;
    private javax.swing.JPanel inputPanel;
    private javax.swing.JScrollPane inputScrollPane;
    private javax.swing.JScrollPane outputScrollPane;
    private javax.swing.JSeparator separator;
    JTextField inputQuantityField;
    JTextField outputQuantityField;
    JTextField productionTimeField;
    JTextField jobRateField;
    JTextField jobRateQuantityField;
    JTextField wasteQuantityField;
    JTextField wastePercentField;

    /**
     * Creates the lookup fields before initComponents runs, because that method attaches listeners
     * and layout to them. The inputItemCombo is the exception: it is created inside
     * initComponents, so it can only be filled afterwards.
     */
    public InputOutputRelationPanel(MessageHub ac, IoRelationDialog par) {
        appContext = ac;
        dialog = par;
        // The shared number formatter parses and rounds every quantity field to a unit's decimal
        // places.
        numberFormatter = AppContext.getInstance().getNumberFormatter();
        inputTypeCombo = new LookupField(dialog, AppContext.getInstance().getTypeNames());
        inputStyleCombo = new LookupField(dialog, AppContext.getInstance().getStyleNames());
        // "General" is the default type and style; the style handlers allow a non-General style
        // only when a real type is chosen.
        inputTypeCombo.setSelectedValue("General");
        inputStyleCombo.setSelectedValue("General");
        outputStyleCombo = new LookupField(dialog, AppContext.getInstance().getStyleNames());
        outputTypeCombo = new LookupField(dialog, AppContext.getInstance().getTypeNames());
        outputTypeCombo.setSelectedValue("General");
        outputStyleCombo.setSelectedValue("General");
        // The waste and output item lookups start with empty lists. They are filled by the same
        // catalog-based item list as the input lookup once components exist.
        wasteItemCombo = new LookupField(dialog, new ArrayList());
        outputItemCombo = new LookupField(dialog, new ArrayList());

        initComponents();

        // Builds the item list from the catalog separately for each of the three lookups, passing
        // false to the factory each time.
        inputItemCombo.setItems(ItemListFactory.getInstance().buildItemList(ItemCatalog.getInstance().getItems(), false));
        wasteItemCombo.setItems(ItemListFactory.getInstance().buildItemList(ItemCatalog.getInstance().getItems(), false));
        outputItemCombo.setItems(ItemListFactory.getInstance().buildItemList(ItemCatalog.getInstance().getItems(), false));
        // Nine column names for the input rows. The input and waste item id columns sit at
        // positions 8 and 9, beyond the column limit of 7 set next.
        String[] names = new String[]{"Name", LabelTexts.getTypeLabel(), LabelTexts.getStyleLabel(), "Qty", LabelTexts.getItemLabel() + "(W)", "Qty", "Percent", "Input" + LabelTexts.getItemLabel() + "Id", "Waste" + LabelTexts.getItemLabel() + "Id"};
        // This replaces the placeholder model that initComponents put on the input table.
        inputItemModel.setColumnNames(names);
        inputItemModel.setColumnLimit(7);
        inputTable.setModel(inputItemModel);
        // Eighteen column names for output rows; the id, type, style and job-rate columns from
        // position 11 on lie beyond the limit of 9 set below.
        String[] outputnames = new String[]{"Output", LabelTexts.getTypeLabel(), LabelTexts.getStyleLabel(), "Qty", "Time", "Job_Rate", "Rate_Qty", "Profit Amt.", "Profit percentage", "Percent(W)", "Output" + LabelTexts.getItemLabel() + "Id", "Input" + LabelTexts.getItemLabel() + "Id", "Waste" + LabelTexts.getItemLabel() + "Id", "Input" + LabelTexts.getItemLabel() + LabelTexts.getTypeLabel(), "Input" + LabelTexts.getItemLabel() + LabelTexts.getStyleLabel(), "Output", "Output_" + LabelTexts.getItemLabel() + "_Job_Rate", "Output_" + LabelTexts.getItemLabel() + "_Rate_Qty"};
        outputItemModel.setColumnNames(outputnames);
        outputItemModel.setColumnLimit(9);
        outputTable.setModel(outputItemModel);
        // Registers window-wide shortcuts on the buttons: Ctrl+S on Submit, Ctrl+W on Cancel,
        // Ctrl+F1 on input Add, Shift+F1 on input Delete, Shift+F2 on output Delete and Ctrl+F2 on
        // output Add. Because each uses WHEN_IN_FOCUSED_WINDOW, it fires whichever component in
        // the window has focus.
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        SubmitShortcutAction action1 = new SubmitShortcutAction(this);
        submitButton.registerKeyboardAction(action1, key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        key = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        ActionForwarder4 action2 = new ActionForwarder4(this);
        cancelButton.registerKeyboardAction(action2, key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);
        ActionForwarder12 action3 = new ActionForwarder12(this);
        addInputButton.registerKeyboardAction(action3, key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.SHIFT_MASK);
        ActionForwarder15 action4 = new ActionForwarder15(this);
        deleteInputButton.registerKeyboardAction(action4, key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        key = KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.SHIFT_MASK);
        ActionForwarder16 action5 = new ActionForwarder16(this);
        deleteOutputButton.registerKeyboardAction(action5, key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        key = KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK);
        ActionForwarder17 action6 = new ActionForwarder17(this);
        addOutputButton.registerKeyboardAction(action6, key, JComponent.WHEN_IN_FOCUSED_WINDOW);


        // Passes false, so the focus request is made without marking it temporary.
        this.requestFocusInWindow(false);
        // Applies the shared text-field setup, with the flag set to true, to the input and output
        // quantity fields and to the text parts of the input and output item lookups.
        TextFieldUtils.configure(this.inputQuantityField, true);
        TextFieldUtils.configure(this.inputItemCombo.textField, true);
        TextFieldUtils.configure(this.outputQuantityField, true);
        TextFieldUtils.configure(this.outputItemCombo.textField, true);
        // Maps names to the input panel's editors in entry order: item, type, style, quantity,
        // optional box, waste item, waste quantity, percent, then Add. The policy built from this
        // map replaces the default focus traversal inside inputPanel only.
        Hashtable ht = new Hashtable();
        ht.put("CombInputItem", inputItemCombo.textField);
        ht.put("CombInType", inputTypeCombo.textField);
        ht.put("CombInStyle", inputStyleCombo.textField);
        ht.put("TxtInput", inputQuantityField);
        ht.put("ChkOptional", optionalCheckBox);
        ht.put("CombWaste", wasteItemCombo.textField);
        ht.put("TxtWaste", wasteQuantityField);
        ht.put("TxtPercent", wastePercentField);
        ht.put("BtnAdd", addInputButton);
        FocusOrderPolicy focusorder = new FocusOrderPolicy(ht);
        focusorder.buildOrder();
        inputPanel.setFocusTraversalPolicy(focusorder);
    }

    /**
     * Creates every component, attaches the forwarding listeners that call the handler methods
     * below, and lays out three nested GroupLayouts: the input panel, the top panel that holds it,
     * and this panel.
     */
    private void initComponents() {
        topPanel = new JPanel();
        outputItemLabel = new JLabel();
        outputTypeLabel = new JLabel();
        outputStyleLabel = new JLabel();
        outputQuantityField = new JTextField();
        outputUnitsLabel = new JLabel();
        productionTimeLabel = new JLabel();
        productionTimeField = new JTextField();
        hoursPerLabel = new JLabel();
        inputPanel = new JPanel();
        inputScrollPane = new JScrollPane();
        inputTable = new JTable();
        inputItemLabel = new JLabel();
        inputTypeLabel = new JLabel();
        inputQuantityLabel = new JLabel();
        inputStyleLabel = new JLabel();
        inputQuantityField = new JTextField();
        optionalCheckBox = new JCheckBox();
        addInputButton = new JButton();
        deleteInputButton = new JButton();
        wasteItemLabel = new JLabel();
        wasteQuantityLabel = new JLabel();
        wasteUnitsLabel = new JLabel();
        wasteQuantityField = new JTextField();
        wastePercentField = new JTextField();
        wastePercentLabel = new JLabel();
        inputUnitsLabel = new JLabel();
        inputItemCombo = new LookupField();
        addOutputButton = new JButton();
        deleteOutputButton = new JButton();
        outputScrollPane = new JScrollPane();
        outputTable = new JTable();
        separator = new JSeparator();
        submitButton = new JButton();
        cancelButton = new JButton();
        jobRateLabel = new JLabel();
        jobRateField = new JTextField();
        jobRatePerLabel = new JLabel();
        jobRateQuantityField = new JTextField();
        jobRateUnitsLabel = new JLabel();
        otherSpecsButton = new JButton();
        // The titled border uses title justification 0 and position 0, which are the Swing default
        // values. Its font style 1 is bold.
        topPanel.setBorder(BorderFactory.createTitledBorder(null, "Input-Output Relation Master", 0, 0,
                new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        outputItemLabel.setDisplayedMnemonic('P');
        outputItemLabel.setLabelFor(outputItemCombo);
        outputItemLabel.setText("Output Item Name");
        // Selecting an output item resolves its id and unit through
        // outputItemComboActionPerformed.
        outputItemCombo.addSelectionListener(new ActionForwarder18(this));
        outputTypeLabel.setDisplayedMnemonic('E');
        // Alignment value 4 is SwingConstants.RIGHT, so the Type and Style captions sit flush
        // against their lookups.
        outputTypeLabel.setHorizontalAlignment(4);
        outputTypeLabel.setLabelFor(outputTypeCombo);
        outputTypeLabel.setText("Type");
        outputStyleLabel.setDisplayedMnemonic('Y');
        outputStyleLabel.setHorizontalAlignment(4);
        outputStyleLabel.setLabelFor(outputStyleCombo);
        outputStyleLabel.setText("Style");
        // Leaving the output quantity field parses it, makes it positive and rounds it to the
        // output unit's decimals.
        outputQuantityField.addFocusListener(new FocusForwarder6(this));
        outputUnitsLabel.setText("Units");
        productionTimeLabel.setDisplayedMnemonic('M');
        productionTimeLabel.setFont(new Font("Tahoma", 1, 11));
        productionTimeLabel.setLabelFor(productionTimeField);
        productionTimeLabel.setText("Production Time");
        productionTimeField.addFocusListener(new FocusForwarder7(this));
        hoursPerLabel.setText("Hrs.  Per");
        inputPanel.setBorder(BorderFactory.createEtchedBorder());
        // This four-row placeholder model is only shown until the constructor installs
        // inputItemModel.
        inputTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null}, {null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null}},
                new String[]{"Item", "Type", "Style", "Quantity", "Waste Item", "Waste Qty", "Waste Percentage"}));
        // Clicks on the input table go to inputTableMouseClicked. A double-click loads a row for
        // editing, and a single click marks the row for Delete.
        inputTable.addMouseListener(new InputOutputMouseListener(this));
        inputScrollPane.setViewportView(inputTable);
        inputItemLabel.setDisplayedMnemonic('I');
        inputItemLabel.setLabelFor(inputItemCombo);
        inputItemLabel.setText("Input Item");
        inputTypeLabel.setDisplayedMnemonic('T');
        inputTypeLabel.setLabelFor(inputTypeCombo);
        inputTypeLabel.setText("Type ");
        inputQuantityLabel.setDisplayedMnemonic('N');
        inputQuantityLabel.setLabelFor(inputQuantityField);
        inputQuantityLabel.setText("Qnty.");
        inputStyleLabel.setDisplayedMnemonic('S');
        inputStyleLabel.setLabelFor(inputStyleCombo);
        inputStyleLabel.setText("Style");
        // The type and style listeners keep the type-before-style rule. A General or empty type
        // forces the style back to General.
        inputTypeCombo.addSelectionListener(new InputTypeChangeListener(this));
        inputStyleCombo.addSelectionListener(new InputStyleChangeListener(this));
        inputQuantityField.addFocusListener(new InputQuantityFocusListener(this));
        optionalCheckBox.setText("Optional");
        optionalCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        optionalCheckBox.setMargin(new Insets(0, 0, 0, 0));
        addInputButton.setText("Add");
        addInputButton.addActionListener(new ActionForwarder1(this));
        deleteInputButton.setText("Delete");
        deleteInputButton.addActionListener(new ActionForwarder2(this));
        wasteItemLabel.setDisplayedMnemonic('W');
        wasteItemLabel.setLabelFor(wasteItemCombo);
        wasteItemLabel.setText("Waste Item");
        // Selecting a waste item resolves its id and unit, and rejects it when it equals the
        // current input item.
        wasteItemCombo.addSelectionListener(new ActionForwarder3(this));
        wasteQuantityLabel.setDisplayedMnemonic('U');
        wasteQuantityLabel.setLabelFor(wasteQuantityField);
        wasteQuantityLabel.setText("Quantity");
        wasteUnitsLabel.setText("Units");
        // Waste quantity and percent each get a focus listener for parsing and a key listener that
        // clears the other field on typing.
        wasteQuantityField.addFocusListener(new FocusForwarder2(this));
        wasteQuantityField.addKeyListener(new KeyForwarder1(this));
        wastePercentField.addFocusListener(new FocusForwarder3(this));
        wastePercentField.addKeyListener(new KeyForwarder2(this));
        wastePercentLabel.setDisplayedMnemonic('G');
        wastePercentLabel.setLabelFor(wastePercentField);
        wastePercentLabel.setText("%age");
        inputUnitsLabel.setText("Units");
        inputItemCombo.addSelectionListener(new ActionForwarder5(this));
        // In the layout calls, -2 is GroupLayout.PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is
        // Short.MAX_VALUE. So a call such as (field, -2, 102, -2) fixes the field at 102 pixels,
        // and (pane, -1, 370, 32767) lets the pane grow without limit.
        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        // Horizontally, the label column sits beside a column of editors, with Add and Delete
        // aligned right under them. The input table's scroll pane takes the remaining width on the
        // right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(inputItemLabel)
                .addComponent(inputQuantityLabel).addComponent(inputTypeLabel).addComponent(wasteItemLabel).addComponent(wasteQuantityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(inputQuantityField, GroupLayout.Alignment.LEADING)
                .addComponent(inputTypeCombo, GroupLayout.Alignment.LEADING, 0, 97, 32767))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addComponent(inputUnitsLabel, -2, 42, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(optionalCheckBox)
                .addGap(28, 28, 28))
                .addGroup(layout.createSequentialGroup().addComponent(inputStyleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(inputStyleCombo, -2, 120, -2))))
                .addGroup(layout.createSequentialGroup().addComponent(wasteQuantityField, -2, 102, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(wasteUnitsLabel, -2, 40, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(wastePercentField, -2, 47, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(wastePercentLabel))
                .addComponent(wasteItemCombo, GroupLayout.Alignment.TRAILING, -2, 249, -2).addComponent(inputItemCombo, -2, 251, -2)))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addComponent(addInputButton, -2, 63, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteInputButton, -2, 63, -2)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(inputScrollPane, -1, 370, 32767)));
        // Vertically, the input scroll pane is fixed at 159 pixels beside a stack of editor rows:
        // item, type/style, quantity, waste item, waste quantity/percent, buttons.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(inputScrollPane, -2, 159, -2)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(inputItemLabel)
                .addComponent(inputItemCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(inputTypeLabel)
                .addComponent(inputStyleLabel).addComponent(inputTypeCombo, -2, -1, -2).addComponent(inputStyleCombo, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(inputQuantityLabel)
                .addComponent(inputQuantityField, -2, -1, -2).addComponent(optionalCheckBox).addComponent(inputUnitsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(wasteItemLabel)
                .addComponent(wasteItemCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(wasteQuantityLabel)
                .addComponent(wastePercentField, -2, -1, -2).addComponent(wastePercentLabel).addComponent(wasteUnitsLabel)
                .addComponent(wasteQuantityField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deleteInputButton)
                .addComponent(addInputButton)))).addContainerGap(-1, 32767)));
        // The output type and style listeners apply the same type-before-style rule as the input
        // ones.
        outputTypeCombo.addSelectionListener(new ActionForwarder6(this));
        outputStyleCombo.addSelectionListener(new ActionForwarder7(this));
        addOutputButton.setText("Add");
        addOutputButton.addActionListener(new ActionForwarder8(this));
        deleteOutputButton.setText("Delete");
        deleteOutputButton.addActionListener(new ActionForwarder9(this));
        // This two-row placeholder model is replaced by outputItemModel in the constructor.
        outputTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null, null},
                {null, null, null, null, null}}, new String[]{"Output", "Type ", "Style", "Quantity", "Time"}));
        // Clicks on the output table go to outputTableMouseClicked, which loads a double-clicked
        // output back into the editors.
        outputTable.addMouseListener(new MouseForwarder1(this));
        outputScrollPane.setViewportView(outputTable);
        submitButton.setText("Submit");
        submitButton.addActionListener(new ActionForwarder10(this));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionForwarder11(this));
        jobRateLabel.setFont(new Font("Tahoma", 1, 11));
        jobRateLabel.setText("Job Rate");
        // The job rate field and its quantity field normalise their text on focus lost: they make
        // it positive and round it, the rate to the application's rate decimals and the quantity
        // to the output unit's.
        jobRateField.addFocusListener(new FocusForwarder4(this));
        jobRatePerLabel.setText("Per");
        jobRateQuantityField.addFocusListener(new FocusForwarder5(this));
        jobRateUnitsLabel.setText("Units");
        otherSpecsButton.setText("Other Specifications");
        otherSpecsButton.addActionListener(new ActionForwarder13(this));
        // The top panel stacks the input panel at a fixed 179 pixels high, the output editors, a
        // separator, the output table and the Submit/Cancel row.
        GroupLayout layout1 = new GroupLayout(topPanel);
        topPanel.setLayout(layout1);
        // Horizontally, the output editors form four column groups: time and item, then quantity
        // and lookup, then type and job rate, then style and the buttons. The separator and output
        // scroll pane span the full width.
        layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout1.createSequentialGroup().addContainerGap().addComponent(submitButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton))
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout1.createSequentialGroup().addContainerGap().addComponent(separator, -1, 689, 32767))
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addComponent(productionTimeField, -2, 36, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(hoursPerLabel)).addComponent(outputItemLabel))
                .addGap(10, 10, 10)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addComponent(outputQuantityField, -2, 77, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(outputUnitsLabel))
                .addComponent(outputItemCombo, -2, 149, -2))).addComponent(productionTimeLabel)).addGap(20, 20, 20)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jobRateLabel)
                .addGroup(layout1.createSequentialGroup().addComponent(outputTypeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(outputTypeCombo, -2, 158, -2))
                .addGroup(layout1.createSequentialGroup().addComponent(jobRateField, -2, 50, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jobRatePerLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jobRateQuantityField, -2, 77, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jobRateUnitsLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, 32767)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout1.createSequentialGroup().addComponent(addOutputButton, -2, 68, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteOutputButton)).addComponent(otherSpecsButton)
                .addGroup(GroupLayout.Alignment.LEADING,
                layout1.createSequentialGroup().addComponent(outputStyleLabel, -2, 76, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(outputStyleCombo, 0, 157, 32767))))
                .addComponent(outputScrollPane, -1, 699, 32767))).addGap(2, 2, 2)).addComponent(inputPanel, -1, -1, 32767));
        // Vertically, the output editor rows are stacked with fixed gaps of 7, 14, 19, 27, 8 and 5
        // pixels that line up the labels with their fields, followed by the separator, the output
        // table and the buttons.
        layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addComponent(inputPanel, -2, 179, -2).addGap(9, 9, 9)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(addOutputButton)
                .addComponent(deleteOutputButton)
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(outputItemLabel)
                .addComponent(outputItemCombo, -2, -1, -2).addComponent(outputTypeLabel).addComponent(outputTypeCombo, -2, -1, -2)
                .addComponent(outputStyleLabel).addComponent(outputStyleCombo, -2, -1, -2))
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(layout1.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout1.createSequentialGroup().addComponent(otherSpecsButton).addGap(7, 7, 7))
                .addGroup(layout1.createSequentialGroup().addComponent(productionTimeLabel).addGap(14, 14, 14))).addGap(19, 19, 19))
                .addGroup(layout1.createSequentialGroup().addComponent(jobRateLabel).addGap(27, 27, 27))))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout1.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(productionTimeField, -2, -1, -2)
                .addComponent(hoursPerLabel).addComponent(outputUnitsLabel).addComponent(outputQuantityField, -2, -1, -2)).addGap(8, 8, 8))))
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jobRateUnitsLabel)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jobRatePerLabel)
                .addComponent(jobRateQuantityField, -2, -1, -2).addComponent(jobRateField, -2, -1, -2))).addGap(5, 5, 5)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(separator, -2, 8, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(outputScrollPane, -1, 70, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton)
                .addComponent(submitButton)).addContainerGap()));
        // The outermost layout lets the titled top panel fill this panel, keeping the standard
        // container gaps.
        GroupLayout layout2 = new GroupLayout(this);
        this.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addContainerGap().addComponent(topPanel, -1, -1, 32767)
                .addContainerGap()));
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addComponent(topPanel, -1, -1, 32767).addContainerGap()));
    }

    /**
     * Refreshes the item lookups' contents from the catalog without touching their current
     * selections.
     */
    public final void refreshItemLists() {
        inputItemCombo.updateItems(ItemCatalog.getInstance().getItems());
        wasteItemCombo.updateItems(ItemCatalog.getInstance().getItems());
        outputItemCombo.updateItems(ItemCatalog.getInstance().getItems());
    }

    /**
     * Reloads the type names into both type lookups; the style lookups are handled separately by
     * refreshStyleLists.
     */
    public final void refreshTypeLists() {
        inputTypeCombo.setItems(AppContext.getInstance().getTypeNames());
        outputTypeCombo.setItems(AppContext.getInstance().getTypeNames());
    }

    /**
     * Refreshes the three item lookups and then clears any selection whose name is no longer a key
     * of the item map. For example, if the selected input item has left the catalog, the lookup is
     * emptied, inputItemId returns to 0 and the units caption resets, so a later Add stops with
     * "Input item not Exist".
     */
    public final void refreshAndValidateItems() {
        inputItemCombo.updateItems(ItemCatalog.getInstance().getItems());
        wasteItemCombo.updateItems(ItemCatalog.getInstance().getItems());
        outputItemCombo.updateItems(ItemCatalog.getInstance().getItems());
        // An empty selection is skipped. Each check sits in its own try block, so a failure on one
        // lookup still lets the other two be checked.
        if (inputItemCombo.getSelectedValue().trim().length() != 0) {
            try {
                if (!AppContext.getInstance().getItemMap().containsKey(inputItemCombo.getSelectedValue())) {
                    inputItemCombo.setSelectedValue("");
                    inputItemId = 0;
                    inputUnitsLabel.setText("Units");
                }
            } catch (Exception exception) {
            }
        }
        if (wasteItemCombo.getSelectedValue().trim().length() != 0) {
            try {
                if (!AppContext.getInstance().getItemMap().containsKey(wasteItemCombo.getSelectedValue())) {
                    wasteItemCombo.setSelectedValue("");
                    wasteItemId = 0;
                    wasteUnitsLabel.setText("Units");
                }
            } catch (Exception exception1) {
            }
        }
        if (outputItemCombo.getSelectedValue().trim().length() != 0) {
            try {
                if (!AppContext.getInstance().getItemMap().containsKey(outputItemCombo.getSelectedValue())) {
                    outputItemCombo.setSelectedValue("");
                    outputItemId = 0;
                    outputUnitsLabel.setText("Units");
                }
            } catch (Exception exception2) {
            }
        }
    }

    public final void refreshStyleLists() {
        inputStyleCombo.setItems(AppContext.getInstance().getStyleNames());
        outputStyleCombo.setItems(AppContext.getInstance().getStyleNames());
    }

    /**
     * Resets the form before the dialog closes. If an output row is still loaded for modification,
     * it is first written back through addOutputEntry. The double-click removed that row from the
     * table, so without this step its data would exist only in the editors.
     */
    public final void clearForm() {
        try {
            if (addOutputButton.getText().equals("Modify")) {
                addOutputEntry();
            }
        } catch (Exception exception) {
        }
        // Only the input editors and input table are cleared here. Output rows stay in
        // outputItemModel.
        optionalCheckBox.setSelected(false);
        inputItemCombo.setSelectedValue("");
        inputItemId = 0;
        inputStyleCombo.setSelectedValue("General");
        inputTypeCombo.setSelectedValue("General");
        outputStyleCombo.setSelectedValue("General");
        outputTypeCombo.setSelectedValue("General");
        inputQuantityField.setText("");
        wasteItemCombo.setSelectedValue("");
        wasteQuantityField.setText("");
        wastePercentField.setText("");
        inputItemModel.clear();
        // Restores Submit and the Other Specifications button and returns input editing to Add
        // mode.
        submitButton.setEnabled(true);
        otherSpecsButton.setVisible(true);
        addInputButton.setText("Add");
        inputItemId = 0;
        outputItemId = 0;
        wasteItemId = 0;
        // Passes the owner name "IORelationDialog" to four release calls on the shared AppContext,
        // for its type, style and item lists and for the dialog.
        String ownerName = "IORelationDialog";
        AppContext.getInstance().releaseTypeList(ownerName);
        AppContext.getInstance().releaseStyleList(ownerName);
        AppContext.getInstance().releaseItemList(ownerName);
        AppContext.getInstance().releaseDialog(ownerName);
    }

    /**
     * Must be called before entries are built, because addOutputEntry, loadOutputDetails and the
     * Submit copy all read relationId when they create records.
     */
    public final void setRelationId(long id) {
        relationId = id;
    }

    /**
     * Turns the current output editors and input table into one DetailRecord appended to the
     * output table, then resets the output editors and input rows for the next output. Callers
     * validate first: the Add Output handler, and clearForm in Modify mode without validation.
     */
    final void addOutputEntry() {
        try {
            // Each relation object from the input table is copied into a fresh Vector. The record
            // therefore keeps its list even after inputItemModel.clear() below.
            if (pendingInputRows == null) {
                pendingInputRows = new Vector();
            }
            for (int i = 0; i < inputItemModel.rows.size(); i++) {
                JobInputRelation inputRelation = (JobInputRelation) inputItemModel.rows.elementAt(i);
                pendingInputRows.addElement(inputRelation);
            }
            DetailRecord output = new DetailRecord();
            output.setOutputItemName(outputItemCombo.getSelectedValue().trim());
            // A hidden Other Specifications button means the record keeps the job rate id held by
            // this panel; otherwise the id is left unset.
            if (!otherSpecsButton.isVisible()) {
                output.setJobRateId(jobRateId);
            }
            // Type and style are stored as ids resolved from the selected names. Quantity, rate
            // quantity, production time and job rate are converted from the field text by
            // FieldValidator.
            output.setTypeId(appContext.getTypeIdByName(outputTypeCombo.getSelectedValue()));
            output.setStyleId(appContext.getStyleIdByName(outputStyleCombo.getSelectedValue()));
            output.setQuantity(FieldValidator.toDecimal(outputQuantityField));
            output.setRateQuantity(FieldValidator.toDecimal(jobRateQuantityField));
            output.setRelationId(relationId);
            output.setProductionTime(FieldValidator.toLong(productionTimeField));
            output.setJobRate(FieldValidator.toDecimal(jobRateField));
            // The profit values and expense allocations come from the panel fields, which the
            // expense dialog setters or an output double-click may have filled.
            output.setProfitAmount(profitAmount);
            output.setProfitPercent(profitPercent);
            output.setInputRelations(pendingInputRows);
            output.setExpenseAllocations(expenseAllocations);
            output.setOutputItemId(outputItemId);
            outputItemModel.addRow(output);
            outputTable.setModel(outputItemModel);
            outputItemCombo.setSelectedValue("");
            outputItemId = 0;
            outputTypeCombo.setSelectedValue("General");
            outputStyleCombo.setSelectedValue("General");
            productionTimeField.setText("");
            outputQuantityField.setText("");
            jobRateField.setText("");
            outputUnitsLabel.setText("Units");
            jobRateQuantityField.setText("");
            // Clearing pendingInputRows makes the next call start a new list. The profit values
            // reset to 0.00 and the allocations to null, so they do not carry over to the next
            // output.
            pendingInputRows = null;
            inputItemModel.clear();
            BigDecimal profit = new BigDecimal("0.00");
            profitAmount = profit;
            BigDecimal perc = new BigDecimal("0.00");
            profitPercent = perc;
            Vector expens = null;
            expenseAllocations = expens;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Looks up the item, then the stock record for the item's unit id. It stores that record's
     * decimal places and shows its unit name beside the field chosen by the table argument:
     * "InputItem", "WasteItem" or "OutputItem".
     */
    final void loadItemUnits(long itemId, String table) {
        try {
            ItemMaster item = null;
            ItemStock stock = null;
            item = appContext.getItemMasterById(itemId);
            // If the item or its stock record is missing, nothing changes, so the previous decimal
            // places and caption stay in effect.
            if (item == null) {
                return;
            }
            stock = appContext.getItemStockById(item.getUnitId());
            if (stock == null) {
                return;
            }
            if (table.trim().equals("InputItem")) {
                this.inputDecimalPlaces = stock.getDecimalPlaces();
                String units = stock.getUnitName();
                // A blank unit name is shown as "Service" instead of an empty caption.
                if (units.trim().equals("")) {
                    inputUnitsLabel.setText("Service");
                    return;
                }
                inputUnitsLabel.setText(units);
            } else if (table.trim().equals("WasteItem")) {
                this.wasteDecimalPlaces = stock.getDecimalPlaces();
                String units = stock.getUnitName();
                if (units.trim().equals("")) {
                    wasteUnitsLabel.setText("Service");
                    return;
                }
                wasteUnitsLabel.setText(units);
            } else if (table.trim().equals("OutputItem")) {
                this.outputDecimalPlaces = stock.getDecimalPlaces();
                String units = stock.getUnitName();
                if (units.trim().equals("")) {
                    outputUnitsLabel.setText("Service");
                    return;
                }
                outputUnitsLabel.setText(units);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Installs the given Vector itself as the output model's rows, with no copy, so later table
     * edits act on the caller's Vector. A null argument leaves the current rows in place.
     */
    public final void setOutputRows(Vector rows) {
        outputRows = rows;
        if (outputRows != null) {
            outputItemModel.rows = outputRows;
            outputTable.setModel(outputItemModel);
        }
    }

    /**
     * Appends one fresh DetailRecord per loaded detail. Each gets this panel's relationId and the
     * output item's current name looked up by id, and the other values are copied across. After
     * the loop, jobRateId holds the last detail's id. A null or empty list adds nothing but still
     * re-installs the model.
     */
    public final void loadOutputDetails(Vector details) {
        if (details != null && details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                DetailRecord detail = (DetailRecord) details.elementAt(i);
                DetailRecord dr = new DetailRecord();
                outputQuantityValue = new BigDecimal("1.00");
                dr.setOutputItemId(detail.getOutputItemId());
                dr.setInputRelations(detail.getInputRelations());
                dr.setRelationId(relationId);
                dr.setQuantity(detail.getQuantity());
                dr.setProductionTime(detail.getProductionTime());
                dr.setOutputItemName(appContext.getItemMasterById(detail.getOutputItemId()).getName());
                dr.setTypeId(detail.getTypeId());
                dr.setStyleId(detail.getStyleId());
                dr.setExpenseAllocations(detail.getExpenseAllocations());
                dr.setProfitAmount(detail.getProfitAmount());
                dr.setProfitPercent(detail.getProfitPercent());
                dr.setJobRate(detail.getJobRate());
                dr.setRateQuantity(detail.getRateQuantity());
                dr.setJobRateId(detail.getJobRateId());
                jobRateId = detail.getJobRateId();
                outputItemModel.addRow(dr);
            }
        }
        outputTable.setModel(outputItemModel);
    }

    /**
     * The allocations, profit amount and profit percent set here are attached to the next output
     * entry that is added.
     */
    public final void setExpenseAllocations(Vector alloc) {
        expenseAllocations = alloc;
    }

    public final void setProfitAmount(BigDecimal p) {
        profitAmount = p;
    }

    public final void setProfitPercent(BigDecimal p) {
        profitPercent = p;
    }

    public final void setSubmitEnabled(boolean enabled) {
        submitEnabled = true;
        if (submitEnabled) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Only hides the button; passing true leaves it as it is. clearForm is the place that shows it
     * again.
     */
    public final void setOtherSpecsVisible(boolean vis) {
        if (!vis) {
            otherSpecsButton.setVisible(false);
        }
    }

    /**
     * Submits only when neither Add button is in Modify mode and at least one output row exists.
     * Afterwards Submit is disabled, so the same rows are not sent twice.
     */
    void submitButtonActionPerformed(ActionEvent event) {
        submitButton.requestFocus();
        if (!addInputButton.getText().trim().equals("Modify") && !addOutputButton.getText().trim().equals("Modify")) {
            if (outputItemModel.rows != null && outputItemModel.rows.size() != 0) {
                // With the Other Specifications button hidden, fresh copies of the records are
                // sent. Each copy gets this panel's relationId and the output item's name looked
                // up again by id. Otherwise the model's own row Vector is passed as it is.
                if (!otherSpecsButton.isVisible()) {
                    Vector details = outputItemModel.rows;
                    Vector copies = new Vector();
                    if (details != null && details.size() > 0) {
                        for (int i = 0; i < details.size(); i++) {
                            DetailRecord detail = (DetailRecord) details.elementAt(i);
                            DetailRecord dr = new DetailRecord();
                            outputQuantityValue = new BigDecimal("1.00");
                            dr.setOutputItemId(detail.getOutputItemId());
                            dr.setInputRelations(detail.getInputRelations());
                            dr.setRelationId(relationId);
                            dr.setQuantity(detail.getQuantity());
                            dr.setProductionTime(detail.getProductionTime());
                            dr.setOutputItemName(appContext.getItemMasterById(detail.getOutputItemId()).getName());
                            dr.setTypeId(detail.getTypeId());
                            dr.setStyleId(detail.getStyleId());
                            dr.setExpenseAllocations(detail.getExpenseAllocations());
                            dr.setProfitAmount(detail.getProfitAmount());
                            dr.setProfitPercent(detail.getProfitPercent());
                            dr.setJobRate(detail.getJobRate());
                            dr.setRateQuantity(detail.getRateQuantity());
                            dr.setJobRateId(detail.getJobRateId());
                            jobRateId = detail.getJobRateId();
                            copies.add(dr);
                        }
                    }
                    dialog.submitJob(copies);
                } else {
                    dialog.submitJob(outputItemModel.rows);
                }
                submitButton.setEnabled(false);
                return;
            }
            statusMessage = "Define Input/Output Items relation";
            Dialogs.showMessage(dialog, statusMessage);
            return;
        }
        // A pending modification blocks submission, and focus goes to the Modify button that must
        // be pressed first, the input one taking priority.
        statusMessage = "Please Modify Entry then Try to Submit";
        Dialogs.showMessage(dialog, statusMessage);
        if (addInputButton.getText().trim().equals("Modify")) {
            addInputButton.requestFocus();
            return;
        }
        addOutputButton.requestFocus();
    }

    /**
     * Asks for confirmation. A result of 0 clears the form and releases the AppContext
     * registrations before the dialog is disposed.
     */
    void cancelButtonActionPerformed(ActionEvent event) {
        if (Dialogs.confirm(this, "Do you want to close this form", "Cancel") == 0) {
            clearForm();
            dialog.dispose();
        }
    }

    /**
     * Validates the input editors and either appends a new JobInputRelation or, in Modify mode,
     * rewrites the edited row in place. It then resets the input editors to defaults for the next
     * entry.
     */
    void addInputButtonActionPerformed(ActionEvent event) {
        addInputButton.requestFocus();
        // Installs the relation renderer for BigDecimal, String, Long and Date cells on the input
        // table each time the button is pressed.
        RelationCellRenderer renderer = new RelationCellRenderer(this);
        inputTable.setDefaultRenderer(BigDecimal.class, renderer);
        inputTable.setDefaultRenderer(String.class, renderer);
        inputTable.setDefaultRenderer(Long.class, renderer);
        inputTable.setDefaultRenderer(Date.class, renderer);
        // A waste item is required only when a waste quantity or percent was typed. Example: both
        // waste fields blank means the waste lookup is not checked, while "5" in the quantity
        // field makes an empty waste lookup fail requireSelection.
        if (event.getSource() == addInputButton && FieldValidator.requireSelection(inputItemCombo, "Input item")
                && FieldValidator.requireSelection(inputTypeCombo, "Type")
                && (wasteQuantityField.getText().trim().equals("") && wastePercentField.getText().trim().equals("")
                || FieldValidator.requireSelection(wasteItemCombo, "Waste item"))) {
            if (inputTypeCombo.getSelectedValue().length() != 0) {
                if (!AppContext.getInstance().typeExists(inputTypeCombo.getSelectedValue().trim())) {
                    statusMessage = "Type does not exist";
                    Dialogs.showMessage(dialog, statusMessage);
                    inputTypeCombo.requestFocus();
                    inputTypeCombo.textField.selectAll();
                    return;
                }
            }
            if (FieldValidator.requireSelection(inputStyleCombo, "Style")) {
                if (inputStyleCombo.getSelectedValue().length() != 0) {
                    if (!AppContext.getInstance().styleExists(inputStyleCombo.getSelectedValue().trim())) {
                        statusMessage = "Style does not exist";
                        Dialogs.showMessage(dialog, statusMessage);
                        inputStyleCombo.requestFocus();
                        inputStyleCombo.textField.selectAll();
                        return;
                    }
                }
                // Quantity text must be present and parse to a non-zero BigDecimal. "0.000"
                // compares equal to zero and is rejected, and unparsable text such as "x" lands in
                // the catch with the same message.
                if (inputQuantityField.getText().trim().length() == 0) {
                    statusMessage = "Quantity cannot left empty";
                    Dialogs.showMessage(dialog, statusMessage);
                    inputQuantityField.requestFocus();
                    return;
                }
                if (inputQuantityField.getText().trim().length() != 0) {
                    try {
                        BigDecimal quantity = new BigDecimal(inputQuantityField.getText());
                        if (quantity.compareTo(new BigDecimal(0)) == 0) {
                            statusMessage = "Quantity cannot be left zero";
                            Dialogs.showMessage(dialog, statusMessage);
                            inputQuantityField.requestFocus();
                            return;
                        }
                    } catch (Exception e) {
                        statusMessage = "Quantity cannot be left zero";
                        Dialogs.showMessage(dialog, statusMessage);
                        inputQuantityField.requestFocus();
                        return;
                    }
                }
                // A typed name that the lookup listener never resolved leaves inputItemId at 0, so
                // it is rejected here even when the lookup shows text.
                if (inputItemId == 0L) {
                    statusMessage = "Input item not Exist";
                    Dialogs.showMessage(dialog, statusMessage);
                    inputItemCombo.requestFocus();
                    inputItemCombo.textField.selectAll();
                    return;
                }
                // With a waste item named, it must have resolved to an id and at least one of
                // quantity or percent must be filled. The percent is then checked against 100
                // through wastePercentValue, the value parsed when the percent field lost focus.
                if (wasteItemCombo.getSelectedValue().length() != 0) {
                    if (wasteItemId == 0L) {
                        statusMessage = "Waste item not Exist";
                        Dialogs.showMessage(dialog, statusMessage);
                        wasteItemCombo.requestFocus();
                        wasteItemCombo.textField.selectAll();
                        return;
                    }
                    if (wasteQuantityField.getText().length() == 0 && wastePercentField.getText().length() == 0) {
                        Dialogs.showMessage(dialog, "Both waste quantity and waste percentage \n cannot left empty");
                        wasteQuantityField.requestFocus();
                        return;
                    }
                    if (wastePercentField.getText().length() != 0) {
                        try {
                            if (wastePercentValue.doubleValue() > 100.0) {
                                statusMessage = "Percentage cannot more then 100";
                                Dialogs.showMessage(dialog, statusMessage);
                                wastePercentField.requestFocus();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            wastePercentField.requestFocus();
                        }
                    }
                }
                // The duplicate check skips a row when the item id and name both differ, or when
                // type or style differs. So the same item, matched by id or name, with the same
                // type and style is rejected.
                if (addInputButton.getText().trim().equals("Add")) {
                    if (inputItemCombo.getSelectedValue().trim().length() != 0 && inputItemId != 0L
                            && inputItemModel.rows != null && inputItemModel.rows.size() > 0) {
                        for (JobInputRelation existing : (Vector<JobInputRelation>) inputItemModel.rows) {
                            if (existing.getInputItemId() != inputItemId
                                    && !existing.getInputItemName().trim().equals(inputItemCombo.getSelectedValue().trim())
                                    || appContext.getTypeIdByName(inputTypeCombo.getSelectedValue()) != existing.getTypeId()
                                    || appContext.getStyleIdByName(inputStyleCombo.getSelectedValue()) != existing.getStyleId()) {
                                continue;
                            }
                            statusMessage = "Duplicate entry Should not be entered";
                            Dialogs.showError(dialog, statusMessage);
                            inputItemCombo.requestFocus();
                            inputItemCombo.textField.selectAll();
                            return;
                        }
                    }
                    // New relations store ids for type and style. Quantities are parsed at the
                    // unit's decimal places, and an absent waste item, quantity or percent is
                    // stored as null.
                    JobInputRelation relation = new JobInputRelation();
                    relation.setInputItemId(inputItemId);
                    relation.setInputItemName(inputItemCombo.getSelectedValue().trim());
                    relation.setOptional(optionalCheckBox.isSelected());
                    relation.setTypeId(appContext.getTypeIdByName(inputTypeCombo.getSelectedValue()));
                    relation.setStyleId(appContext.getStyleIdByName(inputStyleCombo.getSelectedValue()));
                    relation.setQuantity(numberFormatter.parse(inputDecimalPlaces, inputQuantityField.getText()));
                    if (wasteItemCombo.getSelectedValue().trim().length() != 0) {
                        relation.setWasteItemId(wasteItemId);
                        relation.setWasteItemName(wasteItemCombo.getSelectedValue().trim());
                    } else {
                        relation.setWasteItemName(null);
                    }
                    if (wasteQuantityField.getText().trim().length() != 0) {
                        relation.setWasteQuantity(numberFormatter.parse(wasteDecimalPlaces, wasteQuantityField.getText()));
                    } else {
                        relation.setWasteQuantity(null);
                    }
                    if (wastePercentField.getText().trim().length() != 0) {
                        relation.setWastePercent(wastePercentValue);
                    } else {
                        relation.setWastePercent(null);
                    }
                    inputItemModel.addRow(relation);
                    inputTable.setModel(inputItemModel);
                } else {
                    // In Modify mode the same duplicate rule applies, except that the row being
                    // edited is skipped so it cannot match itself.
                    if (inputItemCombo.getSelectedValue().trim().length() != 0 && inputItemId != 0L
                            && inputItemModel.rows != null && inputItemModel.rows.size() > 0) {
                        for (int i = 0; i < inputItemModel.rows.size(); i++) {
                            JobInputRelation existing = (JobInputRelation) inputItemModel.rows.elementAt(i);
                            if (editingInputRow != i && (existing.getInputItemId() == inputItemId
                                    || existing.getInputItemName().trim().equals(inputItemCombo.getSelectedValue().trim()))
                                    && appContext.getTypeIdByName(inputTypeCombo.getSelectedValue()) == existing.getTypeId()
                                    && appContext.getStyleIdByName(inputStyleCombo.getSelectedValue()) == existing.getStyleId()) {
                                statusMessage = "Duplicate entry Should not be entered";
                                Dialogs.showError(dialog, statusMessage);
                                inputItemCombo.requestFocus();
                                inputItemCombo.textField.selectAll();
                                return;
                            }
                        }
                    }
                    // Edits the row object in place instead of replacing it, then refreshes the
                    // table, returns the button to Add and re-enables the table.
                    JobInputRelation relation = (JobInputRelation) inputItemModel.getRow(editingInputRow);
                    relation.setInputItemId(inputItemId);
                    relation.setInputItemName(inputItemCombo.getSelectedValue().trim());
                    relation.setTypeId(appContext.getTypeIdByName(inputTypeCombo.getSelectedValue()));
                    relation.setStyleId(appContext.getStyleIdByName(inputStyleCombo.getSelectedValue()));
                    relation.setQuantity(numberFormatter.parse(inputDecimalPlaces, inputQuantityField.getText()));
                    relation.setWasteItemId(wasteItemId);
                    relation.setWasteItemName(wasteItemCombo.getSelectedValue().trim());
                    if (wasteQuantityField.getText().trim().length() != 0) {
                        relation.setWasteQuantity(numberFormatter.parse(wasteDecimalPlaces, wasteQuantityField.getText()));
                    } else {
                        relation.setWasteQuantity(null);
                    }
                    if (wastePercentField.getText().trim().length() != 0) {
                        relation.setWastePercent(wastePercentValue);
                    } else {
                        relation.setWastePercent(null);
                    }
                    relation.setOptional(optionalCheckBox.isSelected());
                    inputItemModel.fireTableChanged(null);
                    addInputButton.setText("Add");
                    inputTable.setEnabled(true);
                }
                // Resets every input editor, both ids and both unit captions, then puts focus back
                // on the input item lookup for the next entry.
                inputItemCombo.setSelectedValue("");
                inputItemId = 0L;
                inputStyleCombo.setSelectedValue("General");
                inputTypeCombo.setSelectedValue("General");
                inputQuantityField.setText("");
                wasteItemCombo.setSelectedValue("");
                wasteItemId = 0L;
                optionalCheckBox.setSelected(false);
                wasteQuantityField.setText("");
                wastePercentField.setText("");
                inputUnitsLabel.setText("Units");
                wasteUnitsLabel.setText("Units");
                inputItemCombo.requestFocus();
            }
        }
    }

    /**
     * Removes the row last recorded by a single click. Deletion is refused while a row is loaded
     * for modification or when the table is empty, and any failure during removal shows the same
     * refusal.
     */
    void deleteInputButtonActionPerformed(ActionEvent event) {
        try {
            if (!addInputButton.getText().trim().equals("Modify")) {
                if (inputTable.getRowCount() != 0) {
                    inputItemModel.removeRow(selectedInputRow);
                    return;
                }
                Dialogs.showAlert(this, "The Delete operation Cannot be performed");
                return;
            }
            Dialogs.showAlert(this, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception e) {
            Dialogs.showAlert(this, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Validates the output editors in order: item, type, style, production time, quantity, job
     * rate, duplicates, input rows, then the single-relation rule. If all pass, it builds the
     * entry through addOutputEntry and returns output editing to Add mode.
     */
    void addOutputButtonActionPerformed(ActionEvent event) {
        addOutputButton.requestFocus();
        if (event.getSource() == addOutputButton && FieldValidator.requireSelection(outputItemCombo, "Output item")) {
            if (outputItemId == 0L) {
                statusMessage = "Select Output Item";
                Dialogs.showMessage(dialog, statusMessage);
                outputItemCombo.requestFocus();
                return;
            }
            if (FieldValidator.requireSelection(outputTypeCombo, "Type")) {
                if (outputTypeCombo.getSelectedValue().length() != 0) {
                    if (!AppContext.getInstance().typeExists(outputTypeCombo.getSelectedValue().trim())) {
                        statusMessage = "Type does not exist";
                        Dialogs.showMessage(dialog, statusMessage);
                        outputTypeCombo.requestFocus();
                        outputTypeCombo.textField.selectAll();
                        return;
                    }
                }
                if (FieldValidator.requireSelection(outputStyleCombo, "Style")) {
                    if (outputStyleCombo.getSelectedValue().length() != 0) {
                        if (!AppContext.getInstance().styleExists(outputStyleCombo.getSelectedValue().trim())) {
                            statusMessage = "Style does not exist";
                            Dialogs.showMessage(dialog, statusMessage);
                            outputStyleCombo.requestFocus();
                            outputStyleCombo.textField.selectAll();
                            return;
                        }
                    }
                    // Production time may be left blank. When given, it must parse as an int that
                    // is not negative, so "2.5" or "-1" stops the add with the same message.
                    if (productionTimeField.getText().trim().length() != 0) {
                        try {
                            if (productionTimeField.getText().trim().length() != 0) {
                                productionTime = new Integer(productionTimeField.getText().trim());
                                if (productionTime.intValue() < 0) {
                                    statusMessage = "Enter vaild Production Time";
                                    Dialogs.showMessage(dialog, statusMessage);
                                    productionTimeField.requestFocus();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            statusMessage = "Enter vaild Production Time";
                            Dialogs.showMessage(dialog, statusMessage);
                            productionTimeField.requestFocus();
                            return;
                        }
                    }
                    if (outputQuantityField.getText().trim().length() == 0) {
                        statusMessage = "Quantity cannot be left empty";
                        Dialogs.showMessage(dialog, statusMessage);
                        outputQuantityField.requestFocus();
                        return;
                    }
                    // The zero test reads outputQuantityValue, the value parsed when the field
                    // last lost focus. It compares with compareTo, so "0.00" counts as zero too.
                    BigDecimal zero = new BigDecimal("0.0");
                    if (outputQuantityField.getText().trim().length() != 0) {
                        try {
                            if (outputQuantityValue.compareTo(zero) == 0) {
                                statusMessage = "Quantity cannot be left zero";
                                Dialogs.showMessage(dialog, statusMessage);
                                outputQuantityField.requestFocus();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Parses the raw text once more only to reject text that is not a number.
                    if (outputQuantityField.getText().trim().length() != 0) {
                        try {
                            if (outputQuantityField.getText().trim().length() != 0) {
                                new BigDecimal(outputQuantityField.getText().trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            statusMessage = "Enter valid quantity";
                            Dialogs.showMessage(dialog, statusMessage);
                            outputQuantityField.requestFocus();
                            return;
                        }
                    }
                    // Rate and rate quantity are judged together by FieldValidator.isInvalidRate,
                    // and on failure focus goes to the rate-quantity field.
                    if (FieldValidator.isInvalidRate(jobRateField, jobRateQuantityField)) {
                        statusMessage = "Enter valid Rate and Quantity";
                        Dialogs.showMessage(dialog, statusMessage);
                        jobRateQuantityField.requestFocus();
                        return;
                    }
                    // An existing output counts as a duplicate when it matches the item by id or
                    // name and has the same type and style names. A Modify edit cannot match
                    // itself, because the double-click already took that row out of the table. Any
                    // exception while comparing one row moves on to the next row.
                    if (outputItemCombo.getSelectedValue().trim().length() != 0 && outputItemId != 0L
                            && outputItemModel.rows != null && outputItemModel.rows.size() > 0) {
                        for (DetailRecord existing : (Vector<DetailRecord>) outputItemModel.rows) {
                            try {
                                if (existing.getOutputItemId() != outputItemId
                                        && !existing.getOutputItemName().trim().equals(outputItemCombo.getSelectedValue().trim())
                                        || !outputTypeCombo.getSelectedValue().trim().equals(appContext.getTypeById(existing.getTypeId()).getName())
                                        || !outputStyleCombo.getSelectedValue().trim().equals(appContext.getStyleById(existing.getStyleId()).getName())) {
                                    continue;
                                }
                                statusMessage = "Duplicate entry Should not be entered\nEntry already exist in table. Try to modify that entry";
                                Dialogs.showMessage(dialog, statusMessage);
                                outputItemCombo.requestFocus();
                                outputItemCombo.textField.selectAll();
                                return;
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (addOutputButton.getText().trim().equals("Add") || addOutputButton.getText().trim().equals("Modify")) {
                        // An output needs at least one input row, since addOutputEntry moves the
                        // input table into the record.
                        if (inputItemModel.rows == null || inputItemModel.rows.size() == 0) {
                            statusMessage = "Input Items not exist against output item";
                            Dialogs.showMessage(dialog, statusMessage);
                            return;
                        }
                        if (addOutputButton.getText().trim().equals("Modify") && addInputButton.getText().trim().equals("Modify")) {
                            statusMessage = "Please modify Input items";
                            Dialogs.showMessage(dialog, statusMessage);
                            return;
                        }
                        // With the Other Specifications button hidden, only an existing row loaded
                        // through a double-click can be re-added; a new one is refused.
                        if (!otherSpecsButton.isVisible() && addOutputButton.getText().equals("Add")) {
                            statusMessage = "Only one I/O Relation can be Updated";
                            Dialogs.showMessage(dialog, statusMessage);
                            return;
                        }
                        addOutputEntry();
                        addOutputButton.setText("Add");
                        outputTable.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Resolves the chosen output item. Items for which RateValidator.isRestrictedItem is true are
     * rejected and the lookup reset. Otherwise the id and unit are stored, and any quantity
     * already typed is reparsed at the new unit's decimals.
     */
    void outputItemComboActionPerformed(ActionEvent event) {
        if (event.getSource() == outputItemCombo) {
            try {
                if (outputItemCombo.getSelectedValue().trim().length() == 0) {
                    return;
                }
                String name = outputItemCombo.getSelectedValue().trim();
                ItemMaster item = appContext.getItemMasterByName(name);
                if (item == null) {
                    return;
                }
                if (!RateValidator.isRestrictedItem(item.getId())) {
                    outputItemId = item.getId();
                    loadItemUnits(item.getId(), "OutputItem");
                    // Reparses the quantity and rate-quantity text at the new item's decimal
                    // places. Text that fails to parse is replaced by "0.0" parsed at those
                    // places.
                    if (outputQuantityField.getText().trim().length() != 0) {
                        try {
                            outputQuantityField.setText(numberFormatter.parse(outputDecimalPlaces, outputQuantityField.getText().trim()).toString());
                        } catch (Exception e) {
                            outputQuantityField.setText(numberFormatter.parse(outputDecimalPlaces, "0.0").toString());
                        }
                    }
                    if (jobRateQuantityField.getText().trim().length() != 0) {
                        try {
                            jobRateQuantityField.setText(numberFormatter.parse(outputDecimalPlaces, jobRateQuantityField.getText().trim()).toString());
                        } catch (Exception e) {
                            jobRateQuantityField.setText(numberFormatter.parse(outputDecimalPlaces, "0.0").toString());
                        }
                    }
                    return;
                }
                // Reached only for a restricted item. The lookup is reset and keeps focus, and
                // outputItemId keeps its previous value.
                outputItemCombo.resetSelection();
                outputItemCombo.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
                outputItemId = 0L;
            }
        }
    }

    /**
     * Stores the absolute value of the typed quantity and writes it back rounded to the output
     * unit's decimals. For example, "-4" becomes 4 and is then rounded. Unparsable text empties
     * the field.
     */
    void outputQuantityFieldFocusLost(FocusEvent event) {
        if (event.getSource() == outputQuantityField) {
            try {
                if (outputQuantityField.getText().trim().length() != 0) {
                    outputQuantityValue = new BigDecimal(outputQuantityField.getText().trim());
                    if (outputQuantityValue.signum() == -1) {
                        outputQuantityValue = outputQuantityValue.negate();
                    }
                    outputQuantityField.setText(numberFormatter.round(outputDecimalPlaces, outputQuantityValue).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                outputQuantityField.setText("");
            }
        }
    }

    void productionTimeFieldFocusGained(FocusEvent event) {
        productionTimeField.selectAll();
    }

    /**
     * Makes the production time a non-negative whole number. "-3" is rewritten as "3", and "2.5"
     * fails Integer.parseInt, so the field is emptied.
     */
    void productionTimeFieldFocusLost(FocusEvent event) {
        if (event.getSource() == productionTimeField) {
            try {
                if (productionTimeField.getText().trim().length() != 0) {
                    productionTime = Integer.parseInt(productionTimeField.getText().trim());
                    if (Integer.signum(productionTime.intValue()) == -1) {
                        productionTime = -productionTime.intValue();
                        productionTimeField.setText(productionTime.toString());
                    }
                }
            } catch (Exception e) {
                productionTimeField.setText("");
            }
        }
    }

    /**
     * A double left click (button 1 is BUTTON1) loads the selected relation into the input editors
     * and switches to Modify. A single click only records the row for Delete.
     */
    void inputTableMouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2 && event.getButton() == 1) {
            try {
                editingInputRow = ((JTable) event.getSource()).getSelectedRow();
                JobInputRelation relation = (JobInputRelation) inputItemModel.getRow(editingInputRow);
                inputItemCombo.setSelectedValue(relation.getInputItemName());
                inputItemId = relation.getInputItemId();
                // Units are loaded before the quantity is shown, so rounding uses the row item's
                // decimal places rather than those of the item last selected.
                ItemMaster inputItem = appContext.getItemMasterByName(relation.getInputItemName().trim());
                if (inputItem != null) {
                    loadItemUnits(inputItem.getId(), "InputItem");
                }
                // A type or style id of 0 is shown as "General"; other ids are turned back into
                // names through the lookup service.
                if (relation.getTypeId() != 0L) {
                    inputTypeCombo.setSelectedValue(appContext.getTypeById(relation.getTypeId()).getName());
                } else {
                    inputTypeCombo.setSelectedValue("General");
                }
                if (relation.getStyleId() != 0L) {
                    inputStyleCombo.setSelectedValue(appContext.getStyleById(relation.getStyleId()).getName());
                } else {
                    inputStyleCombo.setSelectedValue("General");
                }
                if (relation.getQuantity() != null) {
                    inputQuantityField.setText(numberFormatter.round(inputDecimalPlaces, relation.getQuantity()).toString());
                } else {
                    inputQuantityField.setText(numberFormatter.parse(inputDecimalPlaces, "0.0").toString());
                }
                wasteItemCombo.setSelectedValue(relation.getWasteItemName());
                wasteItemId = relation.getWasteItemId();
                ItemMaster wasteItem;
                // Waste fields are filled only when the row's waste name resolves to a catalog
                // item. Its unit is loaded first, then the stored quantity and percent are shown,
                // and the percent is also put back into wastePercentValue for the Modify checks.
                if (relation.getWasteItemName() != null
                        && (wasteItem = appContext.getItemMasterByName(relation.getWasteItemName().trim())) != null) {
                    loadItemUnits(wasteItem.getId(), "WasteItem");
                    if (relation.getWasteQuantity() != null) {
                        wasteQuantityValue = numberFormatter.round(wasteDecimalPlaces, relation.getWasteQuantity());
                        wasteQuantityField.setText(numberFormatter.parse(wasteDecimalPlaces, relation.getWasteQuantity().toString()).toString());
                    }
                    if (relation.getWastePercent() != null) {
                        wastePercentValue = relation.getWastePercent();
                        wastePercentField.setText(relation.getWastePercent().toString());
                    }
                }
                optionalCheckBox.setSelected(relation.isOptional());
                addInputButton.setText("Modify");
                // Selects the edited row in the view, converting the index with
                // convertRowIndexToView, then returns focus to the item lookup.
                inputTable.changeSelection(inputTable.convertRowIndexToView(editingInputRow), 0, false, false);
                inputItemCombo.requestFocus();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        selectedInputRow = ((JTable) event.getSource()).getSelectedRow();
    }

    /**
     * Choosing General or clearing the type forces the style back to General, because a specific
     * style requires a specific type.
     */
    void inputTypeComboActionPerformed(ActionEvent event) {
        if (inputTypeCombo.getSelectedValue().trim().equals("") || inputTypeCombo.getSelectedValue().trim().equals("General")) {
            inputStyleCombo.setSelectedValue("General");
        }
    }

    /**
     * Rejects a style that has no matching type. An empty type or style, or any non-General style
     * under a General type, resets the style to General, shows a message and moves focus to the
     * type lookup.
     */
    void inputStyleComboActionPerformed(ActionEvent event) {
        if (event.getSource() == inputStyleCombo) {
            String type = inputTypeCombo.getSelectedValue().trim();
            String style = inputStyleCombo.getSelectedValue().trim();
            if (type.equals("") || style.equals("") || type.equals("General") && !style.equals("General")) {
                inputStyleCombo.setSelectedValue("General");
                statusMessage = "Select Type first against Style";
                Dialogs.showMessage(this, statusMessage);
                inputTypeCombo.requestFocus();
            }
        }
    }

    /**
     * Parses and rounds the input quantity at the input unit's decimals. On failure the field
     * shows zero parsed at those decimals instead of being emptied.
     */
    void inputQuantityFieldFocusLost(FocusEvent event) {
        if (event.getSource() == inputQuantityField) {
            try {
                if (inputQuantityField.getText().trim().length() != 0) {
                    inputQuantityValue = numberFormatter.parse(inputDecimalPlaces, inputQuantityField.getText());
                    inputQuantityField.setText(numberFormatter.round(inputDecimalPlaces, inputQuantityValue).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                inputQuantityField.setText(numberFormatter.parse(inputDecimalPlaces, "0.0").toString());
            }
        }
    }

    /**
     * Stores the waste item's id and unit unless it is the same item as the current input. In that
     * case an error is shown and the waste lookup is emptied, leaving wasteItemId as it was.
     */
    void wasteItemComboActionPerformed(ActionEvent event) {
        if (event.getSource() == wasteItemCombo) {
            try {
                if (wasteItemCombo.getSelectedValue().trim().length() == 0) {
                    return;
                }
                String name = wasteItemCombo.getSelectedValue().trim();
                ItemMaster item = appContext.getItemMasterByName(name);
                if (item == null) {
                    return;
                }
                if (inputItemId != item.getId()) {
                    wasteItemId = item.getId();
                    loadItemUnits(item.getId(), "WasteItem");
                    return;
                }
                Dialogs.showError(dialog, "Input & waste cannot be same.");
                wasteItemCombo.requestFocus();
                wasteItemCombo.setSelectedValue("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void wasteQuantityFieldFocusGained(FocusEvent event) {
        wasteQuantityField.selectAll();
    }

    /**
     * Unlike the output quantity, a negative waste quantity is kept as typed; it is only rounded
     * to the waste unit's decimals. Unparsable text becomes zero at those decimals.
     */
    void wasteQuantityFieldFocusLost(FocusEvent event) {
        if (event.getSource() == wasteQuantityField) {
            try {
                if (wasteQuantityField.getText().trim().length() != 0) {
                    wasteQuantityValue = new BigDecimal(wasteQuantityField.getText().trim());
                    wasteQuantityField.setText(numberFormatter.round(wasteDecimalPlaces, wasteQuantityValue).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                wasteQuantityField.setText(numberFormatter.parse(wasteDecimalPlaces, "0.0").toString());
            }
        }
    }

    void wasteQuantityFieldKeyTyped(KeyEvent event) {
        // quantity and percentage of waste exclude each other
        if (event.getSource() == wasteQuantityField && wastePercentField.getText().trim().length() > 0) {
            wastePercentField.setText("");
        }
    }

    void wastePercentFieldFocusGained(FocusEvent event) {
        wastePercentField.selectAll();
    }

    /**
     * Stores the parsed percent without rounding or a range check; the 100 limit is applied when
     * the input Add button is pressed. Unparsable text empties the field.
     */
    void wastePercentFieldFocusLost(FocusEvent event) {
        if (event.getSource() == wastePercentField) {
            try {
                if (wastePercentField.getText().trim().length() != 0) {
                    wastePercentValue = new BigDecimal(wastePercentField.getText().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
                wastePercentField.setText("");
            }
        }
    }

    /**
     * Each typed character in the percent field empties the waste quantity field, so the first
     * keystroke is enough to clear it.
     */
    void wastePercentFieldKeyTyped(KeyEvent event) {
        if (event.getSource() == wastePercentField && wasteQuantityField.getText().trim().length() > 0) {
            wasteQuantityField.setText("");
        }
    }

    /**
     * Resolves the chosen input item. Restricted items are rejected by resetting the lookup, and
     * valid ones set inputItemId and load the input unit. A follow-up task is queued with
     * invokeLater, so it runs after this event finishes, except when a restricted item returns
     * early.
     */
    void inputItemComboActionPerformed(ActionEvent event) {
        if (event.getSource() == inputItemCombo) {
            try {
                if (inputItemCombo.getSelectedValue().trim().length() != 0) {
                    String name = inputItemCombo.getSelectedValue().trim();
                    ItemMaster item = appContext.getItemMasterByName(name);
                    if (item != null) {
                        if (RateValidator.isRestrictedItem(item.getId())) {
                            inputItemCombo.resetSelection();
                            inputItemCombo.requestFocus();
                            return;
                        }
                        inputItemId = item.getId();
                        loadItemUnits(item.getId(), "InputItem");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                inputItemCombo.requestFocus();
            }
            SwingUtilities.invokeLater(new InputItemSelectedTask(this));
        }
    }

    /**
     * The output type rule mirrors the input one: General or empty forces the output style back to
     * General.
     */
    void outputTypeComboActionPerformed(ActionEvent event) {
        if (outputTypeCombo.getSelectedValue().trim().equals("") || outputTypeCombo.getSelectedValue().trim().equals("General")) {
            outputStyleCombo.setSelectedValue("General");
        }
    }

    /**
     * The output style rule mirrors the input one and shows the same message.
     */
    void outputStyleComboActionPerformed(ActionEvent event) {
        if (event.getSource() == outputStyleCombo) {
            String type = outputTypeCombo.getSelectedValue().trim();
            String style = outputStyleCombo.getSelectedValue().trim();
            if (type.equals("") || style.equals("") || type.equals("General") && !style.equals("General")) {
                outputStyleCombo.setSelectedValue("General");
                statusMessage = "Select Type first against Style";
                Dialogs.showMessage(this, statusMessage);
                outputTypeCombo.requestFocus();
            }
        }
    }

    /**
     * Deletion is silently ignored while an output row is in Modify mode, and refused when the
     * table is empty. Any exception shows the refusal message.
     */
    void deleteOutputButtonActionPerformed(ActionEvent event) {
        try {
            if (addOutputButton.getText().trim().equals("Modify")) {
                return;
            }
            if (outputTable.getRowCount() == 0) {
                Dialogs.showAlert(this, "The Delete operation Cannot be performed");
                return;
            }
            DetailRecord selected = (DetailRecord) outputItemModel.getRow(selectedOutputRow);
            long outputId = selected.getOutputItemId();
            // removes every row of the selected output item
            for (int i = 0; i < outputItemModel.rows.size(); i++) {
                if (outputId == ((DetailRecord) outputItemModel.rows.elementAt(i)).getOutputItemId()) {
                    outputItemModel.removeRow(i);
                    // Stepping the index back re-checks the position that the removal filled. For
                    // rows [A, B, A] with A selected, the row at 0 is removed, giving [B, A]. The
                    // index returns to 0, B is kept, and the A now at 1 is removed on the next
                    // pass.
                    i--;
                }
            }
        } catch (Exception e) {
            Dialogs.showAlert(this, "The Delete operation Cannot be performed");
        }
    }

    /**
     * A double left click pulls an output row back into the editors for modification. Its inputs
     * refill the input table, the row is removed from the output table, and the table is disabled
     * until the entry is added again.
     */
    void outputTableMouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2 && event.getButton() == 1) {
            try {
                selectedOutputRow = ((JTable) event.getSource()).getSelectedRow();
                RelationCellRenderer renderer = new RelationCellRenderer(this);
                inputTable.setDefaultRenderer(BigDecimal.class, renderer);
                inputTable.setDefaultRenderer(String.class, renderer);
                inputTable.setDefaultRenderer(Long.class, renderer);
                inputTable.setDefaultRenderer(Date.class, renderer);
                DetailRecord detail = (DetailRecord) outputItemModel.getRow(selectedOutputRow);
                detail.getOutputItemId();
                // The reload happens only when editingInputRow is not -1.
                if (editingInputRow != -1) {
                    inputItemModel.clear();
                    // With the button visible, the stored relation objects are put back as they
                    // are, so later Modify edits change them directly. With it hidden, each
                    // relation is rebuilt with item and waste names looked up by id, so the table
                    // shows current catalog names.
                    if (otherSpecsButton.isVisible()) {
                        for (int i = 0; i < detail.getInputRelations().size(); i++) {
                            JobInputRelation relation = (JobInputRelation) detail.getInputRelations().elementAt(i);
                            try {
                                inputItemModel.addRow(relation);
                            } catch (Exception e) {
                            }
                        }
                        inputTable.setModel(inputItemModel);
                    } else {
                        Vector relations = detail.getInputRelations();
                        for (int i = 0; i < relations.size(); i++) {
                            JobInputRelation relation = (JobInputRelation) relations.elementAt(i);
                            JobInputRelation copy = new JobInputRelation();
                            copy.setInputItemName(appContext.getItemMasterById(relation.getInputItemId()).getName());
                            copy.setTypeId(relation.getTypeId());
                            copy.setStyleId(relation.getStyleId());
                            // A waste item id of 0 means no waste item, so the copy gets no waste
                            // id or name.
                            if (relation.getWasteItemId() != 0L) {
                                copy.setWasteItemId(relation.getWasteItemId());
                                copy.setWasteItemName(appContext.getItemMasterById(relation.getWasteItemId()).getName());
                            }
                            copy.setQuantity(relation.getQuantity());
                            copy.setInputItemId(relation.getInputItemId());
                            copy.setWastePercent(relation.getWastePercent());
                            copy.setWasteQuantity(relation.getWasteQuantity());
                            copy.setOptional(relation.isOptional());
                            inputItemModel.addRow(copy);
                        }
                        inputTable.setModel(inputItemModel);
                    }
                    outputItemCombo.setSelectedValue(detail.getOutputItemName());
                    outputItemId = detail.getOutputItemId();
                    String typeName = appContext.getTypeById(detail.getTypeId()).getName();
                    String styleName = appContext.getStyleById(detail.getStyleId()).getName();
                    Long time = detail.getProductionTime();
                    // The type and style lookups change only when their names resolve to non-null
                    // values.
                    if (typeName != null) {
                        outputTypeCombo.setSelectedValue(appContext.getTypeById(detail.getTypeId()).getName());
                    }
                    if (styleName != null) {
                        outputStyleCombo.setSelectedValue(appContext.getStyleById(detail.getStyleId()).getName());
                    }
                    FieldValidator.showLong(productionTimeField, time);
                    // The output unit is loaded before the quantities are shown, so they display
                    // with that item's decimals.
                    loadItemUnits(detail.getOutputItemId(), "OutputItem");
                    FieldValidator.showDecimal(outputQuantityField, detail.getQuantity());
                    FieldValidator.showDecimal(jobRateField, detail.getJobRate());
                    FieldValidator.showDecimal(jobRateQuantityField, detail.getRateQuantity());
                    // The expense and profit values return to the panel fields, so re-adding the
                    // entry through addOutputEntry carries them over.
                    expenseAllocations = detail.getExpenseAllocations();
                    profitAmount = detail.getProfitAmount();
                    profitPercent = detail.getProfitPercent();
                    // The row leaves the table here and only comes back when Add Output, or
                    // clearForm, calls addOutputEntry.
                    outputItemModel.removeRow(selectedOutputRow);
                    outputTable.setEnabled(false);
                    addOutputButton.setText("Modify");
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        selectedOutputRow = ((JTable) event.getSource()).getSelectedRow();
    }

    void jobRateFieldFocusGained(FocusEvent event) {
        jobRateField.selectAll();
    }

    /**
     * Makes the job rate non-negative and rounds it to the application's rate decimal places; for
     * example "-12.5" becomes 12.5 before rounding. Unparsable text empties the field.
     */
    void jobRateFieldFocusLost(FocusEvent event) {
        if (jobRateField.getText().trim().length() != 0) {
            try {
                BigDecimal rate = new BigDecimal(jobRateField.getText().trim());
                if (rate.signum() == -1) {
                    rate = rate.negate();
                }
                jobRateField.setText(numberFormatter.round(AppContext.getInstance().getRateDecimalPlaces(), rate).toString());
            } catch (Exception e) {
                jobRateField.setText("");
            }
        }
    }

    /**
     * Stores the absolute rate quantity in jobRateValue and rounds the field to the output unit's
     * decimals, so it is measured in the same unit as the output quantity.
     */
    void jobRateQuantityFieldFocusLost(FocusEvent event) {
        if (event.getSource() == jobRateQuantityField) {
            try {
                if (jobRateQuantityField.getText().trim().length() != 0) {
                    jobRateValue = new BigDecimal(jobRateQuantityField.getText().trim());
                    if (jobRateValue.signum() == -1) {
                        jobRateValue = jobRateValue.negate();
                    }
                    jobRateQuantityField.setText(numberFormatter.round(outputDecimalPlaces, jobRateValue).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                jobRateQuantityField.setText("");
            }
        }
    }

    /**
     * Opens the expense allocation dialog over the owner. When no allocations exist yet, an empty
     * dialog is opened. Otherwise the existing allocations are passed in along with the current
     * profit amount and percent, for modification.
     */
    void otherSpecsButtonActionPerformed(ActionEvent event) {
        if (expenseAllocations == null) {
            expenseDialog = new ExpenseAllocationDialog(dialog);
            expenseDialog.setLocation(ComponentUtil.getCenteredLocation(expenseDialog.getSize()));
            expenseDialog.setTitle("Expense Allocation : www.ledgerbooks.example");
            expenseDialog.setVisible(true);
            return;
        }
        expenseDialog = new ExpenseAllocationDialog(expenseAllocations, dialog);
        expenseDialog.setProfitAmount(profitAmount);
        expenseDialog.setProfitPercent(profitPercent);
        expenseDialog.setLocation(ComponentUtil.getCenteredLocation(expenseDialog.getSize()));
        expenseDialog.setTitle("Modification of Expense Allocation : www.ledgerbooks.example");
        expenseDialog.setVisible(true);
    }
}
