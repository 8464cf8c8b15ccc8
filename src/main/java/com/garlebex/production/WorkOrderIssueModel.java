/*
 * Supplies the table model for a work order issue report: it fills a report table panel with one
 * row per stock batch and lets the user choose how much of each batch to issue. refreshTable sends
 * a WORKORDER_ISSUE report request built from the cached work order list. onMessage turns a
 * ReportRequest's StockBatch data into BarcodeItem rows and sets the title. getValueAt and
 * setValueAt read and edit those rows, and onIndexChanged sends the checked rows to the issue
 * slip. These methods share the rows vector, which is created on the first message.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BarcodeItem;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.StockBatch;
import com.as.common.messages.ItemListMessage;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.openide.util.Exceptions;

public final class WorkOrderIssueModel implements ReportView {

    private MessageHub service;
    /**
     * BarcodeItem rows built by onMessage; the vector stays null until the first ReportRequest
     * arrives and is then cleared and refilled in place on each later one.
     */
    private Vector rows;
    private NumberFormatter workOrderUtil;
    private String reportTitle;
    /**
     * Last ReportRequest received; its request type decides how issue quantities are first filled.
     */
    private ReportRequest message;
    
    private ReportTablePanel view = null;

    /**
     * Registers itself as the view of the panel's report table, hides the main button and shows
     * the action button labelled Issue.
     */
    public WorkOrderIssueModel(final MessageHub app, final ReportTablePanel rptTablePanel) {
        service = app;
        view = rptTablePanel;
        view.getReportTable().setReportView(this);
        view.getMainButton().setVisible(false);
        view.getActionButton().setVisible(true);
        view.getActionButton().setText("Issue");
        workOrderUtil = AppContext.getInstance().getNumberFormatter();
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        return new DefaultComboBoxModel(new String[]{"Default"});
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Message message) {
        if (message instanceof ReportRequest) {
            this.message = (ReportRequest) message;
            // Created once, then cleared, so each message replaces the earlier rows rather than
            // adding to them.
            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }
            BarcodeItem item;
            // order quantity still to be issued per item and attributes
            Hashtable issueQtyTbl = new Hashtable();
            // A null or empty data vector leaves the rows empty, but the title and table are still
            // set below.
            if (this.message.getData() != null && !this.message.getData().isEmpty()) {
                Vector data1 = this.message.getData();
                for (int i = 0; i < data1.size(); i++) {
                    StockBatch batch = (StockBatch) data1.elementAt(i);
                    item = new BarcodeItem();
                    item.setFirstAttributeId(batch.getFirstAttributeId());
                    item.setSecondAttributeId(batch.getSecondAttributeId());
                    item.setThirdAttributeId(batch.getThirdAttributeId());
                    item.setOrderNo(batch.getOrderNo());
                    item.setAgainstValue(batch.getAgainstValue());
                    item.setSlipQty(batch.getSlipQty());
                    item.setQty(batch.getQuantity());
                    item.setProcessId(batch.getProcessId());
                    item.setRate(batch.getCostPrice());
                    BigDecimal d = batch.getRate();
                            
                    item.setRate(AdcNumberFormatter.getDefault().setAmount(d));
                    
                    BigDecimal amount = batch.getAmount();
                    item.setAmount(AdcNumberFormatter.getDefault().setAmount(amount));
                    
                    item.setBatchNo(batch.getBatchNo());
                    item.setRate(NumberFormatter.parse(batch.getRateText()));

                    // A WORKORDER_ISSUE reply, the type refreshTable sends, starts every row at
                    // zero issue quantity; any other type fills issue quantities by spreading each
                    // order's quantity across its batches.
                    if (this.message.getRequestType().equalsIgnoreCase("WORKORDER_ISSUE")) {
                        item.setIssueQty(BigDecimal.ZERO);
                    } else {
                        // Batches are grouped by their three attribute ids; the table maps each
                        // key to the order quantity still left to issue after the batches already
                        // seen, e.g. ids 4, 7 and 2 give key 4#7#2.
                        String batchkey = item.getFirstAttributeId() + "#" 
                                + item.getSecondAttributeId()+ "#" + item.getThirdAttributeId();
                        if (issueQtyTbl.get(batchkey) == null) {
                            // For the first batch of a key, compareTo != -1 means qty >= order
                            // qty, so the whole order is issued from it and nothing remains;
                            // otherwise the full batch is issued and the shortfall is stored. With
                            // order qty 10 and batches of 6, 7 and 3 in that order, the first
                            // batch issues 6 and leaves 4.
                            if (item.getQty().compareTo(item.getOrderQty()) != -1) {
                                item.setIssueQty(item.getOrderQty());
                                item.setIssued(true);
                                issueQtyTbl.put(batchkey, BigDecimal.ZERO);
                            } else {
                                item.setIssueQty(item.getQty());
                                item.setIssued(true);
                                issueQtyTbl.put(batchkey, 
                                        item.getOrderQty().subtract(item.getQty()));
                            }
                        } else {
                            BigDecimal qtyAvailable = 
                                    (BigDecimal) issueQtyTbl.get(batchkey);
                            // Later batches issue the smaller of their qty and the remainder while
                            // the remainder is above zero: in the example, the batch of 7 issues 4
                            // and leaves 0, so the batch of 3 is unchecked with zero issue qty.
                            if (qtyAvailable.compareTo(BigDecimal.ZERO) == 1) {
                                if (item.getQty().compareTo(qtyAvailable) != -1) {
                                    item.setIssueQty(qtyAvailable);
                                    item.setIssued(true);
                                    issueQtyTbl.put(batchkey, BigDecimal.ZERO);
                                } else {
                                    item.setIssueQty(item.getQty());
                                    item.setIssued(true);
                                    issueQtyTbl.put(batchkey, qtyAvailable.subtract(item.getQty()));
                                }
                            } else {
                                item.setIssued(false);
                                item.setIssueQty(BigDecimal.ZERO);
                            }
                        }
                    }
                    rows.add(item);
                }
            }
            //set the report title with Order Id
            BatchItem orderWorkItem = (BatchItem) BatchSlipCache.getInstance().getList("workorderrefresh").elementAt(0);
            reportTitle = "Work Order Issue Report For Order No. " + orderWorkItem.getOrderNo();
            //set the component title to display
            view.setBorder(MessageHub.createTitledBorder(reportTitle));
            //set and show the data in the table
            view.getReportTable().setRows(rows);
        }
    }

    @Override
    public boolean showTotalForColumn(int col) {
        // Totals are shown for Sr.No., Qty and Issue Qty, which are columns 0, 7 and 8.
        switch (col) {
            case 0:
                return true;
            case 7:
                return true;
           case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only Issue Qty and the Issue checkbox can be edited.
        if (col == 8 || col == 9) {
            return true;
        }
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 10;
    }

    @Override
    public String[] getColumnNames() {
        // This order matches getcolumnClass and the column numbers used in getValueAt, setValueAt,
        // isCellEditable and showTotalForColumn, so changing one means changing them all.
        return new String[]{"Sr.No.", "Invoice No.", LabelTexts.getFirstAttributeLabel(), LabelTexts.getSecondAttributeLabel(), LabelTexts.getThirdAttributeLabel(),"Ag-"+ LabelTexts.getSecondAttributeLabel()
                ,"Order Qty", "Qty", "Issue Qty", "Issue"};
    }

    @Override
    public Class getcolumnClass(int col) {
        // Indexed by model column; a col outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, String.class, String.class
                , String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, Boolean.class}[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        BarcodeItem item = (BarcodeItem) rows.elementAt(row);
        switch (col) {
            case 0:
                // The serial number is the one-based row position, not a stored value.
                return (Object) (row+1);
            case 1:
                return item.getInvoiceNo();
            case 2:
                // Attribute names are looked up by id through the service on every call, not kept
                // in the row.
                return service.getItemMasterById(item.getFirstAttributeId()).getName();
            case 3:
                return service.getTypeById(item.getSecondAttributeId()).getName();
            case 4:
                return service.getStyleById(item.getThirdAttributeId()).getName();
            case 5:
                return item.getAgainstValue();
            case 6:
                BigDecimal orderQty = item.getOrderQty();
                return AdcNumberFormatter.getDefault().setAmount(orderQty);
            case 7:
                BigDecimal qty = item.getQty();
                return AdcNumberFormatter.getDefault().setAmount(qty);
            case 8:
                BigDecimal issueQty = item.getIssueQty();
                return AdcNumberFormatter.getDefault().setAmount(issueQty);
            case 9:
                return item.isIssued();
        }
        // Columns outside 0 to 9 show an empty string.
        return "";
    }

    @Override
    public void setValueAt(Object aValue, int row, int col) {
        // The view column is converted to the model index before matching, so edits reach the
        // right field even after the user moves columns.
        int colIndex = view.getReportTable().getTable().convertColumnIndexToModel(col);
        if (colIndex == 8) {
            BigDecimal qty = (BigDecimal) aValue;
            // A null edit is ignored; a value the rounded comparison reports as zero is rejected
            // with a message and leaves the old issue qty. The entry is not checked against qty or
            // order qty.
            if (qty != null) {
                try {
                    if (NumberFormatter.compare(NumberFormatter.round(qty), null) == 0) {
                        Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Quantity entered cannot be Entered as Zero");
                        return;
                    }
                    //store the edited issue quantity for the row
                    BarcodeItem itemToEdit = (BarcodeItem) rows.elementAt(row);
                    itemToEdit.setIssueQty(NumberFormatter.parse(qty.toString()));
                } catch (Exception exception) {
                    // Any failure while checking or parsing is printed, and the row keeps its
                    // previous issue qty.
                    Exceptions.printStackTrace(exception);
                }
            }
        } else if (colIndex == 9) {
            BarcodeItem currItem = (BarcodeItem) rows.elementAt(row);
            // The checkbox value passed in is not read; each edit flips the row's issued flag.
            currItem.setIssued(!currItem.isIssued());
            if (!currItem.isIssued()) {
                //if the row is not selected
                //set the value of the "Issue" cell to 0
                currItem.setIssueQty(BigDecimal.ZERO);
            } else {
                //issue the smaller of order qty and available qty
                if (NumberFormatter.compare(currItem.getOrderQty(), currItem.getQty()) == 1) {
                    // Example: order qty 10 with qty 6 issues 6, and the return skips the line
                    // below; with qty 12 the order qty of 10 is issued instead.
                    currItem.setIssueQty(currItem.getQty());
                    return;
                }
                currItem.setIssueQty(currItem.getOrderQty());
            }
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
        // Sends the cached work order list as a WORKORDER_ISSUE report request in the PRD module;
        // the rows are left unchanged here and are rebuilt only when a ReportRequest reaches
        // onMessage.
        Vector workItems = BatchSlipCache.getInstance().getList("workorderrefresh");
        ReportRequest rptRequest = new ReportRequest();
        rptRequest.setModuleName("PRD");
        rptRequest.setData(workItems);
        rptRequest.setRequestType("WORKORDER_ISSUE");
        service.sendMessage(rptRequest);
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public void onFlagChanged(Boolean selectAll) {
    }

    @Override
    public void resetView() {
    }

    @Override
    public void getAddBtnAction() {
    }

    @Override
    public String getParentName() {
        // Fully qualified class name of this model.
        return this.getClass().getName();
    }

    /**
     * Collects every checked row whose process id is above zero into one issue slip request for a
     * single process, copying each row's issue qty into its slip qty. The open issue slip must
     * have no department selected and a non-zero process id; otherwise a message is shown and
     * nothing is sent.
     */
    public void onIndexChanged(int dept) {
        Vector issueData = new Vector();
        if (IssueSlipTopComponent.findInstance().getDepId() > 0) {
            Dialogs.showMessage(view,"Only Issue from STORE allowed from here."+
                    " Select Department Store in issue slip.");
            return;
        }        
        long procId = IssueSlipTopComponent.findInstance().getProcessId();
        if(procId == 0){
            Dialogs.showMessage(view,"Process not defined in IssueSlip");
            return;
        }
        //collect the data
        for (int i = 0; i < rows.size(); i++) {
            BarcodeItem issued = (BarcodeItem) rows.elementAt(i);
            // A checked row whose process id differs from the issue slip's stops the whole issue
            // with a message, so no partial request goes out; rows with a process id of zero or
            // less are skipped.
            if (issued.isIssued() && issued.getProcessId() > 0) {
                if (procId == 0) {
                    //if the ProcessId is zero or undefined
                    procId = issued.getProcessId();
                } else if (issued.getProcessId() != procId) {
                    //ProcessId is already defined once
                    Dialogs.showMessage(view, "Multiple Process orders not Allowed.");
                    return;
                }
                // Slip qty takes the edited issue qty, so the issue slip receives the chosen
                // amount.
                issued.setSlipQty(issued.getIssueQty());
                issueData.add(issued);
            }
        }
        if (issueData.size() > 0) {
            // The request carries the process id as its flag id and goes out through routeMessage
            // rather than sendMessage; the dialog holding the report is then closed.
            ItemListMessage request = new ItemListMessage();
            request.setFlag_id(procId);
            request.setRequestType("PURCHASE_ITEM_SLIP");
            request.setItems(issueData);
            request.setModuleName("PRD");
            service.routeMessage(request);
            //close the Dialog
            view.getDialog().dispose();
            return;
        }
        // Reached when no row is both checked and tied to a process.
        Dialogs.showMessage(view, "No data to issue to IssueSlip");
    }

}
