/*
 * Collects expense rows in a table, each an account with an amount or a percentage, plus a
 * per-unit profit amount or percentage, for saving. Listener classes created in initComponents and
 * registerShortcuts pass this dialog to its static handlers, which work on its package-private
 * fields. Choosing a name sets expenseId for add. A single click sets selectedRow for delete. A
 * double click sets editRow and rowKey and turns Add into Modify, the mode that add and save read.
 * masterId picks the save path: nonzero sends a modify request through messageClient, and zero
 * hands the rows to parentForm.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LongArrayUtils;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.DetailRecord;
import com.as.common.ExpenseEntry;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.JobCreatedMessage;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * @purpose It shows a popup for expense allocation
 */
public final class ExpenseAllocationDialog extends JDialog {

    /**
     * Looks up accounts by id and by name, and carries the save request when masterId is nonzero.
     */
    MessageHub messageClient;
    /**
     * Set only by the constructors that take an IoRelationDialog; its panel receives rows and
     * profit when saving with masterId 0.
     */
    IoRelationDialog parentForm;
    LookupField expenseNameField;
    /**
     * Account id of the most recently chosen expense, set by expenseNameSelected or by a double
     * click; add and modify store it on the row and compare it against other rows to reject
     * duplicates.
     */
    long expenseId;
    /**
     * Its rows vector holds the ExpenseEntry objects shown in the table, and that same vector is
     * what save passes on.
     */
    ExpenseTableModel tableModel;
    JButton saveButton;
    JButton addButton;
    JButton deleteButton;
    JTable expenseTable;
    JTextField perUnitProfitField;
    JTextField descriptionField;
    JTextField amountField;
    JTextField percentageField;
    JTextField perUnitPercentField;
    /**
     * Profit values captured by save, only when at least one of the two profit fields reads zero;
     * otherwise they keep their earlier values.
     */
    BigDecimal profitAmount;
    BigDecimal profitPercent;
    /**
     * Rebuilt on every save as a new vector holding the same entry references as the table rows.
     */
    Vector savedExpenses;
    /**
     * Number of decimals from the application settings, used for every parse and round in the
     * dialog.
     */
    int decimalPlaces;
    /**
     * Zero sends save to the parent form path; a nonzero value sends the rows in a modify request
     * instead.
     */
    long masterId;
    /**
     * Row index recorded by the last single click; delete acts only if that row is still selected.
     */
    int selectedRow;
    /**
     * Row index recorded by the last double click; Modify updates the entry at this index in
     * place.
     */
    int editRow;
    long voucherId;
    /**
     * Row key taken from the double-clicked entry and written back onto it when the edit is
     * stored.
     */
    long rowKey;
    NumberFormatter nf;

    /**
     * Owned by the application's main frame and uses the given hub; parentForm is left null here.
     */
    public ExpenseAllocationDialog(MessageHub messageClient) {
        super(AppContext.getInstance().getMainFrame());
        // Both ids start at zero, so save follows the parent form path until setMasterId gives a
        // nonzero value.
        masterId = 0;
        voucherId = 0;
        rowKey = 0;
        this.messageClient = messageClient;
        decimalPlaces = AppContext.getInstance().getSettings().getDecimalPlaces();
        nf = AppContext.getInstance().getNumberFormatter();
        // The lookup field has to exist before initComponents, which attaches a selection listener
        // to it and places it in the layout.
        expenseNameField = new LookupField(this, buildExpenseNameList());
        initComponents();
        // Lets the panel take the focus requested as the last constructor step.
        mainPanel.setFocusable(true);
        this.setContentPane(mainPanel);
        descriptionField.setEditable(false);
        // Amount and percentage start at zero as formatted by the number formatter for
        // decimalPlaces.
        amountField.setText(nf.parse(decimalPlaces, "0.0").toString());
        percentageField.setText(nf.parse(decimalPlaces, "0.0").toString());
        // Four names are set, with the model limited to 3 columns, so the id name lies past that
        // limit.
        String[] columnNames = {"Expense", "Amount", "Percentage", "id"};
        tableModel = new ExpenseTableModel();
        tableModel.setColumnNames(columnNames);
        tableModel.limitColumns(3);
        // Replaces the one-row placeholder model that initComponents put on the table.
        expenseTable.setModel(tableModel);
        // Runs after initComponents because the shortcuts are registered on buttons created there.
        registerShortcuts();
        pack();
        mainPanel.requestFocusInWindow();
    }

    /**
     * Same as the two-argument form with no initial expenses.
     */
    public ExpenseAllocationDialog(IoRelationDialog frame) {
        this(null, frame);
    }

    /**
     * Owned by the given form, which also becomes parentForm; the hub comes from
     * MessageHub.getInstance.
     */
    public ExpenseAllocationDialog(Vector expenses, IoRelationDialog frame) {
        super(frame);
        messageClient = MessageHub.getInstance();
        this.parentForm = frame;
        decimalPlaces = AppContext.getInstance().getSettings().getDecimalPlaces();
        nf = AppContext.getInstance().getNumberFormatter();
        expenseNameField = new LookupField(this, buildExpenseNameList());
        initComponents();
        mainPanel.setFocusable(true);
        this.setContentPane(mainPanel);
        descriptionField.setEditable(false);
        amountField.setText(nf.parse(decimalPlaces, "0.0").toString());
        percentageField.setText(nf.parse(decimalPlaces, "0.0").toString());
        String[] columnNames = {"Expense", "Amount", "Percentage", "id"};
        tableModel = new ExpenseTableModel();
        tableModel.setColumnNames(columnNames);
        tableModel.limitColumns(3);
        // A null vector leaves the table empty. Entries are added exactly as given, unlike
        // loadExpenses, which rebuilds each one with a name looked up by account id.
        if (expenses != null) {
            for (int i = 0; i < expenses.size(); i++) {
                ExpenseEntry ee = (ExpenseEntry) expenses.elementAt(i);
                tableModel.addRow(ee);
            }
        }
        expenseTable.setModel(tableModel);
        registerShortcuts();
        pack();
        mainPanel.requestFocusInWindow();
    }

    /**
     * Shows the given per-unit production profit.
     */
    public final void setProfitAmount(BigDecimal amount) {
        FieldValidator.setDecimal(perUnitProfitField, amount);
    }

    /**
     * Shows the given production profit percentage.
     */
    public final void setProfitPercent(BigDecimal percent) {
        FieldValidator.setDecimal(perUnitPercentField, percent);
    }

    /**
     *  It is used to build a list of expense names
     */
    private ArrayList buildExpenseNameList() {
        // Keeps the names of accounts from the application context whose group id is in the fixed
        // list, leaving out the one named "Production Wages Account"; a null account list yields
        // an empty list. The result is the choice list of expenseNameField.
        ArrayList expenses = new ArrayList();
        MessageHub mb = messageClient;
        Vector accounts = AppContext.getInstance().getAccounts();
        if (accounts != null) {
            AccountMessage mb1 = null;
            for (int i = 0; i < accounts.size(); i++) {
                mb1 = (AccountMessage) accounts.elementAt(i);
                long[] subGrpIds = {74L, 66L, 64L, 65L, 67L};
                // Name matching is exact and case-sensitive, so only that exact spelling is
                // excluded.
                if (LongArrayUtils.contains(mb1.getGroupId(), subGrpIds) && !mb1.getName().equals("Production Wages Account")) {
                    expenses.add(mb1.getName());
                }
            }
        }
        return expenses;
    }

    /**
     *  It builds jpanel components and add it to mainPanel
     */
    private void initComponents() {
        // Creates every widget, attaches a listener object to each input and button (each listener
        // gets this dialog and forwards to a static handler below), and lays the widgets out with
        // GroupLayout.
        mainPanel = new JPanel();
        expenseNameLabel = new JLabel();
        descriptionLabel = new JLabel();
        descriptionField = new JTextField();
        amountPerLabel = new JLabel();
        amountField = new JTextField();
        unitLabel = new JLabel();
        percentageLabel = new JLabel();
        percentageField = new JTextField();
        deleteButton = new JButton();
        addButton = new JButton();
        tableScrollPane = new JScrollPane();
        expenseTable = new JTable();
        saveButton = new JButton();
        closeButton = new JButton();
        profitLabel = new JLabel();
        perUnitProfitField = new JTextField();
        perUnitLabel = new JLabel();
        perUnitPercentField = new JTextField();
        perUnitPercentLabel = new JLabel();
        // Closing from the title bar disposes the dialog directly, skipping the confirmation that
        // the Close button asks for.
        addWindowListener(new DialogWindowListener(this));
        mainPanel.setBorder(BorderFactory.createTitledBorder(null, "Expense Allocation Master", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        expenseNameLabel.setText("Expense name");
        // Choosing a name fills expenseId and the read-only description from the matching account.
        expenseNameField.addSelectionListener(new ExpenseNameActionListener(this));
        descriptionLabel.setText("Description");
        descriptionField.setEditable(false);
        amountPerLabel.setText("Amount per");
        // Focus on the amount field selects its text, and losing focus rounds it; a key press
        // zeroes the percentage field.
        amountField.addFocusListener(new WageFormFocusListener(this));
        amountField.addKeyListener(new AmountKeyListener(this));
        unitLabel.setText("unit");
        percentageLabel.setText("Percentage");
        percentageField.addKeyListener(new PercentageKeyListener(this));
        deleteButton.setText("Delete");
        // The Delete and Add buttons forward to deleteButtonActionPerformed and
        // addButtonActionPerformed.
        deleteButton.addActionListener(new WageFormAction600Listener(this));
        addButton.setText("Add");
        addButton.addActionListener(new WageFormAction700Listener(this));
        // Placeholder model with one empty row, replaced by the ExpenseTableModel in each
        // constructor.
        expenseTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null}}, new String[]{"Expense", "Amount", "Percent"}));
        // Mouse clicks decide selectedRow or, on a double click, load a row for editing.
        expenseTable.addMouseListener(new WageFormMouseClickedAdapter(this));
        tableScrollPane.setViewportView(expenseTable);
        saveButton.setText("Save");
        saveButton.addActionListener(new SaveButtonListener(this));
        closeButton.setText("Close");
        closeButton.addActionListener(new CloseButtonListener2(this));
        profitLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        profitLabel.setText("Production profit");
        // Profit amount and percent mirror the amount and percentage fields: focus loss rounds,
        // and typing zeroes the other field.
        perUnitProfitField.addFocusListener(new ProfitFocusListener(this));
        perUnitProfitField.addKeyListener(new ProfitKeyListener(this));
        perUnitLabel.setText("Per unit");
        perUnitPercentField.addFocusListener(new ProfitPercentFocusListener(this));
        perUnitPercentField.addKeyListener(new ProfitPercentKeyListener(this));
        perUnitPercentLabel.setText("Percentage");
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Horizontally, labels sit in a column with inputs to their right, Add and Delete share
        // the percentage row, the table keeps a fixed width of 288, and the profit row and
        // Save/Close align to the trailing edge.
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(expenseNameLabel)
                                                        .addComponent(descriptionLabel)
                                                        .addComponent(amountPerLabel)
                                                        .addComponent(percentageLabel))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                                                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(percentageField, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                                .addComponent(unitLabel)
                                                                                .addGap(97, 97, 97))
                                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                                .addComponent(addButton, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(deleteButton))))
                                                        .addComponent(descriptionField, GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE)
                                                        .addComponent(expenseNameField, 0, 214, Short.MAX_VALUE)))
                                        .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                                                .addComponent(perUnitProfitField, GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(perUnitLabel)
                                                .addGap(36, 36, 36)
                                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addComponent(perUnitPercentLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(perUnitPercentField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                                                                .addComponent(saveButton)
                                                                .addGap(13, 13, 13)
                                                                .addComponent(closeButton))))
                                        .addComponent(profitLabel, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );
        // Vertically, the rows run name, description, amount with unit, percentage with
        // Add/Delete, the table at a fixed height of 106, the profit label, the profit fields, and
        // then Save and Close.
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(expenseNameLabel)
                                        .addComponent(expenseNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(descriptionLabel)
                                        .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(amountPerLabel)
                                        .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(unitLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(percentageLabel)
                                        .addComponent(percentageField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(deleteButton)
                                        .addComponent(addButton))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(profitLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(perUnitLabel)
                                        .addComponent(perUnitPercentLabel)
                                        .addComponent(perUnitPercentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(perUnitProfitField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(saveButton)
                                        .addComponent(closeButton))
                                .addContainerGap())
        );
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

    private JLabel expenseNameLabel;
    private JLabel descriptionLabel;
    private JLabel amountPerLabel;
    private JLabel profitLabel;
    private JLabel percentageLabel;
    private JLabel perUnitLabel;
    private JLabel perUnitPercentLabel;
    private JPanel mainPanel;
    private JScrollPane tableScrollPane;
    private JButton closeButton;
    JLabel unitLabel;

    /**
     *  It creates listeners for shortcuts
     */
    private void registerShortcuts() {
        // Ctrl+S saves, Ctrl+W closes through a separate CloseButtonListener2 and so still asks
        // for confirmation, Ctrl+F1 adds and Ctrl+Y deletes; WHEN_IN_FOCUSED_WINDOW makes each
        // fire wherever focus is inside the dialog.
        KeyStroke saveKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        SaveShortcutAction saveAction = new SaveShortcutAction(this);
        saveButton.registerKeyboardAction(saveAction, saveKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke closeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        CloseButtonListener2 closeAction = new CloseButtonListener2(this);
        closeButton.registerKeyboardAction(closeAction, closeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke addKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);
        AddShortcutAction addAction = new AddShortcutAction(this);
        addButton.registerKeyboardAction(addAction, addKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke deleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK);
        DeleteShortcutAction deleteAction = new DeleteShortcutAction(this);
        deleteButton.registerKeyboardAction(deleteAction, deleteKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     *  It is used to load
     *  Expenses
     *  to Form
     */
    public final void loadExpenses(Vector expenses) {
        // Appends to any rows already in the model. Each entry is copied into a new ExpenseEntry
        // whose name comes from the account found by its account id, while amount, percentage,
        // reference id and row key are carried over. A null vector changes nothing.
        if (expenses != null) {
            for (int i = 0; i < expenses.size(); i++) {
                ExpenseEntry ee = (ExpenseEntry) expenses.elementAt(i);
                AccountMessage account = messageClient.getAccountById(ee.getAccountId());
                ExpenseEntry entry = new ExpenseEntry();
                entry.setName(account.getName());
                entry.setAmount(ee.getAmount());
                entry.setPercentage(ee.getPercentage());
                entry.setAccountId(ee.getAccountId());
                entry.setReferenceId(ee.getReferenceId());
                entry.setRowKey(ee.getRowKey());
                tableModel.addRow(entry);
            }
            // Sets the model again so the table shows the appended rows.
            expenseTable.setModel(tableModel);
        }
    }

    /**
     *  It is used to set masterId
     */
    public final void setMasterId(long masterId) {
        // A nonzero id makes save send a modify request instead of handing the rows to the parent
        // form.
        this.masterId = masterId;
    }

    /**
     *  It is used to set voucherId
     */
    public final void setVoucherId(long voucherId) {
        // Sent as the voucher id of the modify request built by save.
        this.voucherId = voucherId;
    }

    /**
     *  Fills the description of the chosen expense account
     */
    static void expenseNameSelected(ExpenseAllocationDialog dialog, ActionEvent event) {
        // Events from any other source are ignored. The account is found by the displayed name,
        // and its id becomes expenseId, which add and modify later store and compare.
        if (event.getSource() == dialog.expenseNameField) {
            AccountMessage account = dialog.messageClient.getAccountByName(dialog.expenseNameField.getValue());
            dialog.expenseId = account.getId();
            dialog.descriptionField.setText(account.getDescription());
        }
    }

    static void amountFieldFocusGained(ExpenseAllocationDialog dialog, FocusEvent event) {
        // Selecting all text lets the next keystrokes replace the value instead of appending to
        // it.
        if (event.getSource() == dialog.amountField) {
            dialog.amountField.selectAll();
        }
    }

    /**
     *  Rounds the typed amount, falling back to zero when it is not a number
     */
    static void amountFieldFocusLost(ExpenseAllocationDialog dialog, FocusEvent event) {
        // The text is parsed as a BigDecimal and rounded by nf.round to decimalPlaces digits. Any
        // exception, for example from the text "abc", an empty field or an invalid number format,
        // puts zero back into the field instead.
        BigDecimal amount = new BigDecimal(0.0);
        try {
            amount = new BigDecimal(dialog.amountField.getText());
            dialog.amountField.setText(dialog.nf.round(dialog.decimalPlaces, amount).toString());
        } catch (Exception e) {
            dialog.amountField.setText(dialog.nf.parse(dialog.decimalPlaces, "0.0").toString());
        }
    }

    /**
     *  Amount and percentage exclude each other, so typing one clears the other
     */
    static void amountFieldKeyPressed(ExpenseAllocationDialog dialog, KeyEvent event) {
        // Amount and percentage exclude each other: any key pressed in the amount field sets a
        // non-blank percentage to the literal "0.00", even if it already reads zero.
        if (event.getSource() == dialog.amountField && dialog.percentageField.getText().trim().length() > 0) {
            dialog.percentageField.setText("0.00");
        }
    }

    /**
     * Mirror of amountFieldKeyPressed: typing in the percentage field sets a non-blank amount to
     * "0.00".
     */
    static void percentageFieldKeyPressed(ExpenseAllocationDialog dialog, KeyEvent event) {
        if (event.getSource() == dialog.percentageField && dialog.amountField.getText().trim().length() > 0) {
            dialog.amountField.setText("0.00");
        }
    }

    /**
     * Deletes only when the row from the last single click is still selected in the table; then
     * that entry is removed from rows and the table is told that one row went away. Any other
     * case, or an exception such as an index past the end of rows, shows the same error.
     */
    static void deleteButtonActionPerformed(ExpenseAllocationDialog dialog, ActionEvent event) {
        try {
            if (dialog.expenseTable.isRowSelected(dialog.selectedRow)) {
                ExpenseTableModel model = dialog.tableModel;
                model.rows.remove(dialog.selectedRow);
                model.fireTableRowsDeleted(dialog.selectedRow, dialog.selectedRow);
                return;
            }
            Dialogs.showError(dialog, "The Delete operation Cannot be performed");
        } catch (Exception e) {
            Dialogs.showError(dialog, "The Delete operation Cannot be performed");
        }
    }

    /**
     *  Adds a new expense row, or stores the edited values when the button reads "Modify"
     */
    static void addButtonActionPerformed(ExpenseAllocationDialog dialog, ActionEvent event) {
        // The button's text sets the mode: the Add branch below, otherwise the Modify branch after
        // it.
        if (dialog.addButton.getText() == "Add") {
            try {
                boolean duplicate = false;
                ExpenseEntry entry = new ExpenseEntry();
                String name = dialog.expenseNameField.getValue();
                // An empty expense name stops the add and puts the focus back on the lookup field
                // with its text selected.
                if (name.equals("")) {
                    Dialogs.showWarning(dialog, "Expense cannot be left empty");
                    dialog.expenseNameField.textField.selectAll();
                    dialog.expenseNameField.requestFocus();
                    return;
                }
                // Text the formatter cannot parse throws, and the catch at the end shows "Error in
                // data entry".
                BigDecimal amount = dialog.nf.parse(dialog.decimalPlaces, dialog.amountField.getText());
                BigDecimal percentage = dialog.nf.parse(dialog.decimalPlaces, dialog.percentageField.getText());
                // At least one of amount and percentage has to be nonzero; both zero shows the
                // hint and focuses amount.
                if (percentage.compareTo(new BigDecimal("0.0")) == 0
                        && amount.compareTo(new BigDecimal("0.0")) == 0) {
                    Dialogs.showInfo(dialog, "Please enter atleast one value from amount or percentage");
                    dialog.amountField.requestFocus();
                    dialog.amountField.selectAll();
                    return;
                }
                // Compares expenseId, the last chosen account, with the account id of every row,
                // so the same account cannot appear twice.
                if (dialog.tableModel.rows != null && dialog.tableModel.rows.size() > 0) {
                    for (int i = 0; i < dialog.tableModel.rows.size(); i++) {
                        ExpenseEntry other = (ExpenseEntry) dialog.tableModel.rows.elementAt(i);
                        if (dialog.expenseId == other.getAccountId()) {
                            Dialogs.showInfo(dialog, "Two similar expenses cannot be entered");
                            duplicate = true;
                            break;
                        }
                    }
                }
                if (duplicate) {
                    return;
                }
                // The row is added only when one of the two values is zero. With amount 5 and
                // percentage 0 a row is added; with amount 5 and percentage 10 the method returns
                // and adds nothing, with no message. The key listeners normally zero the other
                // field when one is typed into.
                if (percentage.compareTo(new BigDecimal("0.0")) == 0 || amount.compareTo(new BigDecimal("0.0")) == 0) {
                    entry.setName(dialog.expenseNameField.getValue());
                    entry.setAmount(amount);
                    entry.setPercentage(percentage);
                    entry.setAccountId(dialog.expenseId);
                    dialog.tableModel.addRow(entry);
                    // After a successful add, the unit, amount, percentage and name fields are
                    // reset for the next entry.
                    dialog.unitLabel.setText("");
                    dialog.amountField.setText(dialog.nf.parse(dialog.decimalPlaces, "0.0").toString());
                    dialog.percentageField.setText(dialog.nf.parse(dialog.decimalPlaces, "0.0").toString());
                    dialog.expenseNameField.setValue("");
                }
                return;
            } catch (Exception e) {
                Dialogs.showAlert(dialog, "Error in data entry");
                return;
            }
        }
        try {
            // Modify mode: the entry at editRow, loaded by the last double click, is changed in
            // place rather than replaced.
            ExpenseEntry entry = (ExpenseEntry) dialog.tableModel.getRow(dialog.editRow);
            String name = dialog.expenseNameField.getValue();
            if (name.equals("")) {
                Dialogs.showWarning(dialog, "Expense cannot be left empty");
                dialog.expenseNameField.textField.selectAll();
                dialog.expenseNameField.requestFocus();
                return;
            }
            // In Modify mode a matching account id on another row shows the message and stops the
            // update; the row being edited is skipped.
            if (dialog.tableModel.rows != null && dialog.tableModel.rows.size() > 1) {
                Iterator iterator = dialog.tableModel.rows.iterator();
                while (iterator.hasNext()) {
                    ExpenseEntry other = (ExpenseEntry) iterator.next();
                    if (other != entry && dialog.expenseId == other.getAccountId()) {
                        Dialogs.showInfo(dialog, "Two similar expenses cannot be entered");
                        return;
                    }
                }
            }
            // Unparsable amount or percentage text throws into the catch below, leaving the entry
            // and the Modify mode unchanged.
            BigDecimal amount = dialog.nf.parse(dialog.decimalPlaces, dialog.amountField.getText());
            BigDecimal percentage = dialog.nf.parse(dialog.decimalPlaces, dialog.percentageField.getText());
            entry.setName(name);
            entry.setAmount(amount);
            entry.setPercentage(percentage);
            entry.setAccountId(dialog.expenseId);
            // Puts back the row key that the double click read from this entry, so the stored row
            // keeps its key.
            entry.setRowKey(dialog.rowKey);
            // Because the entry object was changed in place, the table has to be told that its
            // data changed.
            dialog.tableModel.fireTableChanged(null);
            dialog.unitLabel.setText("");
            dialog.amountField.setText(dialog.nf.parse(dialog.decimalPlaces, "0.0").toString());
            dialog.percentageField.setText(dialog.nf.parse(dialog.decimalPlaces, "0.0").toString());
            // Returns to Add mode and re-enables Delete, which was disabled while the row was
            // being edited.
            dialog.addButton.setText("Add");
            dialog.deleteButton.setEnabled(true);
        } catch (Exception e) {
            Dialogs.showWarning(dialog, "Error in data entry");
        }
    }

    /**
     *  A double click loads the row for editing, a single click selects it for deletion
     */
    static void expenseTableMouseClicked(ExpenseAllocationDialog dialog, MouseEvent event) {
        // A left double click loads the selected row into the input fields, records its account id
        // and row key, switches the button to Modify and disables Delete so the row being edited
        // cannot be removed.
        if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
            dialog.editRow = ((JTable) event.getSource()).getSelectedRow();
            ExpenseEntry entry = (ExpenseEntry) dialog.tableModel.getRow(dialog.editRow);
            if (dialog.expenseTable.getRowCount() > 0) {
                String name = entry.getName().trim();
                dialog.expenseNameField.setValue(name);
                dialog.expenseId = entry.getAccountId();
                dialog.amountField.setText(entry.getAmount().toString());
                dialog.percentageField.setText(entry.getPercentage().toString());
                dialog.rowKey = entry.getRowKey();
                dialog.addButton.setText("Modify");
                // Cancels any cell editing the double click may have started in the table.
                dialog.expenseTable.setEditingRow(-1);
                dialog.deleteButton.setEnabled(false);
            }
        }
        // Swing reports a double click as a count-1 event followed by a count-2 event, so the
        // count-1 branch records selectedRow on double clicks too.
        if (event.getClickCount() == 1) {
            dialog.selectedRow = ((JTable) event.getSource()).getSelectedRow();
        }
    }

    /**
     *  Sends the expenses to the server for an existing master, otherwise hands them to the parent form
     */
    static void saveButtonActionPerformed(ExpenseAllocationDialog dialog, ActionEvent event) {
        // Both profit fields are parsed, and they are kept on the dialog only when at least one
        // reads zero. For example, profit 10 with percent 0 stores both values; 10 with 5 leaves
        // the earlier values, which are null before the first capture.
        BigDecimal profitAmount = dialog.nf.parse(dialog.decimalPlaces, dialog.perUnitProfitField.getText());
        BigDecimal profitPercent = dialog.nf.parse(dialog.decimalPlaces, dialog.perUnitPercentField.getText());
        if (profitPercent.compareTo(new BigDecimal("0.0")) == 0
                || profitAmount.compareTo(new BigDecimal("0.0")) == 0) {
            dialog.profitAmount = profitAmount;
            dialog.profitPercent = profitPercent;
        }
        // Saving is refused while an edit is pending in Modify mode, so unsaved edited values are
        // not dropped.
        if (dialog.addButton.getText().trim().equals("Modify")) {
            Dialogs.showInfo(dialog, "Please enter the modified values");
            dialog.addButton.requestFocus();
            return;
        }
        // Collects the current entry references into a new vector on every save, even when the
        // table turns out to be empty.
        dialog.savedExpenses = new Vector();
        if (dialog.tableModel.rows != null) {
            for (int i = 0; i < dialog.tableModel.rows.size(); i++) {
                ExpenseEntry entry = (ExpenseEntry) dialog.tableModel.rows.elementAt(i);
                dialog.savedExpenses.add(entry);
            }
        }
        // An empty or null row list shows the hint and leaves Save enabled.
        if (dialog.tableModel.rows != null && dialog.tableModel.rows.size() > 0) {
            // With a master id, the rows vector goes into a DetailRecord inside a
            // JobCreatedMessage flagged as a modify request with this voucher id, type "Exp" and
            // module "PRD", and is sent through messageClient. The dialog stays open.
            if (dialog.masterId != 0L) {
                Vector details = new Vector();
                JobCreatedMessage request = new JobCreatedMessage();
                DetailRecord record = new DetailRecord();
                record.setMasterId(dialog.masterId);
                record.setExpenses(dialog.tableModel.rows);
                for (int i = 0; i < dialog.tableModel.rows.size(); i++) {
                    dialog.tableModel.rows.elementAt(i);
                }
                details.add(record);
                request.setModifyRequest(true);
                request.setDetails(details);
                request.setVoucherId(dialog.voucherId);
                request.setType("Exp");
                request.setModuleName("PRD");
                dialog.messageClient.sendMessage(request);
            } else {
                // Without a master id, the parent panel receives the rows vector itself together
                // with the captured profit values, and the dialog closes.
                dialog.parentForm.getPanel().setExpenseAllocations(dialog.tableModel.rows);
                dialog.parentForm.getPanel().setProfitAmount(dialog.profitAmount);
                dialog.parentForm.getPanel().setProfitPercent(dialog.profitPercent);
                Dialogs.showInfo(dialog, "The data has been saved");
                dialog.dispose();
            }
            // Save stays disabled after either path until the Close button's reset enables it
            // again.
            dialog.saveButton.setEnabled(false);
            return;
        }
        Dialogs.showInfo(dialog, "Please enter data in table first");
    }

    /**
     * Same as amountFieldFocusLost for the profit field: valid text is rounded to decimalPlaces,
     * anything else becomes zero.
     */
    static void profitFieldFocusLost(ExpenseAllocationDialog dialog, FocusEvent event) {
        BigDecimal amount = new BigDecimal(0.0);
        try {
            amount = new BigDecimal(dialog.perUnitProfitField.getText());
            dialog.perUnitProfitField.setText(dialog.nf.round(dialog.decimalPlaces, amount).toString());
        } catch (Exception e) {
            dialog.perUnitProfitField.setText(dialog.nf.parse(dialog.decimalPlaces, "0.0").toString());
        }
    }

    /**
     * Typing in the profit field sets a non-blank profit percentage to "0.00", so only one of the
     * two carries a value.
     */
    static void profitFieldKeyPressed(ExpenseAllocationDialog dialog, KeyEvent event) {
        if (event.getSource() == dialog.perUnitProfitField && dialog.perUnitPercentField.getText().trim().length() > 0) {
            dialog.perUnitPercentField.setText("0.00");
        }
    }

    /**
     * Same rounding with a zero fallback as amountFieldFocusLost, applied to the profit percentage
     * field.
     */
    static void profitPercentFieldFocusLost(ExpenseAllocationDialog dialog, FocusEvent event) {
        BigDecimal percent = new BigDecimal(0.0);
        try {
            percent = new BigDecimal(dialog.perUnitPercentField.getText());
            dialog.perUnitPercentField.setText(dialog.nf.round(dialog.decimalPlaces, percent).toString());
        } catch (Exception e) {
            dialog.perUnitPercentField.setText(dialog.nf.parse(dialog.decimalPlaces, "0.0").toString());
        }
    }

    /**
     * Typing in the profit percentage field sets a non-blank profit amount to "0.00".
     */
    static void profitPercentFieldKeyPressed(ExpenseAllocationDialog dialog, KeyEvent event) {
        if (event.getSource() == dialog.perUnitPercentField && dialog.perUnitProfitField.getText().trim().length() > 0) {
            dialog.perUnitProfitField.setText("0.00");
        }
    }
}
