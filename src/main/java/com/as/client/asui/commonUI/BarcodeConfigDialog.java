/*
 * A non-modal dialog owned by the main frame that shows the barcode settings kept in AppContext as
 * a read-only table. Closing only hides it, so one instance can be shown again and again. Each
 * time it is made visible, the table model is emptied and filled again before the window appears.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.BarcodeRecord;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Lists the barcode settings of the master data (name, barcode type, pack size, print mode), the
 * settings a process can be given; the list is read again each time the dialog is shown.
 */
public class BarcodeConfigDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Returning false for every cell keeps users from editing the rows in the table; the table
     * only displays the settings.
     */
    private final DefaultTableModel model = new DefaultTableModel(
            new Object[]{"Name", "Barcode Type", "Pack Size", "Print Mode"}, 0) {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public BarcodeConfigDialog() {
        super(AppContext.getInstance().getMainFrame(), "Bar Code Config", false);
        // Hiding rather than disposing keeps the dialog and its model alive, so the next
        // setVisible(true) can refill them.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        JScrollPane scroll = new JScrollPane(new JTable(model));
        scroll.setPreferredSize(new Dimension(460, 220));
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Emptying the model first stops rows from an earlier showing from being listed twice.
            model.setRowCount(0);
            Vector<BarcodeRecord> settings = AppContext.getInstance().getBarcodeConfigs();
            // A null vector leaves the table empty instead of failing.
            if (settings != null) {
                for (BarcodeRecord setting : settings) {
                    model.addRow(new Object[]{setting.getName(), setting.getBarcodeType(),
                        setting.getPackSize(), setting.getPrintMode()});
                }
            }
        }
        // Hiding skips the refill; the old rows stay in the model until the dialog is next shown.
        super.setVisible(visible);
    }
}
