package com.as.production;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.ClientMessageHandler;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ReportTableDialog;
import com.as.common.Message;
import com.as.common.messages.BatchResponse;
import com.as.common.messages.ChangeResponse;
import com.as.common.messages.DataResponse;
import com.as.common.messages.DeletionResult;
import com.as.common.messages.DeliveryModeMessage;
import com.as.common.messages.DepartmentDeleteResponse;
import com.as.common.messages.DepartmentMessage;
import com.as.common.messages.EntryMessage;
import com.as.common.messages.IssueReportMessage;
import com.as.common.messages.IssueSlipResponse;
import com.as.common.messages.JobDeletedMessage;
import com.as.common.messages.JobRateResponse;
import com.as.common.messages.JobUpdateMessage;
import com.as.common.messages.JobWorkerMasterResponse;
import com.as.common.messages.LineItemDeletedMessage;
import com.as.common.messages.LotDetailResponse;
import com.as.common.messages.LotInfo;
import com.as.common.messages.LotInfoResponse;
import com.as.common.messages.MasterResponse;
import com.as.common.messages.OptionalItemsResponse;
import com.as.common.messages.PrintSlipRequest;
import com.as.common.messages.ProcessDeletedMessage;
import com.as.common.messages.ProductionDataMessage;
import com.as.common.messages.ProductionReportResponse;
import com.as.common.messages.ProductionResponse;
import com.as.common.messages.ProductionStatusResponse;
import com.as.common.messages.QualityCheckResponse;
import com.as.common.messages.RenameUpdate;
import com.as.common.messages.ReportResponse;
import com.as.common.messages.ResponseMessage;
import com.as.common.messages.SheetPrintResponse;
import com.as.common.messages.SlipOpenMessage;
import com.as.common.messages.SlipResponse;
import com.as.common.messages.WorkOrderMessage;
import com.as.common.messages.WorkOrderResponse;
import com.as.common.messages.WorkRegisterEntry;
import com.as.common.messages.WorkerChangeResponse;
import com.as.common.messages.WorkerDeletedMessage;
import com.as.common.messages.WorkerIssueMessage;
import com.as.common.utils.TextUtil;
import com.as.common.utils.VectorUtils;
import com.as.interfaces.cellRenderer.CellValue;
import com.as.productionprint.LotCardDetailPrinter;
import com.as.productionprint.LotCardPrinter;
import com.as.productionprint.OrderDetailPrinter;
import com.as.productionprint.SlipSheetPrinter;
import com.as.productionprint.UnclearStockDetailPrinter;
import com.as.productionprint.WorkerInputSummaryPrinter;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.SwingUtilities;

/**
 * Central Swing dispatcher for the production workstation. Routes every
 * inbound production message to the matching report dialog / top component.
 */
public final class MessageHub implements ClientMessageHandler {

    private static MessageHub instance;
    private BigDecimal amount;
    private ProductionHelper helper;
    public String currentName = "";
    public Hashtable<Long, MasterResponse> mastersById = new Hashtable<>();
    private ArrayList<String> cachedNames = null;
    public Hashtable<String, MasterResponse> mastersByName = new Hashtable<>();
    private Hashtable dataCache;
    private Hashtable detailCache;
    private Vector entries;
    private Vector<EntryMessage> entryList;
    private Hashtable<Long, EntryMessage> entriesById;
    private ArrayList<String> names;
    private Vector<JobRateResponse> jobRates;
    public Hashtable<Long, CellValue> cellValues;
    private Map<Long, String> namesById;

    /**
     * Returns true once a message is handled, and false when it is not for this module or not one
     * of the types below, so the caller can pass it elsewhere. The instanceof checks run in order
     * and the first match wins. If one listed type extends another, moving its check below the
     * parent's would send it to the parent's handler instead.
     */
    public final boolean routeMessage(Message message) {
        // The module filter comes first. A message from another module is never consumed here,
        // even if its class matches a check below. A null module name throws here rather than
        // returning false.
        if (!message.getModuleName().equals("PRD")) return false;
        if (message instanceof ReportResponse) {
            final ReportResponse msg = (ReportResponse) message;
            String dialogTitle = null;
            // The key is trimmed before matching, so a key padded with spaces still routes. A null
            // key throws at this point. An unrecognised key matches no case, opens nothing, and
            // still reaches the return true below.
            switch (msg.getReportKey().trim()) {
                case "IR":
                case "SS":
                case "QR":
                case "RTR":
                case "RR":
                case "CR":
                case "TR":
                case "DR":
                    // The empty check wraps the row vector in a one-element array. A null row list
                    // is therefore tested through isAnyEmpty rather than dereferenced here.
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else {


                        // The eight register keys share one report type. Each message opens a new
                        // top component rather than reusing an existing one.
                        AsuiReportPanelTopComponent tc = new AsuiReportPanelTopComponent();
                        tc.open();
                        tc.setReportType("IssueRegisterReportClass");
                        tc.setResponse(msg);
                        tc.requestActive();
                        tc.setVisible(true);

                    }
                    break;
                case "LJC_EC":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else {
                        // The shared table dialog is switched to EC mode before it receives the
                        // message, so the rows are handled in that mode.
                        ProductionTableDialog productionTableDialog = ProductionTableDialog.getInstance();
                        productionTableDialog.configureMode("EC");
                        productionTableDialog.onMessage(msg);
                    }
                    break;
                case "OSI":
                case "OTI":
                case "OII":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Consumption Report", msg);
                    break;
                case "JRCR":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Job Rate Comparison Report", msg);
                    break;
                case "JRIS":
                case "JRTS":
                case "JRAS":
                case "JRSS":
                case "JRI":
                case "JRT":
                case "JRS":
                case "JRA":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Job Rate Input Report", msg);
                    break;
                case "LJC_ORDER_DETAIL":
                case "LJC_JOBRATE_DETAIL":
                case "LJC_DETAIL":



                    // A duplicate request opens an on-screen table of the job card detail; any
                    // other request goes straight to the printer. Neither path checks for empty
                    // rows first, so an empty response still reaches the dialog or printer.
                    if (msg.isDuplicateRequest()) {
                        ReportTableDialog dialog = null;
                        dialogTitle = "Print Job Card Details";
                        // The dialog is looked up by title and reused if one exists. Only a newly
                        // created dialog gets its report name set, since a reused one already
                        // carries the same name.
                        if ((dialog = (ReportTableDialog) getDialog(dialogTitle)) == null) {
                            dialog = new ReportTableDialog();
                            dialog.setReportName(dialogTitle);
                        }
                        dialog.setResponse(msg);
                        dialog.setVisible(true);
                        // The dialog is centred after it is made visible, so the size used for
                        // centring is the one it has once shown.
                        dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
                    } else {
                        LotCardDetailPrinter lotCardDetailPrinter = new LotCardDetailPrinter();
                        // The printer is told which of the three detail keys arrived, so one
                        // printer class serves all three cases.
                        lotCardDetailPrinter.setReportKey(msg.getReportKey());
                        lotCardDetailPrinter.print(msg);
                    }
                    break;
                case "LJC":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else {
                        LotCardPrinter lotCardPrinter = new LotCardPrinter();
                        lotCardPrinter.print(msg);
                    }
                    break;
                case "PODetails":
                    String title = "Purchase Order Report";
                    // The print button on an existing Purchase Order Report component is
                    // re-enabled before printing starts. When no such component exists, the print
                    // still goes ahead.
                    final AsuiReportPanelTopComponent purchaseOrderTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent(title);
                    if (purchaseOrderTC != null) {
                        purchaseOrderTC.getPanel().getPrintButton().setEnabled(true);
                    }
                    OrderDetailPrinter purchaseOrderDetailPrinter = new OrderDetailPrinter(msg);
                    purchaseOrderDetailPrinter.print();

                    break;
                case "SODetails":
                    OrderDetailPrinter saleOrderDetailPrinter = new OrderDetailPrinter(msg);
                    saleOrderDetailPrinter.print();
                    break;
                case "Consumption":
                    OrderDetailPrinter consumptionDetailPrinter = new OrderDetailPrinter(msg);
                    consumptionDetailPrinter.print();
                    break;
                case "PDCR":
                case "CS_Detail":
                    // The true argument to the helper getter is passed on every call, so a dialog
                    // is always returned here. The same dialog serves both the PDCR and CS_Detail
                    // keys.
                    final ConsumptionReportDialog pdc = getHelper().getConsumptionReportDialog(true);
                    pdc.setResponse(msg);
                    pdc.setVisible(true);
                    pdc.setLocation(ComponentUtil.centerLocation(pdc.getSize()));
                    pdc.setTitle("Consumption Report:www.bookkeeper.example");
                    break;
                case "PDCR_JOBRATE":
                    final JobRateReportDialog pdcjob = getHelper().getJobRateReportDialog(true);
                    pdcjob.setResponse(msg);
                    pdcjob.setVisible(true);
                    pdcjob.setLocation(ComponentUtil.centerLocation(pdcjob.getSize()));
                    pdcjob.setTitle("Job Rate Report:www.bookkeeper.example");
                    break;
                case "PDCR_LOTNO":
                    title = "getCostSheetReport";
                    ReportTableDialog dialog;
                    if ((dialog = (ReportTableDialog) getDialog(title)) == null) {
                        dialog = new ReportTableDialog();
                        dialog.setReportName(title);
                    }
                    dialog.setResponse(msg);
                    dialog.setVisible(true);
                    dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
                    break;
                case "PB":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Production Balance", msg);
                    break;
                case "ES_DETAIL":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Expense Sheet Detail Report", msg);
                    break;
                case "ES":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Expense Sheet Report", msg);
                    break;
                case "RSD":
                    final ReportDialog dialog2;
                    (dialog2 = getHelper().getReportDialog(true)).setLocation(ComponentUtil.centerLocation(dialog2.getSize()));
                    // The rows are written straight into the panel, and refresh() must follow or
                    // the table keeps showing the previous rows.
                    dialog2.panel.rows = msg.getRows();
                    dialog2.panel.refresh();
                    dialog2.setVisible(true);
                    break;
                case "WA_INPUT":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()})) {
                        // An empty worker-input response clears the WA_INPUT entry in the shared
                        // batch slip cache before the notice is shown, so stale cached data is not
                        // reused for the next request.
                        BatchSlipCache.getInstance().reset("WA_INPUT");
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    } else {
                        WorkerInputSummaryPrinter workerInputSummaryPrinter = new WorkerInputSummaryPrinter();
                        // load() must run before print(); the printer takes its data from the
                        // loaded response.
                        workerInputSummaryPrinter.load(msg);
                        workerInputSummaryPrinter.print();
                    }
                    break;
                case "CS":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()})) {
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    } else {

                        // The top-component work is deferred with invokeLater. msg is final so the
                        // lambda can capture it, and the response it sees is the one received here
                        // even if more messages arrive before the lambda runs.
                        SwingUtilities.invokeLater(() -> {
                            ProductionCostValuationTopComponent costValuationTopComponent = ProductionCostValuationTopComponent.findInstance();
                            if (!costValuationTopComponent.isOpened()) {

                                // The response is set before open(), so the component already
                                // holds its data when it first shows. When it is already open,
                                // only the data is swapped and focus is left alone.
                                costValuationTopComponent.setResponse(msg);
                                costValuationTopComponent.open();
                                costValuationTopComponent.requestActive();
                            } else {
                                costValuationTopComponent.setResponse(msg);
                            }
                        });
                    }
                    break;
                case "WOD":




                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()})) {
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    } else {

                        SwingUtilities.invokeLater(() -> {
                            Work_Order_Detail_TopComponent workOrderDetailTopComponent = Work_Order_Detail_TopComponent.findInstance();
                            if (!workOrderDetailTopComponent.isOpened()) {

                                // Same order as the cost valuation case: set the data, then open
                                // and activate, and only replace the data if the component is
                                // already open.
                                workOrderDetailTopComponent.setResponse(msg);
                                workOrderDetailTopComponent.open();
                                workOrderDetailTopComponent.requestActive();
                            } else {
                                workOrderDetailTopComponent.setResponse(msg);
                            }
                        });
                    }
                    break;
                case "Transfer_Slip":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else {
                        showReport("Transfer Slip Report", msg);
                    }
                    break;
                case "WOPRD": {

                    // The batch detail is applied only if the issue slip is already open. The
                    // response is dropped silently otherwise, and no empty-row check is made.
                    IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                    if (issueSlipTopComponent.isOpened()) {
                        issueSlipTopComponent.setWODetailByProcessBatch(msg);
                    }
                }
                break;
                case "WODetails": {
                    Work_Order_Detail_TopComponent workOrderDetailTopComponent = Work_Order_Detail_TopComponent.findInstance();

                    // Rows are read without a null check, so a response with null rows throws
                    // here. Non-empty data is applied only to an open component.
                    if(!msg.getRows().isEmpty()) {

                        if (workOrderDetailTopComponent.isOpened()) {
                            workOrderDetailTopComponent.setDetailResponse(msg);
                        }

                    }else{
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                        // On an empty result the print button is turned back on, so the user can
                        // retry after the no-data notice.
                        workOrderDetailTopComponent.EnablePrintButton(true);
                    }
                }
                break;
                case "WA":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Worker Account Report", msg);
                    break;
            }
            // Every ReportResponse counts as handled, whether or not its key matched a case, so it
            // is never passed on to another handler.
            return true;
        }
        if (message instanceof ProductionReportResponse) {
            String noDataMsgTitle = "There is no data to show";
            final ProductionReportResponse msgg = (ProductionReportResponse) message;
            // The first branches null-check the key before trimming. The UNCLEAR_STOCK,
            // Tabular_Report_Job_Rate_Wise, GET_DATE_LOT_TRACK and both TWRDetails branches return
            // immediately, so they never reach the BR_ALL check below.
            if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("UNCLEAR_STOCK")) {
                if (VectorUtils.isAnyEmpty(new Vector[]{msgg.getRows()}))
                    Dialogs.showMessage(getFrame(), noDataMsgTitle);
                else
                    showReport("Unclear Stock Report", msgg);
                return true;
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("CLEAR_PROCESS_LIST")) {
                // This branch only drops the cached name list and opens nothing. Whatever rebuilds
                // cachedNames will do so on its next use. Control then continues to the BR_ALL
                // check and the final return true.
                cachedNames = null;
            } else if(msgg.getReportKey().trim().equals("Tabular_Report_Job_Rate_Wise")){
                if (VectorUtils.isAnyEmpty(new Vector[]{msgg.getRows()}))
                    Dialogs.showMessage(getFrame(), noDataMsgTitle);
                else
                    showReport("Tabular Report Job Rate Wise", msgg);
                return true;
            } else if (TextUtil.nullToEmpty(msgg.getReportKey()).equals("PRD_MANAGER_LOT_INFO")) {
                // An empty or missing row list returns before namesById is touched, so the
                // previous lookup stays in place rather than being cleared.
                if (msgg.getRows() == null || msgg.getRows().isEmpty())
                    return true;
                Vector lotInfoList = msgg.getRows();
                // The map is replaced wholesale before filling. Entries from an earlier
                // PRD_MANAGER_LOT_INFO response do not survive, and the map reflects only the
                // latest row set. Every row is cast to LotInfo, so a row of any other type throws
                // partway through, leaving a partly filled map.
                namesById = new ConcurrentHashMap<>();
                lotInfoList.forEach((lotInfo) -> {
                    putLotInfo((LotInfo) lotInfo);
                });
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("GET_DATE_LOT_TRACK")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent clearNodeTopComponent = (AsuiReportPanelTopComponent) getClientInstance()
                        .getTopComponent("Date Wise Lot Track");
                // A component already registered under this title is reused, and only a new one
                // needs its report type set. Either way, the response is set before it is opened
                // and activated.
                if (clearNodeTopComponent == null) {
                    clearNodeTopComponent = new AsuiReportPanelTopComponent();
                    clearNodeTopComponent.setReportType("Date Wise Lot Track");
                }
                clearNodeTopComponent.setResponse(msgg);
                clearNodeTopComponent.open();
                clearNodeTopComponent.requestActive();
                clearNodeTopComponent.setVisible(true);
                return true;
            } else if (msgg.getReportKey() != null && msgg.getReportKey().equals("IN_OUT_REPORT")) {
                AsuiReportPanelTopComponent preivewCardTableTopComponent = (AsuiReportPanelTopComponent)
                        findTopComponent("In Out Report");
                if (preivewCardTableTopComponent == null) {
                    preivewCardTableTopComponent = new AsuiReportPanelTopComponent();
                    preivewCardTableTopComponent.setReportType("In Out Report");
                }
                preivewCardTableTopComponent.setResponse(msgg);
                preivewCardTableTopComponent.open();
                preivewCardTableTopComponent.requestActive();
                preivewCardTableTopComponent.setVisible(true);
            } else if (msgg.getReportKey() != null && msgg.getReportKey().equals("IP_DASHBOARD")) {
                // nothing to open for dashboard data
            } else if (msgg.getReportKey() != null && (msgg.getReportKey().trim().equals("ITSRemarks_Wise_Consolidate") || msgg.getReportKey().trim().equals("ITStyle_Wise_Consolidate"))) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent ItemTypeStyleRemarkWiseTop = (AsuiReportPanelTopComponent) findTopComponent("Item Type Style Remark Wise Consolidate Report");
                if (ItemTypeStyleRemarkWiseTop == null) {
                    ItemTypeStyleRemarkWiseTop = new AsuiReportPanelTopComponent();
                    ItemTypeStyleRemarkWiseTop.setReportType("Item Type Style Remark Wise Consolidate Report");
                }
                ItemTypeStyleRemarkWiseTop.setResponse(msgg);
                ItemTypeStyleRemarkWiseTop.open();
                ItemTypeStyleRemarkWiseTop.requestActive();
                ItemTypeStyleRemarkWiseTop.setVisible(true);
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("ITWise_Consolidate")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent ItemTypeWiseConsolidate = (AsuiReportPanelTopComponent) findTopComponent("Item Type Wise Consolidate Report");
                if (ItemTypeWiseConsolidate == null) {
                    ItemTypeWiseConsolidate = new AsuiReportPanelTopComponent();
                    ItemTypeWiseConsolidate.setReportType("Item Type Wise Consolidate Report");
                }
                ItemTypeWiseConsolidate.setResponse(msgg);
                ItemTypeWiseConsolidate.open();
                ItemTypeWiseConsolidate.requestActive();
                ItemTypeWiseConsolidate.setVisible(true);
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("DLITSWise_Consolidate")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent Item_Type_Style_Remark_Date_Lot_Wise_Consolidate = (AsuiReportPanelTopComponent) findTopComponent("Item Type Style Remark date lot Wise Consolidate Report");
                if (Item_Type_Style_Remark_Date_Lot_Wise_Consolidate == null) {
                    Item_Type_Style_Remark_Date_Lot_Wise_Consolidate = new AsuiReportPanelTopComponent();
                    Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.setReportType("Item Type Style Remark date lot Wise Consolidate Report");
                }
                Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.setResponse(msgg);
                Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.open();
                Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.requestActive();
                Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.setVisible(true);
            } else if (msgg.getReportKey() != null && (msgg.getReportKey().trim().equals("AutoQualitySlip") || msgg.getReportKey().trim().equals("AutoQualitySlip_lot"))) {
                final AutoQualitySlipTopComponent autoQualitySlipTopComponent = AutoQualitySlipTopComponent.findInstance();
                // Here the order is the reverse of the CS and WOD cases: the component is opened
                // first, then handed the response, then activated on every message, even when it
                // was already open.
                if (!autoQualitySlipTopComponent.isOpened()) {
                    autoQualitySlipTopComponent.open();
                }
                autoQualitySlipTopComponent.setResponse(msgg);
                autoQualitySlipTopComponent.requestActive();
            } else if (msgg.getReportKey() != null && (msgg.getReportKey().trim().equals("AutoReturnSlip") || msgg.getReportKey().trim().equals("AutoWorkerReturn"))) {
                final AutoReturnSlipTopComponent autoReturnSlipTopComponent = AutoReturnSlipTopComponent.findInstance();
                if (!autoReturnSlipTopComponent.isOpened()) {
                    autoReturnSlipTopComponent.open();
                }
                autoReturnSlipTopComponent.setResponse(msgg);
                autoReturnSlipTopComponent.requestActive();
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("PRD_BARCODE")) {
                // PRD_BARCODE and PURCHASE_ITEM_SLIP both open the issue slip if needed and pass
                // it the response, with no row check.
                final IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                if (!issueSlipTopComponent.isOpened()) {
                    issueSlipTopComponent.open();
                }
                issueSlipTopComponent.setResponse(msgg);
                issueSlipTopComponent.requestActive();
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("PURCHASE_ITEM_SLIP")) {
                final IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                if (!issueSlipTopComponent.isOpened()) {
                    issueSlipTopComponent.open();
                }
                issueSlipTopComponent.setResponse(msgg);
                issueSlipTopComponent.requestActive();
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("TWRDetails")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent clearNodeTopComponent = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Disallow Report");
                if (clearNodeTopComponent == null) {
                    clearNodeTopComponent = new AsuiReportPanelTopComponent();
                    clearNodeTopComponent.setReportType("Disallow Report");
                }
                clearNodeTopComponent.setResponse(msgg);
                clearNodeTopComponent.open();
                clearNodeTopComponent.requestActive();
                clearNodeTopComponent.setVisible(true);
                return true;
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("TWRDetails_DISALLOW")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent clearNodeTopComponent = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Disallow Details");
                if (clearNodeTopComponent == null) {
                    clearNodeTopComponent = new AsuiReportPanelTopComponent();
                    clearNodeTopComponent.setReportType("Disallow Details");
                }
                clearNodeTopComponent.setResponse(msgg);
                clearNodeTopComponent.open();
                clearNodeTopComponent.requestActive();
                clearNodeTopComponent.setVisible(true);
                return true;
            } else if (msgg.getReportKey().trim().equals("BM") || msgg.getReportKey().trim().equals("WMR") || msgg.getReportKey().trim().equals("LJC_ORDER_LOT") || msgg.getReportKey().trim().equals("BM_TRACK")) {

                // Rows are tested with isEmpty() alone, so a null row list throws in this and the
                // similar branches that follow.
                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent batchMatTC;
                    batchMatTC = (AsuiReportPanelTopComponent)
                            getClientInstance().getTopComponent("Batch Material Report");
                    if(batchMatTC == null){
                        batchMatTC = new AsuiReportPanelTopComponent();
                        batchMatTC.setReportType("Batch Material Report");
                    }

                    batchMatTC.setResponse(msgg);
                    batchMatTC.open();
                    batchMatTC.requestActive();
                    batchMatTC.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("BPR")) {

                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent batchPositionTC;
                    batchPositionTC = (AsuiReportPanelTopComponent)
                            getClientInstance().getTopComponent("Batch Position Report");
                    if(batchPositionTC == null) {
                        batchPositionTC = new AsuiReportPanelTopComponent();
                        batchPositionTC.setReportType("Batch Position Report");
                    }

                    batchPositionTC.setResponse(msgg);
                    batchPositionTC.open();
                    batchPositionTC.requestActive();
                    batchPositionTC.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("WMT")) {

                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent wmt = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Worker Material Tracking");
                    if(wmt == null){
                        wmt = new AsuiReportPanelTopComponent();
                        wmt.setReportType("Worker Material Tracking");
                    }

                    wmt.setResponse(msgg);
                    wmt.open();
                    wmt.requestActive();
                    wmt.setVisible(true);
                    // Returning here skips the BR_ALL check. It makes no difference for this key,
                    // which cannot equal "BR_ALL".
                    return true;

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("IssueSlip")) {



                if (!msgg.getRows().isEmpty()) {
                    final IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                    if (issueSlipTopComponent.isOpened()) {
                        // The adjusted batch items go only to an issue slip that is already open.
                        // Otherwise the rows are discarded, though the no-data notice still
                        // appears when the rows are empty.
                        issueSlipTopComponent.setAdjustBatchitems(msgg.getRows());
                    }
                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("TWR")) {



                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent twrDictionary = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Wages Register");
                    if(twrDictionary == null){
                        twrDictionary = new AsuiReportPanelTopComponent();
                        twrDictionary.setReportType("Wages Register");
                    }

                    twrDictionary.setResponse(msgg);
                    twrDictionary.open();
                    twrDictionary.requestActive();
                    twrDictionary.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("TWR_TAX_DETAIL")) {



                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent twrDictionaryWithTaxDetail = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Wages Register With Tax Detail");
                    if(twrDictionaryWithTaxDetail == null){
                        twrDictionaryWithTaxDetail = new AsuiReportPanelTopComponent();
                        twrDictionaryWithTaxDetail.setReportType("Wages Register With Tax Detail");
                    }

                    twrDictionaryWithTaxDetail.setResponse(msgg);
                    twrDictionaryWithTaxDetail.open();
                    twrDictionaryWithTaxDetail.requestActive();
                    twrDictionaryWithTaxDetail.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("W")) {
                com.as.productionprint.WorkRegisterPrinter workRegisterPrinter = new com.as.productionprint.WorkRegisterPrinter();
                workRegisterPrinter.setReportKey("W");
                Vector v = msgg.getRows();
                // Only the first row is stamped with the message key and the from-date. The
                // printer receives the whole vector, so it takes those values from row 0. With
                // zero rows nothing prints and no notice is shown.
                if (v.size() > 0) {
                    WorkRegisterEntry obj = (WorkRegisterEntry) v.elementAt(0);
                    obj.setMsg_key(msgg.getMsg_key());
                    obj.setMessageInTime(msgg.getFromDate());
                    workRegisterPrinter.print(null, null, v);
                }
            } else if (msgg.getReportKey().trim().equals("JWR") || msgg.getReportKey().trim().equals("PV")) {

                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent jwrTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Job Wages Register");
                    if(jwrTC == null){
                        jwrTC = new AsuiReportPanelTopComponent();
                        jwrTC.setReportType("Job Wages Register");
                    }

                    jwrTC.setResponse(msgg);
                    jwrTC.open();
                    jwrTC.requestActive();
                    jwrTC.setVisible(true);
                    return true;

                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("BR") || msgg.getReportKey().trim().equals("BRP") || msgg.getReportKey().trim().equals("BR_DEL_MODE")) {



                if (!msgg.getRows().isEmpty()) {
                    final BatchRegisterTopComponent batchRegisterTopComponent = BatchRegisterTopComponent.findInstance();
                    // The trimmed key tells the batch register which of BR, BRP or BR_DEL_MODE it
                    // is showing. All setters run before open(), so the component opens fully
                    // configured.
                    batchRegisterTopComponent.setKey(msgg.getReportKey().trim());
                    batchRegisterTopComponent.setTableInfo(msgg.getRows());
                    batchRegisterTopComponent.setFilter(msgg.getFilter());
                    batchRegisterTopComponent.setIncInterest(msgg.getIncInterest());
                    batchRegisterTopComponent.setFromToDate(msgg.getFromDate(), msgg.getToDate());
                    batchRegisterTopComponent.setdepIdLotId(msgg);
                    batchRegisterTopComponent.open();
                    batchRegisterTopComponent.requestActive();
                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            }
            // This is a separate if, not part of the else-if chain above, so it runs for every
            // ProductionReportResponse that did not return early. "BR_ALL" matches none of the
            // earlier branches, so a BR_ALL response falls through the chain and lands here. The
            // branches above that end in return true never reach it. Folding it into the chain
            // would not change behaviour only if no earlier branch matches "BR_ALL".
            if (msgg.getReportKey().trim().equals("BR_ALL")) {



                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent batchAuditTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Batch Audit Report");
                    if(batchAuditTC == null){
                        batchAuditTC = new AsuiReportPanelTopComponent();
                        batchAuditTC.setReportType("Batch Audit Report");
                    }

                    batchAuditTC.setResponse(msgg);
                    batchAuditTC.open();
                    batchAuditTC.requestActive();
                    batchAuditTC.setVisible(true);

                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("DWPW") || msgg.getReportKey().trim().equals("DWPWR") ||
                    msgg.getReportKey().trim().equals("WAGES_SOA") || msgg.getReportKey().trim().equals("DISALLOW_SOA") ||
                    msgg.getReportKey().trim().equals("DWPWSD")) {
                // An old name of "Work" marks a print request. Such a response never opens the
                // table dialog, even when it has rows; it goes to the layout printer instead.
                if (!msgg.getRows().isEmpty() && (msgg.getOldName() == null || !msgg.getOldName().equals("Work"))) {
                    // One dialog is kept per report key, so DWPW and WAGES_SOA, for example, each
                    // reuse their own dialog.
                    ReportTableDialog dictionary = (ReportTableDialog) getDialog(msgg.getReportKey());
                    if (dictionary == null) {
                        dictionary = new ReportTableDialog();
                        dictionary.setReportName(msgg.getReportKey());
                    }
                    dictionary.setResponse(msgg);
                    dictionary.setTitle("Production Detail");
                    // prepare() runs before centring and showing, so the centred position uses the
                    // prepared size.
                    ComponentUtil.prepare(dictionary);
                    dictionary.setLocation(ComponentUtil.centerLocation(dictionary.getSize()));
                    dictionary.setVisible(true);



                } else {
                    if (msgg.getOldName() != null && msgg.getOldName().equals("Work")) {
                        // Only the printer's constructor is called here and the object is not used
                        // afterwards. Whatever printing happens must take place in the
                        // constructor.
                        com.as.productionprint.WorkLayoutPrinter layout = new com.as.productionprint.WorkLayoutPrinter(msgg);
                    } else
                        Dialogs.showMessage(getFrame(), "There is no data to show");
                }


            } else if (msgg.getReportKey().trim().equals("DWPW_ALL") || msgg.getReportKey().trim().equals("DWPW_ALL_NOT_GENERATED") ||
                    msgg.getReportKey().trim().equals("DWPW_ALL_BAL") || msgg.getReportKey().trim().equals("DWPW_ITS_ALL") || msgg.getReportKey().trim().equals("DWPW_ITS_ALL_NOT_GENERATED")
                    || msgg.getReportKey().trim().equals("DWPW_IT_ALL")) {



                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                } else {
                    // For these keys, only a "Work" print request acts on non-empty rows. Any
                    // other request gets the no-data notice even when rows are present.
                    if ("Work".equals(msgg.getOldName())) {
                        com.as.productionprint.WorkLayoutPrinter layout = new com.as.productionprint.WorkLayoutPrinter(msgg);
                    } else
                        Dialogs.showMessage(getFrame(), "There is no data to show");
                }


            } else if (msgg.getReportKey().trim().equals("OB")) {
                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent clearNodeTopComponent = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Order Slip Detail");
                    if(clearNodeTopComponent == null){
                        clearNodeTopComponent = new AsuiReportPanelTopComponent();
                        clearNodeTopComponent.setReportType("Order Slip Detail");
                    }

                    clearNodeTopComponent.setResponse(msgg);
                    clearNodeTopComponent.open();
                    clearNodeTopComponent.requestActive();
                    clearNodeTopComponent.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("R")) {
                if (!msgg.getRows().isEmpty()) {
                    final OrderReceiptDialog receiptReportDialog;
                    (receiptReportDialog = getHelper().getOrderReceiptDialog(true)).setRows(msgg.getRows());
                    receiptReportDialog.setTitle("Order Receipt");
                    receiptReportDialog.setLocation(ComponentUtil.centerLocation(receiptReportDialog.getSize()));
                    receiptReportDialog.setVisible(true);
                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("WP")) {
                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent wpTC = (AsuiReportPanelTopComponent)
                            getClientInstance().getTopComponent("Work Production");
                    if(wpTC == null){
                        wpTC = new AsuiReportPanelTopComponent();
                        wpTC.setReportType("Work Production");
                    }

                    wpTC.setResponse(msgg);
                    wpTC.open();
                    wpTC.requestActive();
                    wpTC.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("IP")) {
                // IP, LSR and GET_WORK_ORDER_REP also guard against null rows, so a missing row
                // list shows the no-data notice instead of throwing.
                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent itemInProduction = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Item In Production Report");
                    if(itemInProduction == null){
                        itemInProduction = new AsuiReportPanelTopComponent();
                        itemInProduction.setReportType("Item In Production Report");
                    }

                    itemInProduction.setResponse(msgg);
                    itemInProduction.open();
                    itemInProduction.requestActive();
                    itemInProduction.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("LSR")) {



                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent lotSoldTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Lot Sold Report");
                    if(lotSoldTC == null){
                        lotSoldTC = new AsuiReportPanelTopComponent();
                        lotSoldTC.setReportType("Lot Sold Report");
                    }

                    lotSoldTC.setResponse(msgg);
                    lotSoldTC.open();
                    lotSoldTC.requestActive();
                    lotSoldTC.setVisible(true);

                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("BR_DETAIL")) {
                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    // getInstance() is called before the static showBatchDetail so that the lookup
                    // exists first. Empty or null rows show nothing, with no notice.
                    RateLookup.getInstance();
                    RateLookup.showBatchDetail(msgg.getRows());
                }
            } else if (msgg.getReportKey().trim().equals("BR_DETAIL_DISALLOW")) {
                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    RateLookup.getInstance();
                    RateLookup.showDisallowDetail(msgg.getRows());
                }
            } else if (msgg.getReportKey() != null && (msgg.getReportKey().trim().equals("SO_Detail") || msgg.getReportKey().trim().equals("SO_Detail_Multi"))) {
                // Only the client that sent the request reacts. Other clients receiving the same
                // broadcast ignore it.
                if (msgg.isOriginalClient()) {
                    if (msgg.getReportKey().trim().equals("SO_Detail")) {
                        SaleOrderDetailHandler saleOrderDetailHandler = SaleOrderDetailHandler.getInstance();
                        saleOrderDetailHandler.onMessage(msgg);
                    } else if (msgg.getReportKey().trim().equals("SO_Detail_Multi")) {
                        // SO_Detail uses a shared handler instance, while SO_Detail_Multi gets its
                        // handler from the helper field, with false passed to the getter.
                        SaleOrderMultiHandler saleOrderMultiHandler = helper.getSaleOrderMultiHandler(false);
                        saleOrderMultiHandler.onMessage(msgg);
                    }
                }
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("PRD_COMPOSITION")) {
                if (msgg.isOriginalClient()) {



                    // Response id 940 delivers composition data to an open issue slip. Id 939
                    // reports missing stock, and any other id does nothing.
                    if (msgg.getResponse_id() == 940) {
                        final IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                        if (issueSlipTopComponent.isOpened()) {
                            issueSlipTopComponent.setResponse(msgg);
                        }
                    } else if (msgg.getResponse_id() == 939) {
                        StringBuilder errorMsg = new StringBuilder("Required Stock of ");
                        // The warning names the item by looking up item, type and style in the
                        // session. The server's fail message is appended only when present.
                        String itemName = getSession().getItemName(msgg.getItemId(), msgg.getTypeId(), msgg.getStyleId());
                        errorMsg.append(itemName).append(" is not available. \n");
                        String m = errorMsg.toString();
                        m += msgg.getFailMessage() != null ? msgg.getFailMessage() : "";
                        Dialogs.showWarning(getFrame(), m);
                    }



                }
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("UMR")) {
                // Again only the requesting client acts. Non-empty rows are printed; otherwise a
                // warning shows the server's fail message if there is one.
                if (msgg.isOriginalClient()) {
                    if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                        UnclearStockDetailPrinter unclearStockDetailPrinter = new UnclearStockDetailPrinter(msgg);
                        unclearStockDetailPrinter.print();

                    } else {
                        String m = "There is no data to show. \n";
                        m += msgg.getFailMessage() != null ? msgg.getFailMessage() : "";
                        Dialogs.showWarning(getFrame(), m);
                    }
                }
            } else if (msgg.getReportKey().trim().equals("GET_WORK_ORDER_REP")) {
                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent lotSoldTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Work Order Report");
                    if(lotSoldTC == null){
                        lotSoldTC = new AsuiReportPanelTopComponent();
                        lotSoldTC.setReportType("Work Order Report");
                    }

                    lotSoldTC.setResponse(msgg);
                    lotSoldTC.open();
                    lotSoldTC.requestActive();
                    lotSoldTC.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("WORKORDER_ISSUE") || msgg.getReportKey().trim().equals("WORKORDER_ISSUE_LIFO") || msgg.getReportKey().trim().equals("WORKORDER_ISSUE_FIFO")) {

                // The three work-order issue keys share one dialog, found by its title. The dialog
                // is reused across them, with no empty-row check.
                String title = "Work Order Issue Report";
                ReportTableDialog dialog;
                if ((dialog = (ReportTableDialog) getDialog(title)) == null) {
                    dialog = new ReportTableDialog();
                    dialog.setReportName(title);
                }
                dialog.setResponse(msgg);
                dialog.setVisible(true);
                dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));


            }


            // Same rule for ProductionReportResponse. An unknown key, or a branch that only
            // updates state, still consumes the message.
            return true;

        }
        if (message instanceof WorkOrderResponse) {
            // The message is cast twice; the second cast is redundant but harmless.
            final WorkOrderResponse msg = (WorkOrderResponse) message;
            this.handleWorkOrderResponse((WorkOrderResponse) msg);
            return true;
        }

        // ProductionResponse, ProductionStatusResponse and ResponseMessage all go to overloads of
        // handleResponse, chosen by the static type of the cast.
        if (message instanceof ProductionResponse) {
            this.handleResponse((ProductionResponse) message);
            return true;
        }

        if (message instanceof ProcessDeletedMessage) {
            this.handleProcessDeleted((ProcessDeletedMessage) message);
            return true;
        }

        if (message instanceof SlipOpenMessage) {
            this.handleSlipOpen((SlipOpenMessage) message);
            return true;
        }
        if (message instanceof WorkerDeletedMessage) {
            this.handleWorkerDeleted((WorkerDeletedMessage) message);
            return true;
        }
        if (message instanceof LineItemDeletedMessage) {
            this.handleLineItemDeleted((LineItemDeletedMessage) message);
            return true;
        }
        if (message instanceof JobDeletedMessage) {
            this.handleJobDeleted((JobDeletedMessage) message);
            return true;
        }
        if (message instanceof SlipResponse) {
            this.handleSlipResponse((SlipResponse) message);
            return true;
        }
        if (message instanceof MasterResponse) {
            this.handleMasterResponse((MasterResponse) message);
            return true;
        }
        if (message instanceof LotInfoResponse) {
            this.handleLotInfoResponse((LotInfoResponse) message);
            return true;
        } else if (message instanceof BatchResponse) {
            this.handleBatchResponse((BatchResponse) message);
            return true;

        }
        if (message instanceof QualityCheckResponse) {
            final QualityCheckResponse msg = (QualityCheckResponse) message;
            // Only request type 180 is acted on. An error on it, or any other type, is ignored,
            // and the message still counts as handled.
            switch (msg.getRequestType()) {
                case 180:
                    if (msg.getError() == null) {
                        IssueSlipTopComponent issueTopComponent = IssueSlipTopComponent.findInstance();
                        if (issueTopComponent.isOpened()) {
                            // The quality-check info goes only to an open issue slip. Both paths
                            // return true, so a closed slip loses the data without any notice.
                            issueTopComponent.setJobsQualityChkInfo(msg.getQualityInfo());
                            return true;
                        }
                        return true;
                    }
                    break;
            }
            return true;
        }

        if (message instanceof JobUpdateMessage) {
            this.handleJobUpdate((JobUpdateMessage) message);
            return true;
        }

        if (message instanceof EntryMessage) {
            this.dispatchEntry((EntryMessage) message);
            return true;
        }

        if (message instanceof WorkerChangeResponse) {
            final WorkerChangeResponse msg = (WorkerChangeResponse) message;
            // Response id 605 is a successful worker change and 700 a failure. Both are shown only
            // on the client that made the change.
            if (msg.getResponse_id() == 605) {
                if (msg.isOriginalClient()) {

                    int result;
                    // showConfirm returns 0 for yes. Only then is a reprint requested: module PRD,
                    // key IS, print flag set, and the worker name taken from the response's
                    // old-name field.
                    if ((result = Dialogs.showConfirm((Component) getFrame(), (Object)
                            "Worker Changed successfully. \n Do you want to print slip again ?", "PRINT")) == 0) {//yes

                        PrintSlipRequest slipMsg = new PrintSlipRequest();
                        slipMsg.setBatchId(msg.getBatchId());
                        slipMsg.setWorkerName(msg.getOldName());
                        slipMsg.setModuleName("PRD");
                        slipMsg.setReportKey("IS");
                        slipMsg.setPrintRequest(true);
                        sendRequest(slipMsg);

                    }
                    // The batch register is updated with the changed name whatever the user
                    // answered about reprinting.
                    BatchRegisterTopComponent batchRegisterTopComponent = BatchRegisterTopComponent.findInstance();
                    batchRegisterTopComponent.setChangeName(msg);

                }

            } else if (msg.getResponse_id() == 700) {
                if (msg.isOriginalClient()) {
                    Dialogs.showError(getFrame(), "change Worker name failed");
                }
            }

            return true;
        }

        if (message instanceof JobRateResponse) {
            this.handleJobRateResponse((JobRateResponse) message);
            return true;
        }


        if (message instanceof DepartmentMessage) {
            this.handleDepartmentMessage((DepartmentMessage) message);
            return true;
        }

        if (message instanceof DepartmentDeleteResponse) {
            this.handleDepartmentDeleteResponse((DepartmentDeleteResponse) message);
            return true;

        }

        if (message instanceof RenameUpdate) {
            this.handleRenameUpdate((RenameUpdate) message);
            return true;

        }
        if (message instanceof ProductionStatusResponse) {
            this.handleResponse((ProductionStatusResponse) message);
            return true;
        }
        if (message instanceof SheetPrintResponse) {
            final SheetPrintResponse msg = (SheetPrintResponse) message;
            // AAS and AVS both go to the slip sheet printer. The two job cost sheet keys go to the
            // lot card detail printer, and any other key is consumed without output.
            if (msg.getReportKey() != null && msg.getReportKey().trim().equals("AAS")) {
                SlipSheetPrinter aasPrinter = new SlipSheetPrinter(msg);
                aasPrinter.print();
            } else if (msg.getReportKey() != null && msg.getReportKey().trim().equals("AVS")) {
                SlipSheetPrinter aiPrinter = new SlipSheetPrinter(msg);
                aiPrinter.print();
            } else if (msg.getReportKey() != null && (msg.getReportKey().trim().equals("GET_JOB_COST_SHEET") || msg.getReportKey().trim().equals("GET_JOB_COST_SHEET_ITEMWISE"))) {
                LotCardDetailPrinter oipPrinter = new LotCardDetailPrinter();
                oipPrinter.print(msg);
            }
            return true;
        }
        if (message instanceof ProductionDataMessage) {
            this.loadProductionData((ProductionDataMessage) message);
            return true;

        }
        if (message instanceof JobWorkerMasterResponse) {
            final JobWorkerMasterResponse msg = (JobWorkerMasterResponse) message;
            final JobWorkerMasterDialog dialog;
            (dialog =
                    getHelper().getJobWorkerMasterDialog(true)).refreshItemList(msg.getJobs(), msg.getWorkers());
            dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
            dialog.setTitle("Job-Worker Master Modification : Bookkeeper.example");
            dialog.setVisible(true);
            return true;
        }
        if (message instanceof DeletionResult) {
            this.handleDeletionResult((DeletionResult) message);
            return true;
        }
        if (message instanceof OptionalItemsResponse) {
            final OptionalItemsResponse msg = (OptionalItemsResponse) message;
            // Optional items are passed to the issue slip whether or not it is open, unlike the
            // other issue slip cases above, which check isOpened() first.
            IssueSlipTopComponent itc = IssueSlipTopComponent.findInstance();
            itc.setGetOptionalItems(msg);
            return true;
        }

        if (message instanceof IssueSlipResponse) {
            this.handleIssueSlipResponse((IssueSlipResponse) message);
            return true;
        }

        if (message instanceof WorkerIssueMessage) {
            this.handleWorkerIssue((WorkerIssueMessage) message);
            return true;
        }
        // LotDetailResponse goes through the same handler name as LotInfoResponse, and the cast
        // selects the matching overload.
        if (message instanceof LotDetailResponse) {
            this.handleLotInfoResponse((LotDetailResponse) message);
            return true;
        }

        if (message instanceof IssueReportMessage) {
            this.handleIssueReport((IssueReportMessage) message);
            return true;
        }

        if (message instanceof DataResponse) {
            this.dispatchResponse((DataResponse) message);
            return true;
        }


        if (message instanceof ChangeResponse) {
            handleChangeResponse((ChangeResponse) message);
            return true;
        }

        // ResponseMessage is checked after ChangeResponse and the more specific types above. Any
        // of those that extend it would be caught here if moved below this check.
        if (message instanceof ResponseMessage) {
            handleResponse((ResponseMessage) message);
            return true;
        }

        if (message instanceof WorkOrderMessage) {
            handleWorkOrderMessage((WorkOrderMessage) message);
            return true;
        }

        if (message instanceof DeliveryModeMessage) {
            handleDeliveryModeMessage((DeliveryModeMessage) message);
            return true;

        }

        // Reached only for PRD messages of a type not listed above, so another handler may still
        // take them.
        return false;
    }


}
