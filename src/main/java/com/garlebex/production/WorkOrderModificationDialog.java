/*
 * Shows a dialog for changing the three attributes, quantity and remarks of a work order item,
 * with getInstance handing back a shared instance. The constructor builds and shows the form,
 * populateFields loads a BatchItem into it, and setSelectedItemId decides whether submit adds or
 * updates. The listener classes in this package read the package-private fields directly: the
 * submit listener checks them and sends the request, the cancel listener asks before disposing,
 * and the close listener clears the static instance.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.BatchItem;
import com.as.interfaces.LabelTexts;

import java.math.BigDecimal;

import javax.swing.JDialog;

public class WorkOrderModificationDialog extends JDialog {

    /**
     * Message service used here for name lookups and by the submit listener to send the request.
     */
    MessageHub service;
    /**
     * Shared instance returned by getInstance; DialogWindowCloseListener sets it back to null when
     * the window closes, so a closed dialog is not handed out again.
     */
    static WorkOrderModificationDialog instance = null;
    private NumberFormatter reportTitleUtil;
    /**
     * Work order loaded by populateFields; its id is sent in the update case.
     */
    BatchItem workOrder;
    /**
     * Zero means update; a positive id set through setSelectedItemId makes submit send an add for
     * that work order id, after which submit resets it to zero.
     */
    long selectedItemId = 0;

    /**
     * Creates the dialog on the first call and after each close, and otherwise returns the open
     * one; because the constructor shows the window, creating it here also displays it.
     */
    public static WorkOrderModificationDialog getInstance() {
        if (instance == null) {
            instance = new WorkOrderModificationDialog();
        }
        return instance;
    }

    /** Creates new form WorkOrderModificationDialog */
    public WorkOrderModificationDialog() {
        // Parented to the application's main frame.
        super(AppContext.getInstance().getMainFrame());
        // initComponents must run first because it creates every field used below; calling setText
        // or loadList earlier would hit null fields.
        initComponents();
        secondLabel.setText(LabelTexts.getSecondAttributeLabel());
        thirdLabel.setText(LabelTexts.getThirdAttributeLabel());
        // Each lookup field gets its choice list here; the submit listener later turns the
        // selected text back into ids by name.
        firstField.setList(ItemListFactory.getInstance().getFirstAttributeList(ItemCatalog.getInstance().getItemList(), false));
        thirdField.loadList(false, ItemListFactory.getInstance().getThirdAttributeList());
        secondField.loadList(false, ItemListFactory.getInstance().getSecondAttributeList());
        service = MessageHub.getInstance();
        reportTitleUtil = AppContext.getInstance().getNumberFormatter();
        // Centering relies on the size set by pack at the end of initComponents, so it has to
        // follow that call.
        this.setLocation(ComponentUtil.getCenteredLocation(this.getSize()));
        this.setResizable(false);
        // The dialog is already showing when the constructor returns, so callers fill its fields
        // through populateFields while it is visible.
        this.setVisible(true);
        setTitle("Work Order In "+LabelTexts.getFirstAttributeLabel()+ " Modified");
        // Lets the windowClosed event, fired when submit, cancel or the close box disposes the
        // dialog, clear the static instance.
        addWindowListener(new DialogWindowCloseListener(this));
    }

    /**
     * Names are looked up by id through the service and shown as the selected text of each lookup
     * field; quantity is formatted with NumberFormatter.
     */
    public void populateFields(BatchItem item) {
        workOrder = item;
        firstField.setSelectedText(service.getItemMasterById(item.getFirstAttributeId()).getName());
        secondField.setSelectedText(service.getTypeById(item.getSecondAttributeId()).getName());
        thirdField.setSelectedText(service.getStyleById(item.getThirdAttributeId()).getName());
        quantityField.setText(NumberFormatter.format(item.getQuantity()));
        remarksField.setText(item.getRemarks());
        //for disabling change of item if stores data present
        BigDecimal treatmentId = item.getStoresQty();
        BigDecimal amtToshow = AdcNumberFormatter.getDefault().setAmount(treatmentId);
        if (amtToshow.compareTo(BigDecimal.ZERO) != 0) {
            firstField.setFieldEnabled(false);
            thirdField.setFieldEnabled(false);
            secondField.setFieldEnabled(false);
            quantityField.requestFocus();
        }
    }

    /**
     * Must be called before submit for an add; a value of zero or below gives the update branch.
     */
    public void setSelectedItemId(long id) {
        this.selectedItemId = id;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates every component before any of them is configured or laid out.
        panel = new javax.swing.JPanel();
        firstLabel = new com.as.interfaces.MnemonicLabel(1);
        firstField = new com.as.client.asui.common.LookupField();
        secondLabel = new javax.swing.JLabel();
        secondField = new com.as.client.asui.common.LookupField();
        thirdLabel = new javax.swing.JLabel();
        thirdField = new com.as.client.asui.common.LookupField();
        quantityLabel = new javax.swing.JLabel();
        quantityField = new javax.swing.JTextField();
        remarksLabel = new javax.swing.JLabel();
        remarksField = new javax.swing.JTextField();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // DISPOSE_ON_CLOSE makes the close box dispose the dialog, which fires windowClosed and so
        // clears the static instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Texts come from the NetBeans resource bundle keyed on this class; the constructor later
        // overwrites the second and third label texts.
        panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153)));
        firstLabel.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.jLabel1.text"));
        // Each lookup field gets a selection listener and a focus listener; the quantity field
        // gets only a focus listener that selects all of its text.
        firstField.addSelectionListener(new FirstFieldActionListener(this));

        firstField.addFocusListener(new FirstFieldFocusListener(this));

        secondLabel.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.jLabel2.text"));
        secondField.addSelectionListener(new SecondFieldActionListener(this));

        secondField.addFocusListener(new SecondFieldFocusListener(this));

        thirdLabel.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.jLabel3.text"));
        thirdField.addSelectionListener(new ThirdFieldActionListener(this));

        thirdField.addFocusListener(new ThirdFieldFocusListener(this));

        quantityLabel.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.jLabel17.text"));
        quantityField.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.txtQuantity.text"));
        quantityField.addFocusListener(new QuantityFocusListener2(this));

        remarksLabel.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.jLabel4.text"));
        remarksField.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.txtRemarks.text"));
        submitButton.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.btnSubmit.text"));
        // Submit checks the entries and sends the request; cancel asks for confirmation before
        // closing.
        submitButton.addActionListener(new SubmitButtonListener3(this));

        cancelButton.setText(org.openide.util.NbBundle.getMessage(WorkOrderModificationDialog.class, "WorkOrderModificationDialog.btnCancel.text"));
        cancelButton.addActionListener(new CancelButtonListener4(this));

        // Inner layout: submit and cancel trail at the bottom right, the first field sits above
        // the third on the left, the second sits above quantity on the right, and remarks spans
        // the width below them.
        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(submitButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton))
                    .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addGroup(panelLayout.createSequentialGroup()
                            .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addGroup(panelLayout.createSequentialGroup()
                                    .addComponent(firstLabel)
                                    .addGap(18, 18, 18)
                                    .addComponent(firstField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(panelLayout.createSequentialGroup()
                                    .addComponent(thirdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(thirdField, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGap(18, 18, 18)
                            .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(panelLayout.createSequentialGroup()
                                    .addComponent(quantityLabel)
                                    .addGap(24, 24, 24)
                                    .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, 157, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(panelLayout.createSequentialGroup()
                                    .addComponent(secondLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(secondField, javax.swing.GroupLayout.PREFERRED_SIZE, 178, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGroup(panelLayout.createSequentialGroup()
                            .addComponent(remarksLabel)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(remarksField))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, first and second share the top row, third and quantity the next, then
        // remarks, then the buttons.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(secondLabel)
                    .addComponent(secondField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(firstField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(firstLabel))
                .addGap(26, 26, 26)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(thirdLabel)
                    .addComponent(thirdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(quantityLabel)
                        .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(27, 27, 27)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)))
        );

        // The content pane holds the panel at its preferred size.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        // pack sets the dialog size from the layout; the constructor's centering reads this size.
        pack();
    }

    private javax.swing.JButton cancelButton;
    /**
     * Fields declared without private are package-private so the listener classes in this package
     * can read and change them.
     */
    com.as.client.asui.common.LookupField firstField;
    private javax.swing.JLabel firstLabel;
    private javax.swing.JPanel panel;
    private javax.swing.JLabel quantityLabel;
    javax.swing.JTextField quantityField;
    private javax.swing.JLabel remarksLabel;
    javax.swing.JTextField remarksField;
    com.as.client.asui.common.LookupField secondField;
    private javax.swing.JLabel secondLabel;
    private javax.swing.JButton submitButton;
    com.as.client.asui.common.LookupField thirdField;
    private javax.swing.JLabel thirdLabel;
}
