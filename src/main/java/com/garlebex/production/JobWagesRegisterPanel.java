/*
 * Shows a job wages register in a report table and lets the user print it or ask the server for
 * follow-up reports on the selected workers. Each ReportRequest that arrives through onMessage
 * goes to loadWages, which copies its rows, works out each amount as pay quantity times rate
 * divided by rate quantity, and hands the result to the table. A ServerResponse with id 605
 * updates one row in place instead. The loaded request, its dates and the row list are shared
 * state: refreshTable, printing and the menu actions all read them, so a ReportRequest must have
 * been loaded before those are used. The option check box hides rows with zero pay quantity, and
 * its setting is kept in the PreferenceStore.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.MenuLabelMapper;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ServerResponse;
import com.as.common.utils.PreferenceStore;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.productionprint.DetailPrintJob;
import com.as.productionprint.RegisterPrintJob;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.util.Optional;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

/**
 * Acts as the ReportView for the table, so the table gets its columns, cell values, totals and
 * combo-box print options from this class.
 */
public final class JobWagesRegisterPanel implements ReportView {

    /**
     * Rows built by loadWages; the same Vector is cleared and refilled on each reload rather than
     * replaced, and getValueAt, getRows and the 605 update all read it.
     */
    private Vector<BatchItem> rows;
    private MessageHub sender;
    /**
     * Last ReportRequest loaded; refreshTable, printing and every menu action take their filters,
     * dates and company id from it, and it stays null until the first ReportRequest arrives.
     */
    private ReportRequest request;
    private String reportTitle;
    /**
     * Copied from the request in loadWages and sent back unchanged by refreshTable and used in the
     * print titles.
     */
    private Date toDate, fromDate;
    private com.as.client.asui.common.ReportTablePanel panel;
    private final NumberFormatter formatter;

    /**
     * Registers this object as the table's view, turns the option check box into the hide-zero
     * toggle, hides the add button and attaches menuListener to the table component under event id
     * 152.
     */
    public JobWagesRegisterPanel(MessageHub sender, ReportTablePanel panel) {
        this.sender = sender;
        this.formatter = AppContext.getInstance().getNumberFormatter();
        this.panel = panel;
        panel.getTable().setReportView(this);
        panel.getOptionCheckBox().setVisible(true);
        panel.getOptionCheckBox().setText("Hide Zero pay Quantity");
        this.panel.getTable().setAddButtonVisible(false);
        EventRegistry.getInstance().register(152, this.panel.getTable().getTableComponent(), menuListener);
        // Restores the toggle from the same preference key that onFlagChanged writes, so the
        // setting is in place before any data is loaded.
        panel.getOptionCheckBox().setSelected(PreferenceStore.getInstance().getBoolean("JobWagesRegisterReport_Hide"));
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"S.No.", "Department", "Worker", "Job Rate", "Rate Qty", "Pay Quantity", "Amount", "Voucher"};
    }

    @Override
    public final int getVisibleColumnCount() {
        return 8;
    }

    @Override
    public final Class getcolumnClass(int column) {
        // Index for index with getColumnNames, and all eight entries match getVisibleColumnCount;
        // a column outside 0..7 throws ArrayIndexOutOfBoundsException.
        Class[] colClass = new Class[]{SerialNumberRenderer.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class};
        return colClass[column];
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public final Object getValueAt(int row, int column) {
        // A row index outside the list gives an empty string instead of an exception.
        if ((row >= 0) && (row < rows.size())) {
            BatchItem rate = rows.elementAt(row);
            switch (column) {
                case 0:
                    // Serial numbers start at 1, so row 0 shows 1.
                    return (row + 1);

                case 1:
                    // A department id of zero or less is shown blank and never looked up.
                    if (rate.getDepartmentId() > 0) {
                        return sender.getDepartmentById(rate.getDepartmentId()).getName();
                    }
                    return "";

                case 2:
                    return rate.getWorkerName();

                case 3:
                    BigDecimal rateformatted = rate.getRate();
                    // Rate and rate quantity are passed through AdcNumberFormatter, while pay
                    // quantity and amount are returned as loadWages stored them.
                    return AdcNumberFormatter.getDefault().setAmount(rateformatted);

                case 4:
                    BigDecimal itemrate = rate.getRateQuantity();
                    return AdcNumberFormatter.getDefault().setAmount(itemrate);

                case 5:
                    return rate.getPayQuantity();

                case 6:
                    return rate.getAmount();

                case 7:
                    // The voucher column only reflects the row's generated flag.
                    if (rate.isGenerated()) {
                        return "Generated";
                    } else {
                        return "Not Generated";
                    }
            }
            return "";
        }
        return "";
    }

    @Override
    public final void setValueAt(Object value, int row, int column) {
    }

    @Override
    public final boolean showTotalForColumn(int column) {
        // Totals are shown under S.No., Pay Quantity and Amount only.
        switch (column) {

            case 6:
            case 5:
            case 0:
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent me) {
    }

    @Override
    public final void setTableAttributes() {
    }

    @Override
    public final void onIndexChanged(int index) {
        // The index follows the order of getComboBoxModel: 0 prints the whole register, and 1 and
        // 2 print only the selected rows.
        switch (index) {
            case 0:
                try {

                    String title;
                    // A worker id of 0 in the request means the register covers all workers.
                    if (request.getWorkerId() != 0) {
                        CostRecord w = sender.getCostRecordById(request.getWorkerId());
                        title = "Job Wages Register for " + w.getName() + " from " + formatter.formatDate(fromDate) + " upto " + formatter.formatDate(toDate);
                    } else {
                        title = "Job Wages Register for all workers from " + formatter.formatDate(fromDate) + " upto " + formatter.formatDate(toDate);
                    }

                    Vector rep = panel.getTable().getAllRows();
                    // rows without a worker are left out of the printed register
                    for (int i = 0; rep.size() > i; i++) {
                        // After a removal the following row moves into slot i, so i-- makes the
                        // next pass check that same slot again; for example, with zero-worker rows
                        // at 2 and 3, row 3 moves to 2 and is checked next.
                        BatchItem rate = (BatchItem) rep.elementAt(i);
                        if (rate.getWorkerId() == 0) {
                            rep.removeElementAt(i);
                            i--;
                        }
                    }
                    new RegisterPrintJob(rep, title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // The index is passed on to DetailPrintJob, so cases 1 and 2 use the same job and
                // differ only in their title and that index.
                Vector rep = panel.getTable().getSelectedRows();
                {
                    String title;
                    title = "WorkerWise Detail from " + formatter.formatDate(fromDate) + " upto " + formatter.formatDate(toDate);
                    new DetailPrintJob(rep, title, index);
                }
                break;
            case 2:
                rep = panel.getTable().getSelectedRows();
                {
                    String title;
                    title = "Departmen wise print Detail from " + formatter.formatDate(fromDate) + " upto " + formatter.formatDate(toDate);
                    new DetailPrintJob(rep, title, index);
                }
        }
    }

    @Override
    public final void getAddBtnAction() {
    }

    public final void resetView() {
    }

    @Override
    public final void refreshTable() {
        // Builds a fresh request that carries over only the filters of the last one, with the
        // current dates, so the server answers with a new ReportRequest that onMessage
        // reloads.
        ReportRequest r = new ReportRequest();
        // Reads the last request, so it needs a ReportRequest to have been loaded first.
        r.setDepartmentId(request.getDepartmentId());
        r.setWorkerId(request.getWorkerId());
        r.setLotNumber(request.getLotNumber());
        // Report type and module code are fixed values that the server expects for this register.
        r.setReportType("JWR");
        r.setToDate(toDate);
        r.setFromDate(fromDate);
        r.setModuleName("PRD");
        r.setCompanyId(request.getCompanyId());
        sender.sendMessage(r);
    }

    @Override
    public final ComboBoxModel getComboBoxModel() {
        // The order here fixes the index that onIndexChanged receives: 0 summary, 1 by worker, 2 by
        // department.
        return new DefaultComboBoxModel<>(new String[]{"Print Rate Summary", "On worker", "On Department"});
    }

    /**
     * Stores the request and its dates, builds the border title, then rebuilds the row list from
     * the request's rows and gives it to the table.
     */
    private void loadWages(ReportRequest r) {
        request = r;
        toDate = request.getToDate();
        fromDate = request.getFromDate();
        if (request.getWorkerId() != 0) {
            CostRecord w = sender.getCostRecordById(request.getWorkerId());
            // These dates are joined through java.sql.Date.toString (yyyy-mm-dd), unlike the print
            // titles, which go through formatter.formatDate.
            reportTitle = "Production wages detail for " + w.getName() + " from " + fromDate + " upto " + toDate;
        } else {
            reportTitle = "Production wages for all workers from " + fromDate + " upto " + toDate;
        }

        // Keeping the same Vector means a list obtained earlier from getRows sees the reloaded
        // contents.
        if (rows == null) {
            rows = new Vector<>();
        } else {
            rows.clear();
        } if (request.getRows() != null) {
            try {
                // Loops over a shallow clone of the request's rows and makes a new BatchItem for
                // each one, so changes to the displayed rows, such as the 605 update, never touch
                // the request's own items.
                Vector<BatchItem> temp = (Vector) request.getRows().clone();
                BatchItem rate = null;
                for (int i = 0; i < temp.size(); i++) {
                    rate = (BatchItem) temp.elementAt(i);
                    // Null entries in the request are skipped.
                    if (rate != null) {
                        BatchItem row = new BatchItem();
                        CostRecord worker = sender.getCostRecordById(rate.getWorkerId());
                        row.setDepartmentId(rate.getDepartmentId());
                        row.setWorkerId(rate.getWorkerId());
                        // The name from the cost record wins; the name sent with the row is used
                        // only when that lookup returns null.
                        row.setWorkerName(worker != null ? worker.getName() : rate.getWorkerName());
                        row.setPayQuantity(rate.getPayQuantity());
                        row.setRateQuantity(rate.getRateQuantity());
                        row.setRate(rate.getRate());
                        row.setGenerated(rate.isGenerated());
                        row.setMsgKey(rate.getMsgKey());

                        // Pay quantity is rounded for the item's unit before the amount is worked
                        // out, so the amount uses the rounded quantity.
                        row.setPayQuantity(formatter.roundQuantity(rate.getUnit(), row.getPayQuantity()));
                        // When NumberFormatter.compare reports the rate quantity equal to null,
                        // the amount is set to zero and the division is skipped.
                        if (NumberFormatter.compare(row.getRateQuantity(), null) == 0) {
                            BigDecimal bigdacimal = BigDecimal.ZERO;
                            row.setAmount(AdcNumberFormatter.getDefault().setAmount(bigdacimal));
                        } else {
                            // Amount = pay quantity × rate ÷ rate quantity, to 4 places with
                            // HALF_UP: a pay quantity of 12 at a rate of 50 per 100 gives 600 ÷
                            // 100 = 6.0000.
                            BigDecimal bigdacimal = NumberFormatter.toBigDecimal(row.getPayQuantity()).multiply(NumberFormatter.toBigDecimal(row.getRate())).divide(NumberFormatter.toBigDecimal(row.getRateQuantity()), 4, RoundingMode.HALF_UP);
                            row.setAmount(AdcNumberFormatter.getDefault().setAmount(bigdacimal));
                        }
                        // With the check box selected, rows whose pay quantity compares equal to
                        // null are left out; the request keeps them all, so clearing the box and
                        // reloading brings them back.
                        if (panel.getOptionCheckBox().isSelected()) {
                            if (NumberFormatter.compare(row.getPayQuantity(), null) != 0) {
                                rows.add(row);
                            }
                        } else {
                            rows.add(row);
                        }
                    }
                } //for end
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        panel.getTable().setRows(rows);
        panel.setBorder(MessageHub.createTitledBorder(reportTitle));
    }

    /**
     * Saves the toggle and rebuilds the rows from the request already held, without asking the
     * server again; before any load, only the preference is saved.
     */
    public final void onFlagChanged(Boolean value) {
        PreferenceStore.getInstance().setBoolean("JobWagesRegisterReport_Hide", value);
        if (request == null) {
            return;
        }
        loadWages(request);
    }

    public final void onMessage(Message message) {

        // Maps each full menu label to the short name that menuListener switches on; these are
        // registered again on every message.
        MenuLabelMapper.register("Print Worker Wise Detail", "Detail");
        MenuLabelMapper.register("Print Worker Wise Detail For All", "Detail For All");
        MenuLabelMapper.register("Print Worker Wise Detail For All (Not Generated)", "Detail For All (Not Generated)");
        MenuLabelMapper.register("Print Worker Wise Detail For All (Not Generated) Lot No. Wise", "Detail For All (Not Generated) Lot No. Wise");
        MenuLabelMapper.register("Print Worker Wise Detail For All With Account Balance", "Detail For All With Account Balance");
        MenuLabelMapper.register("Print Worker Wise ITS For All", "ITS For All");
        MenuLabelMapper.register("Print Worker Wise ITS For All (Not Generated)", "ITS For All (Not Generated)");
        MenuLabelMapper.register("Print Worker Wise Item For All", "Item For All");

        if (message instanceof ReportRequest) {
            loadWages((ReportRequest) message);
        } else if (message instanceof com.as.common.messages.ServerResponse) {
            ServerResponse r = (ServerResponse) message;
            // Only response 605 with a message key is handled: the first row with an equal key
            // gets the new rate and rate quantity, and its amount is worked out again.
            if (r.getResponse_id() == 605 && r.getMsg_key() != null) {
                // Reads rows, which is still null until a ReportRequest has been loaded.
                Optional<BatchItem> opt = rows.stream().filter(p -> p.getMsgKey().equals(r.getMsg_key())).findFirst();
                if (opt.isPresent()) {
                    BatchItem content = (BatchItem) opt.get();
                    content.setRateQuantity(r.getRateQuantity());
                    content.setRate(r.getRate());
                    if (NumberFormatter.compare(content.getRateQuantity(), null) == 0) {
                        BigDecimal bigdacimal = BigDecimal.ZERO;
                        content.setAmount(AdcNumberFormatter.getDefault().setAmount(bigdacimal));
                    } else {
                        // Same formula as loadWages; the pay quantity was already rounded at load
                        // time, so it is used as it is.
                        BigDecimal bigdacimal = NumberFormatter.toBigDecimal(content.getPayQuantity()).multiply(NumberFormatter.toBigDecimal(content.getRate())).divide(NumberFormatter.toBigDecimal(content.getRateQuantity()), 4, RoundingMode.HALF_UP);
                        content.setAmount(AdcNumberFormatter.getDefault().setAmount(bigdacimal));
                    }
                }
                // The table gets the rows again even when no row matched the key.
                panel.getTable().setRows(rows);
            }
        }
    }

    /**
     * Handles only JMenuItem events that carry a command; full labels are turned into short names
     * through MenuLabelMapper, and unmapped commands are switched on as they are.
     */
    private final ActionListener menuListener = (ActionEvent e) -> {
        if (!(e.getSource() instanceof JMenuItem) || e.getActionCommand() == null) {
            return;
        }
        String nameOfActionPerformed = MenuLabelMapper.resolve(e.getActionCommand());
        if (nameOfActionPerformed == null) {
            nameOfActionPerformed = e.getActionCommand();
        }
        Vector ids;
        ReportRequest r;
        switch (nameOfActionPerformed) {
            case "Detail":
                // Uses only the first selected row and sends its worker, rate, department and
                // generated flag.
                if (panel.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(panel, "Please Select the row first");
                    return;
                }
                r = new ReportRequest();
                BatchItem item = (BatchItem) panel.getTable().getSelectedRows().elementAt(0);
                r.setWorkerId(item.getWorkerId());
                r.setRate(item.getRate());
                r.setDepartmentId(item.getDepartmentId());
                r.setReportType("DWPW");
                r.setFromDate(request.getFromDate());
                r.setToDate(request.getToDate());
                r.setModuleName("PRD");
                r.setCompanyId(request.getCompanyId());
                r.setGenerated(item.isGenerated());
                r.setOldName("Work");
                sender.sendMessage(r);
                break;
            case "Detail For All":
                sendDetailRequest(e, false);
                break;
            case "Detail For All (Not Generated)":
                sendDetailRequest(e, true);
                break;
            case "Detail For All With Account Balance":
                if (panel.getTable().getSelectedRow() < 0) {
                    Dialogs.showMessage(panel, "Please Select the row first");
                    return;
                }
                // Collects distinct worker ids in selection order; selected rows for workers 7, 7
                // and 9 give [7, 9].
                ids = new Vector();
                Vector items = panel.getTable().getSelectedRows();
                for (int i = 0; i < items.size(); i++) {
                    BatchItem it = (BatchItem) items.elementAt(i);
                    if (!ids.contains(it.getWorkerId())) {
                        ids.add(it.getWorkerId());
                    }
                }
                r = new ReportRequest();
                r.setWorkerIds(ids);
                r.setReportType("DWPW_ALL_BAL");
                r.setFromDate(request.getFromDate());
                r.setToDate(request.getToDate());
                r.setModuleName("PRD");
                r.setCompanyId(request.getCompanyId());
                r.setOldName("Work");
                sender.sendMessage(r);
                break;
            case "ITS For All":
                sendITsRequest(false);
                break;
            case "ITS For All (Not Generated)":
                sendITsRequest(true);
                break;
            case "Item For All":
                sendItemRequest();
                break;
            case "Detail For All (Not Generated) Lot No. Wise":
                // Goes through the same not-generated detail request; sendDetailRequest adds the
                // lot-wise sort option by checking the raw action command.
                sendDetailRequest(e, true);
                break;
            case "Generate Wages":
                // Hands the selection and the current request to the shared MessageBuilder
                // instance.
                converData2List();
                break;
            case "Rate Production":
                // Takes the first selected row; rate and rate quantity go through toBigDecimal,
                // and the rate quantity travels as a string in the option field.
                ReportRequest m = new ReportRequest();
                BatchItem batchitem = (BatchItem) panel.getTable().getSelectedRows().elementAt(0);
                m.setWorkerId(batchitem.getWorkerId());
                m.setRate(AppContext.getInstance().getNumberFormatter().toBigDecimal(batchitem.getRate()));
                m.setOption(AppContext.getInstance().getNumberFormatter().toBigDecimal(batchitem.getRateQuantity()).toString());
                m.setReportType("DWPWR");
                m.setOldName("");
                m.setFromDate(request.getFromDate());
                m.setToDate(request.getToDate());
                m.setModuleName("PRD");
                m.setCompanyId(request.getCompanyId());
                m.setGenerated(batchitem.isGenerated());
                sender.sendMessage(m);
                break;

            case "Worker Production":
                ReportRequest s = new ReportRequest();
                BatchItem batchitem1 = (BatchItem) panel.getTable().getSelectedRows().elementAt(0);
                s.setWorkerId(batchitem1.getWorkerId());
                s.setRate(batchitem1.getRate());
                s.setReportType("DWPW");
                s.setFromDate(request.getFromDate());
                s.setToDate(request.getToDate());
                s.setModuleName("PRD");
                s.setCompanyId(request.getCompanyId());
                s.setGenerated(batchitem1.isGenerated());
                sender.sendMessage(s);
                break;
            case "Show Details":
                // Also sends the row's message key, the same key that onMessage uses to find a row
                // for a 605 response.
                ReportRequest c = new ReportRequest();
                BatchItem jobRateRecord = (BatchItem) panel.getTable().getSelectedRows().elementAt(0);
                c.setWorkerId(jobRateRecord.getWorkerId());
                c.setRate(AppContext.getInstance().getNumberFormatter().toBigDecimal(jobRateRecord.getRate()));
                c.setOption(AppContext.getInstance().getNumberFormatter().toBigDecimal(jobRateRecord.getRateQuantity()).toString());
                c.setReportType("DWPWSD");
                c.setFromDate(request.getFromDate());
                c.setToDate(request.getToDate());
                c.setModuleName("PRD");
                c.setCompanyId(request.getCompanyId());
                c.setGenerated(jobRateRecord.isGenerated());
                c.setMsg_key(jobRateRecord.getMsgKey());
                sender.sendMessage(c);
                break;

        }
    };

    /**
     * Sends the ITS report for the distinct workers in the selection; the flag chooses the
     * not-generated variant.
     */
    private void sendITsRequest(boolean flag) {
        if (panel.getTable().getSelectedRow() < 0) {
            Dialogs.showMessage(panel, "Please Select the row first");
            return;
        }
        Vector ids = new Vector();
        Vector items = panel.getTable().getSelectedRows();
        for (int i = 0; i < items.size(); i++) {
            BatchItem it = (BatchItem) items.elementAt(i);
            if (!ids.contains(it.getWorkerId())) {
                ids.add(it.getWorkerId());
            }
        }
        ReportRequest r = new ReportRequest();
        r.setWorkerIds(ids);
        r.setReportType(flag ? "DWPW_ITS_ALL_NOT_GENERATED" : "DWPW_ITS_ALL");
        r.setFromDate(request.getFromDate());
        r.setToDate(request.getToDate());
        r.setModuleName("PRD");
        r.setCompanyId(request.getCompanyId());
        r.setOldName("Work");
        sender.sendMessage(r);
    }

    /**
     * Sends the item report for the distinct workers in the selection, after the same row-selected
     * check.
     */
    private void sendItemRequest() {
        if (panel.getTable().getSelectedRow() < 0) {
            Dialogs.showMessage(panel, "Please Select the row first");
            return;
        }
        Vector ids = new Vector();
        Vector items = panel.getTable().getSelectedRows();
        for (int i = 0; i < items.size(); i++) {
            BatchItem it = (BatchItem) items.elementAt(i);
            if (!ids.contains(it.getWorkerId())) {
                ids.add(it.getWorkerId());
            }
        }
        ReportRequest r = new ReportRequest();
        r.setWorkerIds(ids);
        r.setReportType("DWPW_IT_ALL");
        r.setFromDate(request.getFromDate());
        r.setToDate(request.getToDate());
        r.setModuleName("PRD");
        r.setCompanyId(request.getCompanyId());
        r.setOldName("Work");
        sender.sendMessage(r);
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public final Vector getRows() {
        return rows;
    }

    @Override
    public final String getParentName() {
        return JobWagesRegisterPanel.class.getName();
    }

    @Override
    public final String getReportTitle() {
        return reportTitle;
    }

    /**
     * Sends the detail report for the distinct workers in the selection, together with the current
     * user's id; notGenerated chooses the report type.
     */
    private void sendDetailRequest(ActionEvent e, boolean notGenerated) {
        if (panel.getTable().getSelectedRow() < 0) {
            Dialogs.showMessage(panel, "Please Select the row first");
            return;
        }
        Vector ids = new Vector();
        Vector items = panel.getTable().getSelectedRows();
        for (int i = 0; i < items.size(); i++) {
            BatchItem it = (BatchItem) items.elementAt(i);
            if (!ids.contains(it.getWorkerId())) {
                ids.add(it.getWorkerId());
            }
        }
        ReportRequest r = new ReportRequest();
        r.setWorkerIds(ids);
        r.setReportType(notGenerated ? "DWPW_ALL_NOT_GENERATED" : "DWPW_ALL");
        r.setFromDate(request.getFromDate());
        r.setToDate(request.getToDate());
        r.setModuleName("PRD");
        r.setCompanyId(request.getCompanyId());
        r.setOldName("Work");
        r.setUserId(AppContext.getInstance().getCurrentUser().getUserId());
        // Checks the raw action command, not the resolved name, so the sort option is added only
        // when the menu item carries the full lot-wise label.
        if ("Print Worker Wise Detail For All (Not Generated) Lot No. Wise".equalsIgnoreCase(e.getActionCommand())) {
            r.setOption("Sort_Lot_Wise");
        }
        sender.sendMessage(r);
    }

    private void converData2List() {

        Vector selectedRows = panel.getTable().getSelectedRows();
        MessageBuilder messageBuilder = MessageBuilder.getInstance();
        messageBuilder.setSelectedRows(selectedRows);
        messageBuilder.configureFor("GEN_WAGES");
        messageBuilder.setFromDate(toDate);
        messageBuilder.setRequest(request);

    }
}
