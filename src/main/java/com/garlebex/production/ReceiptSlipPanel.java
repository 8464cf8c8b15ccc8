/*
 * Builds a receipt slip for one work order in a Swing panel. loadOrder fills the title, process
 * and job fields and the worker, machine and item lookups from an order message and from
 * dataService. The user then adds item, type, style and quantity rows to itemTableModel, and
 * Received sends them as one ReceiptSlipMessage. The static handlers all read and write the same
 * package-private fields of the panel (ids, quantity, selectedRow), so they depend on each other's
 * order. loadOrder must run before any item, type or style selection, because updateRemaining
 * walks the orderItems it stores. The Add button's text, "Add" or "Modify", works as the mode flag
 * for adding and deleting.
 */
package com.garlebex.production;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public final class ReceiptSlipPanel extends JPanel {

    /**
     * Source of every lookup and the channel the finished receipt is sent through; set once by the
     * constructor.
     */
    MessageHub dataService = null;
    ReceiptItemTableModel itemTableModel = new ReceiptItemTableModel(this);
    /**
     * Id of the item being added or modified. It is 0 when nothing is chosen, and
     * addActionPerformed then falls back to the item field's text.
     */
    long selectedItemId = 0;
    long orderItemId = 0;
    long workerId = 0;
    long machineId = 0;
    long processId = 0;
    long orderId = 0;
    /**
     * Table row loaded for modification, or -1 for none. It is read by the duplicate check and the
     * Modify path of addActionPerformed.
     */
    int selectedRow = -1;
    /**
     * Last parsed quantity, always stored non-negative by quantityFocusLost. It starts at 0.00 so
     * Add warns until a value has been parsed.
     */
    BigDecimal quantity = new BigDecimal("0.00");
    com.as.client.asui.common.NumberFormatter quantityFormatter;
    /**
     * Digits used to format the quantity; taken from the unit of the item chosen in
     * itemFieldActionPerformed.
     */
    int decimalPlaces;
    long orderSerial;
    long orderNumber;
    /**
     * Sizes of the worker and machine lists from loadOrder. The lookups are re-enabled after a
     * reset or after the last row is deleted only when their list was non-empty.
     */
    int workerRowCount;
    int machineRowCount;
    /**
     * Set from the selected machine record and copied into each row as its linked style id.
     */
    long styleId;
    /**
     * Holds the line id of the matching order item found by updateRemaining, or a row's linked
     * type id after a double click. It is copied into rows as the linked type id.
     */
    long typeId;
    private Vector orderItems;
    /**
     * Remaining order quantity of the last matching item, type and style. It stays null until
     * updateRemaining finds a match, and Add refuses rows while it is null.
     */
    BigDecimal remainingQuantity;
    JTable itemTable;
    JButton addButton;
    private JButton deleteButton;
    JButton receivedButton;
    com.as.client.asui.common.LookupField itemField;
    com.as.client.asui.common.LookupField workerField;
    com.as.client.asui.common.LookupField styleField;
    private com.as.client.asui.common.LookupField typeField;
    com.as.client.asui.common.LookupField machineField;
    private JLabel processNameLabel;
    private JLabel jobNameLabel;
    private JLabel workerLabel;
    private JLabel machineLabel;
    private JLabel itemNameLabel;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel quantityLabel;
    private JPanel topPanel;
    private JPanel bottomPanel;
    private JScrollPane tableScrollPane;
    private JLabel receiptTitleLabel;
    private JTextField jobNameField;
    private JTextField processNameField;
    JTextField quantityField;

    /**
     * Every listener gets the panel itself, so their events reach the static handlers below with
     * this instance's state.
     */
    public ReceiptSlipPanel(MessageHub dataService, OrderReceiptTopComponent orderReceiptTopComponent) {

        this.dataService = dataService;
        this.quantityFormatter = com.as.client.asui.common.AppContext.getInstance().getNumberFormatter();
        machineField = new com.as.client.asui.common.LookupField(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), new ArrayList());
        workerField = new com.as.client.asui.common.LookupField(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), new ArrayList());
        itemField = new com.as.client.asui.common.LookupField(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), new ArrayList());
        itemField = new com.as.client.asui.common.LookupField(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), com.as.client.asui.common.AppContext.getInstance().getTypeNames());
        styleField = new com.as.client.asui.common.LookupField(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), com.as.client.asui.common.AppContext.getInstance().getStyleNames());

        topPanel = new JPanel();
        itemNameLabel = new com.as.interfaces.MnemonicLabel(1);
        typeLabel = new com.as.interfaces.MnemonicLabel(2);
        styleLabel = new com.as.interfaces.MnemonicLabel(3);
        quantityLabel = new JLabel();
        quantityField = new JTextField();
        tableScrollPane = new JScrollPane();
        itemTable = new JTable();
        addButton = new JButton();
        deleteButton = new JButton();
        receivedButton = new JButton();
        itemField = new com.as.client.asui.common.LookupField();
        typeField = new com.as.client.asui.common.LookupField(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), com.as.client.asui.common.AppContext.getInstance().getTypeNames());
        styleField = new com.as.client.asui.common.LookupField(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), com.as.client.asui.common.AppContext.getInstance().getStyleNames());
        bottomPanel = new JPanel();
        processNameLabel = new JLabel();
        workerLabel = new JLabel();
        jobNameField = new JTextField();
        jobNameLabel = new JLabel();
        processNameField = new JTextField();
        machineLabel = new JLabel();
        receiptTitleLabel = new JLabel();
        machineField = new com.as.client.asui.common.LookupField();
        workerField = new com.as.client.asui.common.LookupField();

        // Titled border in bold 14-point Tahoma, drawn in dark blue.
        setBorder(BorderFactory.createTitledBorder(null, "Receipt Slip", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        itemNameLabel.setText("Item Name");
        typeLabel.setText("Type");
        styleLabel.setText("Style");
        quantityLabel.setText("Quantity");
        // Parsing on focus loss turns the typed text into the quantity field before Add reads it.
        quantityField.addFocusListener(new ReceiptFocusLostListener(this));
        // Placeholder four-column model; it is replaced by itemTableModel at the end of the
        // constructor.
        itemTable.setModel(new DefaultTableModel(
                new Object[][]{
                    new Object[]{null, null, null, null},
                    new Object[]{null, null, null, null},
                    new Object[]{null, null, null, null},
                    new Object[]{null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // Double clicks on a row load it for modification through itemTableMouseClicked.
        itemTable.addMouseListener(new ReceiptClickListener(this));
        tableScrollPane.setViewportView(itemTable);
        addButton.setText("Add");
        addButton.addActionListener(new ReceiptSearchListener(this));
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new ReceiptLoadListener(this));
        receivedButton.setText("Received");
        receivedButton.addActionListener(new ReceivedButtonListener(this));
        // Selections in the item, type and style lookups each lead to a lookup of the remaining
        // quantity for the current combination.
        itemField.addSelectionListener(new ItemFieldListener(this));
        typeField.addSelectionListener(new ReceiptUpdateListener(this));
        styleField.addSelectionListener(new ReceiptSaveListener(this));
        GroupLayout topPanelLayout = new GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        topPanelLayout.setHorizontalGroup(
                topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(topPanelLayout.createSequentialGroup().addContainerGap().addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(receivedButton).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(tableScrollPane).addGroup(topPanelLayout.createSequentialGroup().addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(styleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(itemNameLabel, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(styleField, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE).addComponent(itemField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(quantityLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(typeLabel, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, topPanelLayout.createSequentialGroup().addGap(17, 17, 17).addComponent(quantityField, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)).addGroup(topPanelLayout.createSequentialGroup().addGap(18, 18, 18).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(typeField, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE).addGroup(GroupLayout.Alignment.TRAILING, topPanelLayout.createSequentialGroup().addComponent(addButton, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteButton)))))))).addContainerGap(23, Short.MAX_VALUE)
        ));
        topPanelLayout.setVerticalGroup(
                topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(topPanelLayout.createSequentialGroup().addContainerGap().addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(itemNameLabel).addComponent(typeLabel)).addComponent(itemField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(typeField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(styleLabel).addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(quantityLabel)).addComponent(styleField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addButton).addComponent(deleteButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(receivedButton).addGap(10, 10, 10))
        );
        processNameLabel.setText("Process Name");
        workerLabel.setText("Worker");
        jobNameField.setEditable(false);
        jobNameLabel.setText("Job Name");
        processNameField.setEditable(false);
        machineLabel.setText("Machine");
        receiptTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        receiptTitleLabel.setText("jLabel9");
        // Choosing a machine or worker sets machineId or workerId, which Received requires and
        // which each added row copies.
        machineField.addSelectionListener(new ReceiptCancelListener(this));
        workerField.addSelectionListener(new ReceiptCloseListener(this));
        GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
                bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(bottomPanelLayout.createSequentialGroup().addContainerGap().addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(receiptTitleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.LEADING, bottomPanelLayout.createSequentialGroup().addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(workerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(processNameLabel)).addGap(18, 18, 18).addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(processNameField).addComponent(workerField, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jobNameLabel, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE).addComponent(machineLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jobNameField).addComponent(machineField, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bottomPanelLayout.setVerticalGroup(
                bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, bottomPanelLayout.createSequentialGroup().addContainerGap().addComponent(receiptTitleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(processNameLabel).addComponent(processNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jobNameLabel).addComponent(jobNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(workerLabel).addComponent(machineLabel)).addComponent(machineField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(workerField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addContainerGap())
        );
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(bottomPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(bottomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(15, 15, 15).addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Five column names. The third joins the item label text with "Item id".
        String[] columnNames = {
            com.as.interfaces.LabelTexts.itemText(), "Quantity",
            com.as.interfaces.LabelTexts.itemText() + "Item id", com.as.interfaces.LabelTexts.typeText(), com.as.interfaces.LabelTexts.styleText()
        };
        ReceiptAddListener addKeyAction;
        ReceiptFilterListener deleteKeyAction;
        ReceivedKeyAction receivedKeyAction;

        // Ctrl+S triggers the received action from anywhere in the focused window, because of
        // WHEN_IN_FOCUSED_WINDOW.
        KeyStroke receiveKeyStroke
                = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        receivedKeyAction = new ReceivedKeyAction(this);
        receivedButton.registerKeyboardAction(
                receivedKeyAction,
                receiveKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

//Initialize the Delete action.
        KeyStroke deleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        // The Ctrl+W stroke is replaced here before it is registered, so only Ctrl+Y is bound to
        // the delete action.
        deleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK);
        deleteKeyAction = new ReceiptFilterListener(this);
        deleteButton.registerKeyboardAction(
                deleteKeyAction,
                deleteKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

//Initialize the Add action.
        KeyStroke addKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);
        addKeyAction = new ReceiptAddListener(this);
        addButton.registerKeyboardAction(
                addKeyAction,
                addKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Type and style start as "General", the pair addActionPerformed accepts without the
        // type-style rule firing.
        typeField.setSelectedText("General");
        styleField.setSelectedText("General");
        itemTableModel.setColumnNames(columnNames);
        // Only the first two columns show; column 2, the item id, stays hidden.
        itemTableModel.limitColumns(2);
        // The real model is installed last, after its column names and column limit are set.
        itemTable.setModel(itemTableModel);

    }

    /**
     * Clears the rows and puts the lookups back to their defaults. The worker and machine lookups
     * are re-enabled as when the last row is deleted, and their ids are cleared.
     */
    public final void reset() {
        // Only the rows and lookup texts are cleared; the order fields stored by loadOrder stay in
        // place for the next entry.
        itemTableModel.clearRows();
        itemField.setSelectedText("");
        typeField.setSelectedText("General");
        styleField.setSelectedText("General");

        workerField.setSelectedText("");
        machineField.setSelectedText("");
        workerId = 0L;
        machineId = 0L;
        if (workerRowCount > 0) {
            workerField.setLookupEnabled(true);
        }
        if (machineRowCount > 0) {
            machineField.setLookupEnabled(true);
        }
    }

    public final void enableReceived(boolean enabled) {
        receivedButton.setEnabled(true);
    }

    /**
     * Walks every order item and keeps the last one whose item id matches and whose type and style
     * ids equal the ids found by name. For example, item 7 with "General"/"General" matches only
     * the order line carrying item 7 and the General type and style ids. When nothing matches,
     * typeId and remainingQuantity keep their earlier values. Requires loadOrder to have stored
     * orderItems first.
     */
    final void updateRemaining(long itemId, String type, String style) {
        com.as.common.messages.OrderItemMessage oi;
        for (int i = 0; i < orderItems.size(); i++) {
            oi = (com.as.common.messages.OrderItemMessage) orderItems.elementAt(i);
            if ((oi.getItemId() == itemId) && (oi.getTypeId() == dataService.getTypeIdByName(type)) && (oi.getStyleId() == dataService.getStyleIdByName(style))) {
                typeId = oi.getLineId();
                remainingQuantity = oi.getRemainingQuantity();
            }
        }
    }

    /**
     * Re-enables Received, because a sent receipt leaves the button disabled.
     */
    public final void loadOrder(com.as.common.messages.WorkOrderMessage orderMessage) {
        receivedButton.setEnabled(true);

        orderSerial = orderMessage.getOrderSerial();
        orderItems = orderMessage.getItems();
        orderNumber = orderMessage.getOrderNumber();
        orderId = orderMessage.getOrderId();

        // The title always shows the order number, and gets " and order Name is …" only when the
        // name is non-null and non-empty.
        this.receiptTitleLabel.setText("Receipt Slip for Order No:" + orderMessage.getOrderNumber());
        if (orderMessage.getOrderName() != null && orderMessage.getOrderName().length() > 0) {
            this.receiptTitleLabel.setText("Receipt Slip for Order No: " + orderMessage.getOrderNumber() + " and order Name is " + orderMessage.getOrderName());
        }

        // The record fetched by the order id supplies the process name and the job items read
        // below.
        com.as.common.messages.ItemRecord pmsg = dataService.getMessageById(orderMessage.getOrderId());

        processNameField.setText(pmsg.getName());
        // Each pass overwrites processId, the job name, orderItemId, the row counts and both
        // lookup lists. With two job items the panel ends up showing the second one.
        for (int pItemIndex = 0; pItemIndex < pmsg.getJobItems().size(); pItemIndex++) {
            com.as.common.JobItem pItem = (com.as.common.JobItem) pmsg.getJobItems().elementAt(pItemIndex);
            processId = pItem.getJobId();
            com.as.common.messages.JobCreatedMessage jcm = dataService.findItem(pItem.getJobId());
            jobNameField.setText(jcm.getJobName());
            this.orderItemId = jcm.getGroupId();

            // The counts are kept so that reset and deleteActionPerformed re-enable a lookup only
            // when it has entries to choose from.
            workerRowCount = dataService.getItemsByGroup(jcm.getGroupId()).size();
            machineRowCount = dataService.getItemsForKey(jcm.getKey()).size();

            // Worker entries come from the job's group and are turned into a list by
            // ItemListFactory; machine entries come from the job's key and are set directly.
            workerField.setItems(com.as.client.asui.common.ItemListFactory.getInstance().buildList(dataService.getItemsByGroup(jcm.getGroupId()), false));
            machineField.setItems(dataService.getItemsForKey(jcm.getKey()));
        }

        com.as.common.messages.OrderItemMessage oi;
        com.as.common.messages.ItemMaster im;

        ArrayList items = new ArrayList();
        // Only items with an item master contribute a name, so order items whose master is not
        // found are left out of the item lookup.
        for (int i = 0; i < orderMessage.getItems().size(); i++) {
            oi = (com.as.common.messages.OrderItemMessage) orderMessage.getItems().elementAt(i);
            if ((im = dataService.getItemMasterById(oi.getItemId())) != null) {
                items.add(im.getName());
            }
        }
        itemField.setItems(items);

        typeField.setSelectedText("General");
        styleField.setSelectedText("General");
    }

    // Handlers below are invoked by the listener classes of this panel.

    static void receivedActionPerformed(ReceiptSlipPanel panel, ActionEvent event) {
        // At least one of worker or machine must be chosen; either one alone is enough.
        if (panel.machineId == 0L && panel.workerId == 0L) {
            com.as.client.asui.common.Dialogs.showWarning(panel, "Please select worker or machine");
            panel.machineField.requestFocus();
            return;
        }
        // Rows must exist; with no rows the user is warned and focus goes to the item field.
        if (panel.itemTableModel.rows != null && panel.itemTableModel.rows.size() != 0) {
            com.as.common.messages.ReceiptSlipMessage receipt = new com.as.common.messages.ReceiptSlipMessage();
            receipt.setOrderId(panel.orderId);
            receipt.setProcessId(panel.processId);
            receipt.setMachineId(panel.machineId);
            receipt.setWorkerId(panel.workerId);
            // The table model's row vector itself is handed to the message as its items.
            receipt.setItems(panel.itemTableModel.rows);
            receipt.setOrderSerial(panel.orderSerial);
            receipt.setOrderNumber(String.valueOf(panel.orderNumber));
            // Fixed values: parent id 0, entry type "W" and module "PRD".
            receipt.setParentId(0L);
            receipt.setOrderItemId(panel.orderItemId);
            receipt.setEntryType("W");
            receipt.setModuleName("PRD");
            panel.dataService.sendMessage(receipt);
            // Disabling the button after sending keeps the same slip from being sent again until
            // loadOrder or enableReceived turns it back on.
            panel.receivedButton.setEnabled(false);
            return;
        }
        com.as.client.asui.common.Dialogs.showWarning(panel, "Please enter data in table");
        panel.itemField.requestFocus();
    }

    static void deleteActionPerformed(ReceiptSlipPanel panel, ActionEvent event) {
        try {
            // Reset first so that a stale index from a double click is not used when nothing is
            // selected.
            panel.selectedRow = -1;
            panel.selectedRow = panel.itemTable.getSelectedRow();
            if (panel.selectedRow == -1) {
                return;
            }
            // Deleting is refused while a row is loaded for modification, because removing rows
            // would shift the index the Modify path writes back to.
            if (!panel.addButton.getText().trim().equals("Modify")) {
                if (panel.itemTable.getRowCount() != 0) {
                    panel.itemTableModel.removeRow(panel.selectedRow);
                    if (panel.itemTable.getRowCount() == 0) {
                        // table emptied: the lookups may be changed again
                        if (panel.workerRowCount > 0) {
                            panel.workerField.setLookupEnabled(true);
                        }
                        if (panel.machineRowCount > 0) {
                            panel.machineField.setLookupEnabled(true);
                        }
                    }
                }
                return;
            }
            com.as.client.asui.common.Dialogs.showError(panel, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception e) {
            com.as.client.asui.common.Dialogs.showError(panel, "The Delete operation Cannot be performed");
        }
    }

    static void addActionPerformed(ReceiptSlipPanel panel, ActionEvent event) {
        // The item check passes if either an id was chosen or the field has text. The checks run
        // in order: item, type, style, the General rule and then quantity, and each failure
        // returns after focusing the field concerned.
        if (panel.selectedItemId == 0L && panel.itemField.getSelectedText().length() == 0) {
            com.as.client.asui.common.Dialogs.showWarning(panel, "Please select an item first");
            panel.itemField.requestFocus();
            panel.itemField.textField.selectAll();
            return;
        }
        if (panel.typeField.getSelectedText().length() == 0) {
            com.as.client.asui.common.Dialogs.showWarning(panel, "Please select an type first");
            panel.typeField.requestFocus();
            panel.typeField.textField.selectAll();
            return;
        }
        if (panel.styleField.getSelectedText().length() == 0) {
            com.as.client.asui.common.Dialogs.showWarning(panel, "Please select an style first");
            panel.styleField.requestFocus();
            panel.styleField.textField.selectAll();
            return;
        }
        // The type is compared untrimmed and the style trimmed. For example, type "General" with
        // style "Striped" is refused, while any other type may take any style.
        if (panel.typeField.getSelectedText().equals("General") && !panel.styleField.getSelectedText().trim().equals("General")) {
            com.as.client.asui.common.Dialogs.showWarning(panel, "For the type General, Style should be General ");
            panel.styleField.requestFocus();
            panel.styleField.textField.selectAll();
            return;
        }
        // Both the parsed quantity and the field text must be present. The value is parsed on
        // focus loss, or here while the quantity field still has focus.
        if (panel.quantityField.isFocusOwner()) {
            quantityFocusLost(panel, null);
        }
        // After a successful add the quantity field is emptied but quantity keeps its value. So
        // the empty-text test is what makes the next add ask for a quantity again.
        if (panel.quantity.compareTo(new BigDecimal("0.00")) != 0 && panel.quantityField.getText().length() != 0) {
            if (panel.itemTableModel.rows != null && panel.itemTableModel.rows.size() > 0) {
                // A duplicate is the same item id, type id and style id. In Modify mode the loaded
                // row (index selectedRow) is skipped, so it can be saved unchanged.
                for (int i = 0; i < panel.itemTableModel.rows.size(); i++) {
                    com.as.common.ReceiptItem row = (com.as.common.ReceiptItem) panel.itemTableModel.rows.elementAt(i);
                    // the row being modified may keep its own values
                    if (row.getItemId() == panel.selectedItemId && row.getTypeId() == panel.dataService.getTypeIdByName(panel.typeField.getSelectedText())
                            && row.getStyleId() == panel.dataService.getStyleIdByName(panel.styleField.getSelectedText()) && (!panel.addButton.getText().equals("Modify") || panel.selectedRow != i)) {
                        com.as.client.asui.common.Dialogs.showInfo(panel, "Similar data cannot be entered twice");
                        return;
                    }
                }
            }
            if (panel.remainingQuantity != null) {
                // compareTo returns 1 only when quantity is larger. With 10.00 remaining, 12.50 is
                // refused and 10.00 is accepted.
                if (panel.quantity.compareTo(panel.remainingQuantity) == 1) {
                    com.as.client.asui.common.Dialogs.showWarning(panel, "Qunatity cannot exceed from the remaining order Quantity");
                    panel.quantityField.requestFocus();
                    panel.quantityField.selectAll();
                    return;
                }
                // The button text picks the branch: "Add" appends a new row and "Modify" rewrites
                // the row at selectedRow.
                if (panel.addButton.getText().equals("Add")) {
                    com.as.common.ReceiptItem row = new com.as.common.ReceiptItem();
                    row.setItemId(panel.selectedItemId);
                    row.setTypeId(panel.dataService.getTypeIdByName(panel.typeField.getSelectedText()));
                    row.setStyleId(panel.dataService.getStyleIdByName(panel.styleField.getSelectedText()));
                    row.setQuantity(panel.quantity);
                    row.setMachineId(panel.machineId);
                    row.setWorkerId(panel.workerId);
                    row.setLinkedStyleId(panel.styleId);
                    row.setLinkedTypeId(panel.typeId);
                    row.setReceivedQuantity(panel.quantity);
                    panel.itemTableModel.addRow(row);
                    // After the first row both lookups are locked, so every row of the slip keeps
                    // the worker and machine it started with. They unlock only on reset or when
                    // the table is emptied.
                    panel.machineField.setLookupEnabled(false);
                    panel.workerField.setLookupEnabled(false);
                } else {
                    // The existing row object is updated in place, and the model is then told its
                    // data changed so the table redraws.
                    com.as.common.ReceiptItem row = (com.as.common.ReceiptItem) panel.itemTableModel.getRow(panel.selectedRow);
                    row.setItemId(panel.selectedItemId);
                    row.setTypeId(panel.dataService.getTypeIdByName(panel.typeField.getSelectedText()));
                    row.setStyleId(panel.dataService.getStyleIdByName(panel.styleField.getSelectedText()));
                    row.setQuantity(panel.quantity);
                    row.setMachineId(panel.machineId);
                    row.setWorkerId(panel.workerId);
                    row.setLinkedStyleId(panel.styleId);
                    row.setLinkedTypeId(panel.typeId);
                    row.setReceivedQuantity(panel.quantity);
                    panel.itemTableModel.fireTableChanged(null);
                    // Leaving Modify mode restores the button text and re-enables the table that
                    // itemTableMouseClicked disabled.
                    panel.addButton.setText("Add");
                    panel.itemTable.setEnabled(true);
                }
                // The item id and text are cleared, but type, style, worker and machine stay for
                // the next row.
                panel.selectedItemId = 0L;
                panel.itemField.setSelectedText("");
                panel.quantityField.setText("");
                return;
            }
            // Reached when updateRemaining never found a matching order line for this item, type
            // and style.
            com.as.client.asui.common.Dialogs.showWarning(panel, "Qunatity cannot exceed from the remaining order Quantity");
            return;
        }
        com.as.client.asui.common.Dialogs.showWarning(panel, "Please enter the quantity first");
        panel.quantityField.requestFocus();
        panel.quantityField.selectAll();
    }

    /**
     * Empty text leaves quantity and the field untouched. Otherwise the trimmed text is parsed, a
     * negative value is made positive and the field is rewritten with decimalPlaces digits; for
     * example "-3" becomes 3. Text that BigDecimal cannot parse clears the field but keeps the
     * previous quantity, so Add then stops on the empty-text check. addActionPerformed calls this
     * with a null event.
     */
    static void quantityFocusLost(ReceiptSlipPanel panel, FocusEvent event) {
        try {
            if (panel.quantityField.getText().trim().length() != 0) {
                panel.quantity = new BigDecimal(panel.quantityField.getText().trim());
                if (panel.quantity.signum() == -1) {
                    panel.quantity = panel.quantity.negate();
                }
                panel.quantityField.setText(panel.quantityFormatter.format(panel.decimalPlaces, panel.quantity).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            panel.quantityField.setText("");
        }
    }

    static void itemTableMouseClicked(ReceiptSlipPanel panel, MouseEvent event) {
        // a double click with the left button loads the row for modification
        if (event.getClickCount() == 2 && event.getButton() == 1) {
            panel.selectedRow = panel.itemTable.getSelectedRow();
            if (panel.selectedRow != -1) {
                // The row's values are copied back into the panel state so that the Modify path of
                // addActionPerformed writes them back unchanged unless the user edits them.
                com.as.common.ReceiptItem row = (com.as.common.ReceiptItem) panel.itemTableModel.rows.elementAt(panel.selectedRow);
                panel.quantity = row.getQuantity();
                panel.quantityField.setText(panel.quantity.toString());
                com.as.common.messages.ItemMaster im = panel.dataService.getItemMasterById(row.getItemId());
                panel.selectedItemId = row.getItemId();
                // The item, type and style of the row go back into their fields.
                panel.itemField.setSelectedText(im.getName());
                panel.typeField.setSelectedText(panel.dataService.getTypeById(row.getTypeId()).getName());
                panel.styleField.setSelectedText(panel.dataService.getStyleById(row.getStyleId()).getName());
                // Worker, machine and linked ids come from the row, not from the locked lookups,
                // so the modified row keeps its original owner.
                panel.workerId = row.getWorkerId();
                panel.machineId = row.getMachineId();
                panel.styleId = row.getLinkedStyleId();
                panel.typeId = row.getLinkedTypeId();
                // Disabling the table stops selectedRow from being changed while the row is being
                // modified. The "Modify" text switches Add to the update path and blocks Delete.
                panel.itemTable.setEnabled(false);
                panel.addButton.setText("Modify");
            }
        }
    }

    /**
     * The chosen item's unit sets the decimal places used by quantityFocusLost. The remaining
     * quantity is first looked up for "General"/"General", the defaults that type and style are
     * reset to.
     */
    static void itemFieldActionPerformed(ReceiptSlipPanel panel, ActionEvent event) {
        com.as.common.messages.ItemMaster im = panel.dataService.getItemMasterByName(panel.itemField.getSelectedText());
        panel.selectedItemId = im.getId();
        panel.decimalPlaces = panel.dataService.getItemStockById(im.getUnitId()).getDecimalPlaces();
        panel.updateRemaining(panel.selectedItemId, "General", "General");
    }

    /**
     * A type change looks up the remaining quantity with style "General", whatever style the field
     * currently shows.
     */
    static void typeFieldActionPerformed(ReceiptSlipPanel panel, ActionEvent event) {
        panel.updateRemaining(panel.selectedItemId, panel.typeField.getSelectedText().trim(), "General");
    }

    static void styleFieldActionPerformed(ReceiptSlipPanel panel, ActionEvent event) {
        // An empty type resets the style to "General", warns and moves focus to the type field, so
        // no lookup runs with a blank type.
        if (panel.typeField.getSelectedText().trim().length() == 0) {
            panel.styleField.setSelectedText("General");
            com.as.client.asui.common.Dialogs.showWarning(panel, "Please select the type first");
            panel.typeField.requestFocus();
            return;
        }
        panel.updateRemaining(panel.selectedItemId, panel.typeField.getSelectedText().trim(), panel.styleField.getSelectedText().trim());
    }

    static void machineFieldActionPerformed(ReceiptSlipPanel panel, ActionEvent event) {
        // The machine record found by the trimmed name gives both machineId and the styleId that
        // added rows carry as their linked style id.
        com.as.common.messages.MachineRecord machine = panel.dataService.getEntryByName(panel.machineField.getSelectedText().trim());
        panel.machineId = machine.getId();
        panel.styleId = machine.getStyleId();
    }

    static void workerFieldActionPerformed(ReceiptSlipPanel panel, ActionEvent event) {
        // Only the worker id is kept, found through the worker record for the trimmed name.
        panel.workerId = panel.dataService.getWorkerByName(panel.workerField.getSelectedText().trim()).getWorkerId();
    }
}
