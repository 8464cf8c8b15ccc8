/*
 * Lists material issues for the purchase tracking report. onMessage takes a DistributionRequest
 * reply, titles the view from its item and issue date, and loadRecords copies each reply row into
 * a new DistributionRow, rounding the quantity and replacing supplier and invoice on opening-stock
 * rows. The table reads those rows through getValueAt, which resolves ids to names through the
 * hub. refreshTable resends the stored criteria, and the reply returns through onMessage.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.DistributionRow;
import com.as.common.Message;
import com.as.common.messages.DistributionRequest;
import com.as.common.messages.ItemMaster;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;

import java.awt.event.MouseEvent;
import java.sql.Date;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class PurchaseTrackingReport implements ReportView {

    /**
     * Hub for item, job, worker and department lookups when building cells and titles, and the
     * channel refreshTable sends through.
     */
    private MessageHub controller = null;
    private ReportTablePanel view;
    /**
     * Criteria of the last reply, kept so refreshTable can ask for the same report again; an
     * itemId of 0 gives the all-items title.
     */
    private long itemId, jobId;
    private String reportTitle;
    /**
     * Copies built by loadRecords and read by the table; null until the first reply is loaded.
     */
    private Vector rows = null;
    private Date issueDate;
    private Vector issueRecords = null;
    private NumberFormatter formatter;
    /**
     * Registers this object as the table's report view and hides the Add button, whose action here
     * is empty.
     */
    public PurchaseTrackingReport(MessageHub controller, ReportTablePanel rpv) {
        this.controller = controller;
        this.view = rpv;
        formatter = AppContext.getInstance().getNumberFormatter();
        view.getTable().setReportView(this);
        view.getAddButton().setVisible(false);
    }

    /**
     * Replaces the held reply and builds a fresh row list; a null reply leaves the table empty. An
     * exception on any record ends the copy, and the rows copied before it are still shown.
     */
    private void loadRecords(Vector issueRecords) {
        this.issueRecords = issueRecords;
        rows = new Vector();
        if (this.issueRecords != null) {
            try {
                boolean firstDate = false;
                java.sql.Date bDate = ComponentUtil.toSqlDate(Calendar.getInstance().getTime());
                for (Iterator iterator = issueRecords.iterator(); iterator.hasNext();) {
                    DistributionRow record = (DistributionRow) iterator.next();
                    if (record != null) {
                        if (!firstDate) {
                            bDate = record.getDate();
                            firstDate = true;
                        }

                        if (bDate.compareTo(record.getDate()) != 0) {
                            bDate = record.getDate();
                        }
                        DistributionRow origRow = record;
                        DistributionRow dsr = new DistributionRow();
                        ItemMaster itemMaster = controller.getItemMasterById(origRow.getItemId());
                        // The lot digit setting of the item's unit, passed to roundToDigits with
                        // the issued quantity; if the hub returns no master for the item, the
                        // exception ends the load.
                        int p = AppContext.getInstance().getLotDigit(itemMaster.getUnitId());
                        dsr.setDate(origRow.getDate());
                        if (origRow.getLotId() == 0) {
                            dsr.setLotId(0L);
                        } else {
                            dsr.setLotId(origRow.getLotId());
                        }

                        if (origRow.getBatchId() == 0) {
                            dsr.setBatchId(0L);
                        } else {
                            dsr.setBatchId(origRow.getBatchId());
                        }
                        dsr.setDepartmentId(origRow.getDepartmentId());
                        if (origRow.getWorkerName() != null) {
                            dsr.setWorkerName(origRow.getWorkerName());
                        } else {
                            dsr.setWorkerName(null);
                        }
                        dsr.setItemId(origRow.getItemId());
                        dsr.setPrimaryAttribute(origRow.getPrimaryAttribute());
                        dsr.setSecondaryAttribute(origRow.getSecondaryAttribute());
                        dsr.setQuantity(formatter.roundToDigits(p, origRow.getQuantity()));
                        dsr.setJobId(origRow.getJobId());
                        // Entry type "O", after trimming, marks opening stock: the supplier
                        // becomes "Store" with id 0 and, below, the invoice becomes "Opening
                        // Stock"; a null entry type throws and ends the load.
                        if (!origRow.getEntryType().trim().equals("O")) {
                            dsr.setSupplierId(origRow.getSupplierId());
                            dsr.setSupplierName(origRow.getSupplierName());
                        } else {
                            dsr.setSupplierName("Store");
                            dsr.setSupplierId(0L);
                        }
                        dsr.setEntryType(origRow.getEntryType());
                        if (!origRow.getEntryType().trim().equals("O")) {
                            dsr.setInvoiceNo(origRow.getInvoiceNo());
                        } else {
                            dsr.setInvoiceNo("Opening Stock");
                        }
                        rows.add(dsr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the catch as well, so the table always receives the list, whether empty,
        // partial or complete.
        view.getTable().setRows(rows);
    }

    @Override
    public void onIndexChanged(int p) {
    }

    @Override
    public void onFlagChanged(Boolean b) {
    }

    @Override
    public void resetView() {
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        return null;

    }

    @Override
    public void onMessage(Message msg) {
        // Other message types are ignored; the criteria are set before loading so the title
        // matches the rows shown.
        if (msg instanceof DistributionRequest) {
            final DistributionRequest request = (DistributionRequest) msg;
            setReportCriteria(request.getItemId(), request.getJobId(), request.getIssueDate());
            loadRecords(request.getRecords());
        }
    }

    private void setReportCriteria(long itemId, long jobId, Date issueDate) {
        this.itemId = itemId;
        this.jobId = jobId;
        this.issueDate = issueDate;
        // Item 0 means all items. For an item named Yarn, the border reads "Material issue details
        // for Yarn upto" followed by the formatted issue date.
        if (this.itemId != 0) {
            final ItemMaster itemMaster = controller.getItemMasterById(this.itemId);
            reportTitle = "Material issue details for " + itemMaster.getName() + " upto " + formatter.formatDate(this.issueDate);
            view.setBorder(MessageHub.createTitledBorder(reportTitle));
        } else {
            reportTitle = "Material issue details for all items upto " + formatter.formatDate(this.issueDate);
            view.setBorder(MessageHub.createTitledBorder(reportTitle));
        }
    }

    @Override
    public boolean showTotalForColumn(final int colNo) {
        // Only column 8, Qnty Issued, gets a total.
        if (colNo == 8) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        // Eleven names whose order matches getValueAt cases 0 to 10 and the classes in
        // getcolumnClass.
        return new String[]{"Date", "Lot(Batch)", "Worker", "Job", "Department", LabelTexts.getCodeLabel(), LabelTexts.getPrimaryAttributeLabel(), LabelTexts.getSecondaryAttributeLabel(), "Qnty Issued", "Invoice No.", "Supplier"};
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        // Eleven visible columns; getValueAt cases 11 to 14 return raw item, job, supplier and
        // department ids beyond them.
        return 11;
    }

    @Override
    public Class getcolumnClass(int c) {
        // Column 0 is a Date to suit the DateCellRenderer set in setTableAttributes; the rest are
        // declared String.
        return new Class[]{java.sql.Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}[c];
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {

        // An out-of-range row or an unmatched column gives an empty string.
        if (rowIndex >= 0 && rowIndex < rows.size()) {
            DistributionRow row = (DistributionRow) rows.elementAt(rowIndex);
            switch (colIndex) {
                case 0:
                    return row.getDate();
                case 1:
                    return formatter.formatCode(null, row.getLotId(), row.getBatchId());
                case 2:
                    // Worker name, then its code in braces when the worker id is positive: name A
                    // with code W7 gives "A { W7 } ".
                    return row.getWorkerName() + (row.getWorkerId() > 0 ? " { " + controller.getEntryById(row.getWorkerId()).getCode() + " } " : "");
                case 3:
                    // Job and department ids of 0 show blank instead of being looked up.
                    if (row.getJobId() != 0) {
                        return controller.findItem(row.getJobId()).getName();
                    }
                    return "";
                case 4:
                    if (row.getDepartmentId() != 0) {
                        return controller.getBatchRecordById(row.getDepartmentId()).getDepartmentName();
                    }
                    return "";
                case 5:
                    // Code column: the item id formatted with lot and batch 0, unlike column 1,
                    // which formats lot and batch with no item.
                    return formatter.formatCode(row.getItemId(), 0L, 0L);

                case 6:
                    return NumberFormatter.formatPrimaryAttribute(row.getPrimaryAttribute(), true);
                case 7:
                    return NumberFormatter.formatSecondaryAttribute(row.getSecondaryAttribute(), true);
                case 8:
                    return row.getQuantity();
                case 9:
                    return row.getInvoiceNo();
                case 10:
                    return row.getSupplierName();
                case 11:
                    return row.getItemId();
                case 12:
                    return row.getJobId();
                case 13:
                    return row.getSupplierId();
                case 14:
                    return row.getDepartmentId();
            }
        }
        return "";
    }

    @Override
    public void tableMouseClickedAction(final MouseEvent ie) {

    }

    @Override
    public void setTableAttributes() {
        view.getTable().setColumnRenderer(0, new DateCellRenderer());
    }

    @Override
    public void refreshTable() {
        // Rebuilds the request from the stored criteria with type "PT" and module "PRD"; the rows
        // change only when the reply reaches onMessage.
        final DistributionRequest request = new DistributionRequest();
        request.setItemId(itemId);
        request.setJobId(jobId);
        request.setRequestType("PT");
        request.setIssueDate(issueDate);
        request.setModuleName("PRD");
        controller.sendMessage(request);
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int colIndex) {
    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
    }
}
