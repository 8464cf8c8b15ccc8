/*
 * Modal, shared dialog for entering one rate per item, group and subgroup key taken from
 * ConsumptionDetail rows. loadRates rebuilds the rows and rates, keeping one row per key and
 * seeding its rate from that row; edits in the Rate column change only the rates table. Apply
 * copies those rates onto the kept rows and passes a key-to-row map to the open consumption
 * report; Apply and Cancel both dispose the dialog. The static instance is not cleared by dispose,
 * so the next getInstance returns the same dialog and a new loadRates replaces its contents.
 */
package com.garlebex.production;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.ConsumptionDetail;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

/**
 * "Specify Cost" dialog of the consumption report: one line per item, group and subgroup of the
 * report's rows, with an editable rate. Apply hands the rates, keyed "itemId#group#subgroup", to
 * the consumption report, which recomputes its totals (and remembers the rates when asked to).
 */
public final class DetailReportDialog extends JDialog implements ReportTableModel {

    /**
     * Created on the first getInstance and reused by every later call; disposing the dialog does
     * not clear it.
     */
    private static DetailReportDialog instance;
    private final NumberFormatter formatter;
    /** One ConsumptionDetail of the report per key; the dialog's rows. */
    private Vector rows = new Vector();
    /** The rate typed for each key; report rows change only on Apply. */
    private Hashtable<String, BigDecimal> rates = new Hashtable<String, BigDecimal>();
    private DataTable table;

    private DetailReportDialog() {
        super(AppContext.getInstance().getMainFrame(), true);
        formatter = AppContext.getInstance().getNumberFormatter();
        table = new DataTable();
        table.setTableModel(this);
        JButton applyButton = new JButton("Apply");
        // Only Apply writes rates anywhere; Cancel just disposes, and the typed rates are then
        // discarded by the next loadRates.
        applyButton.addActionListener(e -> apply());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(applyButton);
        buttonPanel.add(cancelButton);
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(MessageHub.createTitledBorder("Specify Cost"));
        contentPanel.add(table, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(contentPanel);
        setTitle("Specify Cost");
        pack();
    }

    public static DetailReportDialog getInstance() {
        if (instance == null) {
            instance = new DetailReportDialog();
        }
        return instance;
    }

    /**
     * Takes the consumption report's rows; each item, group and subgroup appears once, with the
     * rate its first row carries.
     */
    public void loadRates(Vector details) {
        // Both collections are rebuilt, so nothing typed in an earlier session carries over.
        rows = new Vector();
        rates = new Hashtable<String, BigDecimal>();
        for (Object o : details) {
            ConsumptionDetail detail = (ConsumptionDetail) o;
            String key = keyOf(detail);
            // The first row of a key wins: rows keyed 12#Yarn#Dyed with rates 5 and then 7 give
            // one line, rated 5, with the rate passed through nullToZero; later duplicates are
            // skipped.
            if (!rates.containsKey(key)) {
                rates.put(key, NumberFormatter.nullToZero(detail.getRate()));
                rows.add(detail);
            }
        }
        table.setRows(rows);
        pack();
    }

    private static String keyOf(ConsumptionDetail detail) {
        // Joins item id, group name and subgroup name with '#', for example 12, Yarn and Dyed give
        // "12#Yarn#Dyed"; a null name becomes the text "null" in the key.
        return detail.getItemId() + "#" + detail.getGroupName() + "#" + detail.getSubGroupName();
    }

    private void apply() {
        // Runs before any rate is read, so a cell still being edited is ended first.
        table.stopEditing();
        // With no report returned there is nothing to apply to: the user is told, the dialog
        // closes and no row's rate is touched.
        ConsumptionReportDialog report = MessageHub.getInstance().getHelper().getEntryWindow(false);
        if (report == null) {
            Dialogs.showMessage(this, "The consumption report is closed.");
            dispose();
            return;
        }
        Hashtable<String, ConsumptionDetail> rateByKey = new Hashtable<String, ConsumptionDetail>();
        for (Object o : rows) {
            ConsumptionDetail detail = (ConsumptionDetail) o;
            // Each kept row takes its key's rate and goes into the map under that key; keys are
            // unique among rows, so the map holds exactly one entry per row.
            detail.setRate(rates.get(keyOf(detail)));
            rateByKey.put(keyOf(detail), detail);
        }
        report.applyRates(rateByKey);
        dispose();
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"S.No", LabelTexts.getItemLabel(), LabelTexts.getGroupLabel(), LabelTexts.getSubGroupLabel(), "Rate"};
    }

    @Override
    public int getVisibleColumnCount() {
        return 5;
    }

    @Override
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, String.class, BigDecimal.class}[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        ConsumptionDetail detail = (ConsumptionDetail) rows.elementAt(row);
        switch (column) {
            case 0:
                return row + 1;
            case 1:
                return formatter.getItemName(detail.getItemId(), 0L, 0L);
            case 2:
                return NumberFormatter.formatGroupName(detail.getGroupName(), false);
            case 3:
                return NumberFormatter.formatSubGroupName(detail.getSubGroupName(), false);
            case 4:
                // Reads the rates table rather than the row's own rate, so an edit shows at once
                // though the row changes only on Apply.
                return rates.get(keyOf(detail));
        }
        return "";
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Only the Rate column is stored and null is ignored; " 12.50 " is trimmed and parsed to
        // 12.50, while text that cannot be parsed keeps the old rate and shows a message.
        if (column == 4 && value != null) {
            try {
                rates.put(keyOf((ConsumptionDetail) rows.elementAt(row)), new BigDecimal(value.toString().trim()));
            } catch (NumberFormatException e) {
                Dialogs.showMessage(this, "Enter a valid rate.");
            }
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 4;
    }

    @Override
    public boolean showTotalForColumn(int column) {
        return false;
    }

    @Override
    public void tableMouseClickedAction(MouseEvent event) {
        // Rates are edited in place; a click needs no further action.
    }

    @Override
    public void setTableAttributes() {
        table.setColumnWidth(0, 45, 45);
    }

    @Override
    public void refreshTable() {
        table.setRows(rows);
    }

    @Override
    public String getReportTitle() {
        return "Specify Cost";
    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
        // Lines come from the report only; there is nothing to add.
    }
}
