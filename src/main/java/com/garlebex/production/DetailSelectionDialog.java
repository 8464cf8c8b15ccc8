/*
 * Builds a singleton dialog in which the user assembles work order lines, each holding an item,
 * variant and size id plus quantity and remarks. The dialog is also its grid's table model. The
 * listener classes append to or remove from the package-visible lines vector and call setData. The
 * grid reads rows back through getValueAt, which resolves ids to names via MessageHub, and
 * quantity and remarks are edited in place through setValueAt. Submitting passes the vector and
 * reference to the callback given at creation, and closing clears the singleton.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.DataTable;
import com.as.interfaces.UiFiles.ReportTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.openide.util.Exceptions;

/**
 * Fields are package-private so the listener classes in this package can read and change the
 * widgets and the lines vector directly. Its grid columns are serial, item, variant, size,
 * quantity and remarks.
 */
public class DetailSelectionDialog extends javax.swing.JDialog implements ReportTableModel {

    /**
     * Creates every widget, passes this dialog to each listener it attaches, and lays the form
     * out. It runs first in the constructor, so every widget field is set before anything else
     * uses it.
     */
    private void initPanel() {
                
        formPanel = new javax.swing.JPanel();
        quantityLabel = new javax.swing.JLabel();
        itemTable = new com.as.client.asui.common.DataTable();
        itemLabel = new com.as.interfaces.MnemonicLabel(1);
        itemBox = new com.as.client.asui.common.LookupField();
        variantBox = new com.as.client.asui.common.LookupField();
        sizeLabel = new com.as.interfaces.MnemonicLabel(2);
        variantLabel = new com.as.interfaces.MnemonicLabel(3);
        sizeBox = new com.as.client.asui.common.LookupField();
        remarksLabel = new javax.swing.JLabel();
        remarksField = new javax.swing.JTextField();
        addButton = new javax.swing.JButton();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        rememberCheck = new javax.swing.JCheckBox();
        quantityField = new javax.swing.JTextField();

        // Closing from the title bar disposes the dialog, which fires windowClosed and lets the
        // window listener clear the singleton.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Texts come from this class's resource bundle by key, so wording changes belong in the
        // bundle rather than here.
        formPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        quantityLabel.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.jLabel17.text")); // NOI18N

        itemLabel.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.jLabel1.text")); // NOI18N

        itemBox.addSelectionListener(new EmptyActionListener2(this));
        itemBox.addFocusListener(new EmptyFocusListener(this));

        variantBox.addSelectionListener(new DetailRemoveListener(this));
        variantBox.addFocusListener(new EmptyInputFocusListener(this));

        sizeLabel.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.jLabel3.text")); // NOI18N

        variantLabel.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.jLabel2.text")); // NOI18N

        // On the size lookup, WorkOrderAccountActionListener keeps size at General until a real
        // variant is chosen, and its focus listener has empty handlers.
        sizeBox.addSelectionListener(new WorkOrderAccountActionListener(this));
         sizeBox.addFocusListener(new WorkOrderFocusListener(this));

        remarksLabel.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.jLabel4.text")); // NOI18N

        remarksField.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.txtRemarks.text")); // NOI18N

        addButton.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.btnAdd.text")); // NOI18N
        // A click runs the same validation and append steps that the Ctrl+F1 shortcut runs through
        // AddKeyListener.
        addButton.addActionListener(new AddItemActionListener(this));

        // When add loses focus, focus jumps back to the item editor, so tabbing past add loops to
        // the start of the next line.
        addButton.addFocusListener(new AddButtonFocusListener(this));
        submitButton.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new SubmitActionListener6(this));

        cancelButton.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelActionListener6(this));

        deleteButton.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.btnDelete.text")); // NOI18N
        deleteButton.addActionListener(new DeleteActionListener3(this));

        rememberCheck.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.chkRem.text")); // NOI18N
        rememberCheck.addActionListener(new RememberCheckActionListener(this));

        quantityField.setText(org.openide.util.NbBundle.getMessage(DetailSelectionDialog.class, "Prd_Work_Order_Dialog.txtQuantity.text")); // NOI18N
        quantityField.addFocusListener(new QuantityFocusListener3(this));

        // Item and size lookups share the left column, and variant, quantity and the remember box
        // sit on the right. Remarks with the add and delete buttons come below, then the grid at a
        // preferred height of 147, then submit and cancel.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(submitButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(remarksLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(remarksField)
                        .addGap(18, 18, 18)
                        .addComponent(addButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(deleteButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(itemLabel)
                            .addComponent(variantLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(itemBox, javax.swing.GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                            .addComponent(sizeBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(quantityLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(sizeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(variantBox, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(rememberCheck, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addComponent(itemTable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(itemLabel)
                    .addComponent(itemBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sizeLabel)
                    .addComponent(variantBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(variantLabel)
                    .addComponent(sizeBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantityLabel)
                    .addComponent(rememberCheck)
                    .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addButton)
                    .addComponent(deleteButton))
                .addGap(18, 18, 18)
                .addComponent(itemTable, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton))
                )
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        // Sizes the dialog to the layout's preferred sizes; the constructor packs again once data
        // is loaded.
        pack();
      
    }
    /**
     * Lookup service that getValueAt uses to turn stored ids back into display names.
     */
    MessageHub dataLookup;
    /**
     * The one live dialog, set by getInstance and reset to null by WorkOrderWindowListener once
     * the window closes.
     */
    static DetailSelectionDialog instance = null;
    private javax.swing.JButton addButton;
    com.as.client.asui.common.LookupField itemBox;
    private javax.swing.JLabel itemLabel;
    DataTable itemTable;
    JButton cancelButton;
    /**
     * Filled from the application context in the constructor; the add handlers use it to parse the
     * quantity text into a BigDecimal.
     */
    com.as.client.asui.common.NumberFormatter amountFormatter;

    /**
     * A null argument is ignored and the current lines stay. Otherwise this.lines refers to the
     * caller's vector itself, so later adds and deletes change that same vector.
     */
    public final void setLines(Vector lines) {
        if (lines != null) {
            this.lines = lines;
            itemTable.setData(lines);
        }
    }
    private JPanel formPanel;
    JButton deleteButton;
    /**
     * Scratch text for the alerts built by WorkOrderAccountActionListener.
     */
    String message;
    private JLabel quantityLabel;
    JTextField quantityField;
    com.as.client.asui.common.LookupField sizeBox;
    private JLabel sizeLabel;
    JButton submitButton;
    /**
     * Ordered WorkOrderItem lines whose index is the grid row, so element 0 shows as serial 1. The
     * add listeners append to it, the delete listener removes by selected row, and submit passes
     * it to the callback.
     */
    Vector lines = new Vector();
    JTextField remarksField;
    private JLabel remarksLabel;
    private JLabel variantLabel;
    com.as.client.asui.common.LookupField variantBox;
    JCheckBox rememberCheck;
    /**
     * Value passed back unchanged, together with the lines, to the callback on submit.
     */
    String reference;
    /**
     * Receives the lines on submit; it is set once in the constructor, so later getInstance calls
     * cannot replace it.
     */
    com.as.interfaces.ResultCallback callback = null;

    /**
     * Creates new form DetailSelectionDialog
     */
    private DetailSelectionDialog(com.as.interfaces. ResultCallback callback, String reference) {
        // The application's main frame becomes the dialog's owner.
        super(com.as.client.asui.common.AppContext.getInstance().getMainFrame());
        initPanel();
       
        this.callback = callback;
       // sizeLabel sits beside the variant lookup and variantLabel beside the size lookup in the
       // layout, so each label gets the text of the field it stands next to.
       sizeLabel.setText(com.as.interfaces.LabelTexts.getVariantLabel());
       variantLabel.setText(com.as.interfaces.LabelTexts.getSizeLabel());
       
       

        this.reference = reference;

       dataLookup =MessageHub.getInstance();
        // The dialog itself supplies the columns, cell values and edit rules to the grid.
        this.itemTable.setTableModel(this);
        this.amountFormatter = com.as.client.asui.common.AppContext.getInstance().getNumberFormatter();
            // The names loaded here are the ones the add handlers later map back to ids, so each
            // must be a key in the matching context map.
            itemBox.setItems(com.as.client.asui.common.ItemListFactory.getInstance().getItemNames(com.as.client.asui.common.ItemCatalog.getInstance().getCatalogItems(), false));
        sizeBox.loadItems(false, com.as.client.asui.common.ItemListFactory.getInstance().getStyleNames());
        variantBox.loadItems(false, com.as.client.asui.common.ItemListFactory.getInstance().getTypeNames());

        // Variant and size start at General, the same defaults the add handlers restore when they
        // clear the form.
        this.variantBox.setSelectedName("General");
        this.sizeBox.setSelectedName("General");
        this.setTitle(com.as.interfaces.LabelTexts.getItemLabel() + " " + com.as.interfaces.LabelTexts.getVariantLabel() + " " + com.as.interfaces.LabelTexts.getSizeLabel() + " Dialog : www.bookkeeper.example");
        // Centring uses the current size, so the pack at the end of initPanel has to come before
        // this.
        this.setLocation(com.as.client.asui.common.ComponentUtil.getCenteredLocation(this.getSize()));
        this.setResizable(false);
        this.setVisible(true);

        // A fresh empty vector gives each new dialog an empty line list.
        lines = new Vector();
       
        quantityField.addKeyListener(com.as.interfaces.cellRenderer.KeyListenerFactory.getInstance().createKeyListener(true));
       
        itemTable.setData(lines);
        pack();

        // WHEN_IN_FOCUSED_WINDOW lets each shortcut fire whichever component has focus. Ctrl+S
        // submits, Ctrl+W asks to cancel, Ctrl+F1 adds a line, and Ctrl+Y is routed to
        // DetailAddListener on the delete button.
        KeyStroke keyStrokeToSave = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
        SubmitKeyListener3 saveKeyListener = new SubmitKeyListener3(this);
        submitButton.registerKeyboardAction(saveKeyListener, keyStrokeToSave, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke keyStrokeToCancel = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);
        CancelKeyListener3 cancelKeyListener = new CancelKeyListener3(this);
        cancelButton.registerKeyboardAction(cancelKeyListener, keyStrokeToCancel, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
         KeyStroke keyStrokeToAdd= KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.CTRL_MASK);
         AddKeyListener addKeyListener = new AddKeyListener(this);
         addButton.registerKeyboardAction(addKeyListener, keyStrokeToAdd, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke keyStrokeToDelete = KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.CTRL_MASK);
        DetailAddListener deleteKeyListener1 = new DetailAddListener(this);
        deleteButton.registerKeyboardAction(deleteKeyListener1, keyStrokeToDelete, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Clearing the static instance on close is what lets getInstance build a new dialog next
        // time.
        this.addWindowListener(new WorkOrderWindowListener(this));


    }

    /**
     * Creates a dialog only when none is open. A later call returns the existing one and ignores
     * its own callback and reference, so results still go to the first caller until the window
     * closes.
     */
    public static DetailSelectionDialog getInstance(com.as.interfaces.ResultCallback callback, String reference) {
        
        if (instance == null) {
            instance = new DetailSelectionDialog( callback, reference);
        }
        return instance;
    }

    /**
     * Totals appear under column 0, the serial number, and column 4, the quantity.
     */
    @Override
    public boolean showTotalForColumn(int columnIndex) {
        if (columnIndex == 0 || columnIndex == 4) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {

        return new String[]{"S.No.", com.as.interfaces.LabelTexts.getItemLabel(), com.as.interfaces.LabelTexts.getVariantLabel(), com.as.interfaces.LabelTexts.getSizeLabel(), "Qty", "Remarks"};
    }

    public Vector getLines() {
        return null;
    }

    /**
     * Only quantity (4) and remarks (5) may be edited, and those edits arrive in setValueAt.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 4 || columnIndex == 5) {
            return true;
        }
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 6;
    }

    /**
     * The class order matches getColumnNames, and the serial column uses its renderer class as its
     * type. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public Class getcolumnClass(int index) {
        return new Class[]{com.as.interfaces.cellRenderer.SerialNumberRenderer.class, String.class, String.class, String.class, BigDecimal.class, String.class}[index];
    }

    /**
     * Rows outside the vector give an empty string instead of failing. The serial is one-based, so
     * row 2 shows 3. Item, variant and size cells look up the stored ids in MessageHub, and the
     * quantity cell returns formatted text rather than the raw BigDecimal.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        com.as.common.messages.WorkOrderItem item;
        if (rowIndex >= 0 && rowIndex < lines.size()) {
                    item = (com.as.common.messages.WorkOrderItem) lines.elementAt(rowIndex);
                } else {
                    return "";
                }
        switch (columnIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                return this.dataLookup.getItemMasterById(item.getItemId()).getItemName();
            case 2:
                return this.dataLookup.getTypeById(item.getVariantId()).getName();
            case 3:
                return this.dataLookup.getStyleById(item.getSizeId()).getName();
            case 4:
                BigDecimal  amount = item.getQty();
                
                return AdcNumberFormatter.getDefault().setAmount(amount); 
                
            case 5:
                return item.getRemarks();
            default:
                return "";
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent evt) {
    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void refreshTable() {
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    /**
     * Column 4 expects a BigDecimal, and a null value is ignored. When NumberFormatter.compare of
     * the normalized value against null returns 0, the zero-quantity message appears and the line
     * keeps its old quantity. Otherwise the value is re-parsed from its string and stored, and any
     * exception is only logged. Column 5 stores non-null text as the remarks.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        if (column == 4) {
            DetailSelectionDialog  dialog = DetailSelectionDialog.this;
            BigDecimal amount = (BigDecimal) value;
            if (amount != null) {
                try {
                    if(com.as.client.asui.common.NumberFormatter.compare(com.as.client.asui.common.NumberFormatter.normalize(amount),null) ==0 ){
                      com.as.client.asui.common.Dialogs.showMessage(com.as.client.asui.common.AppContext.getInstance().getMainFrame(),"Quantity entered cannot be Entered as Zero");
                    }else{
                      // The grid's row index is used directly as the vector index, so grid rows
                      // and vector order have to stay aligned.
                      com.as.common.messages.WorkOrderItem workOrderItem = (com.as.common.messages.WorkOrderItem) dialog.lines.elementAt(row);
                      workOrderItem.setQty(com.as.client.asui.common.NumberFormatter.parse(amount.toString()));
                    }
                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        if (column == 5 && value != null) {
            com.as.common.messages.WorkOrderItem workOrderItem = (com.as.common.messages.WorkOrderItem) lines.elementAt(row);
            workOrderItem.setRemarks((String) value);
        }
    }

    @Override
    public String getParentName() {
        return "";
    }

    @Override
    public void getAddBtnAction() {
    }

    // Falls back to the general size when no specific variant is chosen
    void variantBoxActionPerformed(ActionEvent evt) {
        // Names are trimmed first, so a variant made only of spaces counts as blank and also
        // resets size.
        if (variantBox.getSelectedName().trim().equals("") || variantBox.getSelectedName().trim().equals("General")) {
            sizeBox.setSelectedName("General");
        }
    }
}
