/*
 * Shows the consumption details carried by an EcMessage in a dialog whose table uses the dialog
 * itself as its model. setRequest stores the message, and loadConsumptionRows turns its data into
 * ConsumptionDetail rows. Those rows are named either from the lot or from cached production cost
 * entries, and saved rates are reapplied when the remember preference is on. applyRates overwrites
 * row rates and totals from a table keyed by item, group and subgroup, and persists that table for
 * later loads when the apply box is ticked. getValueAt derives quantities and per-unit amounts
 * from each row on demand.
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
import com.as.common.utils.PreferenceStore;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;

import org.openide.util.NbBundle;

/**
 * Dialog listing the consumption details of a production.
 */
public class ConsumptionReportDialog extends javax.swing.JDialog implements ReportTableModel {

    /**
     * Hub used for item counts when formatting the quantity used.
     */
    private MessageHub source;
    /**
     * Null until the first load; afterwards the same Vector is cleared and refilled, so the table
     * keeps one instance.
     */
    Vector rows;
    /**
     * Message whose data is loaded; a null request clears rows without handing them to the table
     * again.
     */
    private EcMessage request;
    private NumberFormatter formatter;
    private String reportTitle;
    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnPrint;
    private javax.swing.JButton btnSpecifylCost;
    /**
     * When ticked, applyRates persists its rates; it starts from the remember preference.
     */
    javax.swing.JCheckBox chkApply;
    private javax.swing.JPanel jPanel1;
    private DataTable table;

    /** Creates the consumption detail dialog. */
    public ConsumptionReportDialog(final MessageHub source) {
        // Owned by the application's main frame. All components are created before the layout code
        // below refers to them.
        super(AppContext.getInstance().getMainFrame());
        this.jPanel1 = new javax.swing.JPanel();
        this.table = new DataTable();
        this.btnPrint = new javax.swing.JButton();
        this.btnClose = new javax.swing.JButton();
        this.chkApply = new javax.swing.JCheckBox();
        this.btnSpecifylCost = new javax.swing.JButton();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder(""), NbBundle.getMessage(ConsumptionReportDialog.class, "Prd_DetailConsumpReportDialog.jPanel1.border.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12), new java.awt.Color(0, 0, 204)), NbBundle.getMessage(ConsumptionReportDialog.class, "Prd_DetailConsumpReportDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12), new java.awt.Color(0, 0, 204)));

        btnPrint.setText(NbBundle.getMessage(ConsumptionReportDialog.class, "Prd_DetailConsumpReportDialog.btnPrint.text")); // NOI18N
        // Each handler receives the dialog so it can call back into it.
        btnPrint.addActionListener(new PrintButtonListener2(this));

        btnClose.setText(NbBundle.getMessage(ConsumptionReportDialog.class, "Prd_DetailConsumpReportDialog.btnClose.text")); // NOI18N
        btnClose.addActionListener(new CloseButtonListener4(this));

        chkApply.setText(NbBundle.getMessage(ConsumptionReportDialog.class, "Prd_DetailConsumpReportDialog.chkApply.text")); // NOI18N
        chkApply.addActionListener(new ApplyCheckBoxListener(this));

        btnSpecifylCost.setText(NbBundle.getMessage(ConsumptionReportDialog.class, "Prd_DetailConsumpReportDialog.btnSpecifylCost.text")); // NOI18N
        btnSpecifylCost.addActionListener(new SpecifyCostButtonListener(this));

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(this.table, javax.swing.GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE).addContainerGap()).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addGap(10, 10, 10).addComponent(this.btnSpecifylCost, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.chkApply).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.btnPrint, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnClose, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(21, 21, 21)))));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(this.table, javax.swing.GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(this.chkApply).addComponent(this.btnSpecifylCost)).addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(this.btnPrint).addComponent(this.btnClose)))));


        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        pack();

        // Source and formatter are assigned before the table is given this model, since getValueAt
        // relies on both.
        this.source = source;
        formatter = AppContext.getInstance().getNumberFormatter();
        table.setTableModel(this);
        // The box starts from the same preference that loadConsumptionRows checks before
        // reapplying saved rates.
        chkApply.setSelected(PreferenceStore.getInstance().getBoolean("Prd_Detail_Consump_Remember_Remarks"));
    }

    /**
     * Sets the request whose consumption details are shown and reloads the rows.
     *
     * @param request the request to show
     */
    public final void setRequest(EcMessage request) {
        this.request = request;
        loadConsumptionRows();
    }

    /** Loads consumption table with data. */
    private void loadConsumptionRows() {
        // Production cost entries come from a shared cache and are removed at the end of each
        // load, so they serve a single load.
        Vector productionCostRateVector = BatchSlipCache.getInstance().getVector("productionCost");
        Hashtable rateRows = new Hashtable();
        Vector temp = new Vector();
        // rows is created once and then cleared in place, so the Vector already given to the table
        // is emptied too.
        if (rows == null) {
            rows = new Vector();
        }
        rows.clear();
        if (request != null) {
            ConsumptionDetail detail;
            // CS_Detail requests keep every row: a null total becomes zero, and oldName is set to
            // 1. Columns 6 and 9 read oldName as the produced quantity, so the per-unit amount
            // equals the total.
            if ((request.getType() != null) && request.getType().equals("CS_Detail")) {
                Vector v = ComponentUtil.toVector(request.getData());
                for (int i = 0; i < v.size(); i++) {
                    detail = (ConsumptionDetail) v.elementAt(i);
                    if (detail.getTotalAmount() == null) {
                        detail.setTotalAmount(BigDecimal.ZERO);
                    }
                    detail.setOldName("1");
                    // The lot name shown in column 1 is built from item code, lot, batch and the
                    // existing name.
                    detail.setName(formatter.buildLotName(detail.getItemCode(), detail.getLotId(), detail.getBatchId(), detail.getName()));
                    temp.add(detail);
                }
            } else if ((productionCostRateVector != null) && (productionCostRateVector.size() > 0)) {
                rateRows = new Hashtable();
                Vector v = ComponentUtil.toVector(request.getData());
                // match each row with its production cost entry.
                for (int i = 0; i < v.size(); i++) {
                    detail = (ConsumptionDetail) v.elementAt(i);
                    for (int j = 0; j < productionCostRateVector.size(); j++) {
                        // This local request shadows the field: here it is the cost entry, whose
                        // name and produced quantity are copied into the row.
                        EcMessage request = (EcMessage) productionCostRateVector.elementAt(j);
                        if (detail.getProductionId() == request.getProductionId()) {
                            detail.setName(request.getName());
                            detail.setOldName(request.getProducedQty());
                            temp.add(detail);
                            // The first matching entry wins, so each row is added at most once.
                            break;
                        }
                    }
                }
            }
            // Apply saved rates for Apply prefs.
            Hashtable rateHashtable;
            Vector existingRateData;
            // Saved rates are the Vector that applyRates stores, holding one Hashtable at index 0.
            if (PreferenceStore.getInstance().getBoolean("Prd_Detail_Consump_Remember_Remarks")) {
                existingRateData = PreferenceStore.getInstance().getVector("ITSRATEDATA");
                if (existingRateData != null) {
                    rateHashtable = (Hashtable) existingRateData.elementAt(0);
                    for (Iterator iter = rateHashtable.entrySet().iterator(); iter.hasNext();) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        ConsumptionDetail rate = (ConsumptionDetail) entry.getValue();
                        // The key is rebuilt from the stored value's item id, group and subgroup,
                        // so an entry is used only if it is also stored under that key.
                        String key = rate.getItemId() + "#" + rate.getGroupName() + "#" + rate.getSubGroupName();
                        if (rateHashtable.get(key) != null) {
                            for (int i = 0; i < temp.size(); i++) {
                                detail = (ConsumptionDetail) temp.elementAt(i);
                                String key1 = detail.getItemId() + "#" + detail.getGroupName() + "#" + detail.getSubGroupName();
                                if (key1.equals(key)) {
                                    detail.setRate(((ConsumptionDetail) (rateHashtable.get(key))).getRate());
                                    // Total is rate × (issued − returned) with nulls as zero; for
                                    // example, rate 2.5, issued 10 and returned 2 give 20.0.
                                    detail.setTotalAmount(NumberFormatter.nullToZero(rate.getRate()).multiply(
                                            NumberFormatter.nullToZero(detail.getIssuedQty()).subtract(NumberFormatter.nullToZero(detail.getReturnedQty()))));
                                }
                            }
                        }
                    }
                }
            }
            rows.addAll(temp);
            // The same rows Vector goes to the table, and later refreshTable calls reuse it.
            table.setRows(rows);
            reportTitle = "Consumption Details";
            // The border set in the constructor is replaced with one titled from reportTitle.
            jPanel1.setBorder(MessageHub.createTitledBorder(reportTitle));
            // clean apply and itsRate cache.
            BatchSlipCache.getInstance().remove("productionCost");
            BatchSlipCache.getInstance().remove("ITSRATEDATA");
        }
    }

    /**
     * Totals appear for serial number, total amount, quantity used and per-unit amount (columns 0,
     * 7, 8 and 9).
     */
    @Override
    public boolean showTotalForColumn(final int columnNumber) {
        boolean showTotal = true;
        if (columnNumber == 0 || columnNumber == 9 || columnNumber == 7 || columnNumber == 8) {
            showTotal = true;
        } else {
            showTotal = false;
        }
        return showTotal;
    }

    /**
     * The ten names match getVisibleColumnCount, getcolumnClass and the cases of getValueAt by
     * index.
     */
    @Override
    public String[] getColumnNames() {
        return new String[]{"S.No", "Lot Name", LabelTexts.getItemLabel(), LabelTexts.getGroupLabel(), LabelTexts.getSubGroupLabel(), "Rate", "Prd. Qty", "Total Amt.", "Qty Used", "Per unit Amt."};
    }

    public Vector getRows() {
        return this.rows;
    }

    @Override
    public boolean isCellEditable(final int arg0, final int arg1) {
        return false;
    }

    @Override
    public void setValueAt(final Object arg0, final int arg1, final int arg2) {
    }

    @Override
    public int getVisibleColumnCount() {
        return 10;
    }

    /**
     * The index must be 0 to 9; column 0 gives the serial number renderer class.
     */
    @Override
    public Class getcolumnClass(final int arg0) {
        Class[] classes = {SerialNumberRenderer.class, String.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class};
        return classes[arg0];
    }

    /**
     * No bounds check is made, so row must be a valid index into rows; columns outside 0 to 9 give
     * null.
     */
    @Override
    public Object getValueAt(final int row, final int col) {
        ConsumptionDetail detail = (ConsumptionDetail) rows.elementAt(row);
        switch (col) {
            case 0: //S.No
                return row + 1;
            case 1: //Lot Name
                return detail.getName();
            case 2: //Item
                return this.formatter.getItemName(detail.getItemId(), 0L, 0L);
            case 3: //Group
                return NumberFormatter.formatGroupName(detail.getGroupName(), false);
            case 4: //Subgroup
                return NumberFormatter.formatSubGroupName(detail.getSubGroupName(), false);
            case 5: //Rate
                BigDecimal rate = detail.getRate();
                return AdcNumberFormatter.getDefault().setAmount(rate);
            case 6: //Produced quantity
                // oldName holds the produced quantity as text: 1 for CS_Detail rows, and the cost
                // entry's produced quantity otherwise.
                return this.formatter.toBigDecimal(detail.getOldName());
            case 7: //Total amount
                BigDecimal amount = detail.getTotalAmount();
                return AdcNumberFormatter.getDefault().setAmount(amount);
            case 8: //Quantity used
                // Quantity used is issued minus returned, with nulls as zero, formatted with the
                // item's count from the hub.
                return this.formatter.formatQuantity(source.getCountById(detail.getItemId()), NumberFormatter.nullToZero(detail.getIssuedQty()).subtract(NumberFormatter.nullToZero(detail.getReturnedQty())));
            case 9: //Amount per produced unit
                BigDecimal amountPerUnit = BigDecimal.ZERO;
                try {
                    // Per-unit amount is total divided by produced quantity to six places, half
                    // up; total 20 and produced quantity 4 give 5.000000.
                    amountPerUnit = detail.getTotalAmount().divide(this.formatter.toBigDecimal(detail.getOldName()), 6, BigDecimal.ROUND_HALF_UP);
                    return AdcNumberFormatter.getDefault().setAmount(amountPerUnit);
                } catch (Exception ex) {
                    System.out.println(detail.getOldName());
                    amountPerUnit = detail.getTotalAmount();
                    return AdcNumberFormatter.getDefault().setAmount(amountPerUnit);
                }
        }
        return null;
    }

    @Override
    public void tableMouseClickedAction(final MouseEvent event) {
    }

    @Override
    public void setTableAttributes() {
        // Column 0 is given width 45.
        table.setColumnWidth(0, 45, 45);
    }

    /**
     * Re-sends the current rows without recomputing them, so in-place edits become visible.
     */
    @Override
    public void refreshTable() {
        this.table.setRows(this.rows);
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
    }

    /**
     * Updates rows with customised rates.
     *
     * @param rateHashtable rates keyed by item id, group and subgroup.
     */
    public final void applyRates(final Hashtable<String, ConsumptionDetail> rateHashtable) {
        // Handle apply. Write to prefs, if chkApply is ticked.
        if (chkApply.isSelected()) {
            // The table is stored as a one-element Vector, the shape loadConsumptionRows reads
            // back from index 0.
            Vector rateData = new Vector();
            rateData.add(rateHashtable);
            PreferenceStore.getInstance().putVector(rateData, "ITSRATEDATA");
        }
        // Apply rates
        for (Iterator iter = rows.iterator(); iter.hasNext();) {
            ConsumptionDetail detail = (ConsumptionDetail) iter.next();
            // This item#group#subgroup key must match the one built in loadConsumptionRows for
            // saved rates to reapply.
            String key = detail.getItemId() + "#" + detail.getGroupName() + "#" + detail.getSubGroupName();
            // Rows without an entry keep their rate and total unchanged.
            if (rateHashtable.get(key) != null) {
                detail.setRate(rateHashtable.get(key).getRate());
                // The total is recomputed from the newly set rate times the net issued quantity.
                detail.setTotalAmount(NumberFormatter.nullToZero(detail.getRate()).multiply(
                        NumberFormatter.nullToZero(detail.getIssuedQty()).subtract(NumberFormatter.nullToZero(detail.getReturnedQty()))));
            }
        }

        // Rows were updated in place above, so the table is only refreshed with them.
        refreshTable();
    }
}
