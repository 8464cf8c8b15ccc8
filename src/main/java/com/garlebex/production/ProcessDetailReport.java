/*
 * Builds a read-only table report with one row for each job, across all lots held by the message
 * hub, whose JobCreatedMessage the hub can find; each row is a fresh JobItem carrying that job's
 * rates, quantities, hours and exclude-printing flag. The constructor binds this view to the
 * table, builds the rows at once and registers a popup menu handler, and refreshTable rebuilds
 * them the same way. getValueAt resolves process and finished item names through the hub when a
 * cell is drawn. The menu actions on the selected rows open a rate-change dialog or a job-hours
 * controller, or send a CHANGE_EXC_PRINTING lot action message through the hub.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.DetailRecord;
import com.as.common.JobItem;
import com.as.common.Message;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.utils.VectorUtils;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class ProcessDetailReport implements ReportView {

    /**
     * Supplies the lot list, job, item and worker lookups, the dialog helper and outgoing message
     * sending; set once in the constructor.
     */
    private MessageHub service;
    /**
     * Table host panel.
     */
    private ReportTablePanel tableHost;
    /**
     * Records to be displayed.
     */
    private Vector rows;
    /**
     * Converts amounts to a formatted string.
     */
    private NumberFormatter formatter;
    /**
     * the title to this report.
     */
    private String reportTitle;

    /**
     * Creates the process detail report from the jobs of all the lots.
     *
     * @param r
     *            MessageHub
     * @param rv
     *            ReportViewTableHost
     */
    public ProcessDetailReport(final MessageHub r, final ReportTablePanel rv) {
        this.service = r;
        this.tableHost = rv;
        /*
         * COMMENT: Initializes the report title.
         */
        reportTitle = "Process Detail Report";
        this.formatter = AppContext.getInstance().getNumberFormatter();
        // The view is attached to the table before the rows are built, so the setRows call at the
        // end of rebuildRows reaches a table already bound to this view.
        this.tableHost.getTable().setReportView(this);
        this.rebuildRows();
        // Row selection is needed because every menu action works on the selected rows;
        // actionHandler, registered next, is already set because field initializers run before the
        // constructor body, even though it is declared further down.
        this.tableHost.getTable().setRowSelectionEnabled(true);
        // Registers the context menu actions.
        EventRegistry.getInstance().register(448,
                this.tableHost.getTable().getPopupMenu(true), this.actionHandler);
    }

    /**
     * Method to fill the rows with the data from service.
     */
    private void rebuildRows() {

        // Reusing one Vector keeps the reference returned by getRows the same across rebuilds;
        // only the first call creates it.
        if (this.rows == null) {
            this.rows = new Vector();
        } else {
            this.rows.clear();
        }

        // A null or empty lot list leaves the rows empty, but setRows still runs so the table is
        // cleared.
        final Vector lots = this.service.getMessageList();
        if ((lots != null) && !lots.isEmpty()) {
            for (int i = 0; i < lots.size(); i++) {
                final ItemRecord lot = (ItemRecord) lots.elementAt(i);
                // Null lots are skipped; each remaining lot is expected to return a non-null job
                // list.
                if (lot != null) {
                    for (int j = 0; j < lot.getJobs().size(); j++) {
                        // a new job item
                        final JobItem jobItem = new JobItem();
                        // The original job item of the lot
                        final JobItem original = (JobItem) lot.getJobs().elementAt(j);
                        // Getting a JobCreated Item using id
                        final JobCreatedMessage sp = this.service.getItemById(original.getJobId());
                        // Checking if the found JobCreated Item is not
                        // null
                        if (sp != null) {
                            // The job quantity comes from the hub's JobCreatedMessage, while the
                            // rate, rate qty, count, hours and serial come from the lot's own job
                            // entry.
                            jobItem.setJobQty(sp.getJobQty());
                            // Processing rate
                            final BigDecimal jbRt = original.getJobRate();
                            jobItem.setJobRate(AdcNumberFormatter.getDefault()
                                    .setAmount(jbRt));
                            // Processing rate quantity
                            final BigDecimal rtQty = original.getRateQty();
                            jobItem.setRateQty(AdcNumberFormatter.getDefault()
                                    .setAmount(rtQty));
                            // assigning job name
                            jobItem
                                    .setJobName(this.service.getItemById(original.getJobId()).getName());
                            // Lot No.
                            jobItem.setLotNo(lot.getLotNo());
                            // Job Q
                            jobItem.setJobCount(original.getJobCount());
                            jobItem.setProcessSr(original.getProcessSr());
                            jobItem.setFinishedItemId(original.getFinishedItemId());
                            jobItem.setJobId(original.getJobId());
                            // The lot id becomes the process id, which column 1 later uses as the
                            // key into messagesById to show the process name.
                            jobItem.setProcessId(lot.getId());
                            jobItem.setJobHrs(original.getJobHrs());
                            // The flag is stored as a string, so a missing key becomes "false";
                            // column 10 turns it back into a Boolean with ArrayUtils.toBoolean.
                            jobItem.getExtra().put("EXC_PRINTING",
                                    original.getExtra()
                                            .getOrDefault("EXC_PRINTING", false)
                                            .toString());
                            this.rows.add(jobItem);
                        } else {
                            // A job with no JobCreatedMessage is left out of the report and only
                            // logged to standard output.
                            System.out.println("Null Job" + original.getJobId());
                        }
                    }
                }
            }
        }
        // Sets the rows to table
        this.tableHost.getTable().setRows(this.rows);
    }

    @Override
    public void onIndexChanged(final int pintIndex) {
    }

    @Override
    public void onFlagChanged(final Boolean exp) {

    }

    @Override
    public void resetView() {
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        return null;
    }

    @Override
    public void onMessage(final Message msg) {

    }

    @Override
    public boolean showTotalForColumn(final int col) {
        // Totals are shown for the serial column and for column 8, the job hours.
        if ((col == 0) || (col == 8)) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        // These eleven names must stay in step with getVisibleColumnCount, the types array in
        // getcolumnClass and the cases in getValueAt.
        final String[] columnNames
                = new String[]{"S.No.", "Process Name", "Jobs", "J/Q",
                    "Job Rate", "Rate Qty",
                    "Out " + LabelTexts.getItemLabel() , LabelTexts.getItemLabel()+" Desc",
            "Job Hrs.", "Process Sr","Exculde Printing"};
        return columnNames;
    }

    @Override
    public Vector getRows() {
        return this.rows;
    }

    @Override
    public boolean isCellEditable(final int r, final int c) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 11;
    }

    @Override
    public Class getcolumnClass(final int columnIndex) {
        // Index i gives the class of column i, in the same order as getColumnNames, for indexes 0
        // to 10.
        final Class[] types = new Class[]{
            SerialNumberRenderer.class, String.class, String.class, String.class,
            BigDecimal.class, BigDecimal.class, String.class, String.class, Long.class, Long.class, Boolean.class
        };
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(final int row, final int column) {
        // Getting a job item from rows
        JobItem obj = (JobItem) this.rows.elementAt(row);
        // Column 0 turns the zero-based row index into a one-based serial, so row 0 shows 1.
        switch (column) {
            case 0:
                // Serial Numbers
                return row + 1;
            case 1:
                // Process Name
                if (obj.getProcessId() > 0) {
                    // A process id of zero or less shows a blank name instead of a lookup.
                    return this.service.messagesById.get(obj.getProcessId()).getName();
                } else {
                    return "";
                }
            case 2:
                // No of Jobs
                return obj.getJobs();
            case 3:
                // J/Q
                return obj.getJobQty();
            case 4:
                // Job Rate
                return obj.getJobRate();
            case 5:
                // Rate Quantity
                return obj.getRateQty();
            case 6:
                // Finished Item
                if (obj.getFinishedItemId() > 0) {
                    // The finished item name comes from the item id of the first DetailRecord
                    // returned by collectItemLines; an id of zero or less gives a blank cell, and
                    // the lines are collected twice per cell.
                    if (((DetailRecord) (this.service.collectItemLines(obj.getFinishedItemId()))
                            .elementAt(0)).getItemId() > 0) {
                        return this.service
                                .getItemMasterById(((DetailRecord) (this.service
                                        .collectItemLines(obj.getFinishedItemId())).elementAt(0))
                                        .getItemId()).getName();
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            case 7:
                // Finished Item's Description
                if (obj.getFinishedItemId() > 0) {
                    // Same lookup as column 6, but it returns the item's description instead of
                    // its name.
                    if (((DetailRecord) (this.service.collectItemLines(obj.getFinishedItemId()))
                            .elementAt(0)).getItemId() > 0) {
                        return this.service
                                .getItemMasterById(((DetailRecord) (this.service
                                        .collectItemLines(obj.getFinishedItemId())).elementAt(0))
                                        .getItemId()).getDescription();
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            case 8:
                return obj.getJobHrs();
            case 9:
                return obj.getProcessSr();
            case 10:
                // For example, a stored "true" shows as true, and a job without the key shows
                // false.
                return ArrayUtils.toBoolean(obj.getExtra()
                        .getOrDefault("EXC_PRINTING", false));
            default:
                return "";
        }
    }

    @Override
    public void tableMouseClickedAction(final MouseEvent component) {

    }

    @Override
    public void setTableAttributes() {

    }

    @Override
    public void refreshTable() {
        // Rebuilding the report rows.
        this.rebuildRows();
    }

    @Override
    public String getReportTitle() {
        return this.reportTitle;
    }

    @Override
    public void setValueAt(final Object o, final int r, final int columnIndex) {

    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
        // The add button opens the process master window and brings it to the front.
        final Process_MasterTopComponent etc
                = Process_MasterTopComponent.findInstance();
        etc.open();
        etc.requestActive();
    }

    /**
     * Listens the menu actions.
     */
    private final ActionListener actionHandler = (ActionEvent event) -> {
        // Blank commands return at once, before any case is matched.
        if (ArrayUtils.isBlank(event.getActionCommand())) {
            return;
        }
        switch (event.getActionCommand()) {
            case "Change Job Rate":
                // With no row selected, only an info dialog is shown.
                if (this.tableHost.getTable().getSelectedRow() < 0) {
                    Dialogs.showInfo(
                            AppContext.getInstance().getMainFrame(), "Please select a row first.");
                } else {
                    /*
                     * COMMENT: Collects the selected items, which must share
                     * one rate and rate qty, and shows the rate change dialog.
                     */
                    BigDecimal rate = BigDecimal.ZERO;
                    BigDecimal qty = BigDecimal.ZERO;
                    final Vector uItems = this.tableHost.getTable().getSelectedItems();
                    final Vector items = new Vector();
                    for (int i = 0; i < uItems.size(); i++) {
                        JobItem itm = (JobItem) uItems.elementAt(i);
                        // COMMENT: Gets the first selected item to compare it
                        // with all the selected items.
                        if (i == 0) {
                            // The first selected item's rate and qty become the reference values;
                            // each later item is compared with them after null values are read as
                            // zero.
                            rate = itm.getJobRate();
                            qty = itm.getRateQty();
                        } else if ((NumberFormatter.compare(rate,
                                NumberFormatter.orZero(itm.getJobRate())) != 0)
                                || (NumberFormatter.compare(qty,
                                        NumberFormatter.orZero(itm.getRateQty())) != 0)) {
                            // For example, if the first row has rate 10 and qty 1 and the second
                            // has rate 12, this warning shows and no dialog opens, even for the
                            // rows already collected.
                            Dialogs.showWarning(AppContext.getInstance().getMainFrame(),
                                    "Multiple Rate Types not allowed.");
                            return;
                        }
                        items.add(itm);
                    }
                    // Items is empty only when the selection is empty, so the dialog never opens
                    // without rows.
                    if (!items.isEmpty()) {
                        final RateQuantityDialog rdg
                                = this.service.getHelper().getPrintWindow(true);
                        rdg.loadAmounts(items, rate, qty);
                        rdg.setMode("JOBRTChange");
                        rdg.setTitle("Job Rate Change:www.vendor.example");
                        rdg.setVisible(true);
                        // The dialog is centered using its own size once it is visible.
                        rdg.setLocation(ComponentUtil.centeredLocation(rdg.getSize()));
                    }
                }
                break;
            case "Change Job Hrs":
                // Gets the selected items.
                Vector items;
                // If row is selected.
                if ((items = this.tableHost.getTable().getSelectedItems()).size() > 0) {
                    final RenameDialogController rpi
                            = RenameDialogController.getInstance();
                    rpi.setSelectedItems(items);
                    // The controller is given the selected rows before it is put into the
                    // CHANGE_JOB_HRS mode.
                    rpi.configureFor("CHANGE_JOB_HRS");
                }
                break;
            case "Exclude In Job Card":
                // Both include and exclude go through setExcludePrinting and differ only in the
                // flag.
                setExcludePrinting(true);
                break;
            case "Include In Job Card":
                setExcludePrinting(false);
                break;
            default:
                ;
        }
    };
    /**
     *
     * Change the exclude printing values for processes.
     *
     * @param flag
     */
    private void setExcludePrinting(Boolean flag) {
        // Gets the selected rows.
        final Vector<JobItem> items = this.tableHost.getTable().getSelectedItems();
        // An empty selection sends no message.
        if (VectorUtils.notEmpty(items)) {
            final LotActionMessage lam = new LotActionMessage();
            // Exclude is sent as status 1 and include as status -1.
            lam.setStatus(flag? 1L:-1L);
            // Sets the lot items to message.
            lam.setItems(items);
            lam.setAction("CHANGE_EXC_PRINTING");
            lam.setModuleName("PRD");
            // The rows are not changed here, so the new flag shows only after refreshTable
            // rebuilds the rows.
            lam.setModifyRequest(true);
        /*
                 * COMMENT: Sends the modify message.
         */
          service.sendModuleMessage(lam, true);
        }
    }
}
