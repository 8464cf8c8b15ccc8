/*
 * Shows a read-only table of BatchItem rows handed in by setTableInfo, and keeps the report key,
 * filter, dates, zero-balance flag and department and lot ids so that Refresh can rebuild the same
 * ReportRequest. Popup menu items are dispatched by their text in menuActionPerformed. They open
 * slip windows or dialogs, or send MaterialClearRequest and DeleteRequest messages through
 * MessageHub. Server replies arrive through the public callbacks, which patch the shared rows
 * vector and redraw the table. Deletion depends on deletedBatch being set when the request is
 * sent, so that the success callback knows which row to remove. The class is also the DataTable's
 * ReportTableModel and computes each cell from its row's BatchItem.
 */
package com.garlebex.production;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Vector;

import javax.swing.JMenuItem;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTableDialog;
import com.as.common.BatchItem;
import com.as.common.messages.DeleteRequest;
import com.as.common.messages.DeleteResponse;
import com.as.common.messages.MaterialClearRequest;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.WorkerChangeResponse;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

/**
 * Batch register window: the batches of a department (or of one lot) that the "BR", "BRP" and
 * "BR_DEL_MODE" reports return. Its popup menu opens a slip on the selected batch, changes its
 * worker, asks for its clearance, material or supply information, disallows its wages and
 * deletes it; the server's
 * answers come back through the hub to the methods below.
 */
public final class BatchRegisterTopComponent extends TopComponent implements ReportTableModel {

    /**
     * Single window instance, created lazily by getDefault and cleared in componentClosed so that
     * the next getDefault builds a fresh component.
     */
    private static BatchRegisterTopComponent instance;
    private final MessageHub service;
    private final NumberFormatter formatter;
    private final DataTable table;
    /**
     * Rows shown in the table, each a BatchItem. menuActionPerformed uses the table's selected row
     * index directly as an index here. setTableInfo replaces the whole vector and removeBatch
     * edits it in place.
     */
    private Vector rows = new Vector();
    /**
     * Defaults to the plain register report until setKey changes it.
     */
    private String key = "BR";
    /**
     * Filter label of the report. It appears in the title, and when it equals "Delayed Lots" it
     * makes Refresh ask for delayed lots only.
     */
    private String filter;
    private boolean incInterest;
    /**
     * Report range. A null fromDate leaves the range out of the title.
     */
    private Date fromDate;
    private Date toDate;
    /**
     * Department and lot the register was asked for. setdepIdLotId copies them from the request
     * and Refresh sends them back unchanged.
     */
    private long departmentId;
    private long lotId;
    /** The batch whose deletion was asked for last. */
    private BatchItem deletedBatch;

    private BatchRegisterTopComponent() {
        service = MessageHub.getInstance();
        formatter = AppContext.getInstance().getNumberFormatter();
        table = new DataTable();
        // The component is its own table model, so the DataTable pulls column names, classes and
        // cell values from the overrides below.
        table.setTableModel(this);
        setLayout(new BorderLayout());
        add(table, BorderLayout.CENTER);
        // The labels are also the action keys: menuActionPerformed switches on the item's text, so
        // renaming a label here means renaming its case there too.
        String[] actions = {"Issue Slip", "Return Slip", "Transfer Slip", "Shift Slip", "Change Worker",
            "Clear Batch", "Material Info", "Supply Info", "Disallow Wages", "Delivery Mode",
            "Delete Batch", "Refresh"};
        for (String action : actions) {
            JMenuItem item = new JMenuItem(action);
            item.addActionListener(this::menuActionPerformed);
            table.getPopupMenu().add(item);
        }
        setName(NbBundle.getMessage(BatchRegisterTopComponent.class, "CTL_BatchRegisterTopComponent"));
        setToolTipText(NbBundle.getMessage(BatchRegisterTopComponent.class, "HINT_BatchRegisterTopComponent"));
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized BatchRegisterTopComponent getDefault() {
        if (instance == null) {
            instance = new BatchRegisterTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the BatchRegisterTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized BatchRegisterTopComponent findInstance() {
        // The window registered under the preferred ID is looked up first, so an instance the
        // window system already holds wins over the lazily built singleton.
        TopComponent win = WindowManager.getDefault().findTopComponent("BatchRegisterTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find BatchRegister component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof BatchRegisterTopComponent) {
            return (BatchRegisterTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'BatchRegisterTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Never persisted, so the register is not restored with the window layout and must be
        // filled again from its report.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentClosed() {
        // Dropping the singleton makes the next getDefault build a new component with empty rows
        // and default settings.
        instance = null;
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new BatchRegisterResolver();
    }

    @Override
    protected String preferredID() {
        return "BatchRegisterTopComponent";
    }

    /** The report the rows come from: "BR", "BRP" or "BR_DEL_MODE"; Refresh asks for it again. */
    public void setKey(String key) {
        this.key = key;
    }

    public void setTableInfo(Vector rows) {
        // The vector is kept by reference, and removeBatch later edits this same vector in place.
        this.rows = rows;
        table.setRows(rows);
    }

    public void setFilter(String filter) {
        this.filter = filter;
        // The border title is rebuilt here and in setFromToDate because getReportTitle reads both
        // the filter and the dates. Whichever setter runs last sets the final title.
        table.setBorder(MessageHub.createTitledBorder(getReportTitle()));
    }

    /** Whether batches with a zero balance were included. */
    public void setIncInterest(boolean incInterest) {
        this.incInterest = incInterest;
    }

    public void setFromToDate(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        table.setBorder(MessageHub.createTitledBorder(getReportTitle()));
    }

    /**
     * Only these two ids are taken from the request. The type, dates and flags arrive through the
     * other setters.
     */
    public void setdepIdLotId(ReportRequest report) {
        departmentId = report.getDepartmentId();
        lotId = report.getLotId();
    }

    /** The worker of a batch was changed: the new name comes in the response's old-name field. */
    public void setChangeName(WorkerChangeResponse response) {
        // Every row with the matching id is updated, and nothing changes if the batch is no longer
        // listed. The table is redrawn either way.
        for (Object o : rows) {
            BatchItem batch = (BatchItem) o;
            if (batch.getId() == response.getBatchId()) {
                batch.setWorkerName(response.getOldName());
            }
        }
        table.refresh();
    }

    /** The batch was cleared finally: it leaves the register. */
    public void batchClearedFinally(MaterialClearRequest response) {
        // The row is removed first, so the table is already current when the open clearance dialog
        // is closed and the message shown.
        removeBatch(response.getBatchId());
        // The helper may return null, and the check below handles that as well as a dialog that is
        // no longer showing.
        BatchClearDialog clearDialog = service.getHelper().getBatchClearDialog(false);
        if (clearDialog != null && clearDialog.isVisible()) {
            clearDialog.dispose();
        }
        Dialogs.showInfo(this, "Batch cleared finally.");
    }

    public void batchClearFailed(String failMessage) {
        // A null fail message adds nothing, so the error then shows only the fixed first line.
        Dialogs.showError(this, "Batch clearance failed." + (failMessage != null ? "\n" + failMessage : ""));
    }

    public void MaterialInfoFailed() {
        Dialogs.showError(this, "Material information of the batch could not be found.");
    }

    public void SupplyInfoFailed() {
        Dialogs.showError(this, "Supply information of the batch could not be found.");
    }

    public void deleteBatchSucess(DeleteResponse response) {
        // deletedBatch is null when no deletion from this window is pending, for example after a
        // failure cleared it. In that case only the message is shown.
        if (deletedBatch != null) {
            removeBatch(deletedBatch.getId());
            deletedBatch = null;
        }
        Dialogs.showInfo(this, "Batch deleted successfully.");
    }

    public void deleteBatchFailed(int errorCode, String failMessage) {
        // Clearing the pending batch keeps a later success reply from removing the row whose
        // deletion failed here.
        deletedBatch = null;
        Dialogs.showError(this, "Batch deletion failed." + (failMessage != null ? "\n" + failMessage : "")
                + "\nError Code : " + errorCode);
    }

    private void removeBatch(long batchId) {
        // The loop walks backwards so that removing element i does not shift elements still to be
        // checked. Every row with the id is removed, and the table is reset even when none
        // matched.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (((BatchItem) rows.elementAt(i)).getId() == batchId) {
                rows.remove(i);
            }
        }
        table.setRows(rows);
    }

    private void menuActionPerformed(ActionEvent event) {
        String action = ((JMenuItem) event.getSource()).getText();
        // Refresh needs no selected batch, so it is handled before the selection check.
        if (action.equals("Refresh")) {
            refresh();
            return;
        }
        if (table.getSelectedRow() < 0) {
            Dialogs.showMessage(this, "Please select a batch first.");
            return;
        }
        BatchItem batch = (BatchItem) rows.elementAt(table.getSelectedRow());
        switch (action) {
            case "Issue Slip":
                // Each slip case opens its window before loading the batch into it, then brings
                // that window to the front.
                IssueSlipTopComponent issueSlip = IssueSlipTopComponent.findInstance();
                issueSlip.open();
                issueSlip.setIssueSlipFromBatchRegister(batch);
                issueSlip.requestActive();
                break;
            case "Return Slip":
                ReturnSlipTopComponent returnSlip = ReturnSlipTopComponent.findInstance();
                returnSlip.open();
                returnSlip.setSlipFromBatchRegister(batch);
                returnSlip.requestActive();
                break;
            case "Transfer Slip":
                TransferSlipTopComponent transferSlip = TransferSlipTopComponent.findInstance();
                transferSlip.open();
                transferSlip.setSlipFromBatchRegister(batch);
                transferSlip.requestActive();
                break;
            case "Shift Slip":
                ShiftSlipTopComponent shiftSlip = ShiftSlipTopComponent.findInstance();
                shiftSlip.open();
                shiftSlip.setSlipFromBatchRegister(batch);
                shiftSlip.requestActive();
                break;
            case "Change Worker":
                // BMW: the worker dialog sends the change of the batch (its item) from the worker
                // (its user) to one picked among that worker's department; the answer comes back
                // to setChangeName.
                BatchItem change = new BatchItem();
                change.setItemId(batch.getId());
                change.setUserId(batch.getWorkerId());
                change.setName(batch.getWorkerName());
                ProductionDialog workerDialog = ProductionDialog.getInstance();
                workerDialog.user = change;
                workerDialog.open("BMW");
                break;
            case "Clear Batch":
                // The three info requests differ only in request code and title prefix.
                requestBatchInfo(batch, "BCI", "Batch clearance of ");
                break;
            case "Material Info":
                requestBatchInfo(batch, "MCI", "Material consumption of ");
                break;
            case "Supply Info":
                requestBatchInfo(batch, "SPI", "Supply of ");
                break;
            case "Disallow Wages":
                // DBW: the batch's wage lines, as its register row brings them, in the disallow view
                batch.setMsgKey("DBW");
                ReportTableDialog disallow = new ReportTableDialog();
                disallow.setReportName("DBW");
                disallow.setResponse(batch);
                disallow.setVisible(true);
                break;
            case "Delivery Mode":
                // The delivery mode entered is saved with the selected batch as its detail.
                Vector details = new Vector();
                details.add(batch);
                DeliveryModeController deliveryMode = DeliveryModeController.getInstance();
                deliveryMode.setDetails(details);
                deliveryMode.showMode("DMode");
                break;
            case "Delete Batch":
                // Only option 0 of the confirm dialog sends the request. The batch is remembered
                // before sending so that the reply can find its row.
                if (Dialogs.showConfirm(this, "Do you really want to delete this batch?", "Delete") == 0) {
                    deletedBatch = batch;
                    DeleteRequest request = new DeleteRequest();
                    request.setRecordId(batch.getId());
                    request.setName(batch.getLotName());
                    request.setModuleName("PRD");
                    service.sendMessage(request);
                }
                break;
        }
    }

    /**
     * Asks the server about one batch; the hub shows the answer under the title set here (the
     * clearance dialog, the material clear dialog or the supply report).
     */
    private void requestBatchInfo(BatchItem batch, String requestCode, String title) {
        // Example: batch 15 of lot "Shirts" with the prefix "Supply of " gives "Supply of batch 15
        // (Shirts)". The title is stored in a shared field on the hub, so the next request
        // overwrites it.
        service.title = title + "batch " + batch.getBatchNo() + " (" + batch.getLotName() + ")";
        MaterialClearRequest request = new MaterialClearRequest();
        request.setBatchId(batch.getId());
        request.setRequestType(requestCode);
        request.setModuleName("PRD");
        service.sendMessage(request);
    }

    /** Asks for the same register again. */
    private void refresh() {
        ReportRequest request = new ReportRequest();
        request.setReportType(key);
        request.setDepartmentId(departmentId);
        request.setLotId(lotId);
        request.setFromDate(fromDate);
        request.setToDate(toDate);
        request.setIncludeZeroBalance(incInterest);
        // The filter string becomes a yes/no flag: any other filter, or none, asks for all lots.
        request.setDelayedOnly("Delayed Lots".equals(filter));
        request.setModuleName("PRD");
        service.sendMessage(request);
    }

    @Override
    public String[] getColumnNames() {
        // Thirteen headings, one for each class in getcolumnClass. Column 6 takes its heading from
        // LabelTexts.
        return new String[]{"S.No", "Date", "Lot No.", "Batch No.", "Lot Name", "Worker", LabelTexts.itemLabel(),
            "Qty In", "Consumed", "Return", "Balance Qty", "Job", "Remarks"};
    }

    @Override
    public int getVisibleColumnCount() {
        // Equals the number of headings and column classes listed in the neighbouring methods.
        return 13;
    }

    @Override
    public Class getcolumnClass(int column) {
        // The array is indexed directly, so a column outside 0 to 12 throws
        // ArrayIndexOutOfBoundsException.
        return new Class[]{SerialNumberRenderer.class, java.util.Date.class, Long.class, Long.class, String.class, String.class,
            String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class, String.class}[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        // A row index outside the current rows gives an empty cell instead of throwing.
        if (row < 0 || row >= rows.size()) {
            return "";
        }
        BatchItem r = (BatchItem) rows.elementAt(row);
        switch (column) {
            case 0:
                // The serial number is 1-based: row 0 shows 1.
                return row + 1;
            case 1:
                return r.getDate();
            case 2:
                return r.getLotNo();
            case 3:
                return r.getBatchNo();
            case 4:
                return r.getLotName() != null ? r.getLotName() : "";
            case 5:
                return r.getWorkerName();
            case 6:
                return formatter.itemName(r.getItemId(), 0, 0);
            case 7:
                return NumberFormatter.nullToZero(r.getQtyIn());
            // Example: qty in 100, balance 30 and return 5 give consumed 65. With a null return it
            // counts as 0, giving 70.
            case 8:
                // Consumed = qty in - balance - return, nulls as zero.
                return NumberFormatter.nullToZero(r.getQtyIn()).subtract(NumberFormatter.nullToZero(r.getBalanceQty()))
                        .subtract(NumberFormatter.nullToZero(r.getReturnQty()));
            case 9:
                return NumberFormatter.nullToZero(r.getReturnQty());
            case 10:
                return NumberFormatter.nullToZero(r.getBalanceQty());
            case 11:
                // A job id of 0 or less means the batch is held in the store, so "Store" is shown
                // and no job is looked up.
                return r.getJobId() > 0 ? service.findItem(r.getJobId()).getName() : "Store";
            case 12:
                return r.getRemarks();
        }
        // Columns past 12 show an empty cell.
        return "";
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Read-only register: no cell is editable.
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public boolean showTotalForColumn(int column) {
        // Totals appear only under the four quantity columns, 7 to 10: Qty In, Consumed, Return
        // and Balance Qty.
        return column >= 7 && column <= 10;
    }

    @Override
    public void tableMouseClickedAction(MouseEvent event) {
        // Actions run from the popup menu; a click only selects the batch.
    }

    @Override
    public void setTableAttributes() {
        // Only the serial-number column gets a fixed width of 45. The other columns are left as
        // the table sets them.
        table.setColumnWidth(0, 45, 45);
    }

    @Override
    public void refreshTable() {
        // Re-sets the current rows without asking the server. Only the Refresh menu item sends a
        // new request.
        table.setRows(rows);
    }

    @Override
    public String getReportTitle() {
        // A blank filter adds no brackets, and a non-blank one is trimmed, so " Delayed Lots "
        // shows as "(Delayed Lots)". The range is added only when fromDate is set, and toDate is
        // then formatted with it.
        return "Batch Register" + (filter != null && !filter.trim().isEmpty() ? " (" + filter.trim() + ")" : "")
                + (fromDate != null ? " from " + formatter.formatDate(fromDate) + " upto " + formatter.formatDate(toDate) : "");
    }

    @Override
    public String getParentName() {
        // The fully qualified class name serves as the parent name.
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
        // Batches come from the report only; there is nothing to add.
    }
}
