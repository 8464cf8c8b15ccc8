/*
 * Builds a Swing form for issuing stock from a department's lot batch as a shift slip, and acts as
 * the table model for its own issue rows. Choosing a department, then a lot, then a batch each
 * clears the later choices and sends a request through the MessageHub instance. The public loaders
 * (loadLotItems, populateBatches, loadStockRows, applyBatchRecord) fill the lookups and the table
 * from the data they are handed. The static handlers take the panel as an argument and share its
 * fields (departmentId, lotId, batchHeader, batchDetail, batchItems, issueRows), so submit needs a
 * lot and a batch chosen first. Submit validates the form, sends a ShiftSlipMessage and disables
 * itself until setSubmitEnabled or clearForm turns it back on.
 */
package com.garlebex.production;

import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.DataTable;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.KeyStroke;

/**
 * Serves as both the entry form and the ReportTableModel of stockTable: the grid reads its cells,
 * editability and column types from the methods below, all backed by issueRows.
 */
public final class ShiftSlipPanel extends javax.swing.JPanel implements com.as.interfaces.UiFiles.ReportTableModel {

    //The Service Interface and other data members
    MessageHub service;
    /**
     * Written only by the delete handler, which stores the row it removes here.
     */
    int selectedRow;
    /**
     * Shared scratch value holding the decimal places of the last item looked up in loadStockRows
     * or setValueAt; it is overwritten for every row, so it does not describe any one row.
     */
    int decimalPlaces;
    /**
     * A departmentId of 0 means no department was resolved, or the Store entry; submit then skips
     * the lot check. lotId is set by the job worker handler to the chosen worker's id, and submit
     * sends it as the job worker id.
     */
    long departmentId = 0, lotId = 0;
    /**
     * StockBatch entries kept in the same order as the batchField list, so a selected index in the
     * lookup maps straight to its batch.
     */
    java.util.Vector batchItems;
    /**
     * The last non-empty stock vector passed to loadStockRows; the table rows are copies built
     * from it.
     */
    private java.util.Vector sourceStocks = null;
    /**
     * The Vector handed to stockTable as its rows; code clears and refills this same object and
     * then calls setRows again.
     */
    java.util.Vector issueRows = null;
    /**
     * batchHeader is the selected lot's reference and batchDetail the selected batch; submit reads
     * lot, party, location, serial and batch number from them.
     */
    com.as.common.BatchReference batchHeader = null;
    com.as.common.StockBatch batchDetail = null;
    private FieldValidator validator = new FieldValidator();
    /**
     * Closed by the cancel handler once the user confirms.
     */
    ShiftSlipTopComponent parentWindow = null;
    //Button Definitions
    com.as.client.asui.common.LookupField jobWorkerField;
    javax.swing.JButton cancelButton;
    private javax.swing.JButton deleteButton;
    javax.swing.JButton submitButton;
    javax.swing.JCheckBox autoFillCheck;
    com.as.client.asui.common.LookupField batchField;
    com.as.client.asui.common.LookupField departmentField;
    com.as.client.asui.common.LookupField lotField;
    private javax.swing.JLabel fromDepartmentLabel;
    private javax.swing.JLabel lotNoLabel;
    private javax.swing.JLabel batchNoLabel;
    private javax.swing.JLabel dateLabel;
    private javax.swing.JLabel jobWorkerLabel;
    private javax.swing.JPanel detailsPanel;
    //Frame variable declaration
    DataTable stockTable;
    com.as.client.asui.common.DateField dateField;
    // End of variables declaration

    public ShiftSlipPanel(ShiftSlipTopComponent parentWindow) {
        //Service Intialisation
        service = MessageHub.getInstance();
        // Kept so the cancel handler can close the enclosing window.
        this.parentWindow = parentWindow;
        //Initialising Components
        detailsPanel = new javax.swing.JPanel();
        fromDepartmentLabel = new javax.swing.JLabel();
        lotNoLabel = new javax.swing.JLabel();
        jobWorkerLabel = new javax.swing.JLabel();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        batchNoLabel = new javax.swing.JLabel();
        deleteButton = new javax.swing.JButton();
        dateLabel = new javax.swing.JLabel();
        autoFillCheck = new javax.swing.JCheckBox();
        departmentField = new com.as.client.asui.common.LookupField();
        lotField = new com.as.client.asui.common.LookupField();
        batchField = new com.as.client.asui.common.LookupField();
        jobWorkerField = new com.as.client.asui.common.LookupField();
        stockTable = new DataTable();
        dateField = new com.as.client.asui.common.DateField();
        detailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Shift Slip", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N
        fromDepartmentLabel.setDisplayedMnemonic('F');
        fromDepartmentLabel.setText("From Department");
        lotNoLabel.setDisplayedMnemonic('L');
        lotNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lotNoLabel.setText("Lot No.");
        jobWorkerLabel.setDisplayedMnemonic('T');
        jobWorkerLabel.setText("Jobworker");
        submitButton.setMnemonic('S');
        submitButton.setText("Submit");
        // Each button, check box and lookup gets a listener built with this panel, so the handlers
        // below can reach the panel's fields and lookups.
        submitButton.addActionListener(new ShiftSlipSubmitListener(this));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ShiftSlipCancelListener(this));
        batchNoLabel.setDisplayedMnemonic('B');
        batchNoLabel.setText("Batch No.");
        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new ShiftSlipDeleteListener(this));
        dateLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        dateLabel.setText("Date");
        autoFillCheck.setText("Auto fill");
        autoFillCheck.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoFillCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
        autoFillCheck.addActionListener(new ShiftSlipAutoFillListener(this));
        departmentField.addSelectionListener(new ShiftSlipDepartmentListener(this));
        lotField.addSelectionListener(new ShiftSlipLotListener(this));
        batchField.addSelectionListener(new ShiftSlipBatchListener(this));
        jobWorkerField.addSelectionListener(new ShiftSlipJobWorkerListener(this));

        // Inner layout: date on the first row, department and lot on the second, batch, Auto fill
        // and Delete on the third, then the stock table, then the job worker lookup with Submit
        // and Cancel.
        javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        detailsPanelLayout.setHorizontalGroup(
                detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(detailsPanelLayout.createSequentialGroup().addContainerGap().addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(stockTable, javax.swing.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE).addGroup(detailsPanelLayout.createSequentialGroup().addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(detailsPanelLayout.createSequentialGroup().addComponent(jobWorkerLabel).addGap(17, 17, 17).addComponent(jobWorkerField, javax.swing.GroupLayout.PREFERRED_SIZE, 153, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 115, Short.MAX_VALUE).addComponent(submitButton).addGap(18, 18, 18).addComponent(cancelButton)).addGroup(detailsPanelLayout.createSequentialGroup().addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(dateLabel).addComponent(batchNoLabel).addComponent(fromDepartmentLabel)).addGap(6, 6, 6).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(detailsPanelLayout.createSequentialGroup().addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(departmentField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(batchField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 34, Short.MAX_VALUE).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(lotNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(autoFillCheck)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(detailsPanelLayout.createSequentialGroup().addComponent(deleteButton).addGap(1, 1, 1)).addComponent(lotField, javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE))).addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))).addContainerGap()))));
        detailsPanelLayout.setVerticalGroup(
                detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(detailsPanelLayout.createSequentialGroup().addContainerGap().addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(dateLabel).addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(fromDepartmentLabel).addComponent(departmentField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lotNoLabel).addComponent(lotField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(batchNoLabel).addComponent(batchField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(autoFillCheck).addComponent(deleteButton)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(stockTable, javax.swing.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jobWorkerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jobWorkerLabel).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(submitButton))).addContainerGap()));

        // The outer layout holds only detailsPanel, which keeps its preferred width and stretches
        // vertically.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(this);
        this.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(detailsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE));
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(detailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // issueRows must exist before the table is bound, because getValueAt reads
        // issueRows.size() as soon as the table asks for a cell.
        issueRows = new java.util.Vector();
        stockTable.setTableModel(this);
        stockTable.setRows(issueRows);
        submitButton.setEnabled(true);

        //Code for submit button function
        KeyStroke submitKeyStroke = KeyStroke.getKeyStroke('S', java.awt.event.KeyEvent.CTRL_MASK);
        // Ctrl+S triggers submit and Ctrl+W triggers cancel; WHEN_IN_FOCUSED_WINDOW makes the keys
        // fire from anywhere in the window, not just when the button has focus.
        ShiftSlipSubmitKeyAction submitAction = new ShiftSlipSubmitKeyAction(this);
        submitButton.registerKeyboardAction(submitAction, submitKeyStroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Code for cancel button function
        KeyStroke undoKeyStroke = KeyStroke.getKeyStroke('W', java.awt.event.KeyEvent.CTRL_MASK);
        ShiftSlipCancelKeyAction undoAction = new ShiftSlipCancelKeyAction(this);
        cancelButton.registerKeyboardAction(undoAction, undoKeyStroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);

        dateField.requestFocus();

    }

    /**
     * Asks for the lot information of one batch in the given department, tagged with form
     * "ShiftSlip" and module "PRD". A null or all-blank batch id shows a warning and sends
     * nothing.
     */
    private void sendBatchRequest(String batchId, long departmentId1) {
        if (batchId != null && batchId.trim().length() != 0) {
            com.as.common.messages.LotInfoListMessage request = new com.as.common.messages.LotInfoListMessage();
            request.setBatchNumber(batchId);
            request.setFormName("ShiftSlip");
            request.setDepartmentId(departmentId1);
            request.setModuleName("PRD");
            service.sendMessage(request);
        } else {
            com.as.client.asui.common.Dialogs.showWarning(this, "Enter a valid Batch.");
        }
    }

    /**
     * Reloads the department lookup and empties the job worker list, but only when mode, once
     * trimmed, is "ShiftSlip"; any other mode is ignored.
     */
    public final void refreshDepartments(String mode) {

        if (mode.trim().equals("ShiftSlip")) {

            departmentField.setItems(this.loadDepartments());
            jobWorkerField.setItems((java.util.ArrayList) null);
        }
    }

    /**
     * Starts with an empty list, so if the department lookup throws a NullPointerException the
     * caller still gets an empty list rather than an exception.
     */
    private java.util.ArrayList loadDepartments() {
        java.util.ArrayList departments = new java.util.ArrayList();
        try {
            departments = com.as.client.asui.common.ReferenceLists.getInstance().getDepartmentNames();
        } catch (NullPointerException npe) {
        }
        return departments;
    }

    /**
     * Only the "from" mode fills the lot lookup, turning the items into lot entries; "to" and any
     * other mode leave it unchanged.
     */
    public final void loadLotItems(java.util.Vector items, String mode) {
        if (mode.trim().equals("from")) {
            lotField.setItems(com.as.client.asui.common.ItemListFactory.getInstance().toLotList(items, false));
        } else if (mode.trim().equals("to")) {
        }
    }

    /**
     * Returns the form to its starting state: text and lists emptied, Auto fill off, ids back to
     * 0, lot and batch state dropped and Submit enabled again. The same issueRows object is
     * cleared and re-bound rather than replaced, so the table keeps its row list.
     */
    public final void clearForm() {
        batchField.setText("");
        departmentField.setText("");
        lotField.setText("");
        batchField.setItems((java.util.ArrayList) null);
        lotField.setItems((java.util.ArrayList) null);
        jobWorkerField.setText("");
        if (issueRows != null && issueRows.size() > 0) {
            issueRows.clear();
        }
        stockTable.setRows(issueRows);
        autoFillCheck.setSelected(false);
        departmentId = 0;
        lotId = 0;
        batchItems = null;
        sourceStocks = null;
        batchHeader = null;
        batchDetail = null;
        submitButton.setEnabled(true);
    }

    /**
     * For "from" mode, rebuilds batchItems and the batch lookup together. A batch whose cost
     * record is not found is left out of both, which keeps their indices aligned for
     * batchFieldActionPerformed. A null vector gives an empty lookup and leaves batchItems null.
     */
    public final void populateBatches(java.util.Vector batchItems, String moode) {
        if (moode.trim().equals("from")) {
            this.batchItems = batchItems;
            if (batchItems != null) {
                this.batchItems = new java.util.Vector();

                java.util.ArrayList batchList = new java.util.ArrayList();
                if (batchItems != null) {
                    for (com.as.common.StockBatch batch : (java.util.Vector<com.as.common.StockBatch>) batchItems) {
                        com.as.common.messages.CostRecord costRecord;
                        if ((costRecord = service.getCostRecordById(batch.getCostRecordId())) != null) {
                            this.batchItems.add(batch);
                            // A batch with a machine shows its code, cost record name and machine
                            // name joined by spaces; a machine id of 0 shows only the code and the
                            // cost record name.
                            if (batch.getMachineId() != 0) {
                                com.as.common.messages.MachineRecord machine = service.getEntryById(batch.getMachineId());
                                batchList.add(batch.getBatchCode() + " " + costRecord.getName() + " " + machine.getName());
                            } else {
                                batchList.add(batch.getBatchCode() + " " + costRecord.getName());
                            }
                        }
                    }
                }
                batchField.setItems(batchList);
            } else {
                batchField.setItems(new ArrayList());
            }
        }
    }

    /**
     * Sends a BatchPositionMessage for the current department in the given mode; "from" is sent
     * when a department is picked and "to" after stock rows load. A department id of 0 is sent as
     * 0.
     */
    final void requestSlipData(String mode) {

        com.as.common.messages.BatchPositionMessage request;
        request = new com.as.common.messages.BatchPositionMessage();
        departmentField.setText(departmentField.getText());
        request.setFormName("ShiftSlip");

        long deptId = departmentId;
        request.setMode(mode.trim());
        if (deptId != 0) {
            request.setDepartmentId(deptId);
        } else {
            request.setDepartmentId(0);
        }
        request.setModuleName("PRD");
        service.sendMessage(request);
    }

    /**
     * Turns the received stock items into editable issue rows. Each non-null item is copied into a
     * new CostItem, so edits to the table do not change sourceStocks. The quantities are rounded
     * to the decimal places of the item's unit.
     */
    public final void loadStockRows(java.util.Vector items) {
        if (items != null && items.size() > 0) {

            sourceStocks = items;
            try {
                if (sourceStocks != null) {
                    if (issueRows != null && issueRows.size() > 0) {
                        issueRows.clear();
                    }
                    for (com.as.common.CostItem stockItem : (java.util.Vector<com.as.common.CostItem>) sourceStocks) {
                        com.as.common.CostItem source;
                        if ((source = stockItem) != null) {
                            com.as.common.CostItem row = new com.as.common.CostItem();
                            com.as.common.messages.ItemMaster itemMaster = service.getItemMasterById(source.getItemId());
                            decimalPlaces = service.getItemStockById(itemMaster.getUnitId()).getDecimalPlaces();
                            row.setItemName(itemMaster.getName().trim());
                            java.math.BigDecimal stockQty = source.getStockQuantity();
                            String remarks = source.getRemarks();
                            row.setVariantId(source.getVariantId());
                            row.setSubVariantId(source.getSubVariantId());
                            row.setStockQuantity(com.as.client.asui.common.AppContext.getInstance().getUiHelper().roundQuantity(decimalPlaces, stockQty));
                            // With Auto fill checked the issue quantity starts equal to the
                            // rounded stock quantity; otherwise it starts at zero, rounded to the
                            // same places.
                            if (autoFillCheck.isSelected()) {
                                row.setIssueQuantity(com.as.client.asui.common.AppContext.getInstance().getUiHelper().roundQuantity(decimalPlaces, stockQty));
                            } else {
                                row.setIssueQuantity(com.as.client.asui.common.AppContext.getInstance().getUiHelper().roundQuantity(decimalPlaces, new java.math.BigDecimal(0.00)));
                            }
                            // Remarks are copied only when non-empty, so an empty remark stays
                            // whatever a new CostItem holds.
                            if (remarks != null && remarks.length() != 0) {
                                row.setRemarks(remarks);
                            }
                            row.setItemId(source.getItemId());
                            row.setStockEntryId(source.getStockEntryId());
                            row.setBatchId(source.getBatchId());
                            row.setLotNumber(source.getLotNumber());
                            row.setLotId(source.getLotId());
                            row.setDepartmentId(source.getDepartmentId());
                            row.setMachineId(source.getMachineId());
                            row.setJobWorkerId(source.getJobWorkerId());
                            issueRows.add(row);
                        }
                    }
                    stockTable.setRows(issueRows);
                }
            } catch (Exception exc1) {
                exc1.printStackTrace();
            }
            // After the rows load, the form asks for "to" position data and offers the job workers
            // of the current department, with any earlier job worker text removed.
            requestSlipData("to");
            jobWorkerField.setText("");
            jobWorkerField.setItems(com.as.client.asui.common.ItemListFactory.getInstance().toJobWorkerList(service.getItemsByGroup(departmentId), false));
        } else {
            // With no items, any old rows are cleared and a message is shown on the main frame;
            // the table is not re-bound in this branch.
            if (issueRows == null || issueRows.size() == 0) {
            } else {
                issueRows.clear();
            }
            com.as.client.asui.common.Dialogs.showMessage(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), "There is no data to show");
        }
    }

    public final void setSubmitEnabled(boolean isEnabled) {
        submitButton.setEnabled(isEnabled);
    }

    /**
     * Fills the form from one BatchItem: department, lot and batch are shown in their lookups,
     * fresh batchHeader and batchDetail objects hold the lot and batch numbers, and the stock for
     * that batch is requested. A null batch does nothing.
     */
    public final void applyBatchRecord(com.as.common.BatchItem batch) {
        if (batch != null) {
            batchHeader = new com.as.common.BatchReference();
            batchItems = new java.util.Vector();
            batchDetail = new com.as.common.StockBatch();
            departmentId = batch.getDepartmentId();
            // A department id above 0 is shown by its looked-up name; 0 or less shows "Store".
            if (departmentId > 0) {
                departmentField.setSelectedText(service.getDepartmentById(departmentId).getName());
            } else {
                departmentField.setSelectedText("Store");
            }
            java.lang.String batchInfo;
            // The lot text is the lot number followed by a space and the description when the
            // description is non-empty, or the lot number alone otherwise.
            if (batch.getDescription() != null && batch.getDescription().length() > 0) {
                batchInfo = batch.getLotNumber() + " " + batch.getDescription();
            } else {
                batchInfo = String.valueOf(batch.getLotNumber());
            }
            batchHeader.setLotNumber(batch.getLotNumber());
            batchHeader.setLotId(batch.getLotId());
            batchHeader.setDescription(batch.getDescription());
            lotField.setSelectedText(batchInfo);
            batchDetail.setBatchNumber(batch.getBatchNumber());
            batchDetail.setBatchCode(batch.getBatchCode());
            batchField.setSelectedText(String.valueOf(batch.getBatchCode()));
            if (issueRows != null) {
                issueRows.clear();
            }
            sendBatchRequest(String.valueOf(batchDetail.getBatchNumber()), departmentId);
            // batchItems ends up holding just this one batch.
            batchItems.add(batchDetail);
        }
    }

    /**
     * Columns 2 and 3, Stock and Issue, get totals. The single | evaluates both int comparisons,
     * which gives the same answer as || here.
     */
    public final boolean showTotalForColumn(int columnId) {
        if (columnId == 2 | columnId == 3) {
            return true;
        }
        return false;
    }

    public final String[] getColumnNames() {
        String[] names = {"S.No.", com.as.interfaces.LabelTexts.getItemLabel(), "Stock", "Issue", "Remarks"};
        return names;
    }

    public final java.util.Vector getIssueRows() {
        return this.issueRows;
    }

    /**
     * Only Issue (3) and Remarks (4) can be edited, the same two columns setValueAt handles.
     */
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 3 || columnIndex == 4) {
            return true;
        } else {
            return false;
        }
    }

    public final int getVisibleColumnCount() {
        return 5;
    }

    /**
     * The array has one class per visible column, so a column outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Class getcolumnClass(int column) {
        Class[] colClass = {com.as.interfaces.cellRenderer.SerialNumberRenderer.class, String.class, java.math.BigDecimal.class, java.math.BigDecimal.class, String.class};
        return colClass[column];
    }

    /**
     * Column 0 shows a 1-based serial number, so row 0 shows 1. A row outside the list, or an
     * unknown column, shows an empty string.
     */
    public final Object getValueAt(int row, int column) {
        if (row >= 0 && row < issueRows.size()) {
            com.as.common.CostItem item = (com.as.common.CostItem) issueRows.elementAt(row);
            switch (column) {
                case 0:
                    return (row + 1);
                case 1:
                    return com.as.client.asui.common.AppContext.getInstance().getUiHelper().getItemDisplayName(item.getItemId(), item.getVariantId(), item.getSubVariantId());
                case 2:
                    return item.getStockQuantity();
                case 3:
                    return item.getIssueQuantity();
                case 4:
                    return item.getRemarks();
                default:
                    return "";
            }
        }
        return "";
    }

    public final void tableMouseClickedAction(java.awt.event.MouseEvent evt) {
    }

    /**
     * Sets the serial-number column's width values to 40.
     */
    public final void setTableAttributes() {
        stockTable.setColumnWidth(0, 40, 40);
    }

    public final void refreshTable() {
    }

    public final String getReportTitle() {
        return "";
    }

    /**
     * Applies an edit to a row. For Issue, a negative entry is turned positive and accepted only
     * if it does not exceed the stock quantity: with stock 10, entering -4 stores 4 and entering
     * 12 leaves the old issue quantity unchanged. Remarks are stored as typed.
     */
    public final void setValueAt(Object value, int row, int column) {
        try {
            com.as.common.CostItem item = (com.as.common.CostItem) issueRows.elementAt(row);
            com.as.common.messages.ItemMaster itemMaster = service.getItemMasterById(item.getItemId());
            decimalPlaces = service.getItemStockById(itemMaster.getUnitId()).getDecimalPlaces();
            // The item and unit lookups above run for every column, so a failed lookup also blocks
            // a Remarks edit; any exception is printed and the edit is dropped.
            if (column == 3) {
                if (value instanceof java.math.BigDecimal) {
                    java.math.BigDecimal stockQty;
                    stockQty = (java.math.BigDecimal) value;
                    if (stockQty.signum() == -1) {
                        stockQty = stockQty.negate();
                    }
                    if (item.getStockQuantity() != null) {
                        if (stockQty.compareTo(item.getStockQuantity()) == -1 || stockQty.compareTo(item.getStockQuantity()) == 0) {
                            item.setIssueQuantity(com.as.client.asui.common.AppContext.getInstance().getUiHelper().roundQuantity(decimalPlaces, stockQty));
                        }
                    }
                }
            } else if (column == 4) {
                item.setRemarks((String) value);
            }
            // The table is refreshed even when the value was rejected, so a rejected entry is
            // replaced by the stored value.
            stockTable.refresh();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Returns a fixed identifier string for this panel.
     */
    public final String getParentName() {
        return "com.as.production.Shift_Slip_Panel";
    }

    public final void focusDateField() {
        // Focus goes to the date field's inner editor, the same target the submit handler uses
        // after a bad date.
        dateField.editor.requestFocus();
    }

    public final void getAddBtnAction() {
    }

    // Validates the form and sends the shift slip.
    static void submitButtonActionPerformed(ShiftSlipPanel panel, ActionEvent evt) {
        // The checks run in a fixed order and the first failure returns with nothing sent:
        // department and job worker filled in, date valid, department either "Store" or a known
        // name, lot filled in when a department id is set, at least one row, and no row with a
        // zero issue quantity.
        try {
            if (!FieldValidator.checkRequired(panel.departmentField, "Department Name")) {
                return;
            }
            if (!FieldValidator.checkRequired(panel.jobWorkerField, "JobWorker")) {
                return;
            }
            if (!com.as.client.asui.common.AppContext.getInstance().getUiHelper().isValidDate(com.as.client.asui.common.NumberFormatter.formatDate(panel.dateField.getDate()))) {
                panel.dateField.editor.requestFocus();
                return;
            }
            if (!panel.departmentField.getText().trim().equals("Store") && !panel.service.hasDepartmentName(panel.departmentField.getText().trim())) {
                com.as.client.asui.common.Dialogs.showWarning(panel.getParent(), "Department does not exist");
                panel.departmentField.requestFocus();
                panel.departmentField.textField.selectAll();
                return;
            }
            if (panel.departmentId != 0 && !FieldValidator.checkRequired(panel.lotField, "Lot number")) {
                return;
            }
            java.util.Vector rows = panel.issueRows;
            if (rows == null || rows.isEmpty()) {
                com.as.client.asui.common.Dialogs.showWarning(panel.getParent(), com.as.interfaces.LabelTexts.getItemLabel() + " stock does not exist");
                return;
            }
            if (rows != null || rows.size() >= 0) {
                for (com.as.common.CostItem row : (java.util.Vector<com.as.common.CostItem>) rows) {
                    // compareTo is used rather than equals, so an issue quantity of 0.00 counts as
                    // zero just as 0 does.
                    if (row != null && row.getIssueQuantity() != null && row.getIssueQuantity().compareTo(new java.math.BigDecimal(0)) == 0) {
                        com.as.client.asui.common.Dialogs.showWarning(panel.getParent(), "Issued " + com.as.interfaces.LabelTexts.getItemLabel() + " quantity cannot be zero");
                        return;
                    }
                    // compareQuantity is called with each row's stock and issue quantities; its
                    // return value is not used here.
                    com.as.client.asui.common.AppContext.getInstance().getUiHelper().compareQuantity(row.getStockQuantity(), row.getIssueQuantity());
                }
            }
            com.as.common.messages.ShiftSlipMessage message = new com.as.common.messages.ShiftSlipMessage();
            // getYear counts from 1900, so 1900 is added back. getMonth is zero-based, which is
            // also what GregorianCalendar expects, so the month needs no change.
            Calendar now = Calendar.getInstance();
            Date date = panel.dateField.getDate();
            // slip date from the date field, time of day from now
            message.setDate(new GregorianCalendar(date.getYear() + 1900, date.getMonth(), date.getDate(),
                    now.getTime().getHours(), now.getTime().getMinutes(), now.getTime().getSeconds()).getTime());
            // batchHeader and batchDetail must be set by now; if either is null the exception is
            // caught and printed and nothing is sent.
            message.setReferenceNo(panel.batchHeader.getReferenceNo());
            message.setPartyId(panel.batchHeader.getPartyId());
            message.setLocationId(panel.batchHeader.getLocationId());
            message.setDepartmentId(panel.departmentId);
            message.setBatchNumber((int) panel.batchDetail.getBatchNumber());
            message.setItems(rows);
            message.setLotNumber(panel.batchHeader.getLotNumber());
            // The department id is sent both as the department and as the from-department, and
            // lotId, which holds the selected job worker's id, is sent as the job worker id.
            message.setFromDepartmentId(panel.departmentId);
            message.setLotId(panel.batchHeader.getLotId());
            message.setSerialNo(panel.batchHeader.getSerialNo());
            message.setJobWorkerId(panel.lotId);
            message.setSlipType("S");
            message.setModuleName("PRD");
            // Submit is disabled before sending, so a second press cannot send the same slip again
            // until setSubmitEnabled(true) or clearForm enables it.
            panel.setSubmitEnabled(false);
            panel.service.sendMessage(message);
        } catch (Exception exc1) {
            exc1.printStackTrace();
        }
    }

    /**
     * A confirm result of 0 closes the parent window; any other answer leaves the form open.
     */
    static void cancelButtonActionPerformed(ShiftSlipPanel panel, ActionEvent evt) {
        int option = com.as.client.asui.common.Dialogs.showConfirm(panel, "Do You want to close this Form ", "Cancel");
        if (option == 0) {
            panel.parentWindow.close();
        }
    }

    /**
     * Removes the selected table row and re-binds issueRows to the table. With no selection (index
     * -1) an error asks the user to choose an entry, and any exception shows a shorter error.
     */
    static void deleteButtonActionPerformed(ShiftSlipPanel panel, ActionEvent evt) {
        try {
            if (panel.stockTable.getSelectedRow() >= 0) {
                panel.selectedRow = panel.stockTable.getSelectedRow();
                panel.stockTable.getRows().remove(panel.selectedRow);
                panel.stockTable.setRows(panel.issueRows);
                return;
            }
            com.as.client.asui.common.Dialogs.showError(panel, "The Delete operation Cannot be performed\n Modify entry first");
        } catch (Exception exc1) {
            com.as.client.asui.common.Dialogs.showError(panel, "The Delete operation Cannot be performed");
        }
    }

    // Fills the issue quantity with the stock quantity, or resets it to zero.
    static void autoFillCheckActionPerformed(ShiftSlipPanel panel, ActionEvent evt) {
        // The stock quantity is re-rounded before the copy, so the issue quantity matches what the
        // Stock column shows. Unchecking resets every issue quantity to a rounded zero, which also
        // drops values typed by hand.
        try {
            if (panel.issueRows != null && panel.issueRows.size() > 0) {
                for (com.as.common.CostItem row : (java.util.Vector<com.as.common.CostItem>) panel.issueRows) {
                    if (row != null) {
                        int places = panel.service.getItemStockById(panel.service.getItemMasterById(row.getItemId()).getUnitId()).getDecimalPlaces();
                        row.setStockQuantity(com.as.client.asui.common.AppContext.getInstance().getUiHelper().roundQuantity(places, row.getStockQuantity()));
                        if (panel.autoFillCheck.isSelected()) {
                            row.setIssueQuantity(com.as.client.asui.common.AppContext.getInstance().getUiHelper().roundQuantity(places, row.getStockQuantity()));
                            continue;
                        }
                        row.setIssueQuantity(com.as.client.asui.common.AppContext.getInstance().getUiHelper().roundQuantity(places, new java.math.BigDecimal(0.0)));
                    }
                }
            }
            panel.stockTable.refresh();
        } catch (Exception exc1) {
            exc1.printStackTrace();
        }
    }

    /**
     * Resets the department id, lot and batch choices and lists before the lookup, so an unknown
     * name leaves the form with nothing downstream selected and sends no request.
     */
    static void departmentFieldActionPerformed(ShiftSlipPanel panel, ActionEvent evt) {
        try {
            panel.departmentId = 0;
            panel.lotField.setItems((java.util.ArrayList) null);
            panel.batchField.setItems((java.util.ArrayList) null);
            panel.batchHeader = null;
            panel.batchDetail = null;
            panel.batchItems = null;
            com.as.common.BatchRecord department;
            if ((department = panel.service.getDepartmentByName(panel.departmentField.getText())) != null) {
                // A known department replaces departmentId, empties the rows and asks for "from"
                // data for that department.
                panel.departmentId = department.getId();
                if (panel.issueRows != null) {
                    panel.issueRows.clear();
                }
                panel.requestSlipData("from");
            }
        } catch (Exception exc1) {
            exc1.printStackTrace();
        }
    }

    /**
     * Picking a lot drops the batch list and batch choice first. A request is sent only when both
     * the lot and department texts are non-blank.
     */
    static void lotFieldActionPerformed(ShiftSlipPanel panel, ActionEvent evt) {
        try {
            panel.batchField.setItems((java.util.ArrayList) null);
            panel.batchItems = null;
            panel.batchDetail = null;
            if (panel.lotField.getText().trim().length() != 0 && panel.departmentField.getText().trim().length() != 0) {
                // The lookup's selected object becomes batchHeader, and its lot id is sent with
                // batch id 0 to ask for that lot's batches.
                panel.batchHeader = (com.as.common.BatchReference) panel.lotField.getSelectedObject();
                if (panel.issueRows != null) {
                    panel.issueRows.clear();
                }
                String mode = "from";
                com.as.common.messages.BatchNosMessage request = new com.as.common.messages.BatchNosMessage();
                request.setDepartmentId(panel.departmentId);
                request.setLotId(panel.batchHeader.getLotId());
                request.setFormName("ShiftSlip");
                request.setMode(mode.trim());
                request.setBatchId(0L);
                request.setModuleName("PRD");
                panel.service.sendMessage(request);
            }
        } catch (Exception exc1) {
            exc1.printStackTrace();
        }
    }

    /**
     * The lookup's selected index is used directly on batchItems, which works because
     * populateBatches keeps the two lists in the same order. No selection, or a null batchItems,
     * throws, and the exception is printed.
     */
    static void batchFieldActionPerformed(ShiftSlipPanel panel, ActionEvent evt) {
        try {
            panel.batchDetail = (com.as.common.StockBatch) panel.batchItems.elementAt(panel.batchField.getSelectedIndex());
            if (panel.issueRows != null) {
                panel.issueRows.clear();
            }
            panel.sendBatchRequest(String.valueOf(panel.batchDetail.getBatchNumber()), panel.departmentId);
        } catch (Exception exc1) {
            exc1.printStackTrace();
        }
    }

    /**
     * A known job worker rejected by RateValidator.isInvalidWorker keeps focus and leaves lotId at its
     * previous value. An unknown name, or any exception, resets lotId to 0, clears the text and
     * reloads the list for the department.
     */
    static void jobWorkerFieldActionPerformed(ShiftSlipPanel panel, ActionEvent evt) {
        try {
            String name = panel.jobWorkerField.getText().trim();
            com.as.common.messages.CostRecord jobWorker;
            // Only the return from isInvalidWorker decides whether the lookup keeps focus. A valid
            // worker's id is stored in lotId, which submit later sends as the job worker id.
            if ((jobWorker = panel.service.getWorkerByName(name.trim())) != null) {
                if (RateValidator.isInvalidWorker(jobWorker, panel.jobWorkerField)) {
                    panel.jobWorkerField.requestFocus();
                    return;
                }
                panel.lotId = jobWorker.getId();
                return;
            }
            panel.lotId = 0;
            panel.jobWorkerField.setText("");
            // The job worker list is rebuilt for the current department, so the user can pick
            // again from valid names.
            panel.jobWorkerField.setItems(com.as.client.asui.common.ItemListFactory.getInstance().toJobWorkerList(panel.service.getItemsByGroup(panel.departmentId), false));
        } catch (Exception exc1) {
            exc1.printStackTrace();
            panel.lotId = 0;
            panel.jobWorkerField.setText("");
            panel.jobWorkerField.setItems(com.as.client.asui.common.ItemListFactory.getInstance().toJobWorkerList(panel.service.getItemsByGroup(panel.departmentId), false));
        }
    }
}
