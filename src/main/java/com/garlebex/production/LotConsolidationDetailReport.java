/*
 * Builds a read-only report of lot quantities per job for a ReportTablePanel. A ReportRequest
 * arrives through onMessage, and loadReport copies lot details from the lots cached under
 * "IN_OUT_REPORT_PRINT" onto the request's JobStockEntry rows. It then adds an "IN-" and a "Bal-"
 * column for each job name and sums in and balance quantities per column and lot. The rows are
 * reduced to one per lot name and handed to the table, which reads columns, classes and cells back
 * through the ReportView methods. getValueAt reads the columnNames array that getColumnNames
 * fills, so quantity cells depend on that call having run after the latest load.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.JobStockEntry;
import com.as.common.Message;
import com.as.common.SelectedLot;
import com.as.common.messages.ReportRequest;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.productionprint.JobwiseStockPrint;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class LotConsolidationDetailReport implements ReportView {

    private final MessageHub messageHub;
    private Vector<JobStockEntry> rows;
    private String reportTitle;
    private List<String> columnLabels;
    private String[] columnNames;
    private final ReportTablePanel panel;
    private ReportRequest request;
    /**
     * Sums keyed by column label, "#" and lot name, e.g. "IN- Cutting#L1". getValueAt rebuilds the
     * same key to read a cell.
     */
    private Map<String,BigDecimal> quantities;
    private final NumberFormatter formatter;

    public LotConsolidationDetailReport(MessageHub messageHub,
            ReportTablePanel panel) {

        this.messageHub = messageHub;
        this.panel = panel;
        this.formatter = AppContext.getInstance().getNumberFormatter();
        this.rows = new Vector<>();
        // Registers this object as the table's report view, so the table calls back here for
        // columns, rows and values.
        this.panel.getTable().setReportView(this);
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        // Index 0, "Print", matches case 0 in onIndexChanged.
        return new DefaultComboBoxModel<>(new String[] {"Print"});
    }

    @Override
    public void onMessage(Message message) {
        if (message == null) {
            return;
        }
        if (message instanceof ReportRequest) {
            this.request = (ReportRequest) message;
            // Each request replaces the stored one; refreshTable and the Print choice both reuse
            // it.
            loadReport(this.request);
        }
    }

    @Override
    public void onIndexChanged(int i) {
        switch (i) {
            case 0:
                JobwiseStockPrint printing = new JobwiseStockPrint();
                // Prints the last request stored by onMessage.
                printing.print(this.request);
                break;
            default:
                break;
        }
    }

    private void loadReport(ReportRequest rptRequest) {
        this.reportTitle = "Jobwise Inqty Balqty Report";

        // Collectors.toMap below throws IllegalStateException if two cached lots share a lot code.
        Vector lots = BatchSlipCache.getInstance().get(
                "IN_OUT_REPORT_PRINT");

        Vector<JobStockEntry> rows = rptRequest.getItems();
        Map<String, SelectedLot> lotMap = (Map<String, SelectedLot>) lots
                .stream()
                .collect(Collectors.toMap(SelectedLot::getLotCode, cls -> cls));
        // Copies the first detail, second detail and description of the cached lot onto each entry
        // whose lot code matches. Entries without a match keep their own values.
        rows.forEach((JobStockEntry t) -> {
            SelectedLot selectedLot;
            if ((selectedLot
                    = lotMap.get(t.getLotCode())) != null) {
                t.setFirstDetail(selectedLot.getFirstDetail());
                t.setSecondDetail(selectedLot.getSecondDetail());
                t.setDescription(selectedLot.getDescription());
            }
        });
        
        // Labels and sums start empty on every load, so refreshTable rebuilds them rather than
        // adding to the old totals.
        this.columnLabels = new ArrayList<>();
        quantities = new ConcurrentHashMap<>();
        rows.forEach((JobStockEntry t) -> {
            // A job id of 0 or less is labelled "Issued to Finished Stock" without any job lookup.
            String jobName = (t.getJobId() > 0 
                    ? this.messageHub.findItem(t.getJobId()).getJobName() 
                    : "Issued to Finished Stock");

            String inColumn = "IN- "+ jobName;
            String balColumn = "Bal- "+ jobName;
            
            // Appends the IN and Bal labels as a pair, so each IN column sits just before its Bal
            // column. This happens whenever ArrayUtils.contains returns false for the pair.
            if (!ArrayUtils.contains(this.columnLabels,
                    new String[] {inColumn, balColumn})) {
                this.columnLabels.add(inColumn);
                this.columnLabels.add(balColumn);
            }
            // Overwrites any description copied from the cache above with the formatted lot text.
            t.setDescription(this.formatter.formatLot(
                    t.getLotName(), t.getItemId(), 0l, null));
            
            // Entries with the same job and lot name add into one cell. For example, in-quantities
            // 5 and 3 for lot L1 under job Cutting give "IN- Cutting#L1" = 8.
            addQuantity(this.quantities, inColumn, t.getLotName(),t.getInQuantity());
            addQuantity(this.quantities, balColumn, t.getLotName(),t.getBalanceQuantity());
        });

        // Keeps one row per lot name, and the merge function keeps the first entry seen. Row order
        // follows the map's values, not necessarily the request order.
        Map<String, JobStockEntry> rowMap
        = rows.stream().collect(Collectors.toMap(JobStockEntry::getLotName, grn -> grn, (JobStockEntry t, JobStockEntry t1) -> t));

        this.rows = (Vector<JobStockEntry>) rowMap.
                values().stream().collect(Collectors.toCollection(Vector::new));
        // Stores the reduced rows in the field, which the local rows variable above shadows, and
        // passes them to the table.
        this.panel.getTable().setRows(this.rows);
    }

    @Override
    public void onFlagChanged(Boolean mandatory) {

    }

    @Override
    public boolean showTotalForColumn(int i) {
        // Totals are shown for column 0 and for every quantity column from index 3 on.
        if ((i == 0)
                || (i >= 3)) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {

        // Three fixed columns followed by the labels from the latest load. The array is kept in
        // the field for getValueAt.
        this.columnNames
                = new String[3 + this.columnLabels.size()];
        this.columnNames[0] = "S.No";
        this.columnNames[1] = "Art No";
        this.columnNames[2] = "Lot Name";
        for (int i = 3; i < this.columnNames.length; i++) {
            this.columnNames[i] = this.columnLabels.get(i - 3);
        }
        return this.columnNames;
    }

    @Override
    public Vector getRows() {
        return this.rows;
    }

    @Override
    public void resetView() {

    }

    @Override
    public boolean isCellEditable(int i, int i1) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        // Matches the length of getColumnNames, so every column is shown.
        return 3 + this.columnLabels.size();
    }

    @Override
    public Class getcolumnClass(int i) {
        Class cls[]
                = new Class[3 + this.columnLabels.size()];
        // Column 0 uses SerialNumberRenderer, columns 1 and 2 hold text, and every job column
        // holds BigDecimal.
        cls[0] = SerialNumberRenderer.class;
        cls[1] = String.class;
        cls[2] = String.class;
        for (int j = 3; j < cls.length; j++) {
            cls[j] = BigDecimal.class;
        }
        return cls[i];
    }

    @Override
    public Object getValueAt(int i, int i1) {
        JobStockEntry row = this.rows.elementAt(i);
        String mapkey;
        switch(i1) {
            case 0:
                // One-based serial number taken from the row index.
                return i+1;
            case 1:
                return row.getArtNo();
            case 2:
                return row.getLotName();
            default:
              // Rebuilds the key used by addQuantity. A lot with no entry for that job column
              // shows zero.
              mapkey = new StringBuilder().append(this.columnNames[i1]).append("#").append(row.getLotName()).toString();  
              return this.quantities
                      .getOrDefault(mapkey, BigDecimal.ZERO);
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent me) {

    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void refreshTable() {
        // Recomputes the whole report from the stored request, rereading the cached lots.
        loadReport(this.request);
    }

    @Override
    public void setValueAt(Object o, int i, int i1) {

    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public String getReportTitle() {
        return this.reportTitle;
    }

    private void addQuantity(Map<String, BigDecimal> quantityMap,
                             String columnName,
                             String lotName,
                             BigDecimal quantity) {
        String key = columnName
                + "#"
                + lotName;
        // Passes the amount through AdcNumberFormatter.getDefault().setAmount, then adds it to the
        // running total, which starts at zero for a new key.
        quantityMap.put(key,
                quantityMap.getOrDefault(key, BigDecimal.ZERO).add(
                        AdcNumberFormatter.getDefault().setAmount(quantity)));
    }

    @Override
    public void getAddBtnAction() {

    }
}
