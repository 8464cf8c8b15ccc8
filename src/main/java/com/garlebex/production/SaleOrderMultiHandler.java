/*
 * Dialog that lets a user attach sale-order detail rows to a lot and send the result through a
 * MessageHub. setOrderTitle stores the module type, and only "Lot_Info_Multi" lets loading, detail
 * filling and submitting act. An AvailableOrdersMessage fills the order lookup; choosing an entry
 * sends a "SO_Detail_Multi" ReportRequest, and its reply fills the table with default attach
 * quantities. The class is also the table's model, so the table reads and writes cells through
 * getValueAt and setValueAt over the shared details vector. Submit sends a LotActionMessage and
 * stays disabled until a reply with id 408 or 409.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

public final class SaleOrderMultiHandler extends javax.swing.JDialog implements com.as.interfaces.UiFiles.ReportTableModel {
    /**
     * Last AvailableOrdersMessage received; invoiceItem searches its lot items to map a lookup
     * label back to an order id.
     */
    com.as.common.messages.AvailableOrdersMessage saleOrder;
    /**
     * Order id taken from that message; Submit sends only while it is above 0.
     */
    long orderId = 0;
    /**
     * Rows shown in the table and sent on Submit. The table is handed this same vector object, so
     * each reassignment here is followed by another table.setData call.
     */
    Vector details;
    /**
     * Sends requests, and looks up the item and stock records that give the rounding precision.
     */
    MessageHub host;
    
    /**
     * Set only by setOrderTitle; compared with "Lot_Info_Multi" after trimming.
     */
    String moduleType;
    
    private com.as.client.asui.common.NumberFormatter amountCalculator;
    /**
     * Decimal places for the row being edited, refreshed on each setValueAt.
     */
    private int precision;
    
    /** Creates new form SaleOrderMultiHandler */
    public SaleOrderMultiHandler(MessageHub host) {        
        super(AppContext.getInstance().getMainFrame());
        
        this.host = host;
        
        amountCalculator = AppContext.getInstance().getNumberFormatter();
        
        initComponents();
        
        // Registered as the model, so the table reads and writes cells through this class's
        // methods.
        table.setTableModel(this);
        
        KeyStroke keyStroke;
        
        // Ctrl+S and Ctrl+W work anywhere in the focused dialog, not only when the button itself
        // has focus.
        keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_S, Event.CTRL_MASK );
        submitButton.registerKeyboardAction(new SubmitKeyListener(this), keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_W, Event.CTRL_MASK );
        cancelButton.registerKeyboardAction(new CancelKeyListener2(this), keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        details = new Vector();
        table.setData(details);
        
        pack();
    }
    
    /**
     * Must be called before orders arrive, because moduleType decides whether loadInvoiceItems,
     * applyDetails and Submit do anything.
     */
    public void setOrderTitle(String moduleType) {
        this.moduleType = moduleType;
        String title = "Order: www.ledgerbook.example";
                
        setTitle(title);
        invoiceLabel.setText("Order No");
        
        pack();
    }
    
    /**
     * Dispatches on the message type; messages of any other type are ignored.
     */
    public void handleMessage(com.as.common.Message message) {
        if(message instanceof com.as.common.messages.AvailableOrdersMessage) {
            saleOrder = (com.as.common.messages.AvailableOrdersMessage) message;
            orderId = saleOrder.getOrderId();            
            
            setTitle("Order Attachment for " + saleOrder.getOldName() + ": www.ledgerbook.example");            
            
            // Fills the lookup and clears the table of rows from a previous order.
            loadInvoiceItems(saleOrder.getLotItems());
        } else if(message instanceof com.as.common.messages.ReportRequest) {            
            // The detail rows of the order picked in invoiceItem.
            applyDetails(((com.as.common.messages.ReportRequest) message).getRows());
        } else if(message instanceof com.as.common.messages.LotActionMessage) {
            com.as.common.messages.LotActionMessage  response = (com.as.common.messages.LotActionMessage) message;
            
            // Id 408 shows the success notice and resets the table, and 409 shows the failure
            // notice; both then re-enable Submit. Any other id returns early and leaves Submit as
            // it was.
            if(response.getResponse_id() == 408) {
                // Only the client that sent the request shows a dialog.
                if(response.isOriginalClient()) {
                    com.as.client.asui.common.Dialogs.showSuccess(this.getParent(), "Sale Order Specified Successfully");
                }
            
                table.resetTable();
            } else if(response.getResponse_id() == 409) {
                if(response.isOriginalClient()) {
                    com.as.client.asui.common.Dialogs.showError(this.getParent(), "Sale Order Specified failed");
                }
            } else {
                return;
            }
            
            submitButton.setEnabled(true);
        }
    }
    
    /**
     * Sets each row's attach quantity to its full quantity when Auto Fill is checked and to zero
     * otherwise, then shows the rows; for example, a row with quantity 12.5 gets 12.5 or 0. A null
     * vector shows an empty table. Any earlier edits to attach quantities are overwritten.
     */
    private void applyDetails(Vector payList) {
        if(moduleType != null && moduleType.trim().equals("Lot_Info_Multi")) {
            if(payList != null) {
                for(int i = 0 ; i < payList.size(); i++) {
                    com.as.common.NewRecordResponse ttd = (com.as.common.NewRecordResponse) payList.elementAt(i);
                    
                    BigDecimal attachQty = BigDecimal.ZERO;
                    
                    if(autoFillCheckBox.isSelected()) {
                        attachQty = ttd.getQuantity();
                    }
                    
                    ttd.setAttachQuantity(attachQty);
                }
                
                // The incoming vector itself becomes details, so later edits and cancel change
                // that same object.
                details = payList;
            } else {
                details = new Vector();
            }
            
            table.setData(details);
        }
    }
    
    /**
     * Builds "orderNo{ accountName } description", for example "15{ Stores } Blue cloth".
     * invoiceItem rebuilds the same text to find the chosen item, so both depend on this one
     * format.
     */
    private String formatDetailLabel(com.as.common.LotItem ptd) {
        return ptd.getOrderNo() + "{ " + ((com.as.common.messages.AccountMessage) AppContext.getInstance().getAccountsById().get(ptd.getAccountId())).getAccountName() + " } " + ptd.getDescription() ;
    }
            
    private void loadInvoiceItems(Vector orderCollection) {
        if(moduleType != null && moduleType.trim().equals("Lot_Info_Multi")) {
            // A null or empty collection leaves the lookup's earlier items in place, but the table
            // is still cleared.
            if(orderCollection != null && !orderCollection.isEmpty()) {
                ArrayList orderFields = new ArrayList();
                
                for(int i = 0; i < orderCollection.size(); i++) {
                    com.as.common.LotItem ttd = (com.as.common.LotItem) orderCollection.elementAt(i);

                    orderFields.add(formatDetailLabel(ttd));
                }

                invoiceField.setItems(orderFields);
            }
            
            details = new Vector();
            table.setData(details);
        }
    }
    
    /**
     * Totals are shown only for Qty (column 5) and AttachQty (column 6).
     */
    public boolean showTotalForColumn(int columnIndex) {
        if(columnIndex == 6 || columnIndex == 5) {
            return true;
        } 
        
        return false;
    }
    
    /**
     * The index order here is shared with getcolumnClass, getValueAt and setValueAt, and the count
     * of eight matches getVisibleColumnCount.
     */
    public String[] getColumnNames() {
        return new String[] {"S.No.", "Order No", com.as.interfaces.LabelTexts.getItemLabel(),
                             com.as.interfaces.LabelTexts.getPrimaryClassificationLabel(), com.as.interfaces.LabelTexts.getSecondaryClassificationLabel(), 
                             "Qty", "AttachQty", "Remarks"};
    }
    
    /**
     * Reports column 6, AttachQty, as editable and every other column as not.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if(columnIndex == 6) {
            return true;
        } else if(columnIndex == 6) {
            if(AppContext.getInstance().getUser().isSuperUser() || AppContext.getInstance().getUserType().trim().equals("A")) {
                return true;
            }
        }
        
        return false;
    }
    
    public int getVisibleColumnCount() {
        return 8;
    }
    
    public Vector getDetails() {
        return details;
    }
    
    /**
     * Column 0 uses the serial-number renderer class; Qty and AttachQty are BigDecimal.
     */
    public Class getcolumnClass(int columnIndex) {
        Class[] types = {com.as.interfaces.cellRenderer.SerialNumberRenderer.class, String.class, String.class, String.class, String.class,
                         BigDecimal.class, BigDecimal.class, String.class};
        
        return types[columnIndex];
    }
    
    /**
     * Rows out of range and unknown columns give an empty string.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object valueToReturn = "";
        
        if(rowIndex < 0 || rowIndex >= details.size()) {
            return valueToReturn;
        }
        
        com.as.common.NewRecordResponse ttd = (com.as.common.NewRecordResponse) details.elementAt(rowIndex);
        
        switch(columnIndex) {
            case 0:
                // Serial numbers start at 1, so row 0 shows 1.
                valueToReturn = rowIndex + 1;
                break;
            case 1:
                valueToReturn = ttd.getOrderNo();
                break;
            case 2:
                
                // An item id of 0 or less leaves the cell empty.
                if(ttd.getItemId() > 0) {
                    valueToReturn = ((com.as.common.messages.ItemMaster) AppContext.getInstance().getItems().get(ttd.getItemId())).getItemName();
                }
                
                break;
            case 3:
                
                // Ids of 0 or less show "General" instead of a looked-up name.
                if(ttd.getPrimaryClassificationId() > 0) {
                    valueToReturn = ((com.as.common.PrimaryClassification) AppContext.getInstance().getPrimaryClassifications().get(ttd.getPrimaryClassificationId())).getName();
                } else {
                    valueToReturn = "General";
                }
                
                break;
            case 4:
                
                if(ttd.getSecondaryClassificationId() > 0) {
                    valueToReturn = ((com.as.common.SecondaryClassification) AppContext.getInstance().getSecondaryClassifications().get(ttd.getSecondaryClassificationId())).getName();
                } else {
                    valueToReturn = "General";
                }
                
                break;
            case 5:
                valueToReturn = ttd.getQuantity();
                break;
            case 6:
                valueToReturn = ttd.getAttachQuantity();
                break;
            case 7:
                valueToReturn = ttd.getRemarks();
                break;
        }
        
        return valueToReturn;
    }
    
    public void tableMouseClickedAction(java.awt.event.MouseEvent evt) {        
    }
    
    public void setTableAttributes() {
        table.setColumnWidth(0, 40, 40);
    }
    
    public void refreshTable() {
    }
    
    public String getReportTitle() {
        return null;
    }
    
    public void getAddBtnAction() {
    }
    
    /**
     * Accepts an edit of column 6 only when it is a BigDecimal. The absolute value is taken, and
     * it is stored, rounded to the item unit's precision, only if it does not exceed the row's
     * quantity and the row already has an attach quantity. For example, with quantity 10, entering
     * -4 stores 4 and entering 12 is ignored. Any failure while looking up the item or stock
     * leaves the row unchanged.
     */
    public void setValueAt(Object editedObject, int rowIndex, int columnIndex) {
        try {
            com.as.common.NewRecordResponse newLink = (com.as.common.NewRecordResponse) details.elementAt(rowIndex);
            
            com.as.common.messages.ItemMaster baseVariety = host.getItemMasterById(newLink.getItemId());
            // Precision comes from the stock record found by the item's unit id.
            precision = host.getItemStockById(baseVariety.getUnitId()).getPrecision();
            
            if(columnIndex == 6 && editedObject instanceof BigDecimal) {
                BigDecimal attachQty = ((BigDecimal) editedObject).abs();
                // compareTo returns 1 only when attachQty is larger, so a value equal to the
                // quantity passes.
                if(newLink.getAttachQuantity() != null && attachQty.compareTo( newLink.getQuantity() ) != 1) {
                    newLink.setAttachQuantity( amountCalculator.round(precision, attachQty) );
                }
            }
        } catch(Exception e) {
        }
    }
    
    public String getParentName() {
        return this.getClass().getName();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        testButton = new javax.swing.JButton();
        table = new com.as.client.asui.common.DataTable();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        invoiceLabel = new javax.swing.JLabel();
        invoiceField = new com.as.client.asui.common.LookupField();
        autoFillCheckBox = new javax.swing.JCheckBox();

        testButton.setText("jButton1");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        submitButton.setText("Submit");
        // Button, selection and checkbox events route back into this dialog through small listener
        // classes.
        submitButton.addActionListener(new SubmitActionListener5(this));

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CancelActionListener5(this));

        invoiceLabel.setText("Invoice No.");

        invoiceField.addSelectionListener(new InvoiceSelectListener(this));

        autoFillCheckBox.setText("Auto Fill Attach Quantity");
        autoFillCheckBox.addActionListener(new AutoFillToggleListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 510, Short.MAX_VALUE)
                        .addComponent(submitButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(invoiceLabel)
                        .addGap(18, 18, 18)
                        .addComponent(invoiceField, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                        .addGap(32, 32, 32)
                        .addComponent(autoFillCheckBox)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(table, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(invoiceField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(invoiceLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(autoFillCheckBox, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(table, GroupLayout.PREFERRED_SIZE, 274, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)))
        );
        pack();

        // center the dialog on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        // For example, a 700x400 dialog on a 1920x1080 screen is placed at (610, 340).
        setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
    }// </editor-fold>//GEN-END:initComponents
		
    /**
     * Called when a lookup entry is chosen. A blank field shows a prompt and returns focus to the
     * field. Otherwise the text is matched against each lot item's label, and the order id of the
     * first match is requested as "SO_Detail_Multi" detail rows; with no match nothing is sent.
     * The reply comes back through handleMessage.
     */
    void invoiceItem() {
        if(invoiceField.getText().trim().length() == 0) {
            com.as.client.asui.common.Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select Order from List");
            invoiceField.textField.requestFocus();
            return;
        }        
        
        String orderName = invoiceField.getText();            
        
        long receiptNo = 0;
        
        if(saleOrder != null && saleOrder.getLotItems() != null && !saleOrder.getLotItems().isEmpty()) {
            Vector pch = saleOrder.getLotItems();
            
            for(Iterator iter = pch.iterator(); iter.hasNext();) {
                com.as.common.LotItem ttd = (com.as.common.LotItem) iter.next();
                
                // Only the built label is trimmed, so the field text must match it exactly.
                if(formatDetailLabel(ttd).trim().equals(orderName)) {
                    receiptNo = ttd.getOrderId();
                    break;
                }
            }
        }
        
        if(receiptNo > 0) {
            com.as.common.messages.ReportRequest reportRequest = new com.as.common.messages.ReportRequest();
            
            Vector receiptId = new Vector(); receiptId.add(receiptNo);
            
            reportRequest.setIds(receiptId);
            
            reportRequest.setReportName("SO_Detail_Multi");
            reportRequest.setIncludeAll(false);
            
            reportRequest.setModuleName("PRD");
                
            host.sendMessage(reportRequest);
        }
    }

    /**
     * Sends every row, including those with zero attach quantity, together with the lot's orderId.
     * Submit stays disabled until a reply with id 408 or 409 re-enables it.
     */
    void submitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_submitButtonActionPerformed
        if(moduleType.trim().equals("Lot_Info_Multi")) {
            if(orderId > 0) {
                // This local variable shadows the saleOrder field, which keeps the
                // AvailableOrdersMessage.
                com.as.common.messages.LotActionMessage saleOrder = new com.as.common.messages.LotActionMessage();

                saleOrder.setDetails(details);
                saleOrder.setOrderId(orderId);
                saleOrder.setAction("LOT_SALE_ORDER_MULTI");

                host.sendMessage(saleOrder);

                submitButton.setEnabled(false);
            } else {
                com.as.client.asui.common.Dialogs.showWarning(null, "Lot not Valid");
            }            
        }
    }//GEN-LAST:event_submitButtonActionPerformed

    /**
     * Only a confirm result of 0 closes the dialog; any other answer keeps it open.
     */
    void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        int result = com.as.client.asui.common.Dialogs.confirm((Component) this,
                                                        "Do you want to close this Form ", "cancel");
                                                        
        if(result == 0){
            cancel();
        }
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Reapplies the default attach quantities to the current rows, replacing any values typed into
     * column 6.
     */
    void autoFillCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_autoFillCheckBoxActionPerformed
        applyDetails(details);
    }//GEN-LAST:event_autoFillCheckBoxActionPerformed

    private javax.swing.JCheckBox autoFillCheckBox;
    private javax.swing.JButton cancelButton;
    com.as.client.asui.common.LookupField invoiceField;
    private javax.swing.JLabel invoiceLabel;
    com.as.client.asui.common.DataTable table;
    private javax.swing.JButton testButton;
    javax.swing.JButton submitButton;
    // End of variables declaration//GEN-END:variables
    private void cancel() {
        // Clears the vector in place, so the received rows object is emptied too, before the table
        // is refreshed and the dialog disposed.
        details.clear();
        
        table.setData(details);
        this.dispose();
    }
}
