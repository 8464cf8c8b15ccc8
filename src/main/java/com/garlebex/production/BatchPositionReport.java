/*
 * Builds a batch position table from the batch items that arrive in a ReportRequest, and serves as
 * the table's model, its flag handler and its cell colour source. onMessage stores the request and
 * fills rows, resolving worker labels and rounding quantities per item, and then sets the title.
 * onFlagChanged either merges rows that share a descriptive key or resubmits the request through
 * refreshTable, so fresh rows come back through onMessage. getValueAt derives each column from the
 * current rows, and getCellColor marks start dates against the process's allowed days. Two
 * commands print job cards for the first selected row.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ProductionDataCache;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.BatchRecord;
import com.as.common.Message;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.TypeMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ToolTipItem;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.FlagActionHandler;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.cellRenderer.ImageCellRenderer;
import com.as.interfaces.cellRenderer.ColorCellRenderer;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * The request, rows and title are set by onMessage and read by the table callbacks, so
 * getVisibleColumnCount and getColumnNames need a request to have arrived first.
 */
public final class BatchPositionReport implements ReportView , FlagActionHandler, CellColorProvider {
    private final MessageHub service;
    private ReportTablePanel screen;
    /**
     * Holds the rows the table shows. In onMessage they are the same BatchItem objects as the
     * request items, so setters here also change those items.
     */
    private Vector rows;
    private ReportRequest request;
    private Vector sourceRows = null;
    private String title = "Batch Position Report";
    private final NumberFormatter formatter;
    /**
     * Handles the two print commands. A null or empty command does nothing, and each print needs a
     * selected row, otherwise a prompt is shown.
     */
    private final ActionListener commandHandler = event -> {

        if (ArrayUtils.isNullOrEmpty(event.getActionCommand())) {
            return;
        }
        switch (event.getActionCommand()) {

            case "Print Job Card":
                if (screen.getTable().getSelectedRowIndex() < 0) {
                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                            "Please select a row first");

                    break;
                }
                // Only the first selected row is printed, even when several are selected.
                BatchItem rowItem = (BatchItem) screen.getTable().getSelectedRows().elementAt(0);

                ProductionDataCache.getInstance().printJobCard(rowItem);

                return;

            case "Print Job Card Detail":
                if (screen.getTable().getSelectedRowIndex() < 0) {

                    Dialogs.showMessage(AppContext.getInstance().getMainFrame(),
                            "Please select a row first.");
                    return;
                }
                BatchItem item = (BatchItem) screen.getTable().getSelectedRows().elementAt(0);
                // The two boolean arguments are passed through as they stand; their meaning lies
                // in ProductionDataCache.
                ProductionDataCache.getInstance().printJobCardDetail(item, true,false);
                break;

        }

    };

    public BatchPositionReport(MessageHub service, ReportTablePanel screen) {
        super();
        this.service = service;
        this.screen = screen;
        this.formatter = AppContext.getInstance().getNumberFormatter();
        // Wires this object in three roles on the same table: model, handler for the option
        // checkbox flag, and provider of cell colours.
        this.screen.getTable().setReportModel(this);
        this.screen.getTable().setFlagActionHandler(this);
        // Registers the command listener against the table component, so the print commands are
        // delivered to commandHandler.
        EventRegistry.getInstance().register(702, this.screen.getTable().getTableComponent(), commandHandler);
        this.screen.getOptionCheckBox().setVisible(true);
        // The option checkbox is labelled Consolidate. onFlagChanged acts on it, and onMessage
        // also reads it to skip rows.
        this.screen.getOptionCheckBox().setText("Consolidate");
        this.screen.getTable().setCellColorProvider(this);
    }

    @Override
    public void onIndexChanged(int index) {
    }
    
    @Override
    public void onFlagChanged(Boolean sumBy) {
        BatchItem qr;
        if (sumBy) {
            
            // Merging starts from every item in the request, including rows that onMessage
            // skipped.
            ReportRequest requestLcoal = request;
            if (this.rows == null) {
                this.rows = new Vector();
            } else {
                this.rows.clear();
            }
            if (requestLcoal.getItems() != null && !requestLcoal.getItems().isEmpty()) {
                
            
    
                StringBuffer consolidatedKey = null;
                Hashtable orderKey = new Hashtable();
                for (int i = 0; i < requestLcoal.getItems().size(); i++) {
                    consolidatedKey = new StringBuffer();
                    qr = (BatchItem) requestLcoal.getItems().elementAt(i);
                    
                    // Creating Key For Consolidated Item 
                    // item#art no#lot name#date#lot no#batch no#remarks
                    consolidatedKey.append(formatter.itemName(qr.getItemId(), qr.getCategoryId(), qr.getSubCategoryId()));
                    // Key example: an item named Shirt, art A1, lot L, lot no 5, batch 2 and no
                    // remarks gives "Shirt#A1#L#<date>#5#2#null", because StringBuffer appends a
                    // null value as the text "null". Items differ only in quantities if their keys
                    // match.
                    consolidatedKey.append("#").append(qr.getArtNo()).append("#").append(qr.getLotName()).append("#").append(qr.getDate()).append("#").append(qr.getLotNo()).append("#").append(qr.getBatchNo()).append("#").append(qr.getRemarks());

                    BatchItem consolidatedItem = (BatchItem) orderKey.get(consolidatedKey.toString().trim());
                    
                    if ( consolidatedItem != null) {
                        // The first item seen with a key stays in the map and takes the sums. For
                        // example, qty in 10 then 5 gives 15. Null quantities count as zero. Only
                        // qty in, balance and return are summed; every other field keeps the first
                        // item's value.
                        consolidatedItem.setQtyIn(NumberFormatter.nullToZero(consolidatedItem.getQtyIn()).add(NumberFormatter.nullToZero(qr.getQtyIn())));
                        consolidatedItem.setBalanceQty(NumberFormatter.nullToZero(consolidatedItem.getBalanceQty()).add(NumberFormatter.nullToZero(qr.getBalanceQty())));
                        consolidatedItem.setReturnQty(NumberFormatter.nullToZero(consolidatedItem.getReturnQty()).add(NumberFormatter.nullToZero(qr.getReturnQty())));
                    } else {
                        orderKey.put(consolidatedKey.toString().trim(), qr);
                    }
                }

                // Hashtable enumeration has no fixed order, so merged rows need not follow the
                // request's order.
                for (Enumeration<BatchItem> e = orderKey.elements(); e.hasMoreElements();) {
                    BatchItem item = (BatchItem) e.nextElement();
                    this.rows.add(item);
                }
                screen.getTable().setRows(this.rows);
            }
        } else {
            refreshTable();
        }
    }
    
    @Override
    public void resetView() {
    }
    
    @Override
    public ComboBoxModel getComboBoxModel() {
      return null;
    }
    
    @Override
    public void onMessage(Message report) {
        if (report instanceof ReportRequest) {
            this.request = (ReportRequest) report;
            this.sourceRows = request.getItems();
            // When the option checkbox is ticked, only items for which NumberFormatter.compare of
            // the balance against null returns 1 are kept.
            boolean skipPending = screen.getOptionCheckBox().isSelected();
            BatchItem itm = null;
            this.rows = new Vector();
            if (this.sourceRows != null) {
                try {
                    for (BatchItem bi : (Vector<BatchItem>) this.sourceRows) {
                        if ( skipPending && NumberFormatter.compare(bi.getBalanceQty(),null) != 1) {
                            continue;
                        }
                        itm = bi;
                        new BatchItem();
                        // ri is the same object as itm, not a copy, so each setter below writes
                        // into the request's own item.
                        BatchItem ri = itm;
                        // The item's decimal places decide how qty in and balance are rounded two
                        // lines further down.
                        int id = service.getItemDecimalPlaces(itm.getItemId());
    
                            if (itm.getRefId() == 0) {
                                ri.setRefId(0);
    
                            } else {
                                ri.setRefId(itm.getRefId());
                            }
                            ri.setWorkerId(itm.getWorkerId());
    
                            ri.setWorkerName(service.formatLotLabelWithJob(itm.getWorkerId(), itm.getWorkerType(), "Store"));
    
                            ri.setQtyIn(formatter.round(id, itm.getQtyIn()));
                            ri.setBalanceQty(formatter.round(id, itm.getBalanceQty()));
    
                            ri.setFlag_id(itm.getFlag_id());
                            ri.setLotName(itm.getLotName());
    
                            ri.setFromId(itm.getFromId());
                            // Every row built here gets linked id -1, whatever it held before.
                            ri.setLinkedId(-1);
    
                            // With a source type, P and R prefix "{ Store }" to the account or
                            // cost record name, and fall back to "Store" when the lookup misses. O
                            // and S use fixed labels. Any other type leaves fromWorker as it was.
                            // With no source type, the label comes from the from id and type.
                            if (itm.getSourceType() != null) {
    
                                if (itm.getSourceType().trim().equals("P")) {
                                    AccountMessage acc;
    
                                    if ((acc = (AccountMessage) AppContext.getInstance().getAccountsById().get(itm.getFromId())) != null) {
                                        ri.setFromWorker("{ Store }"
                                                + " "
                                                + acc.getName());
                                    } else {
    
                                        ri.setFromWorker("Store");
                                    }
                                } else if (itm.getSourceType()
                                        .trim().equals(
                                                "R")) {
                                    CostRecord emp;
                                    if ((emp = service.getCostRecordById(
                                            itm.getFromId())) != null) {
                                        ri.setFromWorker("{ Store }"
                                                + " "
                                                + emp.getName());
                                    } else {
    
                                        ri.setFromWorker("Store");
                                    }
                                } else if (itm.getSourceType().trim().equals("O")) {
                                    ri.setFromWorker("Opening Stocks");
    
                                } else if (itm.getSourceType().trim().equals("S")) {
                                    ri.setFromWorker("Warehouse Stocks");
    
                                }
    
                            } else {
                                ri.setFromWorker((service.formatLotLabelWithJob(itm.getFromId(), itm.getFromType(), "")));
                            }
                            this.rows.add(ri);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            screen.getTable().setRows(this.rows);
            BatchRecord d = this.service.getBatchRecordById(request.getDepartmentId());
            // The department comes from the request's department id. If it is not found, " N/A "
            // takes the name's place in the title.
            this.title = "Batchwise Position details of " + (d == null ? " N/A " : d.getDepartmentName()) + " Department from : " + formatter.formatDate(request.getFromDate()) + " to " + formatter.formatDate(request.getToDate());
            screen.setTitle(title);
        }
    }
    
    @Override
    public boolean showTotalForColumn(int column) {
        if (column == 0 || column == 9 || column == 10 || column == 11 || column == 12 || column == 28) {
            return true;
        }
        return false;
    }
    
    @Override
    public Vector getRows() {
        return rows;
    }
    
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
    
    @Override
    public int getVisibleColumnCount() {
        if(request.getReportType().equals("LJC_ORDER_LOT")) {
            return 36;
        }
        return 31;
    }
    
    @Override
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, Date.class, Long.class, Long.class, String.class, String.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class,
            BigDecimal.class, BigDecimal.class, String.class, String.class, String.class, String.class, Date.class, Long.class, BigDecimal.class, String.class, BigDecimal.class, String.class,String.class, String.class,String.class,String.class,String.class,BigDecimal.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class}[column];
    }
    
    @Override
    public String[] getColumnNames() {
        if(request.getReportType().equals("LJC_ORDER_LOT")) {
        return new String[]{"S.No", "Date", "Lot No.", "Batch No.", "Lot Name", "Master Remarks", "Art No.", "Worker", LabelTexts.itemLabel(), "Qty In", "Consumed", "Return", "Balance Qty", "Remarks", "Process", "From Worker", "Department", "Start Dt.", "Age", "Batch Age", "Job", "Bal %", LabelTexts.itemLabel() + " Desc.", LabelTexts.categoryLabel(), LabelTexts.subCategoryLabel(), LabelTexts.itemLabel() + " Comment", "Comment", "Manager Name", "Challan No", "Gross Wt." ,"Image","Order No","Account","Order Qty","Send","Bal Qty"};
        }
        return new String[]{"S.No", "Date", "Lot No.", "Batch No.", "Lot Name", "Master Remarks", "Art No.", "Worker", LabelTexts.itemLabel(), "Qty In", "Consumed", "Return", "Balance Qty", "Remarks", "Process", "From Worker", "Department", "Start Dt.", "Age", "Batch Age", "Job", "Bal %", LabelTexts.itemLabel() + " Desc.", LabelTexts.categoryLabel(), LabelTexts.subCategoryLabel(), LabelTexts.itemLabel() + "Item Comment", "Comment", "Manager Name", "Challan No", "Gross Wt." ,"Image"};
    }
    
    @Override
    public Object getValueAt(int row, int column) {
        if (row < 0 || row >= rows.size()) {
            return "";
        }

        BatchItem r = (BatchItem) rows.elementAt(row);

        switch (column)

        {
            case 0:
                return row + 1;
            case 1:
                return r.getDate();
            case 2:
                return (r.getLotNo() > 0) ? r.getLotNo() : 0;
            case 3:
                return (r.getBatchNo() > 0) ? r.getBatchNo() : 0;
            case 4:
                if (r.getLotName() == null) {
                    return "";
                }
                return r.getLotName();
            case 5:
                return r.getMasterRemarks();
            case 6:
                if (r.getArtNo() == null) {
                    return "";
                }
                return r.getArtNo().trim();
            case 7:
                return r.getWorkerName();
            case 8:
                return formatter.itemName(r.getItemId(), 0,0);
            case 9:
                return NumberFormatter.nullToZero(r.getQtyIn());
            case 10:
                // Consumed is qty in less balance less return, with nulls as zero. For example,
                // 100 - 30 - 10 = 60.
                return NumberFormatter.nullToZero(r.getQtyIn()).subtract(NumberFormatter.nullToZero(r.getBalanceQty())).subtract(NumberFormatter.nullToZero(r.getReturnQty()));
            case 11:
                return NumberFormatter.nullToZero(r.getReturnQty());
            case 12:
                return NumberFormatter.nullToZero(r.getBalanceQty());
            case 13:
                return r.getRemarks();
            case 14:
                if (this.service.getMessageById(r.getProcessId()) != null) {
                    return this.service.getMessageById(r.getProcessId()).getName();
                }
                return "";
            case 15:
                if (r.getFromWorker() != null) {
                    return r.getFromWorker();
                }
                return "";
            case 16:
                // Items whose status is not A and that have a worker show the department of that
                // worker's cost record. All others show Store.
                if ((!r.getStatus().equals("A")) && r.getWorkerId() != 0) {
                    return this.service.getBatchRecordById(((CostRecord) AppContext.getInstance().getWorkersById().get(Long.valueOf(r.getWorkerId()))).getDepartmentId()).getDepartmentName();
                } else {
                    return "Store";
                }
            case 17:
                return r.getStartDate();
            case 18:
                // Age counts days from the start date to now. Batch age, in the next case, counts
                // from the item's date.
                return NumberFormatter.daysBetween(r.getStartDate(), new java.util.Date());
            case 19:
                return NumberFormatter.daysBetween(r.getDate(), new java.util.Date());
            case 20:
                {
                    if (r.getJobId() > 0) {
                        return this.service.findItem(r.getJobId()).getName();
                    }
                    return "Store";
                }
            case 21:
                {
                    // Balance percent is balance × 100 / qty in, to two places, rounded half up.
                    // For example, 30 × 100 / 80 = 37.50. A zero qty in shows 100.
                    if (NumberFormatter.nullToZero(r.getQtyIn()).doubleValue() != 0) {
                        return NumberFormatter.nullToZero(r.getBalanceQty()).multiply(new BigDecimal(100)).divide(NumberFormatter.nullToZero(r.getQtyIn()), 2, RoundingMode.HALF_UP);
                    } else {
                        return new BigDecimal(100);
                    }
                }
            case 22:
                  {
                    if (r.getItemId() > 0) {
                        return this.service.getItemMasterById(r.getItemId()).getDescription();
                    }
                    return "";
                }
            case 23:
               return NumberFormatter.categoryName(r.getCategoryId(), true);
             case 24:
               return NumberFormatter.subCategoryName(r.getSubCategoryId(), true);
            case 25:
                   if (r.getItemId() > 0) {
                return NumberFormatter.itemComment(r.getItemId());
                   }
            return "";
            case 26:
                return NumberFormatter.combinationComment( r.getItemId(), r.getCategoryId(), r.getSubCategoryId());
            case 27:
                if ( r.getWorkerId() > 0) {
                    CostRecord cost;
                    // Manager name is looked up only for a worker whose cost record has a positive
                    // department id; otherwise it is "".
                    if ((cost = (CostRecord) AppContext.getInstance().getWorkersById().get(r.getWorkerId())) != null && cost.getDepartmentId() > 0) {
                        BatchRecord batch;
                        return (batch = this.service.getBatchRecordById(cost.getDepartmentId())).getManagerName();
                    }
                }
                return "";
            case 28:
                return r.getChallanNo();
            case 29: 
                BigDecimal oQty = r.getGrossWeight();
                return AdcNumberFormatter.getDefault().setAmount(oQty);
            case 30:
                return r.getOldName();
                 case 31:
                return r.getOrderNo();
            case 32:
                if (r.getAccountId() > 0) {
                    return service.getAccountById(r.getAccountId()).getName();
                }
                return "";
                case 33:
                return formatter.formatQuantity(r.getItemId(), r.getOrderQty());
                case 34:
                return formatter.formatQuantity(r.getItemId(),r.getSentQty());
            case 35:
                // Order balance is order qty less sent qty, with nulls as zero, and is formatted
                // per item like columns 33 and 34.
                return formatter.formatQuantity(r.getItemId(),NumberFormatter.nullToZero(r.getOrderQty()).subtract(NumberFormatter.nullToZero(r.getSentQty())));
                
        }
        return "";
    }
    
    @Override
    public void tableMouseClickedAction(MouseEvent me) {
    }
    
    @Override
    public void setTableAttributes() {
        screen.getTable().setColumnRenderer(1, new DateCellRenderer());
        screen.getTable().setColumnRenderer(16, new DateCellRenderer());
        screen.getTable().setColumnRenderer(17, new ColorCellRenderer(this));
        screen.getTable().setColumnRenderer(30, new ImageCellRenderer());
    }
    
    @Override
    public void refreshTable() {
        // The old items are dropped before resubmitting. Fresh rows arrive later through
        // onMessage.
        if (request == null) {
            return;
        }
        request.setItems((Vector) null);
        service.sendMessage(request);
    }
    
    @Override
    public String getReportTitle() {
        return title;
    }
    
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
    
    @Override
    public String getParentName() {
        return BatchPositionReport.class.getName();
    }
    
    @Override
    public void getAddBtnAction() {
    }
    
    @Override
    public java.awt.Color getCellColor(int row, int column) {
        BatchItem item;
        item = (BatchItem) screen.getTable().getViewRows().elementAt(row);
        if (item.getProcessId() > 0) {
            long time;
            // Only processes with more than zero allowed days get a colour; all other rows stay
            // white.
            if ((time =service.getMessageById(item.getProcessId())
                .getAllowedDays()) > 0) {
                
                // Delayed once the days since the start date exceed the allowed days. For example,
                // 5 allowed days and a start 7 days ago gives the delayed colour; exactly 5 days
                // is still on time.
                if (time < NumberFormatter.daysBetween(item.getStartDate(), new java.util.Date())) {
                    ComponentUtil.getInstance();
                    TextFieldUtils.getInstance();
                    return TextFieldUtils.delayedColor();
                } else {
                    
                    ComponentUtil.getInstance();
                    TextFieldUtils.getInstance();
                    return TextFieldUtils.onTimeColor();
                }
            }
        }
        return Color.white;
    }
    
    @Override
    public Vector getToolTipForColor() {
        Vector toolTip;
        toolTip = new Vector();
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        toolTip.add(new ToolTipItem(17, ComponentUtil.toColorString(TextFieldUtils.delayedColor()), "Lot Delayed as per process define<br> days(Birth DAte)"));
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        toolTip.add(new ToolTipItem(17, ComponentUtil.toColorString(TextFieldUtils.onTimeColor()), "Lot Within permissicible process define days"));
        return toolTip;
        
    }

    @Override
    public void performAction(TypeMessage action) {
    }

    @Override
    public void removeFlag() {
        
    }
}
