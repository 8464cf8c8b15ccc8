/*
 * The dialog acts as its own ReportTableModel. The DataTable is given this object as its model,
 * and every getValueAt reads the rows vector that setResponse fills. setResponse joins the reply's
 * ConsumptionDetail entries to cached production details by production id, copies the name and
 * produced quantity onto each matched row, and removes the cache entry. The cells format rates and
 * amounts with AdcNumberFormatter and work out the per-unit amount. Editing, click and add hooks
 * all do nothing.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.ConsumptionDetail;
import com.as.common.messages.EcMessage;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import javax.swing.JDialog;

/**
 * Dialog listing the job rate costs of the productions chosen on the production cost valuation
 * panel (the reply to its "PDCR_JOBRATE" request): per lot and job the rate, the quantity, the
 * amount and the amount per produced unit. The lot names and produced quantities come from the
 * details the panel cached under "productionJobRatet" before asking.
 */
public class JobRateConsumpDialog extends JDialog implements ReportTableModel {

    private final MessageHub source;
    /**
     * This vector is passed to the DataTable through setRows. setResponse clears and refills it,
     * and the cell methods index into it.
     */
    private final Vector rows = new Vector();
    private final DataTable table = new DataTable();
    private final javax.swing.JPanel contentPanel = new javax.swing.JPanel();
    /**
     * Null until setResponse sets it, so getReportTitle returns null before the first response.
     */
    private String reportTitle;

    public JobRateConsumpDialog(MessageHub source) {
        // The dialog is owned by the application's main frame.
        super(AppContext.getInstance().getMainFrame());
        this.source = source;
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        javax.swing.JButton closeButton = new javax.swing.JButton("Close");
        // The Close button disposes the dialog, the same as the window's close operation.
        closeButton.addActionListener(event -> dispose());

        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(panelLayout);
        // The table sits above the Close button and both are right-aligned. The table prefers 730
        // by 373 and can grow without limit as the dialog is resized.
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(panelLayout.createSequentialGroup().addContainerGap().addGroup(panelLayout
                        .createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE)
                        .addComponent(closeButton)).addContainerGap()));
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup().addContainerGap()
                        .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeButton).addContainerGap()));
        getContentPane().add(contentPanel);
        pack();
        // Installs this dialog as the table's model. rows is still empty at this point.
        table.setTableModel(this);
    }

    /**
     * Shows the job rate rows of the reply. Each row takes the lot name and produced quantity of
     * the cached detail of its production; rows of a production not asked about are left out.
     */
    public final void setResponse(EcMessage response) {
        // Rows are cleared first, so a null reply or a missing cache entry leaves an empty table
        // rather than old rows.
        rows.clear();
        // May be null. In that case no rows are matched and the cache is left untouched.
        Vector details = BatchSlipCache.getInstance().getVector("productionJobRatet");
        if (response != null && details != null) {
            Vector data = ComponentUtil.toVector(response.getData());
            for (int i = 0; i < data.size(); i++) {
                ConsumptionDetail row = (ConsumptionDetail) data.elementAt(i);
                // Linear search in which the first cached detail with the same production id wins.
                // A reply row with no match is dropped. For example, reply rows for productions 5
                // and 9, with only 5 cached, give one table row.
                for (int j = 0; j < details.size(); j++) {
                    EcMessage detail = (EcMessage) details.elementAt(j);
                    if (detail.getProductionId() == row.getProductionId()) {
                        row.setName(detail.getName());
                        // The produced quantity is kept as text in oldName, as the consumption
                        // detail dialog does.
                        row.setOldName(detail.getProducedQty());
                        rows.add(row);
                        break;
                    }
                }
            }
            // The cache entry is removed only when both the reply and the details were present, so
            // each cached set serves a single response.
            BatchSlipCache.getInstance().remove("productionJobRatet");
        }
        // The refilled vector is handed to the table even when it is empty.
        table.setRows(rows);
        reportTitle = "Job Rate Details";
        contentPanel.setBorder(MessageHub.createTitledBorder(reportTitle));
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"S.No", "Lot Name", "Job", "Rate", "Qty", "Amount", "Prd. Qty", "Per unit Amt."};
    }

    @Override
    public int getVisibleColumnCount() {
        // All eight columns from getColumnNames are visible.
        return 8;
    }

    @Override
    public Class getcolumnClass(int column) {
        Class[] classes = {SerialNumberRenderer.class, String.class, String.class, BigDecimal.class, BigDecimal.class,
                BigDecimal.class, BigDecimal.class, BigDecimal.class};
        // The index matches getColumnNames, and anything beyond 7 throws
        // ArrayIndexOutOfBoundsException.
        return classes[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        ConsumptionDetail detail = (ConsumptionDetail) rows.elementAt(row);
        switch (column) {
            case 0:
                return row + 1;
            case 1:
                return detail.getName();
            case 2:
                // The job name comes from the source's findItem, and an id it does not know gives
                // an empty cell.
                JobCreatedMessage job = source.findItem(detail.getJobId());
                return job != null ? job.getName() : "";
            case 3:
                return AdcNumberFormatter.getDefault().setAmount(detail.getJobRate());
            case 4:
                // A null quantity is displayed as zero.
                return NumberFormatter.nullToZero(detail.getQuantity());
            case 5:
                return AdcNumberFormatter.getDefault().setAmount(detail.getAmount());
            case 6:
                // The produced quantity is turned back from the text stored in oldName into a
                // BigDecimal.
                return NumberFormatter.toBigDecimal(detail.getOldName());
            case 7:
                // Amount over produced quantity, six places; with no produced quantity the whole
                // amount is shown.
                BigDecimal produced = NumberFormatter.toBigDecimal(detail.getOldName());
                BigDecimal amount = NumberFormatter.nullToZero(detail.getAmount());
                // This check comes before the division, because dividing by a zero BigDecimal
                // throws ArithmeticException.
                if (produced == null || produced.signum() == 0) {
                    return AdcNumberFormatter.getDefault().setAmount(amount);
                }
                // For example, an amount of 250 over a produced quantity of 60 gives 4.166667
                // before setAmount.
                return AdcNumberFormatter.getDefault().setAmount(amount.divide(produced, 6, RoundingMode.HALF_UP));
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell is read-only, which matches the empty setValueAt above.
        return false;
    }

    /** Totals for the serial number, quantity and amount columns. */
    @Override
    public boolean showTotalForColumn(int column) {
        return column == 0 || column == 4 || column == 5;
    }

    @Override
    public void tableMouseClickedAction(MouseEvent event) {
    }

    @Override
    public void setTableAttributes() {
        // Only the serial number column's width is set, using the value 45 for both arguments.
        table.setColumnWidth(0, 45, 45);
    }

    @Override
    public void refreshTable() {
        // Reloads the table from the current rows vector without asking for new data.
        table.setRows(rows);
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public String getParentName() {
        // The fully qualified class name serves as the parent name.
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
    }
}
