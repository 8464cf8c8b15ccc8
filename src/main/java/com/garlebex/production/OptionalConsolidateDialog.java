/*
 * Dialog that splits an order's quantity across available stock rows. loadItems merges PayRecord
 * stock rows by item, lot and job, and the table reads and edits them through this dialog's
 * ReportTableModel methods. Editing the percentage column derives the quantity, and editing the
 * quantity derives the percentage; each edit is checked against the order quantity and the row's
 * available quantity. Submit hands the edited vector to the callback and disposes the dialog. One
 * instance is cached in a static field and cleared when the window closes, and loadItems must run
 * on it before the table is read.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.PayRecord;
import com.as.common.messages.ProductionInfo;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.ResultCallback;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class OptionalConsolidateDialog extends JDialog implements ReportTableModel {

    /**
     * Shared cached dialog, set by getInstance and reset to null by WindowClosedAdapter once the
     * window is disposed.
     */
    static OptionalConsolidateDialog instance;
    private MessageHub parent = null;
    private final NumberFormatter formatter;
    /**
     * Null until loadItems runs; getValueAt, setValueAt and submit all read it, and every element
     * is a PayRecord.
     */
    private Vector items = null;
    private String reportTitle;
    /**
     * Set by loadItems; setValueAt uses its quantity as the 100% base.
     */
    private ProductionInfo order;
    private ResultCallback callback = null;

    /**
     * The Swing owner is the application's main frame, not parent. initComponents must run before
     * configure, because configure binds keys to the buttons it creates and centres the window
     * using the packed size.
     */
    private OptionalConsolidateDialog(MessageHub parent, ResultCallback callback) {
        super(AppContext.current().getMainFrame());
        this.parent = parent;
        this.formatter = AppContext.current().getNumberFormatter();
        this.callback = callback;
        initComponents();
        setTitle("Consolidate Report Dialog");
        configure();
    }

    /**
     * Parent and callback are used only when no instance is cached; later calls return the
     * existing dialog with its original callback.
     */
    public static OptionalConsolidateDialog getInstance(MessageHub parent, ResultCallback callback) {
        if (OptionalConsolidateDialog.instance == null) {
            OptionalConsolidateDialog.instance = new OptionalConsolidateDialog(parent, callback);
        }
        return instance;
    }

    final void submit() {
        // Passes items with the tag "ConsolidateData"; dispose then fires windowClosed, which
        // clears the cached instance.
        callback.onResult(items, "ConsolidateData");
        this.dispose();
    }

    final void cancel() {
        int choice;
        // Closes only when the confirm dialog returns 0; any other choice leaves the dialog open
        // with its edits.
        if ((choice = Dialogs.confirm((Component) AppContext.current().getMainFrame(), (Object) "Do you want to close this form", "Cancel")) == 0) {
            this.dispose();
        }
    }

    @Override
    public boolean showTotalForColumn(int columnIndex) {
        // Totals are shown for the serial, available quantity, percentage and quantity columns.
        switch (columnIndex) {
            case 0:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    public String[] getColumnNames() {
        return new String[]{
            "#",
            LabelTexts.getItemLabel(),
            LabelTexts.getBatchLabel(),
            LabelTexts.getOrderLabel(),
            "Available Qty",
            " % ",
            "Qty"
        };
    }

    public Vector getItems() {
        return items;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the percentage and quantity columns can be edited; their edits arrive in
        // setValueAt.
        if (columnIndex == 6 || columnIndex == 5) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getVisibleColumnCount() {
        return 7;
    }

    public Class getcolumnClass(int columnIndex) {
        // Column 0 reports SerialNumberRenderer as its class; the other entries match the values
        // getValueAt returns.
        final Class classes[] = new Class[]{
            SerialNumberRenderer.class,
            String.class,
            String.class,
            String.class,
            BigDecimal.class,
            BigDecimal.class,
            BigDecimal.class
        };
        return classes[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        // Rows outside the vector show an empty string rather than throwing.
        if (rowIndex < 0 || rowIndex >= items.size()) {
            return "";
        }

        final PayRecord payRecord = (PayRecord) items.elementAt(rowIndex);
        switch (columnIndex) {
            case 0:
                // Serial numbers are one-based, so row 0 shows 1.
                return rowIndex + 1;
            case 1:
                return formatter.formatItemLabel(payRecord.getItemId(), 0L, 0L);
            case 2:
                return NumberFormatter.formatLotId(payRecord.getLotId(), true);
            case 3:
                return NumberFormatter.formatJobId(payRecord.getJobId(), true);
            case 4:
                // formatQty takes parent.getCountById for the item as its first argument, the same
                // slot that loadItems fills with the application's decimal places.
                return formatter.formatQty(parent.getCountById(payRecord.getItemId()), payRecord.getAvailableQty());
            case 5:
                // The percentage is kept as text in the record's old name and the quantity in its
                // fail message; both are parsed back to amounts for display.
                return formatter.parseAmount(payRecord.getOldName());
            case 6:
                return formatter.parseAmount(payRecord.getFailMessage());
            default:
                return "";
        }
    }

    public void tableMouseClickedAction(MouseEvent e) {
    }

    public void setTableAttributes() {
        // Pins the serial column to 35 for both size arguments.
        table.setColumnSize(0, 35, 35);
    }

    public void refreshTable() {
        table.setRows(items);
    }

    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public void setValueAt(Object aValue, int row, int col) {
        // Each edit is validated in full before anything is stored; a rejected value shows an
        // error and returns early, leaving the record and the table as they were.
        final PayRecord payRecord = (PayRecord) items.elementAt(row);
        // Sums the percentages and the quantities stored on the other rows; the incoming value is
        // added before each check.
        BigDecimal Total = BigDecimal.ZERO;
        BigDecimal otherQty = BigDecimal.ZERO;
        for (int i = 0; i < items.size(); i++) {
            PayRecord record = (PayRecord) items.elementAt(i);
            if (i != row) {
                Total = Total.add(formatter.parseAmount(record.getOldName()));
                otherQty = otherQty.add(formatter.parseAmount(record.getFailMessage()));
            }
        }
        BigDecimal hundred = NumberFormatter.toDecimal("100");
        // compare returning 1 means greater, so a total of exactly 100 is allowed. With other rows
        // at 30 and 50, entering 20 gives 100 and passes, while entering 21 is rejected. The
        // edited row's old percentage is left out of Total, so it can be replaced.
        if (col == 5 && NumberFormatter.compare(Total.add(NumberFormatter.toDecimal(aValue.toString())), hundred) == 1) {
            Dialogs.showError(AppContext.current().getMainFrame(), "Total Percentage greater then 100% \n Please enter Valid %");
            return;
        }
        if (col == 5) {
            // The percentage becomes a share of the order: 25% of an order of 200 gives 25 × 200 /
            // 100 = 50, which must not exceed the row's available quantity.
            BigDecimal Ans = NumberFormatter.toDecimal(aValue.toString()).multiply(order.getQuantity()).divide(NumberFormatter.toDecimal("100"));
            System.out.println("Ans" + Ans);
            if (NumberFormatter.compare(Ans, payRecord.getAvailableQty()) == 1) {
                Dialogs.showError(AppContext.current().getMainFrame(), "Qty Greater then Available Qty \n Please enter Valid %");
                return;
            }
            payRecord.setOldName(NumberFormatter.toDecimal(aValue.toString()).toString());
            // The percentage is stored as entered and the derived quantity is stored rounded.
            payRecord.setFailMessage(NumberFormatter.round(Ans).toString());

        } else if (col == 6) {
            // The quantity becomes a percentage of the order: 50 of an order of 200 gives 5000 /
            // 200 = 25.
            BigDecimal Ans = NumberFormatter.toDecimal(aValue.toString()).multiply(NumberFormatter.toDecimal("100"));
            // A zero order quantity has no percentage; the quotient is kept to DECIMAL128 precision
            // so one with no exact decimal form, e.g. 100 over 3, is rounded.
            if (order.getQuantity().signum() == 0) {
                Dialogs.showError(AppContext.current().getMainFrame(), "Order Qty is zero \n Please enter Valid Qty");
                return;
            }
            Ans = Ans.divide(order.getQuantity(), MathContext.DECIMAL128);
            // The quantities are compared, not the rounded percentages, so a split such as 2 and 1
            // of 3 makes exactly 100%.
            if (NumberFormatter.compare(otherQty.add(NumberFormatter.toDecimal(aValue.toString())), order.getQuantity()) == 1) {
                Dialogs.showError(AppContext.current().getMainFrame(), "Total Percentage greater then 100% \n Please enter Valid Qty");
                return;
            }

            // This check runs after the division.
            if (NumberFormatter.compare(NumberFormatter.toDecimal(aValue.toString()), payRecord.getAvailableQty()) == 1) {
                Dialogs.showError(AppContext.current().getMainFrame(), "Qty Greater then Available Qty \n Please enter Valid Qty");
                return;
            }

            payRecord.setFailMessage(NumberFormatter.toDecimal(aValue.toString()).toString());
            // The quantity is stored as entered and the derived percentage is stored rounded.
            payRecord.setOldName(NumberFormatter.round(Ans).toString());

        }
        // Runs for any column, so the table reloads even when neither column 5 nor column 6 was
        // edited.
        table.setRows(items);
    }

    @Override
    public String getParentName() {
        // Identifies this dialog by its class name.
        return this.getClass().getName();
    }

    public void getAddBtnAction() {
    }

    public final void loadItems(Vector<PayRecord> stock, final ProductionInfo order) {
        // Kept for setValueAt, which scales percentages and quantities against this order's
        // quantity.
        this.order = order;
        if (items == null) {
            items = new Vector<PayRecord>();
        }

        // The vector is reused across loads and emptied first, so rows from an earlier order never
        // remain.
        items.clear();
        HashMap<String, PayRecord> map = new HashMap<String, PayRecord>();
        // Rows with the same item, lot and job are merged by summing their available quantity
        stock.stream().forEach((s) -> {
            // Example: two records for item 5, lot 2, job 7 with 10 and 4.5 available become one
            // row of 14.5. The first record seen for a key is the one kept, and its own available
            // quantity is changed in place.
            String key = s.getItemId() + "-" + s.getLotId() + "-" + s.getJobId();
            PayRecord v = map.get(key);
            if (v != null) {
                v.setAvailableQty(NumberFormatter.round(v.getAvailableQty().add(NumberFormatter.round(s.getAvailableQty()))));
            } else {
                map.put(key, s);
            }
        });

        // Rows come out in HashMap order, not in the order of stock.
        map.values().forEach((StockBO) -> {
            items.add(StockBO);
        });

        this.table.setRows(items);

        // The title replaces the bundle title set in initComponents and is also what
        // getReportTitle returns.
        reportTitle = "Optional Items " + this.formatter.formatItemLabel(order.getItemCode(), order.getStyleCode(), order.getBatchNo()) + " for Qty "
                + this.formatter.formatQty(AppContext.current().getDecimalPlaces(), order.getQuantity());
        mainPanel.setBorder(MessageHub.createTitledBorder(reportTitle));
    }

    private void initComponents() {
        mainPanel = new javax.swing.JPanel();
        table = new com.as.client.asui.common.DataTable();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog, which also triggers
        // WindowClosedAdapter.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(OptionalConsolidateDialog.class, "OptionalConsolidateDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 51, 153))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(OptionalConsolidateDialog.class, "OptionalConsolidateDialog.btnSubmit.text")); // NOI18N
        // The submit button reaches submit through SubmitButtonListener, just as Ctrl+S does
        // through configure.
        submitButton.addActionListener(new SubmitButtonListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(OptionalConsolidateDialog.class, "OptionalConsolidateDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new ConsolidateCancelListener(this));

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(table, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 737, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(submitButton)
                        .addGap(18, 18, 18)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(8, 8, 8))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        pack();
    }

    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JButton submitButton;
    private com.as.client.asui.common.DataTable table;

    /**
     * Window listener added by configure that clears the cached instance once dispose has closed
     * the window, whether through submit, cancel or the frame's close control.
     */
    private class WindowClosedAdapter extends WindowAdapter {

        private OptionalConsolidateDialog dialog;

        WindowClosedAdapter(OptionalConsolidateDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void windowClosed(WindowEvent event) {
            // Drop the cached instance so the next request builds a fresh dialog
            OptionalConsolidateDialog.instance = null;
        }
    }

    private void configure() {
        final DataTable table = this.table;
        // Registers this dialog, which implements ReportTableModel, with the table as its owner.
        table.setOwner(this);

        // Centring uses the size computed by pack in initComponents, which is why configure runs
        // after it.
        setLocation(ComponentUtil.centeredPoint(this.getSize()));
        final OptionalConsolidateDialog dialog = this;
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
        ActionListener al = e -> dialog.submit();
        // WHEN_IN_FOCUSED_WINDOW fires the shortcut whichever component in the dialog has focus.
        submitButton.registerKeyboardAction(al, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        stroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);
        al = e -> dialog.cancel();
        this.cancelButton.registerKeyboardAction(al, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        this.addWindowListener(new WindowClosedAdapter(this));
    }

}
