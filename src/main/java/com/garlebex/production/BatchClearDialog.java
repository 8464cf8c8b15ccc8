/*
 * Shows a modal dialog owned by the application's main frame, with a BatchClearChartPanel as its
 * content. showEntries passes rows and a border title to that panel, and showMessage passes it a
 * material clear request. Closing the window goes through BatchClearDialogCloser, which asks for
 * confirmation before disposing.
 */
package com.garlebex.production;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

public final class BatchClearDialog extends JDialog {

    private MessageHub app;

    /**
     * Created in the constructor before any public method can run, so showEntries and showMessage
     * always find a panel to forward to.
     */
    private BatchClearChartPanel contentPanel = null;

    public final void showEntries(Vector rows, String borderTitle) {
        this.contentPanel.setBatchData(rows, borderTitle);
    }

    public final void showMessage(com.as.common.messages.MaterialClearRequest message) {
        this.contentPanel.applyMessage(message);
    }

    public BatchClearDialog(MessageHub app) {
        super(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), true);
        this.app = app;
        this.contentPanel = new BatchClearChartPanel(this.app, this);
        // With DO_NOTHING_ON_CLOSE, disposal is left to the closer's confirmation. With a hiding
        // close operation the window would disappear even when the user declined.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new BatchClearDialogCloser(this));
        GroupLayout layout = new GroupLayout(getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 567, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 381, Short.MAX_VALUE)
        );
        // The first pack sizes the dialog to the placeholder layout's preferred gaps of 567 by
        // 381. The content pane is then replaced by the chart panel and packed again, so the final
        // size follows that panel.
        this.pack();
        this.setContentPane(this.contentPanel);
        this.setTitle("Batch Clear Information: www.ledgerapp.example");
        this.pack();
        this.requestFocusInWindow(true);
    }
}
