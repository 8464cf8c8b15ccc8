/*
 * Lets the user change the rate and quantity applied to a set of items, showing old and new values
 * side by side. A caller sets the mode and message key and then calls loadAmounts, which stores
 * the items and fills both the read-only old fields and the editable new fields. Submitting by
 * button or Ctrl+S goes to SubmitButtonListener5 or SubmitKeyAction2. Those handlers read this
 * dialog's package-visible fields, validate the new values, send a ServerResponse to the
 * controller and close the dialog. Cancelling by button or Ctrl+W goes through a confirm prompt in
 * CancelButtonListener7 or CancelKeyAction3 before the dialog is disposed.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

public class RateQuantityDialog extends JDialog{
    
    /**
     * Receives the finished change through sendMessage when a submit succeeds.
     */
    MessageHub controller;
    /**
     * Shared number formatter, fetched from the application context in the constructor.
     */
    private com.as.client.asui.common.NumberFormatter uiHelper;

    
    /**
     * Items the change applies to. For mode "JOBRTChange" every element must be a JobItem; for any
     * other mode, a ProductionEntry of the production detail.
     */
    Vector items;
    /**
     * Change type read by the submit handlers. They send a ServerResponse only for "RQChange" or
     * "JOBRTChange" and copy this value into it as the change type. Any other value, null
     * included, still runs validation but sends nothing and leaves the dialog open.
     */
    String mode;
    /**
     * Copied unchanged into the submitted ServerResponse as its msg_key; it stays null if
     * setMsgKey is never called.
     */
    String msgKey;
    /**
     * Creates the rate and quantity change dialog.
     */
    public RateQuantityDialog(MessageHub controller) {
        // The application's main frame owns the dialog, and the JDialog(Frame) constructor makes
        // it modeless.
        super(com.as.client.asui.common.AppContext.getInstance().getMainFrame());
        this.controller = controller;
        this.uiHelper = com.as.client.asui.common.AppContext.getInstance().getNumberFormatter();
        // initComponents must run first, because it creates the fields the next two lines lock.
        initComponents();
        // Old values are shown for reference only; just the new rate and quantity can be edited.
        this.oldQtyField.setEditable(false);
        this.oldRateField.setEditable(false);
    }
    
    /**
     * The submit handlers read this field when submit fires, so the mode can be set before or
     * after loadAmounts as long as it is set before the user submits.
     */
    public final void setMode(final String mode) {
        this.mode = mode;
    }

    public final void setMsgKey(final String msgKey) {
        this.msgKey = msgKey;
    }

    /**
     * Stores the items and shows the rate and quantity, each passed through setAmount, in both the
     * old and new fields, so the new fields start equal to the old ones. It must run before any
     * submit, because both submit handlers loop over items.
     */
    public final void loadAmounts(final Vector items, final BigDecimal rate, final BigDecimal quantity){
        this.items = items;
        this.oldRateField.setText(AdcNumberFormatter.getDefault().setAmount(rate).toString());
        this.oldQtyField.setText(AdcNumberFormatter.getDefault().setAmount(quantity).toString());
        this.newRateField.setText(AdcNumberFormatter.getDefault().setAmount(rate).toString());
        this.newQtyField.setText(AdcNumberFormatter.getDefault().setAmount(quantity).toString());
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        hiddenField = new JTextField();
        inputPanel = new JPanel();
        oldRateLabel = new JLabel();
        oldRateField = new JTextField();
        oldQtyLabel = new JLabel();
        oldQtyField = new JTextField();
        newRateLabel = new JLabel();
        newRateField = new JTextField();
        newQtyLabel = new JLabel();
        newQtyField = new JTextField();
        cancelButton = new JButton();
        submitButton = new JButton();

        // This text field gets bundle text but is added to neither layout, so it is never
        // displayed.
        hiddenField.setText(NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.jTextField2.text")); // NOI18N

        // Closing the window disposes the dialog at once with no confirm prompt, unlike the cancel
        // button and Ctrl+W.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Every bundle key in this form uses the Prd_ChangeRateDialog prefix, so the bundle
        // entries must keep those exact keys.
        inputPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        oldRateLabel.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.jLabel1.text")); // NOI18N

        oldRateField.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.txtOldRate.text")); // NOI18N

        oldQtyLabel.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.jLabel2.text")); // NOI18N

        oldQtyField.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.txtOldQty.text")); // NOI18N

        newRateLabel.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.jLabel3.text")); // NOI18N

        newRateField.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.txtNewRate.text")); // NOI18N

        newQtyLabel.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.jLabel4.text")); // NOI18N

        newQtyField.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.txtNewQty.text")); // NOI18N

        cancelButton.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.btnCancel.text")); // NOI18N
        // Both button listeners get this dialog so they can read its package-visible fields and
        // dispose it.
        cancelButton.addActionListener(new CancelButtonListener7(this));

        submitButton.setText(org.openide.util.NbBundle.getMessage(RateQuantityDialog.class, "Prd_ChangeRateDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new SubmitButtonListener5(this));

        // Horizontally, the labels form one column and the four fields a second column 140 pixels
        // wide, 18 pixels to the right. The submit and cancel pair is right-aligned across the
        // same width.
        GroupLayout jPanel1Layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(submitButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(oldRateLabel)
                            .addComponent(oldQtyLabel)
                            .addComponent(newRateLabel)
                            .addComponent(newQtyLabel))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(oldRateField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                            .addComponent(newRateField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                            .addComponent(newQtyField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                            .addComponent(oldQtyField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))))
                .addGap(20, 20, 20))
        );

        // Linked components all take the width of the widest member, both the four fields and the
        // two buttons.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {newQtyField, newRateField, oldQtyField, oldRateField});

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, submitButton});

        // Vertically, the rows run old rate, old quantity, new rate, new quantity and then the
        // button row, with each label centred on its field.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(oldRateLabel)
                    .addComponent(oldRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(oldQtyLabel)
                    .addComponent(oldQtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(newRateLabel)
                    .addComponent(newRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(newQtyLabel)
                    .addComponent(newQtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(submitButton))
                .addContainerGap(8, Short.MAX_VALUE))
        );

        // The fields share one height and the buttons another, matching the horizontal links
        // above.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {newQtyField, newRateField, oldQtyField, oldRateField});

        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, submitButton});

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(inputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // The content pane holds the panel at its preferred width and at 178 pixels high.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(inputPanel, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the window from the layouts just set, so it has to follow them.
        pack();
        // Ctrl+S submits, Ctrl+W cancels
        submitButton.registerKeyboardAction(new SubmitKeyAction2(this), KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        cancelButton.registerKeyboardAction(new CancelKeyAction3(this), KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }// </editor-fold>                        

    // Variables declaration - do not modify                     
    private JButton cancelButton;
    /**
     * Package-visible so that SubmitKeyAction2 can move focus to it.
     */
    JButton submitButton;
    private JLabel oldRateLabel;
    private JLabel oldQtyLabel;
    private JLabel newRateLabel;
    private JLabel newQtyLabel;
    private JPanel inputPanel;
    private JTextField hiddenField;
    /**
     * The four value fields are package-visible because the submit listeners read their text
     * directly; the old ones keep the amounts set by loadAmounts.
     */
    JTextField newQtyField;
    JTextField newRateField;
    JTextField oldQtyField;
    JTextField oldRateField;
    // End of variables declaration                   

}
