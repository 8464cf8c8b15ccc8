/*
 * Builds one entry form that is shared by transfer, rejection and return slips, and sends the
 * finished slip through the message hub. Picking a department, lot or batch on either side sends a
 * request through the hub. The replies come back through setDepartments, setBatches and setItems,
 * which refill the lookup lists and the item table. The from and to sides each keep their chosen
 * lot and batch objects, plus batch vectors kept in the same order as the list labels, so that a
 * list selection index finds its batch. The panel is also the table model, reading and editing the
 * CostItem rows in entries, and submit checks the form before building and sending a SlipMessage.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.common.ParentLookup;
import com.as.common.BatchItem;
import com.as.common.BatchReference;
import com.as.common.CostItem;
import com.as.common.BatchRecord;
import com.as.common.StockBatch;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.LotInfoListMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LotRecord;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.SlipMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Description: Conducts Entry for TransferSlip, RejectionSlip and ReturnSlip and
 * Handles common Actions
 */
public final class SlipEntryPanel extends JPanel implements ReportTableModel {

    /**
     * Hub through which every request and the final slip are sent, and from which departments,
     * workers, machines and item masters are looked up by id or name.
     */
    MessageHub service;
    /**
     * The constructor used sets exactly one of these three owners. It decides the slip type code
     * on submit, which component cancel closes, and where the "no data" messages appear.
     */
    TransferSlipTopComponent transferSlip = null;
    RejectionSlipTopComponent rejectionSlip = null;
    ReturnSlipTopComponent returnSlip = null;
    /**
     * Rows shown in itemTable, one CostItem each. The same vector is cleared and refilled in place
     * and handed back to the table with setData, so the table always reads this instance.
     */
    Vector entries = null;
    /**
     * Last item vector received from the server for the chosen from batch. It is kept so that
     * toggling auto fill can rebuild the rows, and reset sets it back to null.
     */
    Vector pendingData = null;
    /**
     * One of "TransferSlip", "RejectionSlip" or "ReturnSlip". Most checks compare it after
     * trimming, and it decides which checks, requests and hidden fields apply.
     */
    String slipType;
    /**
     * Lot objects taken from the from and to lot lists, or built by setSlipData. Submit reads
     * their lot id, design id, process id and order data.
     */
    BatchReference fromLot = null;
    BatchReference toLot = null;
    /**
     * Batch rows chosen in the from and to batch lists; submit parses their batch ids as ints.
     */
    StockBatch fromJob = null;
    StockBatch toJob = null;
    /**
     * These hold the ids of the from and to departments, taken from department.getId(), and stay 0
     * while no department is resolved; "Store" never sets them.
     */
    long fromLotId = 0;
    long toLotId = 0;
    /**
     * toItems holds the raw "to" batches as received, while fromItems and toRows hold the listed
     * batches in label order, so a batch field's selection index is looked up in them.
     */
    Vector toItems, fromItems, toRows;
    /**
     * Shared number formatter from AppContext, used to scale quantities by an item's count, check
     * the date text and build item names for the table.
     */
    NumberFormatter amountCalculator;
    private FieldValidator validator = new FieldValidator();
    /**
     * True after the rows are populated. Deleting a row, or any row whose issue quantity differs
     * from its stock at submit, sets it false, and submit then sends a duplicate request instead
     * of a modify request.
     */
    boolean modifying = false;
    /**
     * Id of the chosen worker, 0 when none is chosen; it is sent with "to" batch requests and on
     * the slip.
     */
    long workerId = 0;
    private ShiftSlipTopComponent shiftSlip = null;
    LookupField fromBatchField;
    LookupField fromLotField;
    LookupField toBatchField;
    LookupField toLotField;
    LookupField fromDepartmentField;

    LookupField workerField;

    LookupField toDepartmentField;
    JButton cancelButton;

    JButton deleteButton;
    JButton submitButton;

    private JCheckBox autoFillCheckBox;

    /**
     * Its text filters the "to" batch labels to batches on that machine; see buildBatchLabels.
     */
    LookupField machineField;

    private JLabel fromDepartmentLabel;
    private JLabel toLotLabel;
    private JLabel fromLotLabel;
    private JLabel fromBatchLabel;
    private JLabel workerLabel;
    private JLabel toBatchLabel;
    private JLabel dateLabel;
    private JLabel machineLabel;
    private JLabel toDepartmentLabel;

    private JPanel formPanel;
    /**
     * Table whose model is this panel, so it reads cells through getValueAt and writes edits
     * through setValueAt.
     */
    DataTable itemTable;
    DateField dateField;

    /**
     * Creates the panel for a transfer slip.
     */
    public SlipEntryPanel(MessageHub service, TransferSlipTopComponent transferSlip) {
        // The order matters here: initComponents creates every field, so the department lists,
        // slip type and table set-up below must come after it.
        this.service = service;
        this.transferSlip = transferSlip;
        amountCalculator = AppContext.getInstance().getNumberFormatter();
        initComponents();
        // For a transfer, both department lists come from ReferenceLists through loadDepartments.
        fromDepartmentField.setItems(loadDepartments());
        toDepartmentField.setItems(loadDepartments());

        // When the application date mode, trimmed, equals "A", the date can be edited and gets the
        // first focus.
        if (AppContext.getInstance().getDateMode().trim().equals("A")) {
            dateField.setDateEditable(true);
            dateField.requestFocus();
        }
        // setSlipType sets the border title and must run after initComponents, because it replaces
        // formPanel's border.
        setSlipType("TransferSlip");
        // The panel is installed as the model before the data, and the fresh entries vector is the
        // one that every later update refills.
        itemTable.setTableModel(this);
        entries = new Vector();
        itemTable.setData(entries);
        // Binds Ctrl+S, Ctrl+W and Ctrl+Z to submit, cancel and delete.
        registerKeyboardActions();
    }

    /**
     * Creates the panel for a rejection slip.
     */
    public SlipEntryPanel(MessageHub service, RejectionSlipTopComponent rejectionSlip) {
        this.service = service;
        this.service = service;
        this.rejectionSlip = rejectionSlip;
        amountCalculator = AppContext.getInstance().getNumberFormatter();
        initComponents();

        // For a rejection, the from list comes from the hub's department names, while the to list
        // comes from ReferenceLists.
        fromDepartmentField.setItems(service.getDepartmentNames());
        toDepartmentField.setItems(loadDepartments());

        if (AppContext.getInstance().getDateMode().trim().equals("A")) {
            dateField.setDateEditable(true);
            dateField.requestFocus();
        }

        setSlipType("RejectionSlip");
        itemTable.setTableModel(this);
        entries = new Vector();
        itemTable.setData(entries);
        registerKeyboardActions();

    }

    /**
     * Creates the panel for a return slip.
     */
    public SlipEntryPanel(MessageHub service, ReturnSlipTopComponent returnSlip) {
        this.service = service;
        this.returnSlip = returnSlip;
        amountCalculator = AppContext.getInstance().getNumberFormatter();
        dateField = new DateField(AppContext.getInstance().getDateFormat());
        initComponents();
        // For a return, only the from list is loaded, since the destination is fixed to "Store"
        // below.
        fromDepartmentField.setItems(loadDepartments());
        workerField.setItems(service.getCostRecordNames());
        if (AppContext.getInstance().getDateMode().trim().equals("A")) {
            dateField.setDateEditable(true);
            dateField.requestFocus();
        }
        // Setting "ReturnSlip" hides the to lot, to batch and worker controls and empties their
        // lists.
        setSlipType("ReturnSlip");
        // The destination department is fixed to "Store", which skips the department existence
        // check on submit.
        toDepartmentField.setValue("Store");
        itemTable.setTableModel(this);
        entries = new Vector();
        itemTable.setData(entries);
        registerKeyboardActions();
    }



    /**
     * Method for getting to register key combinations
     */
    private void registerKeyboardActions() {
        // WHEN_IN_FOCUSED_WINDOW makes Ctrl+S submit from any component in the window, not only
        // when the button has focus.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(
                KeyEvent.VK_S, KeyEvent.CTRL_MASK);
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                submitButtonActionPerformed(e);
            }
        };
        submitButton.registerKeyboardAction(action, keyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);


        // Ctrl+W runs the same confirm and close path as the Cancel button.
        KeyStroke keyStroke1 = KeyStroke.getKeyStroke(
                KeyEvent.VK_W, KeyEvent.CTRL_MASK);
        Action action1 = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed(e);
            }
        };
        cancelButton.registerKeyboardAction(action1, keyStroke1,
                JComponent.WHEN_IN_FOCUSED_WINDOW);


        // Ctrl+Z removes the selected table row, as the Delete button does.
        KeyStroke keyStroke2 = KeyStroke.getKeyStroke(
                KeyEvent.VK_Z, KeyEvent.CTRL_MASK);
        Action action2 = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                deleteButtonActionPerformed(e);
            }
        };
        deleteButton.registerKeyboardAction(action2, keyStroke2,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

    }

    /**
     * Returns the department names from ReferenceLists. On any exception it prints the trace and
     * returns the empty list created here, so callers get an empty list rather than null.
     */
    private ArrayList loadDepartments() {
        ArrayList ts = new ArrayList();
        try {
            ts = ReferenceLists.getInstance().getDepartmentNames();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Fills the table from the received lot items
     */
    private void populateItems(Vector items) {
        // Turns the server's items into fresh table rows. Each row gets its name from the item
        // master, and its stock is scaled with applyScale using the item's count. The issue
        // quantity equals the stock when auto fill is checked, or zero otherwise. For example, a
        // stock of 12 gives an issue of 12 with auto fill and 0 without.
        pendingData = items;
        // Marks the new rows as untouched; submit later clears this if any row's issue quantity
        // differs from its stock.
        modifying = true;
        try {
            if (pendingData != null) {
                // Cleared in place, not replaced, so the table keeps reading the same vector.
                if (entries != null && entries.size() > 0) {
                    entries.clear();
                }
                // Null entries in the received vector are skipped. An exception on any row stops
                // the loop: rows added before it stay in entries, and the setData call is skipped.
                for (CostItem costItem : (Vector<CostItem>) pendingData) {

                    if (costItem != null) {
                        CostItem cItem = new CostItem();
                        ItemMaster im = null;
                        // Looked up by the incoming item id; the name, and the count used for
                        // scaling, both come from this master.
                        im = service.getItemMasterById(costItem.getItemId());
                        cItem.setItemName(im.getName().trim());
                        BigDecimal quantity = costItem.getStock();
                        String remarks = costItem.getRemarks();
                        cItem.setSizeId(costItem.getSizeId());
                        cItem.setColorId(costItem.getColorId());
                        // Stock and issue quantity are both scaled with the same count, so they
                        // compare on the same scale in setValueAt and at submit.
                        cItem.setStock(amountCalculator.applyScale(service.getCountById(im.getId()), quantity));
                        if (autoFillCheckBox.isSelected()) {
                            cItem.setIssueQuantity(amountCalculator.applyScale(service.getCountById(im.getId()), quantity));
                        } else {
                            cItem.setIssueQuantity(amountCalculator.applyScale(service.getCountById(im.getId()), new BigDecimal(0.0)));
                        }
                        // Remarks are copied only when they are non-empty, so an empty string from
                        // the server leaves the row's remarks unset.
                        if (remarks != null && remarks.length() != 0) {
                            cItem.setRemarks(remarks);
                        }
                        // Copies the ids that identify the row on the server; the lot id and
                        // serial number also build the barcode column.
                        cItem.setItemId(costItem.getItemId());
                        cItem.setBatchNumber(costItem.getBatchNumber());
                        cItem.setSerialNumber(costItem.getSerialNumber());
                        cItem.setProcessId(costItem.getProcessId());
                        cItem.setWorkerId(costItem.getWorkerId());
                        cItem.setDepartmentId(costItem.getDepartmentId());
                        cItem.setLotId(costItem.getLotId());
                        cItem.setMachineId(costItem.getMachineId());
                        entries.add(cItem);
                    }
                }
                // Hands the refilled vector back so the table repaints.
                itemTable.setData(entries);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Collecting and layout Of Content Pane
     */
    private void initComponents() {

        // Creates all labels, fields and buttons, wires each lookup field's selection to its
        // handler, and lays them out with GroupLayout. The fields made here are what every other
        // method reads.
        formPanel = new JPanel();
        fromDepartmentLabel = new JLabel();
        fromLotLabel = new JLabel();
        toDepartmentLabel = new JLabel();
        toLotLabel = new JLabel();

        submitButton = new JButton();

        cancelButton = new JButton();

        fromBatchLabel = new JLabel();
        workerLabel = new JLabel();
        toBatchLabel = new JLabel();

        deleteButton = new JButton();

        dateLabel = new JLabel();
        autoFillCheckBox = new JCheckBox();
        fromDepartmentField = new LookupField();
        fromBatchField = new LookupField();
        fromLotField = new LookupField();
        toDepartmentField = new LookupField();
        workerField = new LookupField();
        toBatchField = new LookupField();
        toLotField = new LookupField();
        machineLabel = new JLabel();
        machineField = new LookupField();
        // The date field is created here with no format argument, so it replaces any date field
        // set before this method runs.
        dateField = new DateField();
        itemTable = new DataTable();

        // Starting title; setSlipType replaces this border with the title for the actual slip
        // type.
        formPanel.setBorder(BorderFactory.createTitledBorder(
                null, "Transfer Slip", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));

        // Each mnemonic label points at its lookup field, so Alt plus the letter moves focus to
        // that field.
        fromDepartmentLabel.setDisplayedMnemonic('F');
        fromDepartmentLabel.setLabelFor(fromDepartmentField);
        fromDepartmentLabel.setText("From Department");

        fromLotLabel.setDisplayedMnemonic('L');
        fromLotLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fromLotLabel.setLabelFor(fromLotField);
        fromLotLabel.setText("Lot No.");

        toDepartmentLabel.setDisplayedMnemonic('T');
        toDepartmentLabel.setLabelFor(toDepartmentField);
        toDepartmentLabel.setText("To Department");

        toLotLabel.setDisplayedMnemonic('N');
        toLotLabel.setLabelFor(toLotField);
        toLotLabel.setText("Lot No.");
        toLotLabel.setHorizontalTextPosition(SwingConstants.RIGHT);


        // The button and the Ctrl+S binding both call the same submit handler.
        submitButton.setMnemonic('S');
        submitButton.setText("Submit");
        submitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        fromBatchLabel.setDisplayedMnemonic('B');
        fromBatchLabel.setLabelFor(fromBatchField);
        fromBatchLabel.setText("Batch No.");

        workerLabel.setDisplayedMnemonic('J');
        workerLabel.setLabelFor(workerField);
        workerLabel.setText("Job Workers");

        toBatchLabel.setDisplayedMnemonic('B');
        toBatchLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toBatchLabel.setText("Batch No.");


        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        dateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        dateLabel.setText("Date");

        // Toggling auto fill rebuilds the rows from pendingData, with issue quantities either
        // equal to the stock or zero.
        autoFillCheckBox.setText("Auto fill");
        autoFillCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoFillCheckBox.setMargin(new Insets(0, 0, 0, 0));
        autoFillCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autoFillCheckBoxActionPerformed(evt);
            }
        });

        // The selection listeners drive the chain of requests: department leads to lots, lot to
        // batches, and a from batch to its items, while on the to side a worker or machine narrows
        // the batch list.
        fromDepartmentField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fromDepartmentFieldActionPerformed(evt);
            }
        });

        fromBatchField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fromBatchFieldActionPerformed(evt);
            }
        });

        fromLotField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fromLotFieldActionPerformed(evt);
            }
        });

        toDepartmentField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toDepartmentFieldActionPerformed(evt);
            }
        });

        workerField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                workerFieldActionPerformed(evt);
            }
        });

        toBatchField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toBatchFieldActionPerformed(evt);
            }
        });

        toLotField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toLotFieldActionPerformed(evt);
            }
        });

        machineLabel.setText("Machine");

        // Choosing a machine rebuilds the to batch list so that it shows only batches on that
        // machine.
        machineField.addSelectionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                machineFieldActionPerformed(evt);
            }
        });

        // Top rows hold the date, the from department and lot, and the from batch with auto fill
        // and Delete. The table fills the middle. The bottom rows hold the to department, worker
        // and machine on the left, and the to lot, to batch, Submit and Cancel on the right.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(itemTable, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(fromDepartmentLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(fromBatchLabel, GroupLayout.Alignment.LEADING)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)).addGroup(formPanelLayout.createSequentialGroup().addComponent(dateLabel).addGap(61, 61, 61))).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(fromBatchField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(fromDepartmentField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(43, 43, 43).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(formPanelLayout.createSequentialGroup().addComponent(fromLotLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(fromLotField, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)).addGroup(formPanelLayout.createSequentialGroup().addComponent(autoFillCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 118, Short.MAX_VALUE).addComponent(deleteButton)))).addGroup(formPanelLayout.createSequentialGroup().addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()))).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(formPanelLayout.createSequentialGroup().addComponent(toDepartmentLabel, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(toDepartmentField, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(machineLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(workerLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(18, 18, 18).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(machineField, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE).addComponent(workerField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 44, Short.MAX_VALUE).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(toBatchLabel, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE).addComponent(toLotLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(toBatchField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(toLotField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup().addComponent(submitButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)))))));

        // Gives the listed lookup fields one common width; toDepartmentField is left out here but
        // is linked by height below.
        formPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{fromBatchField, fromLotField, toBatchField, toLotField, fromDepartmentField, workerField, machineField});

        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(dateLabel).addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(fromDepartmentLabel).addComponent(fromDepartmentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(fromLotLabel).addComponent(fromLotField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(fromBatchLabel).addComponent(fromBatchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGroup(formPanelLayout.createSequentialGroup().addGap(71, 71, 71).addComponent(autoFillCheckBox)).addGroup(formPanelLayout.createSequentialGroup().addGap(67, 67, 67).addComponent(deleteButton))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(itemTable, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(toDepartmentLabel).addComponent(toDepartmentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(workerLabel).addComponent(workerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(machineField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(machineLabel))).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(toLotField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(toLotLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(toBatchLabel).addGroup(formPanelLayout.createSequentialGroup().addComponent(toBatchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(submitButton)))))).addContainerGap()));

        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{fromBatchField, fromLotField, toBatchField, toLotField, fromDepartmentField, workerField, toDepartmentField, machineField});

        // The outer layout stretches formPanel over the whole panel in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    /**
     * Validates the form and sends the slip
     */
    private void submitButtonActionPerformed(ActionEvent evt) {
        // Runs its checks in order and stops at the first failure, leaving Submit enabled. Only a
        // slip that passes every check disables Submit and is sent.
        try {
            // A from department is required for every slip type.
            if (!FieldValidator.validate(fromDepartmentField, "Department Name")) {
                return;
            }
            ItemRecord fromProcess;
            // Blocks the from process only for transfers, but the to process check below applies
            // to any slip type once a to lot is chosen.
            if (fromLot != null && (fromProcess = service.getMessageById(fromLot.getProcessId())) != null
                    && slipType.equals("TransferSlip") && fromProcess.isTransferBlocked()) {
                Dialogs.showError(this, "Transfer not allowed from Process " + fromProcess.getName());
                return;
            }
            ItemRecord toProcess;
            if (toLot != null && (toProcess = service.getMessageById(toLot.getProcessId())) != null
                    && toProcess.isTransferBlocked()) {
                Dialogs.showError(this, "Transfer not allowed to Process " + toProcess.getName());
                return;
            }
            // The date text must pass the formatter's date check; otherwise focus goes back to the
            // date editor.
            if (!amountCalculator.isValidDate(dateField.getDateText())) {
                dateField.editor.requestFocus();
                return;
            }
            // A machine cannot be chosen without a worker.
            if (workerField.getText().length() == 0 && machineField.getText().length() > 0) {
                Dialogs.showError(this, "Worker cannot be left empaty");
                return;
            }
            // "Store" needs no lookup; any other from department name must exist in the hub, and
            // if not the field is focused with its text selected.
            if (!fromDepartmentField.getText().trim().equals("Store")
                    && !service.hasDepartmentName(fromDepartmentField.getText().trim())) {
                Dialogs.showError(getParent(), "Department does not exist");
                fromDepartmentField.requestFocus();
                fromDepartmentField.textField.selectAll();
                return;
            }
            // The lot field is checked only when a from department id was resolved.
            if (fromLotId != 0 && !FieldValidator.validate(fromLotField, "Lot number")) {
                return;
            }
            if (!FieldValidator.validate(toDepartmentField, "Department Name")) {
                return;
            }
            // Collects the rows whose issue quantity NumberFormatter.compare finds unequal to
            // null. Any row whose stock and issue quantity differ clears modifying, which later
            // turns the slip into a duplicate request.
            Vector selectedItems = new Vector();
            if (entries != null || entries.size() >= 0) {
                for (CostItem entry : (Vector<CostItem>) entries) {
                    if (entry != null && NumberFormatter.compare(entry.getIssueQuantity(), null) != 0) {
                        selectedItems.add(entry);
                    }
                    if (NumberFormatter.compare(entry.getStock(), entry.getIssueQuantity()) != 0) {
                        modifying = false;
                    }
                }
            }
            // With no selected rows the slip is not sent, and the "There is no data to process."
            // message below is shown.
            if (selectedItems.size() > 0) {
                // The same existence check as for the from department, with "Store" again exempt.
                if (!toDepartmentField.getText().trim().equals("Store")
                        && !service.hasDepartmentName(toDepartmentField.getText().trim())) {
                    Dialogs.showError(getParent(), "Department does not exist");
                    toDepartmentField.requestFocus();
                    toDepartmentField.textField.selectAll();
                    return;
                }
                // The to lot is checked only when a to department id was resolved.
                if (toLotId != 0 && !FieldValidator.validate(toLotField, "Lot number")) {
                    return;
                }
                // Because && binds tighter than ||, this passes when the department ids match and
                // the lot ids match, or for a return slip, or when the to batch field validates.
                if (toLotId == fromLotId && toLot.getLotId() == fromLot.getLotId() || returnSlip != null
                        || FieldValidator.validate(toBatchField, "Batch number")) {
                    // The batch checks run only when a to batch is given; an empty to batch means
                    // a change of worker within the lot, handled further down.
                    if (toBatchField.getText().trim().length() != 0) {
                        // Within the same lot text, moving to a lower batch number is rejected;
                        // for example, from batch 5 to batch 3 fails, while 3 to 5 passes.
                        if (fromLotField.getText().equals(toLotField.getText())
                                && fromJob.getBatchNumber() > toJob.getBatchNumber()) {
                            Dialogs.showError(this, "Transfer to previous batch not valid.");
                            return;
                        }
                        // The typed to batch must match a listed to batch by batch id, unless its
                        // text starts with "Opening Stock".
                        if (toRows != null && toRows != null && !toBatchField.getText().trim().startsWith("Opening Stock")) {
                            boolean batchFound = false;
                            for (StockBatch row : (Vector<StockBatch>) toRows) {
                                if (row != null && row.getBatchId().trim().equals(toJob.getBatchId())) {
                                    batchFound = true;
                                    break;
                                }
                            }
                            if (!batchFound) {
                                Dialogs.showError(getParent(), "Selected Batch number does not exist");
                                toBatchField.requestFocus();
                                return;
                            }
                        }
                    }
                    // These rules apply only when the from batch was picked from the list, and
                    // only for transfer and rejection slips.
                    if (fromBatchField.getSelectionIndex() != -1) {
                        StockBatch selectedBatch = (StockBatch) fromItems.elementAt(fromBatchField.getSelectionIndex());
                        if (returnSlip == null) {
                            // Rejects keeping the same worker when no to batch is given within the
                            // same lot, or when the to batch has the same batch id as the from
                            // batch.
                            if (toBatchField.getText().length() == 0 && selectedBatch.getWorkerId() == workerId
                                    && toLot.getLotId() == fromLot.getLotId()
                                    || selectedBatch.getWorkerId() == workerId && toJob.getBatchId().equals(fromJob.getBatchId())) {
                                Dialogs.showError(this, "Transfer to same worker in same lot not allowed.");
                                return;
                            }
                            // For the same design, rejects a to batch when getQuantityFor gives a
                            // larger value for the from lot and batch processes than for the to
                            // lot and batch processes.
                            if (fromLot.getDesignId() == toLot.getDesignId() && toJob != null
                                    && service.getQuantityFor(fromLot.getProcessId(), fromJob.getProcessId())
                                    > service.getQuantityFor(toLot.getProcessId(), toJob.getProcessId())) {
                                Dialogs.showError(this, " Transfer to batch of previous jobs not valid.");
                                return;
                            }
                        }
                    }
                    SlipMessage slip = new SlipMessage();
                    slip.setSlipDate(dateField.getDate());
                    if (toLot != null) {
                        slip.setToOrderId(toLot.getOrderId());
                        slip.setToOrderNumber(toLot.getOrderNumber());
                    }
                    // The from department id and the parsed from batch id go on the slip; a batch
                    // id that is not numeric throws and reaches the generic error at the end.
                    slip.setFromDepartmentId(fromLotId);
                    slip.setFromBatchId(Integer.parseInt(fromJob.getBatchId()));
                    slip.setItems(selectedItems);
                    // A return slip takes its lot code from the from lot; other slips take it from
                    // the selected to batch row, looked up by index in toRows.
                    if (slipType.equals("ReturnSlip")) {
                        slip.setLotCode(fromLot.getLotCode());
                    } else if (toRows != null && toBatchField.getSelectionIndex() != -1) {
                        slip.setLotCode(((StockBatch) toRows.elementAt(toBatchField.getSelectionIndex())).getLotCode());
                    }
                    // Holds the to department id, which stays 0 for a return slip to "Store".
                    slip.setToDepartmentId(toLotId);
                    slip.setFromDesignId(fromLot.getDesignId());
                    slip.setFromBatchNumber(fromJob.getBatchNumber());
                    // Destination lot, design, batch, machine and worker are set only for transfer
                    // and rejection slips.
                    if (returnSlip == null) {
                        slip.setToLotId(toLot.getLotId());
                        slip.setToDesignId(toLot.getDesignId());
                        if (toJob != null) {
                            slip.setToBatchId(Integer.parseInt(toJob.getBatchId()));
                            slip.setToBatchNumber(toJob.getBatchNumber());
                            slip.setMachineId(toJob.getMachineId());
                        }
                        slip.setWorkerId(workerId);
                    }
                    // Each owner sets its own slip type code and registers its listener before the
                    // message is sent.
                    if (transferSlip != null) {
                        slip.setSlipType("T");
                        transferSlip.addTransferSlipListener();
                    } else if (rejectionSlip != null) {
                        slip.setSlipType("R");
                        rejectionSlip.addRejectionSlipListener();
                    } else if (returnSlip != null) {
                        slip.setSlipType("N");
                        returnSlip.addReturnSlipListener();
                    }
                    slip.setModuleName("PRD");
                    // With no to batch, the slip is a modify request if the rows were left as
                    // loaded, or a duplicate request otherwise. Both departments must resolve to
                    // the same id, so a change of worker cannot also change department.
                    if (returnSlip == null && toBatchField.getText().trim().length() == 0) {
                        if (modifying) {
                            slip.setModifyRequest(true);
                        } else {
                            slip.setDuplicateRequest(true);
                        }
                        if (service.getDepartmentByName(fromDepartmentField.getText()).getId()
                                != service.getDepartmentByName(toDepartmentField.getText()).getId()) {
                            Dialogs.showError(this,
                                    "Change of worker can not be implement with change of department  ");
                            return;
                        }
                    }
                    // Submit stays disabled after a send until reset enables it again, so the same
                    // slip cannot be sent twice from the form.
                    setSubmitEnabled(false);
                    if (AppContext.getInstance().getSettings().isSlipCacheEnabled()) {
                        // keep the sent items until the server answers this request
                        slip.getExtra().put("CURR_TIME", slip.getCreatedTime().toString());
                        // The key joins the created time, request id and user id with "#", and the
                        // sent rows are stored under it.
                        String cacheKey = slip.getCreatedTime() + "#" + slip.getRequestId() + "#" + slip.getUserId();
                        BatchSlipCache.getInstance().put(cacheKey, selectedItems);
                    }
                    // The slip is sent only after every check has passed.
                    service.sendMessage(slip);
                }
                return;
            }
            Dialogs.showError(this, "There is no data to process.");
        } catch (Exception e) {
            e.printStackTrace();
            Dialogs.showError(this, "Slip could not be submitted.");
        }
    }

    /**
     * Asks for confirmation and closes the form
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Only option 0 of the confirm dialog closes the form; the form is reset first, then the
        // owner is closed, with the return slip owner used when neither of the others is set.
        int option = Dialogs.showConfirm(getParent(), "Do you want to close this form", "Cancel");
        if (option == 0) {
            reset();
            if (transferSlip != null) {
                transferSlip.close();
            } else if (rejectionSlip != null) {
                rejectionSlip.close();
            } else {
                returnSlip.close();
            }
        }
    }

    /**
     * Removes the selected row from the table
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        // Removes the row selected in the table. If the selection index is not valid, the
        // exception shows the shorter warning. A successful delete clears modifying, so the next
        // slip becomes a duplicate request.
        try {
            if (!entries.isEmpty()) {
                entries.remove(itemTable.getSelectedRowIndex());
                itemTable.setData(entries);
                modifying = false;
                return;
            }
            // Reached only when the table is empty.
            Dialogs.showWarning(this, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception e) {
            Dialogs.showWarning(this, "The Delete operation Cannot be performed");
        }
    }

    private void autoFillCheckBoxActionPerformed(ActionEvent evt) {
        // Rebuilds every row from the stored server data, so edited issue quantities and remarks
        // are replaced by the auto fill rule.
        populateItems(pendingData);
    }

    /**
     * Requests the lots of the chosen from department
     */
    private void fromDepartmentFieldActionPerformed(ActionEvent evt) {
        // Clears the whole from side before resolving the new department. An unknown name leaves
        // fromLotId at 0 and sends no request; a known one clears the table and asks for its lots,
        // which return through setDepartments with "from".
        try {
            fromLotId = 0;
            fromLotField.setItems((ArrayList) null);
            fromBatchField.setItems((ArrayList) null);
            fromLot = null;
            fromJob = null;
            fromItems = null;
            BatchRecord department;
            if ((department = service.getDepartmentByName(fromDepartmentField.getText())) != null) {
                fromLotId = department.getId();
                if (entries != null) {
                    entries.clear();
                }
                sendSlipMessage(fromLotId, "from");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the items of the chosen from batch
     */
    private void fromBatchFieldActionPerformed(ActionEvent evt) {
        try {
            // The selection index is looked up in fromItems, which setBatches and buildBatchLabels
            // keep in label order.
            fromJob = (StockBatch) fromItems.elementAt(fromBatchField.getSelectionIndex());
            if (entries != null) {
                entries.clear();
            }
            // Asks for the batch's items; the reply arrives through setItems.
            sendBatchMessage(fromJob.getBatchId(), fromLotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the batches of the chosen from lot
     */
    private void fromLotFieldActionPerformed(ActionEvent evt) {
        // The from batch list and batch are cleared first, so a stale batch cannot pair with the
        // new lot.
        try {
            fromBatchField.setItems((ArrayList) null);
            fromItems = null;
            fromJob = null;
            // Needs both a lot and a department; the batches reply comes back through setBatches
            // with "from".
            if (fromLotField.getText().trim().length() != 0 && fromDepartmentField.getText().trim().length() != 0) {
                fromLot = (BatchReference) fromLotField.getSelectedObject();
                if (entries != null) {
                    entries.clear();
                }
                sendLotRequest(fromLotId, fromLot.getLotId(), "from", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the lots and workers of the chosen to department
     */
    private void toDepartmentFieldActionPerformed(ActionEvent evt) {
        // Clears the whole to side and the worker. An empty name or "Store" sends no request and
        // leaves toLotId at 0. Any other known department asks for its lots and reloads the worker
        // list from that department's item group.
        try {
            toLotId = 0;
            toLotField.setItems((ArrayList) null);
            toBatchField.setItems((ArrayList) null);
            workerField.setText("");
            toLot = null;
            toJob = null;
            toItems = null;
            toRows = null;
            String departmentName = toDepartmentField.getText().trim();
            if (departmentName.length() != 0 && !departmentName.trim().equals("Store")) {
                BatchRecord department;
                if ((department = service.getDepartmentByName(departmentName.trim())) != null) {
                    toLotId = department.getId();
                    sendSlipMessage(toLotId, "to");
                    workerField.setText("");
                    workerField.setItems(ItemListFactory.getInstance().buildWorkerList(service.getItemsByGroup(toLotId), false));
                }
                // The machine list is cleared for any non-empty name other than "Store", even when
                // the department is unknown.
                machineField.setItems((ArrayList) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the chosen worker and requests the matching to batches
     */
    private void workerFieldActionPerformed(ActionEvent evt) {
        try {
            // A known worker sets workerId unless RateValidator rejects them. An unknown name
            // resets workerId to 0 and reloads the list. Either way the to batches are cleared
            // and, for transfers with a positive lot id, requested again for this worker.
            String workerName = workerField.getText().trim();
            com.as.common.messages.CostRecord worker;
            if ((worker = service.getWorkerByName(workerName.trim())) != null) {
                // A worker rejected by RateValidator.isInvalidWorker keeps focus, and workerId keeps its
                // previous value.
                if (RateValidator.isInvalidWorker(worker, workerField)) {
                    workerField.requestFocus();
                    return;
                }
                workerId = worker.getId();
            } else {
                workerId = 0;
                workerField.setText("");
                workerField.setItems(ItemListFactory.getInstance().buildWorkerList(service.getItemsByGroup(toLotId), false));
            }
            toBatchField.setItems((ArrayList) null);
            // A to lot must be chosen first, because the batch request needs its lot id.
            if (toLot == null) {
                Dialogs.showMessage(this, "Please select lot no first");
                return;
            }
            if (slipType.equals("TransferSlip") && toLot.getLotId() > 0) {
                sendLotRequest(toLotId, toLot.getLotId(), "to", workerId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, the worker selection is reset the same way as for an unknown name.
            workerId = 0;
            workerField.setText("");
            workerField.setItems(ItemListFactory.getInstance().buildWorkerList(service.getItemsByGroup(toLotId), false));
        }
    }

    /**
     * Takes the chosen to batch and shows its machine
     */
    private void toBatchFieldActionPerformed(ActionEvent evt) {
        try {
            // The selection index is looked up in toRows, which holds the listed to batches in
            // label order.
            toJob = (StockBatch) toRows.elementAt(toBatchField.getSelectionIndex());
            if (toJob == null) {
                return;
            }
            // Runs the same lower-batch check as submit, so the user sees it at selection time.
            if (fromLotField.getText().equals(toLotField.getText()) && fromJob.getBatchNumber() > toJob.getBatchNumber()) {
                Dialogs.showError(this, "Transfer to previous batch not valid.");
                return;
            }
            // A batch with no positive machine id clears the machine text; otherwise the text
            // shows that machine's name.
            if (toJob.getMachineId() <= 0) {
                machineField.setText("");
                return;
            }
            machineField.setText(service.getEntryById(toJob.getMachineId()).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the batches of the chosen to lot
     */
    private void toLotFieldActionPerformed(ActionEvent evt) {
        try {
            // Needs both a lot and a department; batches are requested with the current workerId,
            // and the reply comes back through setBatches with "to".
            if (toLotField.getText().trim().length() != 0 && toDepartmentField.getText().trim().length() != 0) {
                toBatchField.setItems((ArrayList) null);
                toLot = (BatchReference) toLotField.getSelectedObject();
                sendLotRequest(toLotId, toLot.getLotId(), "to", workerId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters the to batches by the chosen machine
     */
    private void machineFieldActionPerformed(ActionEvent evt) {
        // Applies only to transfers with received to batches; buildBatchLabels filters by the
        // machine text and rebuilds toRows to match.
        if (toItems != null && slipType.equals("TransferSlip")) {
            toBatchField.setItems(buildBatchLabels(toItems, "to"));
        }
    }


    /**
     * Clears the form; with auto fill only the table is cleared
     */
    public final void reset() {
        // With auto fill unchecked, every selection, id and list on both sides is cleared. With it
        // checked only the table is cleared, so the departments, lots and batches stay for the
        // next slip. Both paths enable Submit and focus the from department.
        pendingData = null;
        modifying = false;
        if (!autoFillCheckBox.isSelected()) {
            fromItems = null;
            fromJob = null;
            toRows = null;
            toJob = null;
            toItems = null;
            toRows = null;
            fromLotId = 0;
            fromDepartmentField.setText("");
            fromLotField.setItems((ArrayList) null);

            fromBatchField.setItems((ArrayList) null);

            if (entries != null) {
                entries.clear();
                itemTable.setData(entries);
            }
            toLotId = 0;
            toDepartmentField.setText("");
            toLotField.setItems(new ArrayList());

            toBatchField.setItems(new ArrayList());
            workerId = 0;
            workerField.setItems(new ArrayList());
            machineField.setItems((ArrayList) null);
        } else {
            if (entries != null) {
                entries.clear();
                itemTable.setData(entries);
            }
        }
        setSubmitEnabled(true);
        fromDepartmentField.requestFocus();

    }

    /**
     * Reloads the department lists for the current slip type. An unrecognised type only sets the
     * from department to "Store".
     */
    public final void reloadDepartments() {
        if (slipType.trim().equals("ReturnSlip")) {
            fromDepartmentField.setItems(loadDepartments());
            toDepartmentField.setValue("Store");
        } else if (slipType.trim().equals("RejectionSlip")) {
            // Rejection again takes the from list from the hub, as its constructor does.
            fromDepartmentField.setItems(service.getDepartmentNames());
            toDepartmentField.setItems(loadDepartments());
        } else if (slipType.trim().equals("TransferSlip")) {
            fromDepartmentField.setItems(loadDepartments());
            toDepartmentField.setItems(loadDepartments());
        } else {
            fromDepartmentField.setValue("Store");
        }
    }

    /**
     * Reloads the department lists
     */
    public final void refresh() {
        // Reloads the department lists through reloadDepartments.
        reloadDepartments();
    }

    /**
     * Requests the lots of a department
     */
    private void sendSlipMessage(long lotId, String accountType) {
        // Asks for the lots of a department. Direction "from" or "to" tells which list the reply
        // fills through setDepartments.
        BatchPositionMessage batchPositionMsg = new BatchPositionMessage();
        // The slip type is sent only when it is one of the three known names.
        if (slipType.trim().equals("TransferSlip")) {
            batchPositionMsg.setSlipType(slipType);
        } else if (slipType.trim().equals("ReturnSlip")) {
            batchPositionMsg.setSlipType(slipType);
        } else if (slipType.trim().equals("RejectionSlip")) {
            batchPositionMsg.setSlipType(slipType);
        }
        batchPositionMsg.setDirection(accountType.trim());
        // Both branches send the id as given, so 0 stays 0.
        if (lotId != 0) {
            batchPositionMsg.setDepartmentId(lotId);
        } else {
            batchPositionMsg.setDepartmentId(0);
        }
        batchPositionMsg.setModuleName("PRD");
        service.sendMessage(batchPositionMsg);
    }

    /**
     * Method for handling Batch request
     */
    private void sendBatchMessage(String batchNo, long depId) {
        // Asks for the items of a batch. A null or blank batch id shows an error and sends
        // nothing; otherwise the reply arrives through setItems.
        LotInfoListMessage batchSlipMsg = null;
        if (batchNo != null && batchNo.trim().length() != 0) {
            batchSlipMsg = new LotInfoListMessage();
            batchSlipMsg.setBatchId(batchNo);
            if (slipType.trim().equals("TransferSlip")) {
                batchSlipMsg.setSlipType(slipType);

            } else if (slipType.trim().equals("ReturnSlip")) {
                batchSlipMsg.setSlipType(slipType);

            } else if (slipType.trim().equals("RejectionSlip")) {
                batchSlipMsg.setSlipType(slipType);

            }
            batchSlipMsg.setDepartmentId(depId);
            batchSlipMsg.setModuleName("PRD");
            service.sendMessage(batchSlipMsg);
        } else {
            Dialogs.showError(SlipEntryPanel.this, "Enter a valid Batch.");
        }
    }

    /**
     * Requests the batches of a lot
     */
    final void sendLotRequest(long lotId, long groupId, String accountType, long jobber) {
        // Asks for the batches of a lot, filtered by worker id when it is not 0. The lot code
        // always comes from fromLot, so a from lot must be set before any call, including the "to"
        // requests.
        BatchNosMessage batchNosMessage;
        batchNosMessage = new BatchNosMessage();
        batchNosMessage.setDepartmentId(lotId);
        batchNosMessage.setLotId(groupId);
        batchNosMessage.setLotCode(fromLot.getLotCode());
        if (slipType.trim().equals("TransferSlip")) {
            batchNosMessage.setSlipType(slipType);
        } else if (slipType.trim().equals("ReturnSlip")) {
            batchNosMessage.setSlipType(slipType);
        } else if (slipType.trim().equals("RejectionSlip")) {
            batchNosMessage.setSlipType(slipType);
        }
        batchNosMessage.setDirection(accountType.trim());
        batchNosMessage.setWorkerId(jobber);
        batchNosMessage.setModuleName("PRD");
        service.sendMessage(batchNosMessage);
    }

    /**
     * Method for clearing the value of Lookup Fields
     */
    public final void clearFields() {
        // Clears the text of the seven lookup fields but not the stored ids, lots or batches; any
        // exception is ignored.
        try {
            fromBatchField.clear();
            fromLotField.clear();
            fromDepartmentField.clear();
            workerField.clear();
            toDepartmentField.clear();
            toLotField.clear();
            toBatchField.clear();
        } catch (Exception ex) {
            //ignore
        }
    }

    /**
     * Method for setting slip type :-Transferslip
     * :-ReturnSlip :-Rejectionslip
     */
    public final void setSlipType(String slipType) {
        // Sets the border title for the type. A return slip also empties and hides the to lot, to
        // batch and worker controls, and no other branch shows them again.
        this.slipType = slipType;
        if (this.slipType.trim().equals("TransferSlip")) {
            formPanel.setBorder(BorderFactory.createTitledBorder(
                    null, "Transfer Slip", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14)));
        } else if (this.slipType.trim().equals("ReturnSlip")) {
            formPanel.setBorder(BorderFactory.createTitledBorder(
                    null, "Return Slip", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14)));

            toLotField.setItems((ArrayList) null);

            toBatchField.setItems((ArrayList) null);

            workerField.setItems((ArrayList) null);
            toBatchField.setVisible(false);
            toLotField.setVisible(false);
            workerField.setVisible(false);
            toLotLabel.setVisible(false);
            toBatchLabel.setVisible(false);
            workerLabel.setVisible(false);
        } else if (this.slipType.trim().equals("RejectionSlip")) {
            formPanel.setBorder(BorderFactory.createTitledBorder(
                    null, "Rejection Slip", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14)));
        }
    }

    /**
     * Fills the from or to lot list
     */
    public final void setDepartments(Vector departments, String whichLot) {
        // Reply handler for the lot requests: a null vector gives an empty list, and a direction
        // other than "from" or "to" is ignored.
        if (whichLot.trim().equals("from")) {
            if (departments != null) {
                fromLotField.setItems(ItemListFactory.getInstance().buildLotList(departments, false));
            } else {
                fromLotField.setItems(new ArrayList());
            }
        } else if (whichLot.trim().equals("to")) {
            if (departments != null) {
                toLotField.setItems(ItemListFactory.getInstance().buildLotList(departments, false));
            } else {
                toLotField.setItems(new ArrayList());
            }
        }
    }

    /**
     * Fills the from or to batch list
     */
    public final void setBatches(Vector batches, String whichLot) {
        if (whichLot.trim().equals("from")) {
            // Building the labels replaces fromItems with the listed batches in label order, so a
            // selection index can be resolved against it.
            fromItems = batches;
            if (batches != null) {
                fromBatchField.setItems(buildBatchLabels(batches, whichLot));
            } else {
                fromBatchField.setItems(new ArrayList());
            }
        } else if (whichLot.trim().equals("to")) {
            // The raw "to" batches are kept in toItems so a machine change can filter them again.
            // The machine list is built after the labels, because collectMachines reads the toRows
            // they produce.
            toItems = batches;
            if (batches != null) {
                toBatchField.setItems(buildBatchLabels(batches, whichLot));
                machineField.setItems(collectMachines());
            } else {
                toBatchField.setItems(new ArrayList());
            }
        }
    }

    /**
     * Collects the machine names of the listed to batches
     */
    private ArrayList collectMachines() {
        // Lists one machine name per to row with a positive machine id, keeping duplicates. The
        // local toJob hides the field, so the selected to batch is not changed.
        ArrayList ls = new ArrayList();
        StockBatch toJob = null;
        MachineRecord mi = null;
        if (toRows != null && toRows.size() > 0) {
            for (int i = 0; toRows.size() > i; i++) {
                toJob = (StockBatch) toRows.elementAt(i);
                if (toJob.getMachineId() > 0) {
                    mi = service.getEntryById(toJob.getMachineId());
                    ls.add(mi.getName());
                }
            }
        }
        return ls;
    }

    /**
     * Builds the batch labels, filtered by the selected machine
     */
    final ArrayList buildBatchLabels(Vector items, String whichLot) {
        // Builds one label per batch whose worker is known, as the batch number, the worker name
        // and, when present, the machine name, separated by spaces, for example "7 <worker>
        // <machine>". With machine text set, only batches on that machine are listed. The matching
        // rows are kept in the same order, so label index equals row index.
        ArrayList batchLabels = new ArrayList();
        // toRows is rebuilt only for "to" lists. Other lists refill fromItems in label order.
        Vector fromRows = new Vector();
        if (whichLot.trim().equals("to")) {
            toRows = new Vector();
        } else {
            fromItems = fromRows;
        }
        if (items != null) {
            com.as.common.messages.CostRecord lotInfo = null;
            for (StockBatch item : (Vector<StockBatch>) items) {
                // Batches whose worker id matches no worker are dropped from the labels and
                // from toRows.
                if ((lotInfo = service.getWorkerById(item.getWorkerId())) != null) {
                    // With a machine chosen, a batch with no machine, or on another machine, gets
                    // no label and no row.
                    if (machineField.getText().length() > 0) {
                        if (item.getMachineId() > 0) {
                            MachineRecord mi;
                            if (item.getMachineId() == service.getEntryByName(machineField.getText()).getId()) {
                                mi = service.getEntryById(item.getMachineId());
                                batchLabels.add(item.getBatchNumber() + " " + lotInfo.getName() + " " + mi.getName());
                                if (whichLot.trim().equals("to")) {
                                    toRows.add(item);
                                } else {
                                    fromRows.add(item);
                                }
                            }
                        }
                    } else {
                        // With no machine chosen, every batch with a known worker is listed, with
                        // the machine name added only when it has a machine.
                        if (item.getMachineId() != 0) {
                            MachineRecord mi = service.getEntryById(item.getMachineId());
                            batchLabels.add(item.getBatchNumber() + " " + lotInfo.getName() + " " + mi.getName());
                        } else {
                            batchLabels.add(item.getBatchNumber() + " " + lotInfo.getName());
                        }
                        if (whichLot.trim().equals("to")) {
                            toRows.add(item);
                        } else {
                            fromRows.add(item);
                        }
                    }
                }
            }
        }
        return batchLabels;
    }

    /**
     * Shows the items received for the selected batch
     */
    public final void setItems(Vector items) {
        // Reply handler for a batch's items. Items fill the table, "to" lots are requested for the
        // from department id, and the worker list is reloaded. No items clears the table and tells
        // the owner there is nothing to show.
        if (items != null && items.size() > 0) {
            populateItems(items);
            sendSlipMessage(fromLotId, "to");
            workerField.setText("");
            workerField.setItems(ItemListFactory.getInstance().buildWorkerList(service.getItemsByGroup(toLotId), false));
        } else {
            if (entries != null && !entries.isEmpty()) {
                entries.clear();
            }
            if (transferSlip != null) {
                Dialogs.showMessage(transferSlip, "There is no data to show");
            } else if (returnSlip != null) {
                Dialogs.showMessage(returnSlip, "There is no data to show");
            } else {
                Dialogs.showMessage(rejectionSlip, "There is no data to show");
            }
        }
    }

    /**
     * Setting Submit Button Enabled Or Disabled
     */
    public final void setSubmitEnabled(boolean state) {
        // Submit disables this after sending a slip, and reset enables it again.
        submitButton.setEnabled(state);
    }

    /**
     * Fills the from side with the given slip data
     */
    public final void setSlipData(BatchItem item) {

        // Prefills the from side from one saved slip entry. It builds a one-lot list and selects
        // it, sets the batch, and requests its items. A department id of 0 or less shows "Store".
        // toRows is emptied, and fromItems holds only this batch, so index 0 finds it.
        if (item != null) {
            fromLot = new BatchReference();
            Vector lots = new Vector();
            fromItems = new Vector();
            toRows = new Vector();
            fromJob = new StockBatch();
            fromLotId = item.getDepartmentId();
            if (fromLotId > 0) {
                // A positive id is looked up by id; the name shown is the one the hub returns.
                fromDepartmentField.setValue(service.getDepartmentById(fromLotId).getName());
            } else {
                fromDepartmentField.setValue("Store");
            }
            fromLot.setLotCode(item.getLotCode());
            fromLot.setLotName(item.getLotName());
            fromLot.setLotId(item.getLotId());
            fromLot.setDesignId(item.getDesignId());
            fromLot.setProcessId(item.getProcessId());
            fromLot.setQuantity(item.getQuantity());
            fromLot.setLotDate(item.getLotDate());
            lots.add(fromLot);
            fromLotField.setItems(ItemListFactory.getInstance().buildLotList(lots, false));
            fromLotField.selectIndex(0);
            fromJob.setBatchId(String.valueOf(item.getBatchId()));
            fromJob.setBatchNumber(item.getBatchNumber());
            fromBatchField.setValue(String.valueOf(item.getBatchNumber()));
            if (entries != null) {
                entries.clear();
            }
            // The items reply comes back through setItems, which then also requests the "to" lots.
            sendBatchMessage(fromJob.getBatchId(), fromLotId);
            fromItems.add(fromJob);
            // A return keeps "Store" as the destination; other types get a fresh to department
            // list.
            if (slipType.equals("ReturnSlip")) {
                toDepartmentField.setValue("Store");
            } else {
                toDepartmentField.setItems(loadDepartments());
            }
        }
    }

    /**
     * Setting Focus to Date Field
     */
    public final void focusDate() {
        // Focuses the inner editor, where the date text is typed.
        dateField.editor.requestFocus();
    }

    /**
     * Changes the slip type and reloads the department lists
     */
    public final void changeSlipType(String type) {
        // Changes only the type and the department lists; the border and hidden fields stay as
        // setSlipType left them.
        slipType = type;
        reloadDepartments();
    }

    /**
     * Return boolean to make the table cell editable
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        // Only the Issue and Remarks columns can be edited.
        if (col == 3 || col == 4) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Sets the edited issue quantity or remarks
     */
    @Override
    public final void setValueAt(Object value, int row, int col) {
        // Edits a row in place. An Issue value must be a BigDecimal, a negative value has its sign
        // dropped, and it is taken only when it does not exceed the stock. For example, with a
        // stock of 10, entering -4 sets 4, while 12 is ignored and the old value stays. Any
        // exception is swallowed.
        try {
            CostItem item = (CostItem) entries.elementAt(row);
            switch (col) {
                case 3:
                    if (!(value instanceof BigDecimal)) {
                        return;
                    }
                    BigDecimal quantity = (BigDecimal) value;
                    if (quantity.signum() == -1) {
                        quantity = quantity.negate();
                    }
                    // A row with no stock ignores Issue edits.
                    if (item.getStock() == null) {
                        break;
                    }
                    if (quantity.compareTo(item.getStock()) == -1 || quantity.compareTo(item.getStock()) == 0) {
                        // An accepted quantity is scaled with the item's count, as the loaded rows
                        // are.
                        item.setIssueQuantity(amountCalculator.applyScale(service.getCountById(item.getItemId()), quantity));
                    }
                    break;
                case 4:
                    // The remarks replace the earlier text as typed, with no trimming.
                    item.setRemarks((String) value);
                    break;
            }
        } catch (Exception ex) {
            //do nothing
        }
    }

    /**
     * Return boolean to show total at table footer
     */
    public final boolean showTotalForColumn(int column) {
        // Totals are shown for the S.No., Stock and Issue columns.
        switch (column) {
            case 0:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Method for getting Column names of the table
     */
    @Override
    public final String[] getColumnNames() {
        // Six headings in the same order as the cases in getValueAt and the classes in
        // getcolumnClass.
        return new String[]{
                "S.No.", LabelTexts.getItemColumnName(), "Stock", "Issue", "Remarks", "Barcode"};
    }

    /**
     * Return vector containing table items
     */
    public final Vector getItems() {
        // Returns the live rows vector itself, so changes made by a caller show in the table.
        return entries;
    }

    /**
     * Returns Column count
     */
    @Override
    public final int getVisibleColumnCount() {
        // Matches the six column names.
        return 6;
    }

    /**
     * Returns Column class
     */
    @Override
    public final Class getcolumnClass(int column) {
        // Column 0 uses the serial number renderer, and Stock and Issue are BigDecimal; an index
        // outside 0 to 5 throws.
        Class[] columnClasses = new Class[]{
                SerialNumberRenderer.class, String.class, BigDecimal.class, BigDecimal.class, String.class, String.class
        };
        return columnClasses[column];
    }

    /**
     * Method for getting value at row and column
     */
    @Override
    public final Object getValueAt(int row, int col) {
        // A row outside the rows vector, or an unknown column, gives an empty string.
        if (row >= 0 && row < entries.size()) {
            CostItem item = (CostItem) entries.elementAt(row);
            switch (col) {
                case 0:
                    // Serial numbers start at 1.
                    return (row + 1);
                case 1:
                    // The name is built from the item, color and size ids, not from the stored
                    // item name.
                    return amountCalculator.getItemName(item.getItemId(), item.getColorId(), item.getSizeId());
                case 2:
                    return item.getStock();
                case 3:
                    return item.getIssueQuantity();
                case 4:
                    return item.getRemarks();
                case 5:
                    // Barcode text is the lot id, a "$", then the serial number encoded by
                    // ParentLookup.
                    return item.getLotId() + "$" + ParentLookup.getInstance().encode(item.getSerialNumber());
            }

        }
        return "";
    }

    /**
     * Handles mouse clicks on the table
     */
    public final void tableMouseClickedAction(MouseEvent e) {
        //ignoring
    }

    /**
     * Method for setting attributes of the table
     */
    public final void setTableAttributes() {
        // Fixes the S.No. column at 45 by 45.
        itemTable.setColumnWidth(0, 45, 45);
    }

    /**
     * Returns title of Report
     */
    public final String getReportTitle() {
        // The report title is always empty.
        return "";
    }

    /**
     * Method for handling table refresh
     */
    public final void refreshTable() {
        //ignoring
    }

    /**
     * Returns the class name followed by the slip type
     */
    public final String getParentName() {
        // Joins the class name and the slip type with no separator, so each slip type gives a
        // different name.
        return getClass().getName() + slipType;
    }

    /**
     * Handles the add button
     */
    public final void getAddBtnAction() {
        //ignoring
    }
}
