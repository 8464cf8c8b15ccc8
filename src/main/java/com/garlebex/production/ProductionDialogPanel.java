/*
 * Shows the production records that have a positive available quantity in a table, lets the user
 * set each record's consumption, and passes the rows back to the owning ProductionDialog2 on save.
 * Callers set the production data and the per-record quantity map, then call rebuildRows, which
 * fills the shared rows vector and applies the Consume All, Per Unit or Autofill rule. The panel
 * is its own table model, so the DataTable reads and writes cells through getValueAt and
 * setValueAt on the same PayRecord objects. The Percent button opens a consolidation dialog whose
 * callback spreads entered amounts over matching rows. Save, Close and the check box choices are
 * also bound to keys and persisted settings.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.PayRecord;
import com.as.common.messages.ProductionInfo;
import com.as.common.utils.BigDecimalUtils;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportTableModel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Panel for optional consumption report.
 *
 */
public final class ProductionDialogPanel extends javax.swing.JPanel implements ReportTableModel {
    /**
     * Grid whose model is this panel; its rows are what save hands to the dialog.
     */
    DataTable table;
    javax.swing.JCheckBox perUnitBox;
    javax.swing.JCheckBox consumeAllBox;
    private javax.swing.JButton saveButton;
    private javax.swing.JButton closeButton;
    final MessageHub context;
    private final ProductionDialog2 dialog;
    private String reportTitle;
    final NumberFormatter formatter;
    private javax.swing.ButtonGroup checkGroup;
    /**
     * Rebuilt on every rebuildRows call; it maps count id concatenated with required quantity to
     * the summed available quantity of the records sharing that pair.
     */
    private Hashtable<String, BigDecimal> consumptionByKey = null;
    
    ProductionInfo productionData;
    /**
     * One vector reused across rebuilds and cleared in place, so anyone holding the result of
     * getRows sees the new contents. Its elements are the PayRecord objects from productionData,
     * so consumption edits change those records directly.
     */
    Vector rows = null;
    javax.swing.JCheckBox autofillBox;
    /**
     * Keyed by record id; the value is subtracted from a record's available quantity for Consume
     * All and for the Actual Available Qty column, with a missing entry counted as zero.
     */
    private Hashtable<Long, BigDecimal> availableQtyById;
    private JButton percentButton;

    /**
     * Creates the optional consumption panel.
     */
    public ProductionDialogPanel(MessageHub context, ProductionDialog2 dialog) {
        this.dialog = dialog;
        this.context = context;
        this.formatter = AppContext.getInstance().getFormatter();
        checkGroup = new ButtonGroup();
        initComponents();
        // Ctrl+S saves from anywhere in the focused window, the same as clicking Save.
        KeyStroke saveAccelerator = KeyStroke.getKeyStroke('S', java.awt.Event.CTRL_MASK);

        saveButton.registerKeyboardAction((ActionEvent ae) -> {
          save();
        }, saveAccelerator, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        // Ctrl+W goes through the close confirmation rather than closing directly.
        KeyStroke cancelAccelerator = KeyStroke.getKeyStroke('W', java.awt.Event.CTRL_MASK);

        closeButton.registerKeyboardAction((ActionEvent ae) -> {
          confirmClose();
        }, cancelAccelerator, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        // Restore the check box states saved for this form
        if (com.as.client.asui.common.NodeFilter.getSetting(this.getClass().getName()) != null) {
            // Each box listener stores its prefix followed by its selected state under this class
            // name, so a box is restored only when the stored text holds its prefix followed by
            // true.
            if (com.as.client.asui.common.NodeFilter.getSetting(this.getClass().getName()).toString().contains("chkAutofilltrue")) {
                autofillBox.setSelected(true);
            }
            if (com.as.client.asui.common.NodeFilter.getSetting(this.getClass().getName()).toString().contains("chkConsumAlltrue")) {
                consumeAllBox.setSelected(true);
            }
            if (com.as.client.asui.common.NodeFilter.getSetting(this.getClass().getName()).toString().contains("chkConsumptiontrue")) {
                perUnitBox.setSelected(true);
            }
        } else {
            // With no stored setting, all three boxes start cleared.
            autofillBox.setSelected(false);
            consumeAllBox.setSelected(false);
            perUnitBox.setSelected(false);
        }
        // Enter in the dialog triggers Save through the default button.
        dialog.getRootPane().setDefaultButton(saveButton);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        ProductionDialogPanel panel = this;
        table = new DataTable();
        perUnitBox = new javax.swing.JCheckBox();
        consumeAllBox = new javax.swing.JCheckBox();
        saveButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        autofillBox = new javax.swing.JCheckBox();
        percentButton = new JButton();

        // All three check boxes share checkGroup, so selecting one clears the other two and
        // clicking the selected one leaves it selected.
        checkGroup.add(perUnitBox);
        perUnitBox.setText("Per Unit Consumption");
        perUnitBox.setToolTipText("If not selected will treat the quantity as total consumption for the whole batch");
        perUnitBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        perUnitBox.setMargin(new Insets(0, 0, 0, 0));
        // Each toggle recomputes every row's consumption, discarding manual edits, and then stores
        // the new state.
        perUnitBox.addActionListener((ActionEvent evt) -> {
            panel.rebuildRows();
            try {
                com.as.client.asui.common.NodeFilter.getInstance().saveSetting(this.getClass().getName(),"chkConsumption"+perUnitBox.isSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        checkGroup.add(consumeAllBox);
        consumeAllBox.setText("Consume All");
        consumeAllBox.addActionListener((ActionEvent evt) -> {
            panel.rebuildRows();
            try {
                com.as.client.asui.common.NodeFilter.getInstance().saveSetting(this.getClass().getName(),"chkConsumAll"+consumeAllBox.isSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        saveButton.setText("Save");
        saveButton.addActionListener((ActionEvent evt) -> {
            panel.save();
        });

        closeButton.setText("Close");
        closeButton.addActionListener((ActionEvent evt) -> {
            panel.confirmClose();
        });

        checkGroup.add(autofillBox);
        autofillBox.setText("Autofill");
        // Here the rebuild is inside the try, so an exception from rebuildRows is printed as well
        // and the setting is then not stored.
        autofillBox.addActionListener((ActionEvent evt) -> {
            try {
                panel.rebuildRows();
                com.as.client.asui.common.NodeFilter.getInstance().saveSetting(this.getClass().getName(),"chkAutofill"+autofillBox.isSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        percentButton.setText("In % age");
        percentButton.addActionListener((ActionEvent evt) -> {
            // Opens the consolidation dialog; its callback writes consumption straight into the
            // current rows.
            optionalCalc();
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(table, javax.swing.GroupLayout.PREFERRED_SIZE, 761, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(consumeAllBox)
                        .addGap(34, 34, 34)
                        .addComponent(perUnitBox)
                        .addGap(27, 27, 27)
                        .addComponent(autofillBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(percentButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addGap(18, 18, 18)
                        .addComponent(closeButton)))
                .addContainerGap())
        );
        // Autofill and Per Unit get equal widths so the row of controls stays aligned.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {autofillBox, perUnitBox});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                        .addComponent(consumeAllBox)
                        .addComponent(perUnitBox)
                        .addComponent(percentButton)
                        .addComponent(saveButton)
                        .addComponent(closeButton))
                    .addComponent(autofillBox))
                .addContainerGap())
        );
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {autofillBox, consumeAllBox, perUnitBox});

        // Registers this panel as the table model; the table then calls back into getValueAt,
        // setValueAt and the column methods.
        table.setTableModel(this);
    }

    /**
     * Only a result of 0 from the confirmation closes the form, and setEnabledState(false) tells
     * the dialog that nothing was saved.
     */
    final void confirmClose() {
        int result = Dialogs.confirm(this.getParent(), "Do you want to close this form", "Cancel");

        if (result == 0) {
            
            dialog.setEnabledState(false);
            dialog.dispose();
        }
    }

    /**
     * The dialog receives the items before refresh and dispose, so the refresh already sees the
     * edited rows.
     */
    final void save() {
        dialog.setItems(table.getRows());
        dialog.setEnabledState(true);
        dialog.refresh();
        dialog.dispose();
    }

    public final void rebuildRows() {
        // Ends any active cell edit before the row list underneath the table is cleared.
        table.stopEditing();

        if (rows == null) {
            rows = new Vector();
        } else {
            rows.clear();
        }

        if (productionData != null && productionData.getRecords().size() > 0) {
            // A new map on each rebuild keeps sums from earlier rebuilds out of the per-unit
            // shares.
            consumptionByKey = new Hashtable();

            for (int i = 0; i < productionData.getRecords().size(); i++) {
                PayRecord record = (PayRecord) productionData.getRecords().elementAt(i);
                
                // Records with zero or negative available quantity are left out of the table
                // entirely.
                if (record.getAvailableQty().doubleValue() > 0) {
                    // Consumption is reset first, so any rule that does not assign a value leaves
                    // zero.
                    record.setConsumption(BigDecimal.ZERO);
                    // Consume All sets consumption to the available quantity less the record's
                    // entry in availableQtyById, for example 10 minus 3 gives 7.
                    if(consumeAllBox.isSelected())
                        record.setConsumption(record.getAvailableQty().subtract(NumberFormatter.nullToZero(availableQtyById.get(record.getId()))));

                    // Records with the same count id and required quantity share one key, and
                    // their available quantities are summed under it.
                    String recordKey = record.getCountId() + "" + record.getRequiredQty();
                    
                    if (consumptionByKey.get(recordKey) == null) {
                        consumptionByKey.put(recordKey, record.getAvailableQty());
                    } else {
                        BigDecimal existingQtyOne = NumberFormatter.nullToZero(consumptionByKey.get(recordKey));
                        existingQtyOne = existingQtyOne.add(record.getAvailableQty());
                        consumptionByKey.put(recordKey, existingQtyOne);
                    }

                    rows.add(record);
                }
            }

            // At most one box is selected; Per Unit and Autofill reassign consumption here, while
            // Consume All has already been applied in the loop.
            if (perUnitBox.isSelected()) {
                applyPerUnitConsumption();
            } else if (autofillBox.isSelected()) {
                    applyBatchConsumption();
            }

            table.setRows(rows);
        }
        
        // The title is rebuilt every time from productionData, so production data must be set
        // before rebuildRows.
        reportTitle = "Optional "+LabelTexts.getCountLabel() +" Consumption Chart " + formatter.formatName(productionData.getCountId(), productionData.getPrimaryRefId(), productionData.getSecondaryRefId()) + " for Qty " + formatter.formatQty(AppContext.getInstance().getDefaultCount(), productionData.getQuantity());
        this.setBorder(MessageHub.createTitledBorder(reportTitle));
    }

    public final void setAvailableQtyById(Hashtable availableQtyById) {
        this.availableQtyById = availableQtyById;
    }

    public final void setProductionData(ProductionInfo productionData) {
        this.productionData = productionData;
    }

    /**
     * Totals are shown for the Required, Available and Consumption columns.
     */
    public final boolean showTotalForColumn(int columnIndex) {
        if (columnIndex == 4 || columnIndex == 5 || columnIndex == 6) {
            return true;
        }
        return false;
    }

    public final String[] getColumnNames() {
        String[] columnNames = new String[]{"#", LabelTexts.getCountLabel(), LabelTexts.getPrimaryRefLabel(), LabelTexts.getSecondaryRefLabel(), "Required Qty",
            "Available Qty", "Consumption", "Actual Available Qty.", "Remarks"};
        return columnNames;
    }

    public final Vector getRows() {
        return rows;
    }

    /**
     * Only the Consumption column accepts edits, and those go through setValueAt.
     */
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 6) {
            return true;
        }
        return false;
    }

    /**
     * Nine columns, matching the lengths of the name and class arrays.
     */
    public final int getVisibleColumnCount() {
        return 9;
    }

    public final Class getcolumnClass(int column) {
        Class[] columnClasses = new Class[]{Integer.class, String.class, String.class, String.class, BigDecimal.class,
            BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class};
        return columnClasses[column];
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        Object nodeIndex = "";
        // An index outside the current rows yields an empty string rather than an exception.
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return nodeIndex;
        }
        PayRecord record = (PayRecord)rows.elementAt(rowIndex);

        switch (columnIndex) {
            case 0:
                // The row number starts at 1 for display.
                return rowIndex + 1;
            case 1:
                return formatter.formatName(record.getCountId(), 0L, 0L);
            case 2:
                return NumberFormatter.formatPrimaryRef(record.getPrimaryRefId(), true);
            case 3:
                return NumberFormatter.formatSecondaryRef(record.getSecondaryRefId(), true);
            case 4:
                // Quantities are formatted using the count object looked up through context by the
                // record's count id.
                return formatter.formatQty(context.getCountById(record.getCountId()), record.getRequiredQty());
            case 5:
                return formatter.formatQty(context.getCountById(record.getCountId()), record.getAvailableQty());
            case 6:
                return formatter.formatQty(context.getCountById(record.getCountId()), record.getConsumption());
            case 7:
                // Uses the same subtraction as Consume All, so with that box selected this column
                // equals the Consumption column.
                return formatter.formatQty(context.getCountById(record.getCountId()), record.getAvailableQty().subtract(NumberFormatter.nullToZero(availableQtyById.get(record.getId()))));                
            case 8:
                return record.getRemarks();
        }

        return nodeIndex;
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent evt) {
    }

    public final void setTableAttributes() {
        table.setColumnWidth(0, 35, 35);
        // The Consumption column gets a ProductionView editor that is given this panel.
        table.setColumnEditor(6, new ProductionView(this));
    }

    public final void refreshTable() {
        table.setRows(rows);
    }

    @Override
    public final String getReportTitle() {
        return reportTitle;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
        // Only BigDecimal input is handled. It is rounded for the record's count before the check,
        // so a value that rounds down to the available quantity is accepted. A larger value shows
        // an error and leaves consumption unchanged.
        BigDecimal qty;
        PayRecord record = (PayRecord) rows.elementAt(row);

        if (value instanceof BigDecimal) {
            qty = formatter.roundQty(record.getCountId(), BigDecimalUtils.toDecimal(value));

            if (col == 6) {
                if (qty.doubleValue() <= record.getAvailableQty().doubleValue()) {
                    record.setConsumption(qty);
                } else {
                    Dialogs.showError(dialog, "Consumption Qty cannot be greater than available Qty");
                }
            }
        }
        
        // The cell and totals are redrawn even when input was rejected, so the display shows the
        // stored value again.
        table.updateCell(row, col);
        table.updateTotals();
    }

    @Override
    public final String getParentName() {
        return (this.getClass().getName());
    }

    public final void getAddBtnAction() {
    }
    
    /**
     * Only consumption mode 1 assigns quantities here; in other modes the rows keep the zero set
     * by rebuildRows.
     */
    private void applyPerUnitConsumption() {        
        if (AppContext.getInstance().getConfig().getConsumptionMode() == 1) {
            for (PayRecord payRecord : (Vector<PayRecord>) rows) {
                
                if (consumptionByKey != null && consumptionByKey.get(payRecord.getCountId() + "" + payRecord.getRequiredQty()) != null) {
                    // Share the required quantity in proportion to each record's available quantity
                    BigDecimal qty = payRecord.getRequiredQty().multiply(payRecord.getAvailableQty());
                    // For example, with required 10 and two records of available 6 and 4 sharing a
                    // key summing to 10, the shares are 10×6/10 = 6.000 and 10×4/10 = 4.000, kept
                    // to three decimals with half-up rounding.
                    qty=qty.divide(consumptionByKey.get(payRecord.getCountId() + "" + payRecord.getRequiredQty()),3, RoundingMode.HALF_UP);
                    payRecord.setConsumption(qty);
                }             
            }
        } else {
            if (AppContext.getInstance().getConfig().getConsumptionMode() == 2) {
            } else {
                if (AppContext.getInstance().getConfig().getConsumptionMode() != 3) {
                }
            }
        }
    }
    
    /**
     * Called only from rebuildRows after consumptionByKey has been built from these same rows, so
     * every row's key is found. The assigned production quantity is not limited by the row's
     * available quantity, unlike edits made through setValueAt.
     */
    private void applyBatchConsumption() {        
        for (PayRecord record : (Vector<PayRecord>) rows) {
                // Each matched record takes the whole production quantity
                if (consumptionByKey != null && consumptionByKey.get(record.getCountId() + "" + record.getRequiredQty()) != null) {
                    record.setConsumption(productionData.getQuantity());
                }                
            }
    }

    /**
     * The dialog works on the result of ComponentUtil.copy of the rows. Its callback then matches
     * each returned record to rows by count, primary and secondary ids and writes consumption into
     * the panel's own records.
     */
    private void optionalCalc() {
        OptionalConsolidateDialog optionalIssueDialog = OptionalConsolidateDialog.getInstance(context, (modifiedRecords, formName) -> {
            // Callbacks from any form other than ConsolidateData are ignored; a null form name is
            // still processed.
            if (formName != null && !formName.equals("ConsolidateData")) {
                return;
            }
            
            System.out.println("123");
            
            Vector modifyRecords = modifiedRecords;
            
            for (int iRow = 0; iRow < modifyRecords.size(); iRow++) {
                PayRecord se = (PayRecord) modifyRecords.elementAt(iRow);
                // The amount to spread is read from the returned record's fail message text,
                // parsed as a decimal.
                BigDecimal aqty640 = NumberFormatter.parseDecimal(se.getFailMessage());
                int res = -1;
                
                // Spread the entered quantity over the matching rows, up to each row's available quantity
                for (int jRow = 0; jRow < rows.size(); jRow++) {
                    PayRecord sle = (PayRecord) rows.elementAt(jRow);
                    if ((se.getCountId() == sle.getCountId())&& (se.getPrimaryRefId() == sle.getPrimaryRefId()) && (se.getSecondaryRefId() == sle.getSecondaryRefId())) {
                        
                        // When compare returns 1, the row takes its whole available quantity and
                        // that amount is deducted from the remainder. Otherwise the row takes the
                        // remainder and the remainder drops to zero, so later matching rows get
                        // zero.
                        res = NumberFormatter.compare(aqty640, NumberFormatter.nullToZero(sle.getAvailableQty()));
                        if (res == 1) {
                            sle.setConsumption(NumberFormatter.nullToZero(sle.getAvailableQty()));
                            aqty640 = aqty640.subtract(NumberFormatter.nullToZero(sle.getAvailableQty()));
                        } else {
                            sle.setConsumption(NumberFormatter.nullToZero(aqty640));
                            aqty640 = BigDecimal.ZERO;
                        }
                    }
                }
            }
            // Rows are re-set on the table so the changed consumption and totals are redrawn.
            table.setRows(rows);
        });

        optionalIssueDialog.loadItems(ComponentUtil.copy(rows), productionData);
        optionalIssueDialog.setVisible(true);
    }
    
}
