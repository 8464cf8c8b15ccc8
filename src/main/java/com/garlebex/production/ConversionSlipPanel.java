/*
 * Drives a Swing form that converts stock held under a department lot and batch into another item,
 * and sends the result as a ConversionSlipMessage through a MessageHub. The user picks a
 * department, then a lot, then a batch. Each selection handler clears whatever hung on the earlier
 * choice, stores ids in the panel's fields and sends a request message, while setFromDepartments,
 * setFromItems and showItems fill the lot list, the batch list and the item rows. buildRows copies
 * incoming CostItem rows into the items Vector, which the panel itself serves to its DataTable as
 * a ReportTableModel, so issue quantities and remarks are edited in place. On submit, the stored
 * ids, the rows and the convert-in item, type and style are checked and packed into one message,
 * and the submit button stays disabled until clearForm or setSubmitEnabled turns it back on.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReferenceLists;
import com.as.common.BatchItem;
import com.as.common.CostItem;
import com.as.common.BatchRecord;
import com.as.common.LotRecord;
import com.as.common.StockBatch;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.ConversionSlipMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LotInfoListMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.VectorUtils;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.MnemonicLabel;
import com.as.interfaces.UiFiles.ReportTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The panel is its own table model: getColumnNames, getValueAt, setValueAt and isCellEditable all
 * work on the items Vector, so the table and the outgoing slip always share the same row objects.
 */
public final class ConversionSlipPanel extends JPanel implements ReportTableModel {

    /**
     * Every item, unit, department, type and style lookup and every outgoing request or slip
     * message goes through this hub.
     */
    MessageHub service;
    /**
     * Closed when cancel is confirmed, and used as the parent of the "no data" message in
     * showItems.
     */
    ConversionSlipTopComponent topComponent = null;
    /**
     * Rows shown in itemTable and sent as the slip's items. It is cleared whenever the department,
     * lot or batch changes, so rows never outlive the selection they were loaded for.
     */
    Vector items;
    /**
     * The last Vector handed to buildRows, kept so that toggling auto fill can rebuild the rows.
     * clearForm sets it to null, after which buildRows skips the rebuild.
     */
    Vector sourceItems = null;
    /**
     * Sent on every request message. It is set to "ConversionSlip" in the constructor and can be
     * replaced through setFormName.
     */
    String formName;
    /**
     * Decimal places of the unit of the row last looked up. Stock and issue quantities are
     * rounded to it.
     */
    private int taxRate;
    /**
     * Zero stands for "Store" or for no department chosen. Lot and batch requests are only sent
     * when it is above zero, and submit skips the lot-number check when it is zero.
     */
    long fromDeptId = 0L;
    /**
     * Holds the record id of the selected lot (or the lot id from loadSlip). It is sent as the lot
     * id of the batch request and as the batch id of the slip.
     */
    long batchId = 0L;
    /**
     * Style id of the selected lot, sent as the slip's lot style id.
     */
    long styleId = 0L;
    /**
     * Cost record id of the chosen StockBatch, sent as the slip's from-lot id.
     */
    long fromLotId = 0L;
    /**
     * Machine id of the chosen StockBatch; zero when the batch has no machine.
     */
    long fromBatchLineId = 0L;
    /**
     * Set from the lot number, either of the selected lot record or of the slip passed to
     * loadSlip.
     */
    long fromStyleId = 0L;
    /**
     * Batch number of the chosen StockBatch or of the loaded slip, sent as the slip's from
     * quantity.
     */
    long fromQty = 0L;
    /**
     * Lot batch name and style name from the selected lot record, passed straight through to the
     * slip.
     */
    String batchName;
    String styleName;
    /**
     * The StockBatch records listed in batchNoField, in the same order, so a list index picks its
     * record.
     */
    Vector fromRecords;
    /**
     * Rounds quantities to a scale, builds display names from item, type and style ids, and checks
     * dates.
     */
    NumberFormatter amountCalculator;
    /**
     * Batch code of the chosen StockBatch, "0" when none is chosen. requestBatch refuses a blank
     * value, and submit parses it as an int.
     */
    String challanNo = "0";
    private FieldValidator validator = new FieldValidator();
    /**
     * Row removed by the most recent delete.
     */
    int selectedRowIndex;
    LookupField batchNoField;
    LookupField lotNoField;
    LookupField fromDeptField;
    JButton cancelButton;
    JButton deleteButton;
    JButton submitButton;
    private JCheckBox autoFillCheck;
    JCheckBox keepOriginalCheck;
    LookupField convertInField;
    LookupField styleField;
    LookupField typeField;
    private JLabel fromDeptLabel;
    private JLabel lotNoLabel;
    private JLabel batchNoLabel;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel dateLabel;
    private JLabel challanLabel;
    private JLabel convertInLabel;
    private JPanel formPanel;
    DataTable itemTable;
    JTextField challanField;
    DateField dateField;

    /**
     * The panel builds its own components and layout, so it needs no separate init call. Listener
     * objects are registered with the panel itself, and the lookup lists are loaded from shared
     * singletons.
     */
    public ConversionSlipPanel(MessageHub messagehub, ConversionSlipTopComponent topcomponent) {
        service = messagehub;
        topComponent = topcomponent;
        amountCalculator = AppContext.getInstance().getNumberFormatter();

        formPanel = new JPanel();
        fromDeptLabel = new JLabel();
        lotNoLabel = new JLabel();
        convertInLabel = new JLabel();
        submitButton = new JButton();
        cancelButton = new JButton();
        batchNoLabel = new JLabel();
        typeLabel = new MnemonicLabel(2);
        styleLabel = new MnemonicLabel(3);
        deleteButton = new JButton();
        dateLabel = new JLabel();
        autoFillCheck = new JCheckBox();
        convertInField = new LookupField();
        typeField = new LookupField();
        styleField = new LookupField();
        fromDeptField = new LookupField();
        lotNoField = new LookupField();
        batchNoField = new LookupField();
        keepOriginalCheck = new JCheckBox();
        itemTable = new DataTable();
        dateField = new DateField();
        challanLabel = new JLabel();
        challanField = new JTextField();

        // Titled border with a bold blue caption, drawn around the whole form.
        formPanel.setBorder(BorderFactory.createTitledBorder(null, "Conversion Slip", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153))); // NOI18N

        fromDeptLabel.setDisplayedMnemonic('F');
        fromDeptLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fromDeptLabel.setLabelFor(fromDeptField);
        fromDeptLabel.setText("From Department");

        lotNoLabel.setDisplayedMnemonic('L');
        lotNoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        lotNoLabel.setLabelFor(lotNoField);
        lotNoLabel.setText("Lot No.");

        convertInLabel.setDisplayedMnemonic('T');
        convertInLabel.setText("Convert In");

        submitButton.setMnemonic('S');
        submitButton.setText("Submit");
        // Each button listener gets this panel, so button and field events reach the panel's
        // handler methods.
        submitButton.addActionListener(new SubmitActionListener(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CancelActionListener(this));

        batchNoLabel.setDisplayedMnemonic('B');
        batchNoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        batchNoLabel.setLabelFor(batchNoField);
        batchNoLabel.setText("Batch No.");

        typeLabel.setDisplayedMnemonic('J');
        typeLabel.setText("Type");

        styleLabel.setDisplayedMnemonic('B');
        styleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        styleLabel.setText("Style");

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new DeleteActionListener(this));

        dateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        dateLabel.setText("Date");

        autoFillCheck.setText("Auto fill");
        autoFillCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoFillCheck.setMargin(new Insets(0, 0, 0, 0));
        autoFillCheck.addActionListener(new ConversionSlipAutoFillListener(this));

        // One selection listener per lookup field. Each receives this panel and reacts when the
        // user picks an entry.
        convertInField.addSelectionListener(new ConvertInFieldListener(this));

        typeField.addSelectionListener(new ConversionSlipTypeFieldListener(this));

        styleField.addSelectionListener(new ConversionSlipStyleFieldListener(this));

        fromDeptField.addSelectionListener(new FromDepartmentFieldListener(this));

        lotNoField.addSelectionListener(new LotNoFieldListener(this));

        batchNoField.addSelectionListener(new BatchNoFieldListener(this));

        keepOriginalCheck.setText("Keep Original Type/Style");
        keepOriginalCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        keepOriginalCheck.setMargin(new Insets(0, 0, 0, 0));

        challanLabel.setDisplayedMnemonic('J');
        challanLabel.setText("Challan No.");

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // The horizontal layout puts the item table, 638 pixels wide, across the top. Below it sit
        // two label-and-field columns, with the check boxes and buttons pushed to the right.
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(itemTable, GroupLayout.PREFERRED_SIZE, 638, GroupLayout.PREFERRED_SIZE)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lotNoLabel)
                                    .addComponent(dateLabel))
                                .addGap(15, 15, 15)
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lotNoField, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(fromDeptLabel)
                                    .addComponent(batchNoLabel))
                                .addGap(18, 18, 18)
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(formPanelLayout.createSequentialGroup()
                                        .addComponent(batchNoField, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(autoFillCheck))
                                    .addComponent(fromDeptField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(convertInLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(typeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(challanLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(challanField, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(typeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(convertInField, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 140, Short.MAX_VALUE)
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addGroup(formPanelLayout.createSequentialGroup()
                                            .addComponent(keepOriginalCheck)
                                            .addGap(18, 18, 18)
                                            .addComponent(deleteButton))
                                        .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                                            .addComponent(styleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addGap(18, 18, 18)
                                            .addComponent(styleField, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)))
                                    .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                                        .addComponent(submitButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cancelButton)))))
                        .addGap(24, 24, 24)))
                .addContainerGap())
        );
        // Vertical order, top to bottom: date and department, lot and batch with auto fill, the
        // table (at least 152 pixels tall), convert-in with delete, type and style, then challan
        // beside submit and cancel.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateLabel)
                    .addComponent(fromDeptLabel)
                    .addComponent(fromDeptField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(autoFillCheck)
                    .addComponent(batchNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(batchNoLabel)
                    .addComponent(lotNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lotNoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(itemTable, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(convertInLabel)
                    .addComponent(convertInField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(keepOriginalCheck)
                    .addComponent(deleteButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(typeLabel)
                    .addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(styleLabel)
                    .addComponent(styleField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(submitButton))
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(challanLabel)
                        .addComponent(challanField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Forces the batch and department fields to the same height so their rows line up.
        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {batchNoField, fromDeptField});

        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {convertInField, typeLabel, challanLabel, convertInLabel});

        // The outer layout only holds formPanel, which stretches vertically to fill the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // LabelTexts supplies the final type and style captions, replacing the "Type" and "Style"
        // texts set earlier.
        typeLabel.setText(LabelTexts.getTypeLabel());
        styleLabel.setText(LabelTexts.getStyleLabel());
        // Only a user type of "A" may edit the date; for everyone else the date field keeps its
        // default editability.
        if (AppContext.getInstance().getUserType().trim().equals("A")) {
            dateField.setDateEditable(true);
        }

        // Department names feed the from-department list. The convert-in list comes from the item
        // list factory, and the type and style lists come from AppContext.
        fromDeptField.setItems(loadStockList());
        convertInField.setItems(ItemListFactory.getInstance().getItemList(0L, false));
        typeField.setItems(AppContext.getInstance().getTypeList());
        styleField.setItems(AppContext.getInstance().getStyleList());
        // Type and style start at "General", which is the pairing styleFieldActionPerformed
        // accepts without a prompt.
        typeField.setText("General");
        styleField.setText("General");

        formName = "ConversionSlip";
        // The same Vector is given to the table here and later to the slip, and the table reads it
        // back through this panel as model.
        items = new Vector();
        itemTable.setTableModel(this);
        itemTable.setRows(items);

        // Ctrl+S, Ctrl+W and Ctrl+Z work anywhere in the focused window, not only when the buttons
        // have focus.
        KeyStroke keystroke1 = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        submitButton.registerKeyboardAction(new FocusSubmitDelegatingListener(this), keystroke1, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke keystroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        cancelButton.registerKeyboardAction(new FocusCancelDelegatingListener(this), keystroke2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke keystroke3 = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
        deleteButton.registerKeyboardAction(new DeleteShortcutListener(this), keystroke3, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // The cursor starts in the date editor.
        dateField.editor.requestFocus();
    }

    /**
     * Returns the department list from ReferenceLists, or a new empty list when that list is null,
     * so fromDeptField is never given null here.
     */
    private ArrayList loadStockList() {
        ArrayList al = new ArrayList();
        if (ReferenceLists.getInstance().getDepartmentList() != null) {
            al = ReferenceLists.getInstance().getDepartmentList();
        }
        return al;
    }

    /**
     * Every non-null CostItem in the source becomes a new CostItem. Stock is rounded to the
     * decimal places of the item's unit, and the issue quantity starts either equal to that stock
     * (auto fill) or at zero. For example, with a unit of 2 decimal places and a stock of 12.3456,
     * the stock is cut to two decimals, and with auto fill on the issue quantity gets the same
     * rounded value. A null vector changes nothing.
     */
    final void buildRows(Vector vector) {
        sourceItems = vector;
        try {
            if (sourceItems != null) {
                // Clearing first makes a rebuild from the same source replace rows instead of
                // appending duplicates.
                if (items != null && items.size() > 0) {
                    items.clear();
                }
                for (Iterator iterator = sourceItems.iterator(); iterator.hasNext();) {
                    CostItem costitem = (CostItem) iterator.next();
                    if (costitem != null) {
                        CostItem costitem1 = new CostItem();
                        // The unit's decimal places are looked up per row, since each item may use
                        // a different unit.
                        ItemMaster itemMaster = service.getItemMasterById(costitem.getItemId());
                        taxRate = service.getItemStockById(itemMaster.getUnitId()).getDecimalPlaces();
                        costitem1.setItemName(amountCalculator.getItemName(costitem.getItemId(), costitem.getTypeId(), costitem.getStyleId()));
                        BigDecimal origamt = costitem.getStock();
                        String remarks = costitem.getRemarks();
                        costitem1.setTypeId(costitem.getTypeId());
                        costitem1.setStyleId(costitem.getStyleId());
                        costitem1.setStock(amountCalculator.roundToScale(taxRate, origamt));
                        // When auto fill is off, the user must type every issue quantity, because
                        // submit rejects any row whose issue quantity is zero.
                        if (autoFillCheck.isSelected()) {
                            costitem1.setIssueQty(amountCalculator.roundToScale(taxRate, origamt));
                        } else {
                            costitem1.setIssueQty(amountCalculator.roundToScale(taxRate, new BigDecimal(0.0D)));
                        }
                        // Remarks are copied only when non-empty; otherwise the new row keeps the
                        // default CostItem holds.
                        if (remarks != null && remarks.length() != 0) {
                            costitem1.setRemarks(remarks);
                        }
                        costitem1.setItemId(costitem.getItemId());
                        costitem1.setLotId(costitem.getLotId());
                        costitem1.setBatchId(costitem.getBatchId());
                        costitem1.setDepartmentId(costitem.getDepartmentId());
                        costitem1.setUnitId(costitem.getUnitId());
                        costitem1.setRate(costitem.getRate());
                        costitem1.setLineId(costitem.getLineId());
                        costitem1.setAmount(costitem.getAmount());
                        // Converted quantity always starts at zero for a freshly built row.
                        costitem1.setConvertedQty(new BigDecimal(0));
                        items.add(costitem1);
                    }
                }
                itemTable.setRows(items);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * With auto fill off, the ids, challan number, department, batch, lot, challan and convert-in
     * texts and the rows are all reset. With auto fill on, only the rows, the department, batch
     * and challan texts and the batch list are cleared, so the stored ids, challanNo, lot and
     * convert-in text survive. In both cases submit is re-enabled and focus returns to the
     * department field.
     */
    public final void clearForm() {
        // Dropping the source means a later auto-fill toggle cannot bring back rows from the slip
        // just cleared.
        sourceItems = null;
        if (!autoFillCheck.isSelected()) {
            fromDeptId = 0L;
            challanNo = "0";
            batchId = 0L;
            fromDeptField.setText("");
            batchNoField.setText("");
            batchNoField.setText("");
            challanField.setText("");
            convertInField.setText("");
            lotNoField.setText("");
            if (items != null) {
                items.clear();
            }
            itemTable.setRows(items);
            setSubmitEnabled(true);
            fromDeptField.requestFocus();
        } else {
            if (items != null) {
                items.clear();
            }
            fromDeptField.setText("");
            batchNoField.setText("");
            challanField.setText("");
            batchNoField.setItems(new ArrayList());
            setSubmitEnabled(true);
            fromDeptField.requestFocus();
            itemTable.setRows(items);
        }
    }

    /**
     * Both list refresh methods reload the department list the same way.
     */
    public final void reloadStockList() {
        fromDeptField.setItems(loadStockList());
    }

    public final void resetStockList() {
        fromDeptField.setItems(loadStockList());
    }

    /**
     * Asks for the item rows of the current batch. The value "0" left by clearForm is not blank,
     * so it still passes this check and is sent.
     */
    final void requestBatch() {
        if (challanNo != null && challanNo.trim().length() != 0) {
            LotInfoListMessage lotinfolistmessage = new LotInfoListMessage();
            lotinfolistmessage.setBatchNo(challanNo);
            lotinfolistmessage.setFormName(formName);
            lotinfolistmessage.setDepartmentId(fromDeptId);
            lotinfolistmessage.setModuleName("PRD");
            service.sendMessage((LotInfoListMessage) lotinfolistmessage);
        } else {
            Dialogs.showMessage(this, "Enter a valid Batch.");
        }

    }

    /**
     * Resets all six lookup fields. Any exception is swallowed, so a failing reset leaves the
     * fields after it untouched.
     */
    public final void resetFields() {
        try {
            batchNoField.reset();
            lotNoField.reset();
            fromDeptField.reset();
            convertInField.reset();
            typeField.reset();
            styleField.reset();
        } catch (Exception exception) {
        }
    }

    public final void setFormName(String s) {
        formName = s;
    }

    /**
     * Only the direction "from" fills the lot list; any other direction is ignored. The direction
     * string must not be null, since it is trimmed.
     */
    public final void setFromDepartments(Vector vector, String s) {
        if (s.trim().equals("from")) {
            lotNoField.setItems(ItemListFactory.getInstance().getLotList(vector, false));
        }
    }

    /**
     * Builds the batch list for direction "from". Each StockBatch whose cost record exists is
     * shown as "batch cost-name" or, when it has a machine, "batch cost-name machine-name", so
     * batch 7 with cost record "Dye" on machine "M2" reads "7 Dye M2". Records without a cost
     * record are left out of both the list and fromRecords, which keeps list index and record
     * index equal.
     */
    public final void setFromItems(Vector vector, String s) {
        fromRecords = vector;
        if (s.trim().equals("from")) {
            if (vector != null) {
                ArrayList al = new ArrayList();
                Vector listed = new Vector();
                for (Iterator iterator = vector.iterator(); iterator.hasNext();) {
                    StockBatch stockbatch = (StockBatch) iterator.next();
                    // The challan text field is overwritten for each record that carries a "CH"
                    // extra, so the last such record wins.
                    if (ArrayUtils.isNotEmpty(stockbatch.getExtra().get("CH"))) {
                        challanField.setText(ArrayUtils.toText((Object) stockbatch.getExtra().get("CH")));
                    }
                    CostRecord costrecord = service.getCostRecordById(stockbatch.getCostRecordId());
                    if (costrecord != null) {
                        listed.add(stockbatch);
                        if (stockbatch.getMachineId() != 0L) {
                            MachineRecord machicedata = service.getEntryById(stockbatch.getMachineId());
                            al.add(stockbatch.getBatchNumber() + " " + costrecord.getName() + " " + machicedata.getName());
                        } else {
                            al.add(stockbatch.getBatchNumber() + " " + costrecord.getName());
                        }
                    }
                }

                fromRecords = listed;
                batchNoField.setItems(al);
            } else {
                batchNoField.setItems(new ArrayList());
            }
        }
    }

    /**
     * A null or empty vector clears the current rows and reports that there is no data. The table
     * is not re-bound in that branch.
     */
    public final void showItems(Vector vector) {
        if (vector != null && vector.size() > 0) {
            buildRows(vector);
        } else {
            if (VectorUtils.isNotEmpty(new Vector[]{items})) {
                items.clear();
            }
            Dialogs.showMessage(topComponent, "There is no data to show");
        }
    }

    public final void setSubmitEnabled(boolean flag) {
        submitButton.setEnabled(flag);
    }

    /**
     * Fills the form from an existing BatchItem and then requests its rows. A department id of
     * zero selects "Store". The lot text is "number suffix" when a suffix exists, so lot 15 with
     * suffix "A" shows "15 A", and plain "15" without one. A null BatchItem does nothing.
     */
    public final void loadSlip(BatchItem stockitemdata) {
        if (stockitemdata != null) {
            fromDeptId = stockitemdata.getDepartmentId();
            if (fromDeptId > 0L) {
                fromDeptField.setSelectedItem(service.getDepartmentById(fromDeptId).getDisplayName());
            } else {
                fromDeptField.setSelectedItem("Store");
            }
            String s;
            if (stockitemdata.getLotSuffix() != null && stockitemdata.getLotSuffix().length() > 0) {
                s = stockitemdata.getLotNumber() + " " + stockitemdata.getLotSuffix();
            } else {
                s = String.valueOf(stockitemdata.getLotNumber());
            }
            batchId = stockitemdata.getLotId();
            fromStyleId = stockitemdata.getLotNumber();
            lotNoField.setSelectedItem(s);
            // Appending "" turns the batch code into the String that requestBatch and submit use.
            challanNo = stockitemdata.getBatchCode() + "";
            fromQty = stockitemdata.getBatchNumber();
            batchNoField.setSelectedItem(String.valueOf(stockitemdata.getBatchNumber()));
            if (items != null) {
                items.clear();
            }
            requestBatch();
        }
    }

    public final void refreshTypeList() {
        typeField.setItems(AppContext.getInstance().getTypeList());
    }

    public final void refreshStyleList() {
        styleField.setItems(AppContext.getInstance().getStyleList());
    }

    /**
     * Totals are shown only for the Stock and Issue columns.
     */
    public final boolean showTotalForColumn(int i) {
        boolean flag = false;
        if (i == 2 || i == 3) {
            flag = true;
        }
        return flag;
    }

    public final String[] getColumnNames() {
        String as[] = {"S.No", LabelTexts.getItemLabel(), "Stock", "Issue", "Remarks"};
        return as;
    }

    public final Vector getItems() {
        return items;
    }

    /**
     * Serial number, Issue and Remarks cells accept edits. setValueAt acts only on Issue and
     * Remarks, so edits to the serial column are dropped.
     */
    public final boolean isCellEditable(int i, int j) {
        boolean flag = false;
        flag = j == 0;
        flag |= j == 3;
        flag |= j == 4;
        return flag;
    }

    /**
     * Must match the length of the arrays returned by getColumnNames and getcolumnClass.
     */
    public final int getVisibleColumnCount() {
        return 5;
    }

    /**
     * Column 0 reports a renderer class rather than a data type, so the table can draw serial
     * numbers.
     */
    public final Class getcolumnClass(int i) {
        Class aclass[] = {com.as.interfaces.cellRenderer.SerialNumberRenderer.class, String.class, BigDecimal.class, BigDecimal.class, String.class};
        return aclass[i];
    }

    /**
     * Row numbers are 1-based, and the item name is rebuilt from ids on every read rather than
     * taken from the stored name. An out-of-range row, or a column outside 0 to 4, yields an empty
     * string.
     */
    public final Object getValueAt(int i, int j) {
        if (i >= 0 && i < items.size()) {
            CostItem costitem = (CostItem) items.elementAt(i);
            switch (j) {
                case 0:
                    return i + 1;

                case 1:
                    return amountCalculator.getItemName(costitem.getItemId(), costitem.getTypeId(), costitem.getStyleId());

                case 2:
                    return costitem.getStock();

                case 3:
                    return costitem.getIssueQty();

                case 4:
                    return costitem.getRemarks();
            }
        }
        return "";
    }

    public final void tableMouseClickedAction(MouseEvent mouseevent) {
    }

    /**
     * Fixes the serial-number column at 40 pixels.
     */
    public final void setTableAttributes() {
        itemTable.setColumnWidth(0, 40, 40);
    }

    public final void refreshTable() {
    }

    public final String getReportTitle() {
        return "";
    }

    /**
     * Issue edits are made positive and kept only when they do not exceed the row's stock. With a
     * stock of 10, an entry of -4 becomes 4 and is stored, while 12 leaves the old value.
     * Non-BigDecimal input is ignored, and any exception (bad row, failed lookup) is swallowed,
     * leaving the row unchanged.
     */
    public final void setValueAt(Object obj, int i, int j) {
        try {
            CostItem costitem = (CostItem) items.elementAt(i);
            ItemMaster itemMaster = service.getItemMasterById(costitem.getItemId());
            // taxRate (the unit's decimal places) is fetched again for the row's unit before
            // formatting, because rows can have different units and the field holds only the last one.
            taxRate = service.getItemStockById(itemMaster.getUnitId()).getDecimalPlaces();
            switch (j) {
                case 3:
                    if (obj instanceof BigDecimal) {
                        BigDecimal value = (BigDecimal) obj;
                        if (value.signum() == -1) {
                            value = value.negate();
                        }
                        // the issued quantity may not exceed the available stock
                        if (costitem.getStock() != null && (value.compareTo(costitem.getStock()) == -1 || value.compareTo(costitem.getStock()) == 0)) {
                            costitem.setIssueQty(amountCalculator.roundToScale(taxRate, value));
                        }
                    }
                    break;

                case 4:
                    costitem.setRemarks((String) obj);
                    break;
            }
        } catch (Exception exception) {
        }
    }

    public final String getParentName() {
        return "com.as.production.ConversionSlip_panel";
    }

    public final void getAddBtnAction() {
    }

    public final void focusDateFieldRequest() {
        dateField.editor.requestFocus();
    }

    /**
     * Checks run in this order, and the first failure stops the submit: a department is entered;
     * the date is valid; the department exists unless it is "Store"; a lot is chosen (only when
     * fromDeptId is not zero); a batch is chosen; rows exist; no issue quantity is zero; a
     * convert-in item is given. Only then is the message built and sent.
     */
    void submitButtonActionPerformed(ActionEvent evt) {
        if (FieldValidator.validate(fromDeptField, "Department Name")) {
            if (!amountCalculator.isValidDate(dateField.getDate())) {
                dateField.editor.requestFocus();
                return;
            }
            if (!fromDeptField.getText().trim().equals("Store") && !service.hasDepartmentName(fromDeptField.getText().trim())) {
                Dialogs.showMessage(getParent(), "Department does not exist");
                fromDeptField.requestFocus();
                fromDeptField.editor.selectAll();
                return;
            }
            if ((fromDeptId == 0L || FieldValidator.validate(lotNoField, "Lot number")) && FieldValidator.validate(batchNoField, "Batch number")) {
                if (items == null || items.size() == 0) {
                    Dialogs.showMessage(getParent(), LabelTexts.getItemLabel() + " stock does not exist");
                    return;
                }
                if (items != null || items.size() > 0) {
                    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
                        CostItem costitem = (CostItem) iterator.next();
                        // A row whose issue quantity is null passes this check; only an exact
                        // zero, in any scale, is rejected.
                        if (costitem != null && costitem.getIssueQty() != null && costitem.getIssueQty().compareTo(new BigDecimal(0)) == 0) {
                            Dialogs.showMessage(getParent(), "Issued " + LabelTexts.getItemLabel() + " quantity cannot be zero");
                            return;
                        }
                    }
                }
                if (FieldValidator.validate(convertInField, "Specify Convert In Item")) {
                    ConversionSlipMessage slipmessage = new ConversionSlipMessage();
                    Calendar calendar = Calendar.getInstance();
                    Date date = dateField.getDate();
                    // selected date combined with the current time of day
                    slipmessage.setDate(new GregorianCalendar(date.getYear() + 1900, date.getMonth(), date.getDate(),
                            calendar.getTime().getHours(), calendar.getTime().getMinutes(),
                            calendar.getTime().getSeconds()).getTime());
                    slipmessage.setFromDepartmentId(fromDeptId);
                    // A challanNo that is not a plain integer throws NumberFormatException here,
                    // after every check has passed, and no message is sent.
                    slipmessage.setBatchNo(Integer.parseInt(challanNo));
                    slipmessage.setItems(items);
                    slipmessage.setReferenceId(0L);
                    slipmessage.setFromStyleId(fromStyleId);
                    slipmessage.setFromQty(fromQty);
                    // The convert-in item is resolved by its displayed name, and the type and
                    // style by the texts in their fields.
                    slipmessage.setConvertItemId(service.getItemMasterByName(convertInField.getText()).getId());
                    slipmessage.setTypeId(service.getTypeIdByName(typeField.getText()));
                    slipmessage.setStyleId(service.getStyleIdByName(styleField.getText()));
                    slipmessage.setLotStyleId(styleId);
                    slipmessage.setBatchId(batchId);
                    slipmessage.setFromLotId(fromLotId);
                    slipmessage.setFromBatchLineId(fromBatchLineId);
                    // "C" marks the slip type and "PRD" the module, the same module tag used on
                    // every request this panel sends.
                    slipmessage.setSlipType("C");
                    slipmessage.setKeepOriginal(keepOriginalCheck.isSelected());
                    slipmessage.setModuleName("PRD");
                    slipmessage.setBatchName(batchName);
                    slipmessage.setStyleName(styleName);
                    slipmessage.setChallanNo(challanField.getText());
                    // Submit stays disabled after sending, so a second click cannot resend the
                    // slip until clearForm or setSubmitEnabled(true) runs.
                    setSubmitEnabled(false);
                    service.sendMessage(slipmessage);
                }
            }
        }
    }

    void cancelButtonActionPerformed(ActionEvent evt) {
        // Only a result of 0 clears the form and closes the top component; any other answer leaves
        // everything as it was.
        int option = Dialogs.showConfirm((Component) getParent(), (Object) "Do you want to close this form", "Cancel");
        if (option == 0) {
            clearForm();
            topComponent.close();
        }
    }

    /**
     * Removes the selected row from the table's rows and re-binds items. With no selection an
     * error asks the user to modify an entry first, and any exception shows a shorter error.
     */
    void deleteButtonActionPerformed(ActionEvent evt) {
        try {
            if (itemTable.getSelectedRow() >= 0) {
                selectedRowIndex = itemTable.getSelectedRow();
                itemTable.getRows().remove(selectedRowIndex);
                itemTable.setRows(items);
                return;
            }
            Dialogs.showError(this, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception exception) {
            Dialogs.showError(this, "The Delete operation Cannot be performed");
        }
    }

    /**
     * Rebuilding from the saved source discards any issue quantities or remarks the user has
     * edited, and resets each issue quantity to the stock or to zero according to the new check
     * box state.
     */
    void autoFillActionPerformed(ActionEvent evt) {
        buildRows(sourceItems);
    }

    /**
     * A blank or "General" type forces the style back to "General".
     */
    void typeFieldActionPerformed(ActionEvent evt) {
        if (typeField.getText().trim().equals("") || typeField.getText().trim().equals("General")) {
            styleField.setText("General");
        }
    }

    /**
     * A blank type or style is also reset to "General", with the same prompt and focus move to the
     * type field.
     */
    void styleFieldActionPerformed(ActionEvent evt) {
        String type = typeField.getText();
        String style = styleField.getText();
        if (!type.equals("") && !style.equals("")) {
            // a style can only be chosen once a type other than General is selected
            if (type.equals("General") && !style.equals("General")) {
                styleField.setText("General");
                Dialogs.showMessage(this, "Select " + LabelTexts.getTypeLabel() + " first against " + LabelTexts.getStyleLabel());
                typeField.requestFocus();
            }
        } else {
            styleField.setText("General");
            Dialogs.showMessage(this, "Select " + LabelTexts.getTypeLabel() + " first against " + LabelTexts.getStyleLabel());
            typeField.requestFocus();
        }
    }

    /**
     * A blank name or an unknown department returns early, leaving the previous id, lots and rows
     * in place. "Store" sets the id to zero. Otherwise the lot, batch and rows are cleared before new lots are
     * requested, so stale choices from the old department cannot be submitted.
     */
    void fromDeptFieldActionPerformed(ActionEvent evt) {
        try {
            String deptName = fromDeptField.getText();
            BatchRecord department = null;
            // Departments are looked up by name through getBatchRecordByName. The assignment
            // inside the condition keeps the found record for the id below.
            if (deptName.trim().length() == 0 || (!deptName.equals("Store") && (department = service.getBatchRecordByName(deptName.trim())) == null)) {
                return;
            }
            fromDeptId = department == null ? 0L : department.getId();
            lotNoField.setText("");
            lotNoField.setItems(new ArrayList());
            batchNoField.setText("");
            batchNoField.setItems(new ArrayList());
            if (items != null) {
                items.clear();
            }
            // For "Store" the lot, batch and rows have already been cleared by this point, so only
            // the message is shown and no lot request is sent.
            if (fromDeptId <= 0L) {
                Dialogs.showMessage(this, "Conversion from store not available.");
                return;
            }
            // The direction "from" is the only one that setFromDepartments and setFromItems act
            // on.
            BatchPositionMessage lotrequest = new BatchPositionMessage();
            lotrequest.setDepartmentId(fromDeptId);
            lotrequest.setFormName(formName);
            lotrequest.setDirection("from");
            lotrequest.setModuleName("PRD");
            service.sendMessage(lotrequest);
        } catch (Exception exception) {
            exception.printStackTrace();
            fromDeptId = 0L;
            lotNoField.setText("");
            lotNoField.setItems(new ArrayList());
            batchNoField.setText("");
            batchNoField.setItems(new ArrayList());
        }
    }

    /**
     * Does nothing when the lot text is blank, no department is chosen or no lot object is
     * selected. Otherwise it stores the lot's ids and names for submit, empties the batch list and
     * rows, and requests the batch numbers of this lot.
     */
    void lotNoFieldActionPerformed(ActionEvent evt) {
        try {
            LotRecord lot;
            if (lotNoField.getText().trim().length() == 0 || fromDeptId <= 0L || (lot = (LotRecord) lotNoField.getSelectedObject()) == null) {
                return;
            }
            batchId = lot.getRecordId();
            batchName = lot.getBatchName();
            styleName = lot.getStyleName();
            fromStyleId = lot.getLotNumber();
            styleId = lot.getStyleId();
            batchNoField.setItems((ArrayList) null);
            if (items != null) {
                items.clear();
            }
            if (fromDeptId <= 0L) {
                Dialogs.showMessage(this, "Conversion from store not available.");
                return;
            }
            BatchNosMessage batchrequest = new BatchNosMessage();
            batchrequest.setDepartmentId(fromDeptId);
            batchrequest.setLotId(batchId);
            batchrequest.setFormName(formName);
            batchrequest.setDirection("from");
            // A batch id of zero is sent with the request.
            batchrequest.setBatchId(0L);
            batchrequest.setModuleName("PRD");
            service.sendMessage(batchrequest);
        } catch (Exception exception) {
            // On failure the lot id is reset and the batch choice emptied.
            exception.printStackTrace();
            batchId = 0L;
            batchNoField.setText("");
            batchNoField.setItems(new ArrayList());
        }
    }

    /**
     * Takes the chosen StockBatch's batch code, batch number, cost record id and machine id into
     * the fields submit reads. With no records or no selection it skips that and still clears the
     * rows and requests items for whatever challanNo already holds.
     */
    void batchNoFieldActionPerformed(ActionEvent evt) {
        try {
            if (fromRecords != null && batchNoField.getSelectedIndex() != -1) {
                // The selected list index is used directly as an index into fromRecords, which
                // setFromItems fills with exactly the records it lists.
                StockBatch stockbatch = (StockBatch) fromRecords.elementAt(batchNoField.getSelectedIndex());
                if (stockbatch != null) {
                    challanNo = stockbatch.getBatchCode();
                }
                fromQty = stockbatch.getBatchNumber();
                fromLotId = stockbatch.getCostRecordId();
                fromBatchLineId = stockbatch.getMachineId();
            }
            if (items != null) {
                items.clear();
            }
            requestBatch();
        } catch (Exception exception) {
            // On failure the challan number falls back to "0".
            exception.printStackTrace();
            challanNo = "0";
        }
    }
}
