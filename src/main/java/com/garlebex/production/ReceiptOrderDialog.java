/*
 * Dialog that lists receipt details as order entries, lets the user pick one, and opens the
 * receipt screen for it. setDetails stores the details and fills the order lookup. A selection
 * calls orderListItemSelected, which parses the order number into orderNo. Submit then scans the
 * stored details for that number, checks that the matching record has exactly one job item, hands
 * the detail to OrderReceiptTopComponent and closes. setDetails must run before Submit, because
 * Submit searches only the details it stored; the date field is disabled in the constructor.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public final class ReceiptOrderDialog extends javax.swing.JDialog {
    /**
     * Holds every detail from the last setDetails call, including those left out of the list
     * because their prefix is empty; Submit searches this whole vector.
     */
    Vector details = new Vector();
    
    /**
     * Order number parsed from the last selection; 0 means nothing usable has been picked, and
     * Submit then does nothing.
     */
    Long orderNo = 0L;
    
    /**
     * Supplies the record for an order id when Submit checks the job count.
     */
    MessageHub controller = null;
    /** Creates new form ReceiptOrderDialog */
    public ReceiptOrderDialog(MessageHub controller) {
        super(AppContext.getInstance().getMainFrame());
        
        this.controller = controller;
        
        initComponents();
        
        // The date field, its inner editor and its picker button are each disabled, so the date
        // can be seen but not changed.
        dateField.setEditable(false);
        
        dateField.setEnabled(false);
        dateField.editorField.setEnabled(false);
        dateField.pickerButton.setEnabled(false);
    }
    
    /**
     * Builds lookup entries of the form "orderNumber [ prefix ]" only for details with a non-empty
     * prefix; for example, order 57 with prefix R becomes "57 [ R ]". A null vector sets the
     * lookup to an empty list.
     */
    public void setDetails(Vector details) {
        this.details = details;
        
        ArrayList list = new ArrayList();
        
        if(details != null) {
            for(int i = 0; i < details.size(); i++) {
                com.as.common.messages.ReceiptDetail ud = (com.as.common.messages.ReceiptDetail) details.elementAt(i);
                
                if(ud.getPrefix() != null && ud.getPrefix().length() > 0) {
                    String prefix = ud.getPrefix();
                    String updatedOrderNo = prefix;
                    
                    list.add(String.valueOf(ud.getOrderNumber()) + " [ " + updatedOrderNo + " ]");
                }
            }
        }
        
        orderList.setItems(list);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panel = new javax.swing.JPanel();
        orderLabel = new javax.swing.JLabel();
        submitButton = new javax.swing.JButton();
        dateLabel = new javax.swing.JLabel();
        dateField = new com.as.client.asui.common.DateField();
        orderList = new com.as.client.asui.common.LookupField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Receipt Order", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153)));

        orderLabel.setText("Order List");

        submitButton.setText("Submit");
        // Submit and list selection route back into this dialog through small listener classes.
        submitButton.addActionListener(new ReceiptSubmitListener(this));

        dateLabel.setText("Date");

        orderList.addSelectionListener(new OrderListSelectListener(this));

        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(dateLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                        .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                        .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addGap(21, 21, 21))
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(orderLabel)
                        .addGap(18, 18, 18)
                        .addComponent(orderList, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                        .addContainerGap())))
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateLabel))
                .addGap(18, 18, 18)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(orderLabel)
                    .addComponent(orderList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 42, Short.MAX_VALUE)
                .addComponent(submitButton)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * For a detail whose order number equals orderNo, fetches its record and requires exactly one
     * job item; with any other count it shows a message and stops. Otherwise the detail goes to
     * the receipt component, which is opened, activated and shown before this dialog is disposed.
     */
    void submitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_submitButtonActionPerformed
        if(orderNo != 0) {
            for(int i = 0; i < details.size(); i++) {
                com.as.common.messages.ReceiptDetail ud = (com.as.common.messages.ReceiptDetail) details.elementAt(i);
                
                if(ud.getOrderNumber() == orderNo) {
                    com.as.common.messages.ItemRecord om = controller.getMessageById(ud.getOrderId());
                    
                    Vector v = om.getJobItems();
                    
                    // Zero jobs fails this check as well as several, though the message names only
                    // the multiple case.
                    if(v.size() != 1) {
                        Dialogs.showMessage(ReceiptOrderDialog.this,
                                  "There are multiple jobs in this Order\n Receipt is not possible");
                        return;
                    }
                    
                    OrderReceiptTopComponent receipt = OrderReceiptTopComponent.findInstance();
                    
                    receipt.setReceiptdetail(ud);
                    
                    receipt.open();
                    receipt.requestActive();
                    
                    receipt.setVisible(true);
                    
                    this.dispose();
                }
            }
        }
    }//GEN-LAST:event_submitButtonActionPerformed

    /**
     * Takes the characters before the first '[' and parses them as a long; for example, "57 [ R ]"
     * gives "57 ", which is 57 once trimmed. Text with no '[' is parsed whole. If parsing fails,
     * the stack trace is printed and orderNo keeps its earlier value.
     */
    void orderListItemSelected() {
        
        String order =  orderList.getText();
        
        char ch [] =  order.toCharArray();
        
        String orderNo = "";
        
        // the order number is the text before the '[' of the prefix
        for(int index = 0; index < ch.length && ch[index] != '['; index++) {
            orderNo = orderNo + ch[index];
        }
        
        try {
            this.orderNo = Long.parseLong(orderNo.trim());
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    // Variables declaration//GEN-BEGIN:variables
    private com.as.client.asui.common.DateField dateField;
    private javax.swing.JLabel dateLabel;
    private javax.swing.JPanel panel;
    com.as.client.asui.common.LookupField orderList;
    private javax.swing.JLabel orderLabel;
    private javax.swing.JButton submitButton;
    // End of variables declaration//GEN-END:variables

}
