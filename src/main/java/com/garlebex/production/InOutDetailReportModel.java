/*
 * Fills a ReportTablePanel with the BatchItems of an incoming ReportRequest, and titles the panel
 * with the date range and department. onMessage is the only entry point for data: it skips null
 * items, numbers the rest, and copies worker name and department from each worker's cost record,
 * using "Store" and 0 when no record exists. It then hands the shared Vector to the table and sets
 * a titled border. getValueAt reads those enriched items back, looking up machine, process and
 * department names through the MessageHub and summing stock entry quantities for the balance.
 * Choosing the single combo entry prints the table's current rows.
 */
package com.garlebex.production;

import com.as.client.asui.common.ComponentUtil;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class InOutDetailReportModel implements com.as.interfaces.UiFiles.ReportView {

    private MessageHub app;

    private com.as.client.asui.common.ReportTablePanel view;

    private com.as.client.asui.common.NumberFormatter helper;

    private Vector rows;

    private com.as.common.messages.ReportRequest report;

    /**
     * Reset to 0 for each message. It counts the non-null items and becomes each item's serialNo.
     */
    private int rowCount;

    private String borderTitle;

    /**
     * Index 0 is the only entry in getComboBoxModel ("In Out Detail"). It prints the table's current
     * row items together with the report.
     */
    public final void onIndexChanged(int row) {
        if (row == 0) {
            com.as.productionprint.InOutDetailPrint print = new com.as.productionprint.InOutDetailPrint(view.getTable().getRowItems(), this.report);
            print.print();
        }
    }

    public final void onFlagChanged(Boolean isChecked) {
    }

    public final void resetView() {
    }

    public final ComboBoxModel getComboBoxModel() {
        String[] actions = new String[]{"In Out Detail"};
        // A new model is built on every call, holding one entry, and onIndexChanged treats index 0
        // as print.
        return new DefaultComboBoxModel<String>(actions);
    }

    public InOutDetailReportModel(MessageHub application, com.as.client.asui.common.ReportTablePanel view) {
        this.app = application;
        this.view = view;
        this.helper = com.as.client.asui.common.AppContext.getInstance().getFormatter();
        this.view.getTable().setReportView(this);
    }

    public final void onMessage(com.as.common.Message message) {
        if (message instanceof com.as.common.messages.ReportRequest) {
            this.report = (com.as.common.messages.ReportRequest) message;
            // If getItems returns null, the loop below throws inside the try. That exception is
            // only printed, rows stays empty, the table is not updated, and the border is still
            // set.
            Vector processes = this.report.getItems();
            if (this.rows == null) {
                this.rows = new Vector();
            } else {
                this.rows.clear();
            }
            try {
                java.util.Date today = Calendar.getInstance().getTime();
                ComponentUtil.normalizeDate(today);
                
                this.rowCount = 0;
                boolean qualityRequiredInitialized = false;
                for (Object processObject : processes) {
                    com.as.common.BatchItem item = (com.as.common.BatchItem) processObject;
                    // Null entries are skipped without advancing rowCount, so serial numbers stay
                    // contiguous. For example, items A, null, B get serialNo 1 and 2.
                    if (item == null) {
                        continue;
                    }
                    this.rowCount++;
                    if (!qualityRequiredInitialized) {
                        item.getDate();
                        qualityRequiredInitialized = true;
                    }
                    com.as.common.messages.CostRecord seller;
                    // These setters change the request's own BatchItem objects. A worker id with
                    // no cost record makes the item a Store entry with department 0, and column 10
                    // shows that as Store.
                    if ((seller = this.app.getCostRecordById(item.getWorkerId())) != null) {
                        item.setWorkerName(seller.getWorkerName());
                        item.setDepartmentId(seller.getDepartmentId());
                    } else {
                        item.setWorkerName("Store");
                        item.setDepartmentId(0);
                    }
                    item.setSerialNo(this.rowCount);
                    this.rows.add(item);
                }
                this.view.getTable().setRows(this.rows);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Department id 0 means all departments. Any other id is resolved to its department
            // name for the title.
            if (this.report.getDepartmentId() == 0) {
                this.borderTitle = "Batchwise Lot details of All Departments from : "
                        + this.helper.formatDate(this.report.getFromDate())
                        + " to " + this.helper.formatDate(this.report.getToDate());
                this.view.setBorder(MessageHub.createTitledBorder(this.borderTitle));
            } else {
                com.as.common.BatchRecord batch = this.app.getBatchRecordById(this.report.getDepartmentId());
                this.borderTitle = "Batch Audi details of " + batch.getDepartmentName()
                        + " Department from : "
                        + this.helper.formatDate(this.report.getFromDate())
                        + " to " + this.helper.formatDate(this.report.getToDate());
                this.view.setBorder(MessageHub.createTitledBorder(this.borderTitle));
            }
        }
    }

    public final boolean showTotalForColumn(int index) {
        // Totals are shown for column 0 (serial) and column 7 (Balance).
        if (index == 0||index ==7) {
            return true;
        }
        return false;
    }

    public final String[] getColumnNames() {
        // getVisibleColumnCount returns 11 and getcolumnClass covers indexes 0 to 10, one fewer
        // than the twelve names listed here.
        String[] cols = new String[]{"S. No.", "Date", "Lot [Batch]", "Lot Name", "Worker Name", "Machine Name", "Art No.", "Balance", "Notes", "Process", "Department", "All"};
        return cols;
    }

    public final Vector getRows() {
        return this.rows;
    }

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final int getVisibleColumnCount() {
        return 11;
    }

    public final Class getcolumnClass(int col) {
        Class[] cls = new Class[]{com.as.interfaces.cellRenderer.SerialNumberRenderer.class, java.util.Date.class, String.class, String.class, String.class, String.class, String.class, BigDecimal.class, String.class, String.class, String.class};
        return cls[col];
    }

    public final Object getValueAt(int row, int col) {
        Object ret = "";
        // An out-of-range row returns an empty string instead of throwing, but rows must already
        // have been created by onMessage.
        if (row >= 0 && row < this.rows.size()) {
            com.as.common.BatchItem item = (com.as.common.BatchItem) this.rows.elementAt(row);
            switch (col) {
                case 0:
                    // The 1-based table position is shown here, not the serialNo set on the item
                    // in onMessage.
                    ret = (row + 1);
                    break;
                case 1:
                    ret = item.getDate();
                    break;
                case 2:
                    ret = com.as.client.asui.common.NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo());
                    break;
                case 3:
                    if (item.getLotName() == null) {
                        ret = "";
                    } else {
                        ret = item.getLotName();
                    }
                    break;
                case 4:
                    // The worker name was set by onMessage, either from the cost record or as
                    // Store.
                    ret = item.getWorkerName();
                    break;
                case 5:
                    // A machine id of 0 or less shows empty; a positive id is resolved through the
                    // hub.
                    if (item.getMachineId()> 0) {
                        ret = this.app.getEntryById(item.getMachineId()).getMachineName();
                    } else {
                        ret = "";
                    }
                    break;
                case 6:
                    if (item.getArtNo() != null) {
                        ret = item.getArtNo().trim();
                    } else {
                        ret = "";
                    }
                    break;
                case 7:
                    // balance is the sum of all stock entry quantities of the item
                    BigDecimal balance = BigDecimal.ZERO;
                    for (com.as.common.StockEntry entry : (Vector<com.as.common.StockEntry>) (Vector) item.getStockEntries()) {
                        // Each quantity passes through zeroIfNull before being added. For example,
                        // entries of 5 and -2 give a balance of 3.
                        balance = balance.add(com.as.client.asui.common.NumberFormatter.zeroIfNull(entry.getQuantity()));
                    }
                    ret = balance;
                    break;
                case 8:
                    // Remarks are returned unchanged, unlike columns 3 and 6, which replace null
                    // with an empty string.
                    ret = item.getRemarks();
                    break;
                case 9:
                    if (item.getProcessId() > 0) {
                        ret = this.app.getMessageById(item.getProcessId()).getName();
                    } else {
                        ret = "";
                    }
                    break;
                case 10:
                    // Department 0 matches the Store fallback that onMessage sets when no cost
                    // record is found.
                    if (item.getDepartmentId() == 0) {
                        ret = "Store";
                    } else {
                        ret = this.app.getBatchRecordById(item.getDepartmentId()).getDepartmentName();
                    }
                    break;
            }
        }
        // A col outside 0 to 10 returns the empty string set at the start.
        return ret;
    }

    public final void tableMouseClickedAction(MouseEvent e) {
    }

    public final void setTableAttributes() {
    }

    public final void refreshTable() {
    }

    public final String getReportTitle() {
        // This model supplies no report title.
        return null;
    }

    public final void setValueAt(Object row, int col, int r) {
    }

    public final String getParentName() {
        return this.getClass().getName();
    }

    public final void getAddBtnAction() {
    }
}
