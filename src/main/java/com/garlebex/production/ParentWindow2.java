/*
 * Builds a dialog owned by the application's main frame whose content is a ConsumptionPanel built
 * from the given message hub and this dialog; closing by the window frame goes to a
 * ConfirmCloseWindowListener, which disposes the dialog only after the user confirms.
 */
package com.garlebex.production;

import javax.swing.JDialog;

import com.as.client.asui.common.AppContext;

/**
 * Dialog hosting the consumption panel.
 */
public final class ParentWindow2 extends JDialog {

    private MessageHub source = null;
    private ConsumptionPanel contentPanel = null;

    /** Creates the dialog with its consumption panel. */
    public ParentWindow2(final MessageHub source) {
        super(AppContext.getInstance().getMainFrame());
        this.source = source;
        contentPanel = new ConsumptionPanel(this.source, this);
        ParentWindow2 tempDialog = this;
        // closing is confirmed by the window listener
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new ConfirmCloseWindowListener(tempDialog));
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The 350 by 344 gaps give the size that pack() uses below.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 350, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 344, Short.MAX_VALUE));
        pack();
        // The panel replaces the content pane after pack(), so the dialog keeps the size packed
        // from the gaps.
        this.setContentPane(this.contentPanel);
    }
}
