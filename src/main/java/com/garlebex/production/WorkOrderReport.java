/*
 * Shows work orders in a report table and turns the table's action commands into requests sent
 * through the MessageHub. The constructor makes this object the table's report view, hides the add
 * button and registers the command listener under event id 521. onMessage receives each
 * ReportRequest, refills the shared rows vector and rebuilds the title. The table then reads the
 * 14 columns through getColumnNames, getcolumnClass and getValueAt, which must agree on column
 * order. refreshTable resends the last request that onMessage stored, and the issue commands cache
 * their selection under "workorderrefresh".
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.RemoveItemMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.WorkOrderMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.ComboBoxModel;

public final class WorkOrderReport implements ReportView {

    /**
     * Sends every outgoing request, and turns process, item and attribute ids into display names
     * for getValueAt.
     */
    private MessageHub messageHub;
    private ReportTablePanel panel;
    private final NumberFormatter formatter;
    private String reportTitle;
    /**
     * The one vector the table displays; onMessage clears and refills it rather than replacing it,
     * and it stays null until the first ReportRequest arrives, so getValueAt and deleteWorkOrders
     * rely on onMessage having run.
     */
    private Vector rows;
    /**
     * Last ReportRequest received by onMessage; refreshTable sends it again unchanged.
     */
    private ReportRequest request;
    /**
     * Dispatches on the action command, compared ignoring case; a null command returns at once and
     * an unmatched command does nothing. A getSelectedRow() below zero means nothing is selected,
     * and most branches then show a prompt and stop.
     */
    private final ActionListener actionListener = (ActionEvent ae) -> {

        if (ae.getActionCommand() == null) return;

        if (ae.getActionCommand().equalsIgnoreCase("Manual")) {
            if (this.panel.getTable().getSelectedRow() < 0) {
                Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            }

            // Works on the result of ComponentUtil.copy of the selection, and those items carry
            // the computed issue quantity in the request and the cache.
            Vector bis = ComponentUtil.copy(this.panel.getTable().getSelectedItems());
            for (int i = 0; i < bis.size(); i++) {
                BatchItem bi = (BatchItem) bis.elementAt(i);
                // Issue quantity is the ordered quantity minus the already issued quantity, each
                // passed through NumberFormatter.orZero; for example 100 ordered with 40 issued
                // gives 60, which goes through AdcNumberFormatter.setAmount before it is stored.
                BigDecimal issue = NumberFormatter.
                        orZero(bi.getQuantity()).
                        subtract(NumberFormatter.orZero(bi.getIssuedQuantity()));
                bi.setIssueQuantity(AdcNumberFormatter.getDefault().setAmount(issue));
            }
            // Manual issue request: module PRD, key WORKORDER_ISSUE, carrying the adjusted items.
            ReportRequest rreq = new ReportRequest();
            rreq.setModuleName("PRD");
            rreq.setItems(bis);
            rreq.setKey("WORKORDER_ISSUE");
            this.messageHub.sendMessage(rreq); 
            /* Keep the selected rows for the work order refresh
             */
            BatchSlipCache.getInstance()
                    .put("workorderrefresh",
                            bis);
        } else if (ae.getActionCommand().equalsIgnoreCase("FIFO")) {
            if (this.panel.getTable().getSelectedRow() < 0) {
                Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            }

            Vector bis = ComponentUtil.copy(this.panel.getTable().getSelectedItems());
            for (int i = 0; i < bis.size(); i++) {
                BatchItem bi = (BatchItem) bis.elementAt(i);
                BigDecimal issue = NumberFormatter.
                        orZero(bi.getQuantity()).
                        subtract(NumberFormatter.orZero(bi.getIssuedQuantity()));
                bi.setIssueQuantity(AdcNumberFormatter.getDefault().setAmount(issue));
            }
            ReportRequest rreq = new ReportRequest();
            rreq.setModuleName("PRD");
            rreq.setItems(bis);
            rreq.setKey("WORKORDER_ISSUE_FIFO");
            this.messageHub.sendMessage(rreq);
            /* Keep the selected rows for the work order refresh
             */
            BatchSlipCache.getInstance()
                    .put("workorderrefresh",
                            bis);
        } else if (ae.getActionCommand().equalsIgnoreCase("LIFO")) {
            if (this.panel.getTable().getSelectedRow() < 0) {
                Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            }

            Vector bis = ComponentUtil.copy(this.panel.getTable().getSelectedItems());
            for (int i = 0; i < bis.size(); i++) {
                BatchItem bi = (BatchItem) bis.elementAt(i);
                BigDecimal issue = NumberFormatter.
                        orZero(bi.getQuantity()).
                        subtract(NumberFormatter.orZero(bi.getIssuedQuantity()));
                bi.setIssueQuantity(AdcNumberFormatter.getDefault().setAmount(issue));
            }
            ReportRequest rreq = new ReportRequest();
            rreq.setModuleName("PRD");
            rreq.setItems(bis);
            rreq.setKey("WORKORDER_ISSUE_LIFO");
            this.messageHub.sendMessage(rreq);
            /* Keep the selected rows for the work order refresh
             */
            BatchSlipCache.getInstance()
                    .put("workorderrefresh",
                            bis);
        } else if (ae.getActionCommand().equalsIgnoreCase("Modify In Item")) {
            // Only the first selected item is used, even when several rows are selected, and it is
            // handed to the shared modification dialog.
            if (this.panel.getTable().getSelectedRow() >= 0) {
                BatchItem bi
                        = (BatchItem) this.panel.getTable().getSelectedItems().elementAt(0);
                WorkOrderModificationDialog wdiag
                        = WorkOrderModificationDialog.getInstance();
                wdiag.populateFields(bi);
            } else {
                Dialogs.showMessage(
                        AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            }
        } else if (ae.getActionCommand().equalsIgnoreCase("Remove In Item")) {
            if (this.panel.getTable().getSelectedRow() < 0) {
                Dialogs.showMessage(
                        AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            } else {
                BatchItem bi
                        = (BatchItem) this.panel.getTable().getSelectedItems().elementAt(0);
                // Removal is allowed only when the issued quantity, after setAmount, compares
                // equal to zero; compareTo ignores scale, so 0.00 passes as well as 0.
                BigDecimal qty = bi.getIssuedQuantity();
                BigDecimal iss
                        = AdcNumberFormatter.getDefault().setAmount(qty);
                if (iss.compareTo(BigDecimal.ZERO) == 0) {
                    int ret = Dialogs.confirm((Component) this.panel,
                            (Object) ("Are you sure want to "
                            + "delete this entry ? "), "Delete");
                    // The remove message is sent only when the confirm dialog returns 0; any other
                    // answer leaves the item untouched.
                    if (ret == 0) {
                        // Send the delete request for the in item
                        RemoveItemMessage rim = new RemoveItemMessage();
                        rim.setInItemId(bi.getInItemId());
                        rim.setMsg_key("REMOVE_WO_IN_ITEM");
                        this.messageHub.sendMessage(rim);
                    }
                } else {
                    // If any quantity has already been issued, an error is shown and no remove
                    // message is sent.
                    Dialogs.showError(this.panel,
                            "Entry Cannot be Deleted "
                            + "\n " + LabelTexts.getItemLabel() + " in Used");
                    return;
                }
            }
        } else if (ae.getActionCommand().equalsIgnoreCase("Add New")) {
            if (this.panel.getTable().getSelectedRow() < 0) {
                Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            }
            BatchItem bi = (BatchItem) this.panel.getTable().getSelectedItems().elementAt(0);
            WorkOrderModificationDialog wdiag
                    = WorkOrderModificationDialog.getInstance();
            // The dialog is told the work order of the first selected row before it is shown.
            wdiag.setSelectedItemId(bi.getWorkOrderId());
            wdiag.setVisible(true);
        } else if (ae.getActionCommand().equalsIgnoreCase("Modify Date")) {
            // A fresh one-element vector holding only the first selected row is handed to the
            // shared MessageBuilder, which is then configured with the key WorkOrder_Delete.
            Vector pressedRows = new Vector();
            if (this.panel.getTable().getSelectedRow() >= 0) {
                BatchItem selectedRow
                        = (BatchItem) this.panel.getTable().getSelectedItems().elementAt(0);
                MessageBuilder messageBuilder
                        = MessageBuilder.getInstance();
                pressedRows.add(selectedRow);
                messageBuilder.setSelectedRows(pressedRows);
                messageBuilder.configureFor(
                        "WorkOrder_Delete");
            } else {
                Dialogs.showMessage(
                        AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            }
        } else if (ae.getActionCommand().equalsIgnoreCase("Delete")) {
            // deleteWorkOrders does its own selection check and its own check that each order is
            // unused.
            deleteWorkOrders();
        } else if (ae.getActionCommand().equalsIgnoreCase("Duplicate")) {
            if (this.panel.getTable().getSelectedRow() >= 0) {
                BatchItem bi = (BatchItem) this.panel.getTable().getSelectedItems().elementAt(0);

                WorkOrderMessage message = new WorkOrderMessage();
                // Duplicates only the work order of the first selected row.
                message.setWorkOrderId(bi.getWorkOrderId());
                message.setMsg_key("DUPLICATE_WORK_ORDER");
                this.messageHub.sendMessage(message);
            } else {
                Dialogs.showMessage(
                        AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            }
        } else if (ae.getActionCommand().equalsIgnoreCase("Print")) {
            if (this.panel.getTable().getSelectedRow() < 0) {
                Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                        "Please select at least One row");
                return;
            }
            // Unlike the issue branches, Print reads the table's selection vector directly without
            // copying it.
            Vector bis = this.panel.getTable().getSelectedItems();
            WorkOrderMessage wmsg = new WorkOrderMessage();
            // Builds an id list in parentheses from List.toString: ids 5 and 7 give "[5, 7]",
            // which becomes "(5, 7)".
            wmsg.setWorkOrderIds(bis.stream().map((Object t) -> {
                return ((BatchItem) t).getWorkOrderId();
            }).collect(Collectors.toList()).
                    toString().replace("[", "(").replace("]", ")"));
            wmsg.setMsg_key("MULTIPLE_WORK_ORDER");
            // The same MULTIPLE_WORK_ORDER key is marked as a print request.
            wmsg.setPrintRequest(true);
            this.messageHub.sendMessage(wmsg);
        }
    };

    public WorkOrderReport(MessageHub messageHub,
            ReportTablePanel reportTablePanel) {
        this.messageHub = messageHub;
        this.panel = reportTablePanel;
        // Shared formatter used for the report dates in the title and for every quantity column.
        this.formatter = AppContext.getInstance().getNumberFormatter();
        this.reportTitle = "Work Order Report";
        // Binds the table to this view, which then pulls its columns and rows from here.
        panel.getTable().setReportView(this);
        this.panel.getTable().getAddButton().setVisible(false);

        // Registers the command listener for the table component under event id 521; without this
        // step no command reaches actionListener.
        EventRegistry.getInstance().register(
                521,
                panel.getTable().getTableComponent(),
                actionListener);
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        // Returns null: the report supplies no combo box model.
        return null;
    }

    @Override
    public void onMessage(Message msg) {
        // Only ReportRequest messages are handled; any other message is ignored.
        if (msg instanceof ReportRequest) {
            ReportRequest reqOut = (ReportRequest) msg;
            this.request = reqOut;
            // Creates the vector once and clears it on later messages, so the table keeps the same
            // instance; null or empty items leave the report empty.
            if (this.rows == null) {
                this.rows = new Vector();
            } else {
                this.rows.clear();
            }
            if (request.getItems() != null && !request.getItems().isEmpty()) {
                this.rows.addAll(request.getItems());
            }

            // The title carries the request's from and to dates, formatted by the shared
            // formatter.
            this.reportTitle = "Work Order Report from "
                    + this.formatter.formatDate(this.request.getFromDate())
                    + " to "
                    + this.formatter.formatDate(this.request.getToDate());
            this.panel.getTable().setRows(this.rows);
        }
    }

    @Override
    public void onIndexChanged(int pos) {

    }

    @Override
    public boolean showTotalForColumn(int i) {
        // Totals appear under S.No (0), Quantity (9), Issue (11) and Balance Qty (12); every other
        // column returns false.
        if ((i == 0)
                || (i == 9)
                || (i == 11)
                || (i == 12)) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {

        // Fourteen headers, matching getVisibleColumnCount and the class and value switches;
        // columns 6 to 8 take their labels from LabelTexts.
        String s[] = new String[14];
        s[0] = "S.No";
        s[1] = "Date";
        s[2] = "Order No.";
        s[3] = "Process";
        s[4] = "Art No";
        s[5] = "Priority";
        s[6] = LabelTexts.getItemLabel();
        s[7] = LabelTexts.getSecondAttributeLabel();
        s[8] = LabelTexts.getThirdAttributeLabel();
        s[9] = "Quantity";
        s[10] = "Remarks";
        s[11] = "Issue";
        s[12] = "Balance Qty";
        s[13] = "Lot No.";
        return s;
    }

    @Override
    public Vector getRows() {
        return this.rows;
    }

    @Override
    public boolean isCellEditable(int i, int i1) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 14;
    }

    @Override
    public Class getcolumnClass(int i) {
        // Per-column classes in header order; an index outside 0 to 13 throws
        // ArrayIndexOutOfBoundsException.
        Class cls[] = {
            SerialNumberRenderer.class,
            Date.class,
            Long.class,
            String.class,
            String.class,
            Long.class,
            String.class,
            String.class,
            String.class,
            BigDecimal.class,
            String.class,
            BigDecimal.class,
            BigDecimal.class,
            String.class
        };
        return cls[i];
    }

    @Override
    public Object getValueAt(int i, int i1) {
        // The row index selects the BatchItem and the column index selects the field, so the
        // column order must match getColumnNames.
        BatchItem bi = (BatchItem) this.rows.elementAt(i);
        switch (i1) {
            case 0:
                // Serial numbers are one-based: row 0 shows 1.
                return i + 1;
            case 1:
                return bi.getDate();
            case 2:
                return bi.getOrderNo();
            case 3:
                // Columns 3, 6, 7 and 8 resolve ids to names through the MessageHub at display
                // time.
                return this.messageHub.
                                getMessageById(bi.getProcessId()).getName();
            case 4:
                return bi.getArtNo();
            case 5:
                return bi.getPriority();
            case 6:
                return this.messageHub.
                                getItemMasterById(bi.getItemId()).getItemName();
            case 7:
                return this.messageHub.
                                getTypeById(bi.getSecondAttributeId()).getName();
            case 8:
                return this.messageHub.
                                getStyleById(bi.getThirdAttributeId()).getName();
            case 9:
                return this.formatter.formatQuantity(bi.getItemId(), bi.getQuantity());
            case 10:
                return bi.getRemarks();
            case 11:
                // The issued quantity goes through setAmount before formatting, as in the balance
                // column.
                return this.formatter.formatQuantity(bi.getItemId(), AdcNumberFormatter.getDefault().setAmount(bi.getIssuedQuantity()));
            case 12:
                // Balance equals quantity minus issued, each passed through orZero; 100 ordered
                // with 40 issued shows 60.
                return this.formatter.formatQuantity(bi.getItemId(),
                        AdcNumberFormatter.getDefault()
                                .setAmount(NumberFormatter.
                                        orZero(bi.getQuantity()).
                                subtract(NumberFormatter.
                                        orZero(bi.getIssuedQuantity()))));
            case 13:
                return bi.getLotNo();
            default:
                // Any column beyond 13 yields null.
                return null;
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {

    }

    @Override
    public void setTableAttributes() {
        // Column 1 holds Date values and gets a date renderer.
        this.panel.getTable().setColumnRenderer(1, new DateCellRenderer());
    }

    @Override
    public void refreshTable() {
        // Asks for the same report again by sending the stored request.
        this.messageHub.sendMessage(request);
    }

    @Override
    public void setValueAt(Object valuetoset, int i, int i1) {

    }

    @Override
    public void resetView() {

    }

    @Override
    public String getParentName() {
        // Identifies the view by this class's fully qualified name.
        return this.getClass().getName();
    }

    @Override
    public String getReportTitle() {
        return this.reportTitle;
    }

    @Override
    public void onFlagChanged(Boolean mandatory) {

    }

    @Override
    public void getAddBtnAction() {

    }

    /**
     * Deletes the selected work orders only if none of them has been drawn from; one used order
     * aborts the whole batch.
     */
    private void deleteWorkOrders() {
        if (this.panel.getTable().getSelectedRow() < 0) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                    "Please select at least One row");
            return;
        }

        // Works on the result of ComponentUtil.copy of the selection, checked against the rows
        // currently shown.
        Vector aosos = ComponentUtil.copy(this.panel.getTable().getSelectedItems());

        Vector bis = new Vector();
        for (int j = 0; j < aosos.size(); j++) {
            BatchItem aoso = (BatchItem) aosos.elementAt(j);
            // Used Check 

            for (int i = 0; i < this.rows.size(); i++) {
                BatchItem bi = (BatchItem) this.rows.elementAt(i);
                // Every displayed row with the same work order id is checked, not only the
                // selected row itself.
                if (aoso.getWorkOrderId() == bi.getWorkOrderId()) {
                    BigDecimal order = bi.getQuantity();
                    BigDecimal balance = NumberFormatter.
                            orZero(bi.getQuantity()).
                            subtract(NumberFormatter.orZero(bi.getIssuedQuantity()));
                    // An order counts as unused when its quantity equals its balance, that is when
                    // nothing has been issued: 100 ordered with 0 issued compares equal, while 10
                    // issued leaves a balance of 90 and stops the delete.
                    int returnNumber = NumberFormatter.
                            compare(order, AdcNumberFormatter.
                                            getDefault().setAmount(balance));
                    if (returnNumber != 0) {
                        Dialogs.showError(panel,
                                "This Work Order is Used.");
                        // Returns before anything is sent, so no order in the selection is
                        // deleted.
                        return;
                    }
                }
            }
            // The id is collected once per selected item, and only after all its matching rows
            // have passed.
            bis.add(aoso.getWorkOrderId());
        }

        // One DELETE_WORK_ORDER message carries every collected id and is sent only when all of
        // them passed the check.
        LotActionMessage lmm = new LotActionMessage();
        lmm.setItems(bis);
        lmm.setKey("DELETE_WORK_ORDER");
        this.messageHub.sendMessage(lmm);
    }

}
