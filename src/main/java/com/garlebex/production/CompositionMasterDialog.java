/*
 * Swing dialog that collects composition entries into one Vector of CompositionItem objects and
 * shows them in a DataTable. Each entry holds an art no., a base name and either a percentage or a
 * quantity. The dialog is its own ReportView and supplies column names, classes and cell values
 * from that Vector. The package's listener classes read its package-private fields directly to add
 * entries, submit them through the MessageHub and close the form. Incoming messages and
 * refreshTable rebuild the Vector from the entries stored in the session.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.common.Message;
import com.as.common.messages.CompositionItem;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Dialog for maintaining the composition master entries.
 *
 */
@SuppressWarnings("serial")
public class CompositionMasterDialog extends javax.swing.JDialog implements ReportView {

    /**
     * Channel that loadItems reads stored entries from and that the submit listener sends the save
     * request through; it is read only when those run, so setting it after initComponents is
     * enough.
     */
    MessageHub session;
    /**
     * Parses the %age and quantity text in the add listener; taken once from the application
     * context.
     */
    com.as.client.asui.common.NumberFormatter amountParser;
    /**
     * Rows of CompositionItem shared by the table, getRows, the add listener and the submit
     * request; loadItems and clearItems empty it in place rather than replacing it.
     */
    java.util.Vector items;

    /**
     * Needs AppContext ready, since both the owner frame and the number parser come from it.
     */
    public CompositionMasterDialog(MessageHub session) {

        super(AppContext.getInstance().getMainFrame());

        // Must run first: it creates itemTable and the text fields that the following lines use.
        initComponents();
        this.session = session;
        amountParser = AppContext.getInstance().getNumberFormatter();
        // Created before the table receives it, so getRows and getValueAt do not meet a null items
        // after construction.
        items = new java.util.Vector();
        // The table gets this dialog as its view and the same, still empty Vector as its data.
        this.itemTable.setReportView(this);
        this.itemTable.setData(items);

    }

    @Override
    public void onMessage(Message message) {
        // Any incoming message triggers a full reload from the session; the message itself is not
        // inspected.
        loadItems();
    }

    @Override
    public boolean showTotalForColumn(int index) {
        // Only column 0, the serial number column, is flagged for a total.
        if (index == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        // Five headers, in the same order as the five cases in getValueAt and the five classes in
        // getcolumnClass.
        String names[] = new String[]{"S.No", "Art No", "Base Name", "%age", "Quantity"};
        return names;
    }

    @Override
    public java.util.Vector getRows() {
        return items;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        // Must agree with the five names returned by getColumnNames.
        return 5;
    }

    @Override
    public Class getcolumnClass(int columnIndex) {
        // Indexed by column, so an index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        Class[] types = new Class[]{SerialNumberRenderer.class, String.class, String.class, BigDecimal.class, BigDecimal.class};

        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row outside 0 to items.size() - 1, or a column other than 0 to 4, falls through to the
        // empty string at the end.
        if (rowIndex >= 0 && rowIndex < items.size()) {
            // Any element of items that is not a CompositionItem throws ClassCastException here.
            CompositionItem row = (CompositionItem) items.elementAt(rowIndex);
            switch (columnIndex) {
                case 0:   //For Count
                    // One-based serial: row 0 shows 1, row 4 shows 5.
                    return (rowIndex + 1);
                case 1:
                    return row.getArtNo();
                case 2:
                    return row.getBaseName();
                case 3:
                    BigDecimal age = row.getPercentage();
                    // The stored BigDecimal goes through setAmount on the default
                    // AdcNumberFormatter, and whatever that returns is the cell value; column 4
                    // does the same for quantity.
                    return AdcNumberFormatter.getDefault().setAmount(age);
                case 4:
                    BigDecimal qty = row.getQuantity();
                    return AdcNumberFormatter.getDefault().setAmount(qty);
            }
        }
        return "";
    }

    public final void onIndexChanged(int rowIndex) {
    }

    @Override
    public void tableMouseClickedAction(java.awt.event.MouseEvent event) {
    }

    @Override
    public void setTableAttributes() {
        // Passes 45 for both width arguments of column 0, the serial number column.
        itemTable.setColumnWidth(0, 45, 45);
    }

    public void refreshTable() {
        // Public entry point to the same reload that onMessage performs.
        loadItems();
    }

    public final ComboBoxModel getComboBoxModel() {
        // No combo box model is supplied.
        return null;
    }

    @Override
    public String getReportTitle() {
        return "Composition Master";
    }

    public void setValueAt(Object value, int row, int column) {
    }

    @Override
    public String getParentName() {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getName();
    }


    public final void onFlagChanged(Boolean succes) {

    }

    public final void resetView() {

    }

    public void getAddBtnAction() {
    }

    private void loadItems() {
        // Rebuild the list from every entry vector held by the session
        if (items == null) {
            items = new Vector();
        } else {
            // Clearing in place keeps the same Vector object that itemTable was given and that
            // getRows returns.
            items.clear();
        }
        // Each element must be a Vector, or the cast throws ClassCastException. Its contents are
        // appended whole in the collection's enumeration order, and a collection with no elements
        // leaves items empty.
        for (Enumeration e = session.getMessagesByKey().elements(); e.hasMoreElements();) {
            Vector v = (Vector) e.nextElement();
            items.addAll(v);
        }
        // The table receives the Vector only after it has been refilled.
        itemTable.setData(items);
    }

    /**
     * Empties items the same way loadItems does but does not pass the Vector to itemTable again.
     */
    final public void clearItems() {
        if (items == null) {
            items = new Vector();
        } else {
            items.clear();
        }
    }

    /**
     * true, after an add: clears base name, %age and quantity, keeps the art no. text and disables
     * its field. false, after a submit: clears all four texts and does not change whether the art
     * no. field is enabled.
     */
    void resetFields(boolean addButtonClicked) {
        if (addButtonClicked) {
            baseNameField.setText("");
            ageField.setText("");
            qtyField.setText("");
            artNoField.setEnabled(false);
        } else {
            baseNameField.setText("");
            ageField.setText("");
            qtyField.setText("");
            artNoField.setText("");
        }
    }

    /**
     * Builds every field, label and button, loads their texts through NbBundle, attaches one
     * listener object per button, lays out the panel and packs the window.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        javax.swing.JProgressBar jProgressBar1 = new javax.swing.JProgressBar();
        panel = new javax.swing.JPanel();
        artNoLabel = new javax.swing.JLabel();
        artNoField = new javax.swing.JTextField();
        baseNameLabel = new javax.swing.JLabel();
        baseNameField = new javax.swing.JTextField();
        ageLabel = new javax.swing.JLabel();
        ageField = new javax.swing.JTextField();
        qtyLabel = new javax.swing.JLabel();
        qtyField = new javax.swing.JTextField();
        itemTable = new com.as.client.asui.common.DataTable();
        addButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        submitButton = new javax.swing.JButton();

        // Closing from the window frame disposes the dialog without the confirmation that the
        // Cancel button asks for.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N
        artNoLabel.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.jLabel1.text")); // NOI18N
        artNoField.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.txtArtNo.text")); // NOI18N
        baseNameLabel.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.jLabel2.text")); // NOI18N
        baseNameField.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.txtBaseName.text")); // NOI18N
        ageLabel.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.jLabel3.text")); // NOI18N
        ageField.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.txtAge.text")); // NOI18N
        qtyLabel.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.jLabel4.text")); // NOI18N
        qtyField.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.txtQty.text")); // NOI18N
        addButton.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.btnAdd.text")); // NOI18N
        // Each listener gets this dialog before session and items are assigned; they read those
        // fields only when clicked.
        addButton.addActionListener(new AddButtonListener(this));
        deleteButton.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.btnDelete.text")); // NOI18N
        deleteButton.addActionListener(new DeleteButtonListener(this));
        cancelButton.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelButtonListener5(this));
        submitButton.setText(org.openide.util.NbBundle.getMessage(CompositionMasterDialog.class, "CompositionMasterDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new SubmitButtonListener4(this));
        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(artNoLabel)
                .addComponent(baseNameLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(baseNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addComponent(artNoField, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGroup(panelLayout.createSequentialGroup()
                .addComponent(ageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ageField, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(qtyLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(qtyField, javax.swing.GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)))
                .addGap(18, 18, 18)
                .addComponent(addButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton)
                .addGap(207, 207, 207))
                .addGroup(panelLayout.createSequentialGroup()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(panelLayout.createSequentialGroup()
                .addComponent(submitButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton))
                .addComponent(itemTable, javax.swing.GroupLayout.PREFERRED_SIZE, 427, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Add and Delete share a width, as do Submit and Cancel; the vertical links below do the
        // same for heights.
        panelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{addButton, deleteButton});
        panelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{cancelButton, submitButton});
        panelLayout.setVerticalGroup(
                panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(artNoLabel)
                .addComponent(artNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(baseNameLabel)
                .addComponent(baseNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(ageLabel)
                .addComponent(ageField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(qtyLabel)
                .addComponent(qtyField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(addButton)
                .addComponent(deleteButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(itemTable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(cancelButton)
                .addComponent(submitButton))));
        panelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{addButton, deleteButton});
        panelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{cancelButton, submitButton});
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content pane holds only the titled panel, at a fixed width of 443.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panel, javax.swing.GroupLayout.PREFERRED_SIZE, 443, javax.swing.GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        pack();
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    /**
     * The four input fields and itemTable are package-private so the listener classes can read and
     * set them directly.
     */
    javax.swing.JTextField ageField;
    private javax.swing.JLabel ageLabel;
    javax.swing.JTextField artNoField;
    private javax.swing.JLabel artNoLabel;
    javax.swing.JTextField baseNameField;
    private javax.swing.JLabel baseNameLabel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton deleteButton;
    com.as.client.asui.common.DataTable itemTable;
    private javax.swing.JPanel panel;
    javax.swing.JTextField qtyField;
    private javax.swing.JLabel qtyLabel;
    private javax.swing.JButton submitButton;
    // End of variables declaration//GEN-END:variables
}
