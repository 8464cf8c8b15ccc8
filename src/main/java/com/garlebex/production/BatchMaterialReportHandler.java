/*
 * Drives a production batch material report table. onMessage takes a ReportRequest, prepares its
 * rows in place and hands them to the table, and getValueAt, getColumnNames and getcolumnClass map
 * each row to its columns. The popup menu listener, the flag handlers and onIndexChanged act on
 * the table's selected rows. They either send request messages through the MessageHub or build and
 * print report rows. request and visibleRows are set by onMessage and read by most other methods,
 * so a message must arrive before menu, print or refresh actions are used. onFlagChanged either
 * groups rows or reloads the report.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.BarcodeGenerator;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ParentLookup;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.BatchRecord;
import com.as.common.Message;
import com.as.common.TypeStyleLink;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.ToolTipItem;
import com.as.common.messages.CostRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.FlagRequest;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.SlipRequest;
import com.as.common.messages.TypeMessage;
import com.as.common.utils.ArrayUtils;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.FlagActionHandler;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.TableMouseHandler;
import com.as.interfaces.UiFiles.ImageViewer;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.cellRenderer.ImageCellRenderer;
import com.as.interfaces.cellRenderer.ColorCellRenderer;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.utilities.TextFieldUtils;
import com.as.productionprint.BatchReportPrinter;
import com.as.productionprint.DeliveryChallanPrinter;
import com.as.productionprint.GroupDepartmentSummaryPrinter;
import com.as.productionprint.PieChartPrinter;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

public final class BatchMaterialReportHandler
        implements ReportView, FlagActionHandler, TableMouseHandler, CellColorProvider {
    /**
     * Every outgoing request leaves through sendMessage on this hub. The same object also answers
     * the lookups by id (processes, departments, workers, items, accounts) that label the rows.
     */
    private MessageHub reportService;
    /**
     * Panel whose table supplies the selected rows for every action and receives the rows to show
     * through setRows.
     */
    private ReportTablePanel view;
    /**
     * The rows the table shows. After onMessage this holds the request's own row objects, so
     * consolidation edits those same objects.
     */
    private Vector visibleRows;
    /**
     * Last ReportRequest received by onMessage. Its request type picks the column layout, with
     * LJC_ORDER_LOT adding order columns. Its dates build the titles, and refreshTable sends it
     * again. It is null until the first message; getColumnNames and getVisibleColumnCount check
     * for that, while the other readers expect it to be set.
     */
    private ReportRequest request;
    /**
     * The request's row vector exactly as received; onMessage walks it to fill visibleRows.
     */
    private Vector sourceRows = null;
    /**
     * Default title. onMessage replaces it with a dated title and report 17 changes it to Delivery
     * Challan. That change stays until the next onMessage, so later printouts also carry it. The
     * printers receive whatever value it holds at the time.
     */
    private String reportTitle = "Batch Material Report";
    private final NumberFormatter formatter;
    /**
     * Handles the popup menu registered in onMessage by branching on the clicked item's text,
     * compared without regard to case. The texts here must match the menu entries apart from case,
     * or an entry reaches no action. Each branch works on the table's current selection.
     */
    private final ActionListener menuListener = event -> {
        if (event.getSource() instanceof JMenuItem) {
            JMenuItem source;
            // Gives the dialog both the entry ids and the row objects of every selected row, in
            // selection order, and starts an edit keyed TRemarks.
            if ((source = (JMenuItem) event.getSource()).getText().equalsIgnoreCase("Change Remarks")) {
                Vector selecteddata = this.view.getTable().getSelectedRows();
                RemarksDialog remarksDialog = RemarksDialog.getInstance();
                Vector entryIds = new Vector();
                Vector items = new Vector();

                for (int i = 0; i < selecteddata.size(); ++i) {
                    BatchItem bi = (BatchItem) selecteddata.elementAt(i);
                    entryIds.add(bi.getEntryId());
                    items.add(bi);
                }

                remarksDialog.setEntryIds(entryIds);
                remarksDialog.setItems(items);
                remarksDialog.beginRename("TRemarks");
                return;
            }
            if (source.getText().equalsIgnoreCase("Marge Batch")) {
                this.mergeBatch();
                return;
            }
            if (source.getText().equalsIgnoreCase("Print Job Card")) {
                // Needs a selection. Only the first selected row is used: its lot id, batch no,
                // art no and start date go out as an LJC request.
                if (this.view.getTable().getSelectedRow() >= 0) {
                    BatchItem ecd = (BatchItem) this.view.getTable().getSelectedRows().elementAt(0);
                    EcMessage em;
                    (em = new EcMessage()).setLotId(ecd.getLotId());
                    em.setBatchNo(ecd.getBatchNo());
                    em.setArtNo(ecd.getArtNo());
                    em.setStartDate(ecd.getStartDate());
                    em.setRequestType("LJC");
                    this.reportService.sendMessage(em);
                    return;
                }
                Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first");
            } else if (!source.getText().equalsIgnoreCase("Print Job Card Detaill")) {
                if (source.getText().equalsIgnoreCase("Track Report")) {
                    this.openJobCardDetail(true);
                    return;
                }
                if (source.getText().equalsIgnoreCase("Change Master Remarks")) {
                    this.changeMasterRemarks();
                    return;
                }
                // Print uses the same LJC_DETAIL request as Track Report, but not marked as a
                // duplicate request.
                if (source.getText().equalsIgnoreCase("Print")) {
                    this.openJobCardDetail(false);
                    return;
                }
                if (source.getText().equalsIgnoreCase("Issue")) {
                    // Only the first selected row is issued. With no selection the user gets a
                    // warning instead.
                    if (this.view.getTable().getSelectedRow() >= 0) {
                        BatchItem bi;
                        // A null row, or a row without a worker (id 0 or less), ends here and no
                        // message is sent.
                        if ((bi = (BatchItem) this.view.getTable().getSelectedRows().elementAt(0)) != null
                                && bi.getWorkerId() > 0L) {
                            // Issuing needs an administrator or permission 82
                            if (!AppContext.getInstance().getUserType().equals("A")
                                    && !AppContext.getInstance().getPermissions().containsKey(82)) {
                                Dialogs.showInfo(this.view, "Please Contact Your Adminstrator");
                                return;
                            }
                            // Entry type Q sends a quality slip request for module PRD. The master
                            // lot id goes through a StringBuilder and trim, so it travels as
                            // trimmed text.
                            if (bi.getEntryType().equals("Q")) {
                                SlipRequest slip;
                                (slip = new SlipRequest())
                                        .setMasterLotId(new StringBuilder().append(bi.getMasterLotId()).toString().trim());
                                slip.setRequestType("QualitySlipD");
                                slip.setIssueId(bi.getIssueId());
                                slip.setLotNo(bi.getLotNo());
                                slip.setBatchNo(bi.getBatchNo());
                                slip.setLotName(bi.getLotName());
                                slip.setArtNo(bi.getArtNo());
                                slip.setRemarks(bi.getRemarks());
                                slip.setReference(bi.getReference());
                                slip.setModuleName("PRD");
                                this.reportService.sendMessage(slip);
                                return;
                            }
                            // Entry type J sends a BR_DETAIL request holding a clone of the row
                            // rather than the table's row object. Any other entry type sends
                            // nothing.
                            if (bi.getEntryType().equals("J")) {
                                BatchItem copy = (BatchItem) bi.clone();
                                Vector rows = new Vector();
                                ReportRequest detailRequest = new ReportRequest();
                                rows.add(copy);
                                detailRequest.setRequestType("BR_DETAIL");
                                detailRequest.setRows(rows);
                                this.reportService.sendMessage(detailRequest);
                            }
                        }
                        return;
                    }
                    Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
                } else if (source.getText().equalsIgnoreCase("Job Card Detail(Done)")) {
                    if (this.view.getTable().getSelectedRow() >= 0) {
                        BatchItem ecd = (BatchItem) this.view.getTable().getSelectedRows().elementAt(0);
                        EcMessage em;
                        (em = new EcMessage()).setLotId(ecd.getLotId());
                        em.setDuplicateRequest(false);
                        em.setBackgroundTask(true);
                        em.setRequestType("LJC_DETAIL");
                        this.reportService.sendMessage(em);
                        return;
                    }
                    Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
                } else if (source.getText().equalsIgnoreCase("Print Barcode")) {
                    this.printBarcodes();
                }
            }
        }
    };

    /**
     * Registers this object as the table's model handler, flag handler and mouse handler. The
     * option check box is shown and labelled "Consolidate", and its state is read in
     * onMessage.
     */
    public BatchMaterialReportHandler(MessageHub reportService, ReportTablePanel view) {
        this.reportService = reportService;
        this.view = view;
        this.formatter = AppContext.getInstance().getFormatter();
        this.view.getTable().setTableModelHandler((ReportTableModel) this);
        this.view.getTable().setFlagActionHandler((FlagActionHandler) this);
        this.view.getOptionCheckBox().setVisible(true);
        this.view.getOptionCheckBox().setText("Consolidate");
        this.view.getTable().setMouseHandler((TableMouseHandler) this);
    }

    /**
     * Checks that the selected rows can be merged, then hands the selection to the controller in
     * Merge_Batch mode. With fewer than two rows it only shows a notice.
     */
    private void mergeBatch() {
        Vector v;
        if ((v = this.view.getTable().getSelectedRows()).size() < 2) {
            Dialogs.showInfo(this.view, "Please Select minimum two rows.");
        } else {
            boolean same = false;
            long lotno = 0L;
            String workerName = null;
            ItemRecord ir = null;
            Vector selecteddata = v;
            int i = 0;

            // All selected rows must share lot, worker and process
            while (true) {
                if (i < selecteddata.size()) {
                    BatchItem bi = (BatchItem) selecteddata.elementAt(i);
                    if (i == 0) {
                        lotno = bi.getLotId();
                        workerName = bi.getWorkerName();
                        // The first row fixes the lot id, worker name and process record that
                        // later rows are compared with. The process record is looked up once here,
                        // and later rows compare their process id with its id.
                        ir = this.reportService.getMessageById(bi.getProcessId());
                        ++i;
                        continue;
                    }

                    // same becomes true only when a later row matches. A row that differs sets it
                    // false, and the check below then leaves the loop. Example: rows with lots 5,
                    // 5, 6 pass the second row, stop at the third and show the error.
                    if (bi.getLotId() == lotno && bi.getWorkerName().trim().equals(workerName)
                            && bi.getProcessId() == ir.getId()) {
                        same = true;
                        ++i;
                        continue;
                    }

                    same = false;
                }

                // Reached either after a mismatch or after every row has matched. The controller
                // receives the selection vector itself.
                if (same) {
                    BatchReportController controller;
                    (controller = BatchReportController.getInstance()).setupForMode("Merge_Batch");
                    controller.setMergeItems(v);
                } else {
                    Dialogs.showTitledMessage(this.view, "Lot No. or Worker name is not same for Merge Batch", "Error");
                }
                break;
            }
        }

    }

    /**
     * Sends an LJC_DETAIL request for the first selected row's lot id. isDuplReq is true for Track
     * Report and false for Print. Without a selection it only warns.
     */
    private void openJobCardDetail(boolean isDuplReq) {
        if (this.view.getTable().getSelectedRow() < 0) {
            Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
        } else {
            BatchItem ecd = (BatchItem) this.view.getTable().getSelectedRows().elementAt(0);
            EcMessage em;
            (em = new EcMessage()).setLotId(ecd.getLotId());
            em.setDuplicateRequest(isDuplReq);
            em.setRequestType("LJC_DETAIL");
            this.reportService.sendMessage(em);
        }

    }

    /**
     * Prints one barcode per selected row, in selection order, through a single generator. An
     * empty selection prints nothing.
     */
    private void printBarcodes() {
        Vector v = this.view.getTable().getSelectedRows();
        BarcodeGenerator bg = new BarcodeGenerator();

        for (int i = 0; i < v.size(); ++i) {
            bg.print((BatchItem) v.elementAt(i));
        }

    }

    /**
     * Copies each selected row into a fresh BatchItem with display labels and rounded quantities,
     * then sends the list to the printer chosen by reportType. Rows with an item id of 0 or less
     * are left out. type0 is only passed on to the printer. Any exception while building or
     * printing is shown to the user as an info dialog with its message.
     */
    private void buildReport(boolean type0, int reportType) {
        Vector bitemsReport = new Vector();
        Vector v = this.view.getTable().getSelectedRows();

        try {
            for (int i = 0; i < v.size(); ++i) {
                BatchItem item = (BatchItem) v.elementAt(i);
                BatchItem report = new BatchItem();
                report.setProcessId(item.getProcessId());
                report.setWorkerId(item.getWorkerId());
                if (item.getItemId() > 0L) {
                    // oldName is the lot number plus the lot name in brackets. For example, lot 42
                    // named Blue gives 42 [ Blue ], and a lot with no name gives just 42.
                    report.setOldName(item.getLotNo() + (item.getLotName() != null
                            ? new StringBuilder(" [ ").append(item.getLotName()).append(" ]").toString() : ""));
                    report.setLotName(this.formatter.formatLotName(item.getLotName(), item.getLotNo(),
                            item.getBatchNo(), null));
                    report.setLotNo(item.getLotNo());
                    // reportType decides how much of the item is described. 0 uses only the
                    // primary id, 1 adds the secondary id, and every other value (2, 3, 11, 15,
                    // 17) uses all three ids.
                    switch (reportType) {
                        case 0:
                            report.setItemName(this.formatter.describeItem(item.getItemId(),
                                    0L, 0L, true, true));
                            break;
                        case 1:
                            report.setItemName(this.formatter.describeItem(item.getItemId(),
                                    item.getSecondaryId(), 0L, true, true));
                            break;
                        default:
                            report.setItemName(this.formatter.describeItem(item.getItemId(),
                                    item.getSecondaryId(), item.getTertiaryId(), true, true));
                    }

                    if (item.getRemarks() != null && item.getRemarks().trim().length() > 0) {
                        report.setRemarks(item.getRemarks().trim());
                    }

                    // Only LJC_ORDER_LOT requests pass the machine id into the worker label; other
                    // requests pass 0. Store is the last argument, as in onMessage.
                    report.setWorkerName(this.reportService.formatLabelWithJobName(item.getWorkerId(),
                            this.request.getRequestType().equals("LJC_ORDER_LOT") ? item.getMachineId() : 0L,
                            "Store"));
                    report.setArtNo(item.getArtNo());
                    report.setDate(item.getDate());
                    report.setStatus(item.getStatus());
                    // Balance and qty in are rounded to the decimal places the hub gives for this
                    // row's item.
                    report.setBalanceQty(this.formatter.round(this.reportService
                            .getItemDecimalPlaces(item.getItemId()), item.getBalanceQty()));
                    report.setQtyIn(this.formatter.round(this.reportService
                            .getItemDecimalPlaces(item.getItemId()), item.getQtyIn()));
                    // A row with a department id above 0 takes that department's name. Otherwise
                    // it is labelled Finished Store.
                    if (item.getDepartmentId() > 0L) {
                        report.setDepartmentName(this.reportService
                                .getBatchRecordById(item.getDepartmentId()).getName());
                    } else {
                        report.setDepartmentName("Finished Store");
                    }

                    // Source codes are trimmed before matching. O and S give fixed texts. P looks
                    // up the account and R looks up the worker, each prefixed { Store } and
                    // falling back to Store when no record is found. Any other non-null code
                    // leaves fromWorker unset. A null code builds the label from source id and
                    // source ref.
                    if (item.getSourceType() != null) {
                        switch (item.getSourceType().trim()) {
                            case "O":
                                report.setFromWorker("Opening Stocks");
                                break;
                            case "P":
                                AccountMessage accountMessage;
                                if ((accountMessage = (AccountMessage) AppContext.getInstance().getAccountsById()
                                        .get(item.getSourceId())) != null) {
                                    report.setFromWorker(new StringBuilder("{ Store } ")
                                            .append(accountMessage.getAccountName()).toString());
                                } else {
                                    report.setFromWorker("Store");
                                }
                                break;
                            case "R":
                                CostRecord cer;
                                if ((cer = this.reportService
                                        .getWorkerById(item.getSourceId())) != null) {
                                    report.setFromWorker(new StringBuilder("{ Store } ")
                                            .append(cer.getName()).toString());
                                } else {
                                    report.setFromWorker("Store");
                                }
                                break;
                            case "S":
                                report.setFromWorker("Warehouse Stocks");
                        }
                    } else {
                        report.setFromWorker(this.reportService.formatLabelWithJobName(item
                                .getSourceId(), item.getSourceRef(), ""));
                    }

                    bitemsReport.addElement(report);
                }
            }

            // Report 17 sorts by lot no and then by worker id. Collections.sort is stable, so the
            // result is ordered by worker id with lot order kept inside each worker. Example:
            // (worker 2, lot 9), (worker 1, lot 7), (worker 2, lot 3) print as (1, 7), (2, 3), (2,
            // 9).
            if (reportType == 17) {
                this.reportTitle = "Delivery Challan";
                Collections.sort(bitemsReport, (item1, item2) ->
                        Long.valueOf(((BatchItem) item1).getLotNo())
                                .compareTo(Long.valueOf(((BatchItem) item2).getLotNo())));
                Collections.sort(bitemsReport, (item1, item2) ->
                        Long.valueOf(((BatchItem) item1).getWorkerId())
                                .compareTo(Long.valueOf(((BatchItem) item2).getWorkerId())));
                DeliveryChallanPrinter challan = new DeliveryChallanPrinter(this.request, this.reportTitle);
                challan.print(reportType, bitemsReport);
            } else {
                BatchReportPrinter p = new BatchReportPrinter(this.request, this.reportTitle);
                // 11 prints the lot report sorted by lot no. 15 sorts by entry type and then
                // remarks before the normal print. Any other value, which from onIndexChanged is 0
                // to 3, goes straight to print.
                switch (reportType) {
                    case 11:
                        Collections.sort(bitemsReport, (item1, item2) ->
                                Long.valueOf(((BatchItem) item1).getLotNo())
                                        .compareTo(Long.valueOf(((BatchItem) item2).getLotNo())));
                        p.printLotReport(reportType, bitemsReport);
                        break;
                    case 15:
                        formatter.sortBy(bitemsReport,
                                new Function[]{item -> ((BatchItem) item).getEntryType(), item -> ((BatchItem) item).getRemarks()});
                        p.print(type0, reportType, bitemsReport);
                        break;
                    default:
                        p.print(type0, reportType,
                                bitemsReport);
                }
            }
        } catch (Exception e) {
            Dialogs.showInfo(null, e.getMessage());
        }

    }

    /**
     * Merges selected rows that share a key into one summary row each and prints the summaries.
     * Report 12 goes to the worker report after sorting. Any other value goes to the normal print
     * with true as its first argument. Exceptions are printed to the error stream and shown in an
     * info dialog.
     */
    private void buildConsolidatedReport(boolean type0, int reportType) {
        Vector bitemsReport = new Vector();
        Vector v = this.view.getTable().getSelectedRows();
        Hashtable conTable = new Hashtable();

        try {
            for (int i = 0; i < v.size(); ++i) {
                BatchItem item = (BatchItem) v.elementAt(i);
                // Rows are merged by date, item, lot no and batch no
                String keyString = (new StringBuilder())
                        .append(item.getDate()).append("#").append(item.getItemId()).append("#")
                        .append(item.getLotNo()).append("#").append(item.getBatchNo()).toString();
                BatchItem item1;
                // Example: a first row with qty in 10, balance 4 and return 1 starts the summary
                // at qty in 10, balance 4 and return 5. A second row with 6, 2 and 0 raises them
                // to 16, 6 and 9. Only the first row's quantities are rounded.
                if ((item1 = (BatchItem) conTable.get(keyString)) != null) {
                    item1.setQtyIn(item1.getQtyIn().add(NumberFormatter.nvl(item.getQtyIn())));
                    item1.setBalanceQty(item1.getBalanceQty().add(NumberFormatter.nvl(item.getBalanceQty())));
                    // For a key that is already present, this row's qty in minus balance minus
                    // return is added to the return quantity; qty in and balance are added.
                    item1.setReturnQty(NumberFormatter.nvl(item1.getReturnQty()).add(NumberFormatter
                            .nvl(item.getQtyIn())
                            .subtract(NumberFormatter.nvl(item.getBalanceQty()))
                            .subtract(NumberFormatter.nvl(item.getReturnQty()))));
                } else {
                    item1 = new BatchItem();
                    // The first row of a key creates the summary row. Its item name uses only the
                    // primary id, and its quantities are rounded to the item's decimal places.
                    item1.setItemName(this.formatter.describeItem(item.getItemId(), 0L, 0L, true, true));
                    item1.setArtNo(item.getArtNo());
                    item1.setDate(item.getDate());
                    item1.setStatus(item.getStatus());
                    item1.setBalanceQty(this.formatter.round(this.reportService
                            .getItemDecimalPlaces(item.getItemId()), item.getBalanceQty()));
                    item1.setQtyIn(this.formatter.round(this.reportService
                            .getItemDecimalPlaces(item.getItemId()), item.getQtyIn()));
                    if (item.getRemarks() != null && item.getRemarks().trim().length() > 0) {
                        item1.setRemarks(item.getRemarks().trim());
                    }

                    item1.setWorkerName(this.reportService.formatLabelWithJobName(item.getWorkerId(), item.getMachineId(), "Store"));
                    item1.setFromWorker(this.reportService.formatLabelWithJobName(item
                            .getSourceId(), item.getSourceRef(), ""));
                    item1.setLotName(this.formatter.formatLotName(item.getLotName(), item.getLotNo(),
                            item.getBatchNo(), null));
                    // The department name is set in up to three steps, each overriding the one
                    // before. First comes the row's department when it has one. Then Store when
                    // the row has no worker. Finally the worker's own department, when the row has
                    // both a worker and a department.
                    if (item.getDepartmentId() > 0L) {
                        item1.setDepartmentName(this.reportService
                                .getBatchRecordById(item.getDepartmentId()).getName());
                    }

                    if (item.getWorkerId() == 0L) {
                        item1.setDepartmentName("Store");
                    }

                    if (item.getWorkerId() > 0L && item.getDepartmentId() > 0L) {
                        item1.setDepartmentName(this.reportService
                                .getBatchRecordById(((CostRecord) AppContext.getInstance().getWorkersById()
                                        .get(Long.valueOf(item.getWorkerId()))).getDepartmentId()).getName());
                    }

                    item1.setFromWorker(this.reportService.formatLabelWithJobName(item
                            .getSourceId(), item.getSourceRef(), ""));
                    // The starting return amount is this row's derived value (qty in minus balance
                    // minus return), not its stored return quantity.
                    item1.setReturnQty(NumberFormatter
                            .nvl(item.getQtyIn())
                            .subtract(NumberFormatter.nvl(item.getBalanceQty()))
                            .subtract(NumberFormatter
                                    .nvl(item.getReturnQty())));
                }

                // For an existing key item1 is the object already stored, so this put only
                // replaces it with itself.
                conTable.put(keyString, item1);
            }

            // Hashtable enumeration order is not the selection order. Only report 12 gets a
            // defined order, from the comparator.
            Enumeration enums = conTable.elements();

            while (enums.hasMoreElements()) {
                bitemsReport.add(enums.nextElement());
            }

            BatchReportPrinter p = new BatchReportPrinter(this.request, this.reportTitle);
            if (reportType == 12) {
                Collections.sort(bitemsReport, new ConsolidatedRowComparator(this));
                p.printWorkerReport(reportType, bitemsReport);
            } else {
                p.print(true, reportType, bitemsReport);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dialogs.showInfo(null, e.getMessage());
        }

    }

    /**
     * Combines the selected rows through ComponentUtil.consolidateRows and shows them in the
     * Consolidate on Lot No panel. workerCen picks the job-centred request type. An empty result
     * opens nothing.
     */
    private void consolidateOnWorkerLot(boolean workerCen) {
        Vector v;
        if ((v = ComponentUtil.consolidateRows(this.view.getTable().getSelectedRows())).size() > 0) {
            ReportRequest request;
            (request = new ReportRequest()).setRows(v);
            if (workerCen) {
                request.setRequestType("CONS_ON_WORKER_LOT_JOB");
            } else {
                request.setRequestType("CONS_ON_WORKER_LOT");
            }

            AsuiReportPanelTopComponent tp;
            // An open panel with this name is reused, so options 14, 18 and 19 share one panel.
            // Each run hands its own request to that panel through setResponse.
            if ((tp = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(
                    "Consolidate on Lot No")) == null) {
                (tp = new AsuiReportPanelTopComponent()).setReportType("Consolidate on Lot No");
            }

            tp.open();
            tp.requestActive();
            tp.setResponse(request);
            tp.setVisible(true);
        }

    }

    /**
     * reportType is the index of the option chosen from getComboBoxModel, so the case numbers
     * must stay in step with the order of that list.
     */
    public final void onIndexChanged(int reportType) {
        AsuiReportPanelTopComponent tp;
        Vector v;
        ReportRequest request;
        switch (reportType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Options 0 to 3 print the four layouts with type0 true, and options 4 to 7 print
                // the same layouts with type0 false. For example, option 6 calls
                // buildReport(false, 2), which describes items by all three ids.
                if (reportType <= 3) {
                    this.buildReport(true, reportType);
                } else {
                    this.buildReport(false, reportType - 4);
                }
                return;
            // Only case 8 leaves the switch, to print the group department summary below.
            case 8:
                break;
            case 9: {
                PieChartPrinter pieChart;
                (pieChart = new PieChartPrinter()).printDepartmentChart(this.view.getTable().getSelectedRows(),
                        (new StringBuilder(" Pie Chart for Departments from : "))
                                .append(this.formatter.formatDate(this.request.getFromDate()))
                                .append(" to ").append(this.formatter.formatDate(this.request.getToDate())).toString());
                return;
            }
            case 10: {
                PieChartPrinter pieChart;
                (pieChart = new PieChartPrinter()).printWorkerChart(this.view.getTable().getSelectedRows(),
                        (new StringBuilder(" Pie Chart for Workers from : "))
                                .append(this.formatter.formatDate(this.request.getFromDate()))
                                .append(" to ").append(this.formatter.formatDate(this.request.getToDate())).toString());
                return;
            }
            case 11:
                this.buildReport(true, reportType);
                return;
            case 12:
                this.buildConsolidatedReport(true, reportType);
                return;
            case 13:
                // Sends the selected rows, uncombined and with no request type set, to the
                // Production Work In Progress panel, reusing an open one. An empty selection does
                // nothing.
                if ((v = this.view.getTable().getSelectedRows()).size() > 0) {
                    (request = new ReportRequest()).setRows(v);

                    if ((tp = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(
                            "Production Work In Progress")) == null) {
                        (tp = new AsuiReportPanelTopComponent()).setReportType("Production Work In Progress");
                    }

                    tp.open();
                    tp.requestActive();
                    tp.setResponse(request);
                    tp.setVisible(true);
                }

                return;
            case 14:
                // Rows are combined first. The request type CONS_ON_LOT separates this option from
                // 18 and 19, which use the same panel.
                if ((v = ComponentUtil.consolidateRows(this.view.getTable().getSelectedRows())).size() > 0) {
                    (request = new ReportRequest()).setRows(v);
                    request.setRequestType("CONS_ON_LOT");

                    if ((tp = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(
                            "Consolidate on Lot No")) == null) {
                        (tp = new AsuiReportPanelTopComponent()).setReportType("Consolidate on Lot No");
                    }

                    tp.open();
                    tp.requestActive();
                    tp.setResponse(request);
                    tp.setVisible(true);
                }

                return;
            case 15:
                this.buildReport(false, reportType);
                return;
            case 16:
                if ((v = this.view.getTable().getSelectedRows()).size() > 0) {
                    // This is the only option that tells the user No data found for an empty
                    // selection.
                    Vector bitemsReport = ComponentUtil.consolidateRows(v);
                    ConsolidateReportDialog crp;
                    (crp = ConsolidateReportDialog.getInstance()).show("Consolidate Report");
                    crp.setSelectedItems(bitemsReport);
                    return;
                }
                Dialogs.showInfo(this.view, "No data found.");
                return;
            case 17:
                this.buildReport(true, reportType);
                return;
            case 18:
                this.consolidateOnWorkerLot(false);
                return;
            case 19:
                this.consolidateOnWorkerLot(true);
                return;
            default:
                return;
        }

        // Reached only from case 8. It prints the group department summary for the selected rows.
        GroupDepartmentSummaryPrinter pc;
        (pc = new GroupDepartmentSummaryPrinter(this.view.getTable().getSelectedRows())).print();
    }

    /**
     * When filterChange is true, the request's rows are grouped and summed into visibleRows. When
     * it is false, the report is reloaded through refreshTable. The first row seen for each key
     * stays as the group's row and takes the sums of the later rows. Those rows are the request's
     * own objects, so their stored quantities change.
     */
    public final void onFlagChanged(Boolean filterChange) {
        if (filterChange) {
            ReportRequest response = this.request;
            if (this.visibleRows == null) {
                this.visibleRows = new Vector();
            } else {
                this.visibleRows.clear();
            }

            // When the request has no rows, visibleRows is left empty and setRows is not called.
            if (response.getRows() != null && !response.getRows().isEmpty()) {
                Hashtable table = new Hashtable();
                for (int i = 0; i < response.getRows().size(); ++i) {
                    // Rows with the same item, art no, lot, date, lot/batch no and remarks are summed up
                    StringBuffer rowId = new StringBuffer();
                    BatchItem item = (BatchItem) response.getRows().elementAt(i);
                    // Null parts, such as missing remarks, are appended as the text null. Rows
                    // that are null in the same field therefore still share a key.
                    rowId.append(this.formatter.getItemName(item.getItemId(), item.getSecondaryId(),
                            item.getTertiaryId()));
                    rowId.append("#");
                    rowId.append(item.getArtNo());
                    rowId.append("#");
                    rowId.append(item.getLotName());
                    rowId.append("#");
                    rowId.append(item.getDate());
                    rowId.append("#");
                    rowId.append(item.getLotNo());
                    rowId.append("#");
                    rowId.append(item.getBatchNo());
                    rowId.append("#");
                    rowId.append(item.getRemarks());
                    BatchItem cur;
                    if ((cur = (BatchItem) table.get(rowId.toString().trim())) != null) {
                        // Example: two rows with qty in 5 and 3, balance 2 and 1, and return 0 and
                        // 1 end as one row with 8, 3 and 1.
                        cur.setQtyIn(NumberFormatter.nvl(cur.getQtyIn()).add(NumberFormatter.nvl(item.getQtyIn())));
                        cur.setBalanceQty(NumberFormatter.nvl(cur.getBalanceQty())
                                .add(NumberFormatter.nvl(item.getBalanceQty())));
                        cur.setReturnQty(NumberFormatter.nvl(cur.getReturnQty())
                                .add(NumberFormatter.nvl(item.getReturnQty())));
                    } else {
                        table.put(rowId.toString().trim(), item);
                    }
                }

                // Rows come out in Hashtable enumeration order, not in the order of the request.
                Enumeration enums = table.elements();
                while (enums.hasMoreElements()) {
                    BatchItem item = (BatchItem) enums.nextElement();
                    this.visibleRows.add(item);
                }

                this.view.getTable().setRows(this.visibleRows);
            }
        } else {
            this.refreshTable();
        }

    }

    public final void resetView() {
    }

    /**
     * The position of each entry is the reportType that onIndexChanged receives: 20 entries,
     * numbered 0–19.
     */
    public final ComboBoxModel getComboBoxModel() {
        // Labels 0 to 7 and 16 take their item words from LabelTexts. Their wording follows the
        // configured labels while their positions stay fixed.
        return new DefaultComboBoxModel(
                new String[]{
                        "Summary on " + LabelTexts.getPrimaryLabel(),
                        "Summary on " + LabelTexts.getSecondaryLabel(), "Summary on " + LabelTexts.getTertiaryLabel(),
                        "Summary on Department", "On " + LabelTexts.getPrimaryLabel(),
                        "On " + LabelTexts.getSecondaryLabel(), "On " + LabelTexts.getTertiaryLabel(), "On Department",
                        "Group Department Summary",
                        "Pie Chart(Dept.)", "Pie Chart(Worker)", "On Lot",
                        "On Worker", "Production Work In Progress",
                        "Consolidate on Lot No.", "On Department on Remarks",
                        LabelTexts.getPrimaryLabel()
                                + " " + LabelTexts.getSecondaryLabel()
                                + " " + LabelTexts.getTertiaryLabel()
                                + " Remarks Consolidate Report",
                        "Consolidate Delivery Slip",
                        "Consolidate on Worker Lot No.",
                        "Consolidate on Worker Lot Job"});
    }

    /**
     * Takes a new ReportRequest, prepares its rows for display, shows them, registers the popup
     * menu and sets the report title. Messages of any other type are ignored. The rows are changed
     * in place, so anything holding the request later sees the formatted worker names, rounded
     * quantities and source labels.
     */
    public final void onMessage(Message reportobj) {
        if (reportobj instanceof ReportRequest) {
            this.request = (ReportRequest) reportobj;
            Vector bitems = this.request.getRows();
            this.sourceRows = bitems;
            // The check box state is read only here, when a message arrives.
            boolean isHideZero = this.view.getOptionCheckBox().isSelected();
            this.visibleRows = new Vector();
            if (this.sourceRows != null) {
                try {
                    for (BatchItem item : (Vector<BatchItem>) this.sourceRows) {
                        // With the option selected only rows with a positive balance are shown
                        if (isHideZero && NumberFormatter.compare(item.getBalanceQty(), null) != 1) {
                            continue;
                        }
                        new BatchItem();
                        int precision = this.reportService.getItemDecimalPlaces(item.getItemId());
                        if (item.getLotId() == 0L) {
                            item.setLotId(0L);
                        } else {
                            item.setLotId(item.getLotId());
                        }

                        item.setWorkerId(item.getWorkerId());
                        item.setWorkerName(this.reportService.formatLabelWithJobName(item.getWorkerId(),
                                item.getMachineId(),
                                "Store"));
                        // Both quantities are rounded to the decimal places the hub gives for the
                        // row's item.
                        item.setQtyIn(this.formatter.round(precision, item.getQtyIn()));
                        item.setBalanceQty(this.formatter.round(precision, item.getBalanceQty()));
                        item.setFlag_id(item.getFlag_id());
                        item.setLotName(item.getLotName());
                        item.setSourceId(item.getSourceId());
                        // Each shown row gets a reference id of -1.
                        item.setReferenceId(-1L);
                        // Uses the same source labels and fallbacks as buildReport. A non-null
                        // code other than P, R, O or S keeps whatever fromWorker the row already
                        // had.
                        if (item.getSourceType() != null) {
                            if (item.getSourceType().trim().equals("P")) {
                                AccountMessage accountMessage;
                                if ((accountMessage = (AccountMessage) AppContext.getInstance().getAccountsById()
                                        .get(item.getSourceId())) != null) {
                                    item.setFromWorker(new StringBuilder("{ Store } ")
                                            .append(accountMessage.getAccountName()).toString());
                                } else {
                                    item.setFromWorker("Store");
                                }
                            } else if (item.getSourceType().trim().equals("R")) {
                                CostRecord cer;
                                if ((cer = this.reportService
                                        .getWorkerById(item.getSourceId())) != null) {
                                    item.setFromWorker(new StringBuilder("{ Store } ")
                                            .append(cer.getName()).toString());
                                } else {
                                    item.setFromWorker("Store");
                                }
                            } else if (item.getSourceType().trim().equals("O")) {
                                item.setFromWorker("Opening Stocks");
                            } else if (item.getSourceType().trim().equals("S")) {
                                item.setFromWorker("Warehouse Stocks");
                            }
                        } else {
                            item.setFromWorker(this.reportService.formatLabelWithJobName(item
                                    .getSourceId(), item.getSourceRef(), ""));
                        }

                        ParentLookup.getInstance();
                        // ITS_ID starts at 0 and is replaced by the link's id when ParentLookup
                        // finds a link for the item's three ids. Column 34 of getValueAt reads it
                        // back.
                        TypeStyleLink link = ParentLookup.findLink(item.getItemId(), item.getSecondaryId(),
                                item.getTertiaryId());
                        item.getLocalData().put("ITS_ID", 0L);
                        if (link != null) {
                            item.getLocalData().put("ITS_ID", link.getItsId());
                        }

                        this.visibleRows.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.view.getTable().setRows(this.visibleRows);
            // Popup menu 132 is registered with menuListener on every message. This happens even
            // when the row loop failed.
            EventRegistry.getInstance().registerPopupMenu(132, this.view.getTable().getPopupComponent(),
                    this.menuListener);
            // WMR requests get a Workerwise title and rename the header panel; other requests get
            // a Batchwise title. A department id of 0 gives All Departments; otherwise the
            // department's name is looked up. Example: a WMR request with department 0 gives
            // Workerwise Lot details of All Departments from : followed by the from date, to, and
            // the to date.
            if (this.request.getRequestType().equals("WMR")) {
                if (this.request.getDepartmentId() == 0L) {
                    this.reportTitle = (new StringBuilder("Workerwise Lot details of All Departments from : "))
                            .append(this.formatter.formatDate(this.request.getFromDate()))
                            .append(" to ").append(this.formatter.formatDate(this.request.getToDate())).toString();
                } else {
                    BatchRecord braa = this.reportService
                            .getBatchRecordById(this.request.getDepartmentId());
                    this.reportTitle = (new StringBuilder("Workerwise Lot details of ")).append(braa
                            .getName()).append(" Department from : ")
                            .append(this.formatter.formatDate(this.request.getFromDate())).append(" to ")
                            .append(this.formatter.formatDate(this.request.getToDate())).toString();
                }

                this.view.getHeaderPanel().setName("Worker Material Report");
            } else if (this.request.getDepartmentId() == 0L) {
                this.reportTitle = (new StringBuilder("Batchwise Lot details of All Departments from : "))
                        .append(this.formatter.formatDate(this.request.getFromDate()))
                        .append(" to ").append(this.formatter.formatDate(this.request.getToDate())).toString();
            } else {
                BatchRecord bra = this.reportService
                        .getBatchRecordById(this.request.getDepartmentId());
                this.reportTitle = (new StringBuilder("Batchwise Lot details of ")).append(bra
                        .getName()).append(" Department from : ")
                        .append(this.formatter.formatDate(this.request.getFromDate())).append(" to ")
                        .append(this.formatter.formatDate(this.request.getToDate())).toString();
            }

            this.view.setReportTitle(this.reportTitle);
        }

    }

    /**
     * Totals are shown for columns 0, 9 to 12 (qty in, consumed, return, balance) and 28. Every
     * other index, including those above 28, gives false.
     */
    public final boolean showTotalForColumn(int column) {
        switch (column) {
            case 0:
            case 9:
            case 10:
            case 11:
            case 12:
            case 28:
                return true;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            default:
                return false;
        }
    }

    /**
     * Returns the live vector, so callers see later changes made by onMessage and onFlagChanged.
     */
    public final Vector getRows() {
        return this.visibleRows;
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Gives 38 for LJC_ORDER_LOT requests and 35 otherwise, including when no request has arrived
     * yet.
     */
    public final int getVisibleColumnCount() {
        return this.request != null && this.request.getRequestType().equals("LJC_ORDER_LOT")
                ? 38 : 35;
    }

    /**
     * Classes by model column, 38 entries covering columns 0 to 37. The array is built anew on
     * each call.
     */
    public final Class getcolumnClass(int column) {
        return (new Class[]{SerialNumberRenderer.class, Date.class,
                Long.class, Long.class, String.class, String.class,
                String.class, String.class, String.class, BigDecimal.class,
                BigDecimal.class, BigDecimal.class, BigDecimal.class,
                String.class, String.class, String.class, String.class,
                Date.class, Long.class, BigDecimal.class, String.class,
                BigDecimal.class, String.class, String.class, String.class,
                String.class, String.class, String.class, BigDecimal.class,
                String.class, String.class, String.class, String.class,
                Long.class, String.class, BigDecimal.class, BigDecimal.class,
                BigDecimal.class})[column];
    }

    /**
     * The LJC_ORDER_LOT list puts Order No where the other has Machine No. and adds Account, Order
     * Qty, Send and Bal Qty after ITS. Both lists give columns 0 to 30 and 32 to 34 the same
     * meaning, with small differences in label text.
     */
    public final String[] getColumnNames() {
        return this.request != null && this.request.getRequestType().equals("LJC_ORDER_LOT")
                ? new String[]{"S.No", "Date", "Lot No.", "Batch No.",
                "Lot Name", "Master Remarks", "Art No.", "Worker",
                LabelTexts.getPrimaryLabel(), "Qty In", "Consumed",
                "Return", "Balance Qty", "Remarks", "Process",
                "From Worker", "Department", "Start Dt.", "Age",
                "Batch Age", "Job", "Bal %", LabelTexts.getPrimaryLabel()
                + " Desc.", LabelTexts.getSecondaryLabel(), LabelTexts.getTertiaryLabel(),
                LabelTexts.getPrimaryLabel() + " Comment", "Comment",
                "Manager Name", "Challan No", "Gross Wt.",
                "Image", "Order No", "Prd Manager", "Flag Remarks",
                "ITS", "Account", "Order Qty", "Send", "Bal Qty"}
                : new String[]{"S.No", "Date", "Lot No.",
                "Batch No.", "Lot Name", "Master Remarks",
                "Art No.", "Worker", LabelTexts.getPrimaryLabel(), "Qty In", "Consumed",
                "Return", "Balance Qty", "Remarks", "Process",
                "From Worker", "Department", "Start Dt.", "Age",
                "Batch Age", "Job", "Bal %", LabelTexts.getPrimaryLabel()
                + "Item Desc.", LabelTexts.getSecondaryLabel(),
                LabelTexts.getTertiaryLabel(), LabelTexts
                .getPrimaryLabel() + "Item Comment", "Comment", "Manager Name",
                "Challan No", "Gross Wt.", "Image", "Machine No.",
                "Prd Manager", "Flag Remarks", "ITS"};
    }

    /**
     * Rows outside 0 to size-1 give an empty string. Each case reads the row object directly, so
     * values reflect any in-place changes.
     */
    public final Object getValueAt(int row, int column) {
        if (row >= 0 && row < this.visibleRows.size()) {
            BatchItem ecItem = (BatchItem) this.visibleRows
                    .elementAt(row);
            BigDecimal grossWeight;
            switch (column) {
                case 0:
                    // S.No counts from 1.
                    return row + 1;
                case 1:
                    return ecItem.getDate();
                case 2:
                    // A lot or batch number of 0 or less is shown as 0.
                    return ecItem.getLotNo() > 0L ? ecItem.getLotNo() : 0L;
                case 3:
                    return ecItem.getBatchNo() > 0L ? ecItem.getBatchNo() : 0L;
                case 4:
                    return ecItem.getLotName() == null ? "" : ecItem.getLotName();
                case 5:
                    return ecItem.getMasterRemarks();
                case 6:
                    return ecItem.getArtNo() == null ? "" : ecItem.getArtNo().trim();
                case 7:
                    return ecItem.getWorkerName();
                case 8:
                    return this.formatter.getItemName(ecItem.getItemId(),
                            0L, 0L);
                case 9:
                    return NumberFormatter
                            .nvl(ecItem.getQtyIn());
                case 10:
                    // Consumed is qty in minus balance minus return. For example, 10, 4 and 1 give
                    // 5.
                    return NumberFormatter
                            .nvl(ecItem.getQtyIn()).subtract(NumberFormatter
                                    .nvl(ecItem.getBalanceQty())).subtract(NumberFormatter
                                    .nvl(ecItem.getReturnQty()));
                case 11:
                    return NumberFormatter
                            .nvl(ecItem.getReturnQty());
                case 12:
                    return NumberFormatter
                            .nvl(ecItem.getBalanceQty());
                case 13:
                    return ecItem.getRemarks();
                case 14:
                    return ecItem.getProcessId() > 0L ? this.reportService
                            .getMessageById(ecItem.getProcessId()).getName() : "";
                case 15:
                    return ecItem.getFromWorker() != null ? ecItem.getFromWorker() : "";
                case 16:
                    String str;
                    // Status A, or a row with no worker, shows Store. Otherwise the worker's
                    // department is looked up through the workers map.
                    if (!(str = ecItem.getStatus()).equals("A") && ecItem.getWorkerId() != 0L) {
                        return this.reportService
                                .getBatchRecordById(((CostRecord) AppContext.getInstance().getWorkersById()
                                        .get(Long.valueOf(ecItem.getWorkerId()))).getDepartmentId()).getName();
                    } else {
                        return "Store";
                    }
                case 17:
                    return ecItem.getStartDate();
                case 18:
                    // Age counts days from the start date; column 19 counts days from the row's
                    // date instead.
                    return NumberFormatter.daysBetween(ecItem.getStartDate(),
                            new java.util.Date());
                case 19:
                    return NumberFormatter.daysBetween(ecItem.getDate(),
                            new java.util.Date());
                case 20:
                    return ecItem.getJobId() > 0L
                            ? this.reportService
                            .findItem(ecItem.getJobId()).getJobName() : "Store";
                case 21:
                    // Example: balance 1 on qty in 3 gives 33.33, rounded half up to two places. A
                    // zero qty in gives 100.
                    if (NumberFormatter.nvl(ecItem.getQtyIn()).doubleValue() != 0.0D) {
                        return NumberFormatter
                                .nvl(ecItem.getBalanceQty())
                                .multiply(new BigDecimal(100))
                                .divide(NumberFormatter
                                        .nvl(ecItem.getQtyIn()), 2, RoundingMode.HALF_UP);
                    }

                    return new BigDecimal(100);
                case 22:
                    return ecItem.getItemId() > 0L ? this.reportService
                            .getItemMasterById(ecItem.getItemId()).getDescription() : "";
                case 23:
                    return NumberFormatter.getSecondaryName(ecItem
                            .getSecondaryId(), true);
                case 24:
                    return NumberFormatter.getTertiaryName(ecItem
                            .getTertiaryId(), true);
                case 25:
                    return ecItem.getItemId() > 0L
                            ? NumberFormatter.getItemComment(ecItem
                            .getItemId()) : "";
                case 26:
                    return NumberFormatter.getComment(ecItem
                            .getItemId(), ecItem.getSecondaryId(), ecItem.getTertiaryId());
                case 27:
                    // The manager name comes from the department of the row's worker. With no
                    // worker, an unknown worker or no department, the cell is empty.
                    if (ecItem.getWorkerId() > 0L) {
                        CostRecord cer;
                        if ((cer = (CostRecord) AppContext.getInstance().getWorkersById().get(ecItem.getWorkerId())) != null
                                && cer.getDepartmentId() > 0L) {
                            BatchRecord braa;
                            return (braa = this.reportService
                                    .getBatchRecordById(cer.getDepartmentId())).getManagerName();
                        }
                    }
                    return "";
                case 28:
                    // Column 28 leaves the switch and returns the challan number below it.
                    break;
                case 29:
                    grossWeight = ecItem.getGrossWeight();
                    AdcNumberFormatter numberFormatter = AdcNumberFormatter.getDefault();
                    return numberFormatter.setAmount(grossWeight);
                case 30:
                    return ecItem.getOldName();
                case 31:
                    // LJC_ORDER_LOT rows show their order number. Other rows show the machine
                    // number, or empty text when no machine entry is found.
                    if (this.request.getRequestType()
                            .equals("LJC_ORDER_LOT")) {
                        return ecItem.getOrderNo();
                    } else {
                        return this.reportService
                                .getEntryById(ecItem.getMachineId()) == null
                                ? "" : this.reportService
                                .getEntryById(ecItem.getMachineId()).getMachineNo();
                    }
                case 32:
                    // Looks up a name by the row's lot id, with empty text when the hub has none.
                    return this.reportService.getValueNames().getOrDefault(ecItem.getLotId(), "");
                case 33:
                    return ArrayUtils.toText(ecItem
                            .getFlagMessage());
                case 34:
                    return ecItem.getLocalData().getOrDefault("ITS_ID", 0L);
                case 35:
                    return ecItem.getAccountId() > 0L
                            ? this.reportService
                            .getAccountById(ecItem.getAccountId()).getAccountName() : "";
                case 36:
                    // Columns 36 to 38 format order, sent and remaining quantities for the row's
                    // item. For example, order 10 and sent 4 leave 6.
                    return this.formatter.formatQuantity(ecItem.getItemId(), ecItem.getOrderQty());
                case 37:
                    return this.formatter.formatQuantity(ecItem.getItemId(), ecItem.getSentQty());
                case 38:
                    BigDecimal qty = NumberFormatter
                            .nvl(ecItem.getOrderQty());
                    return this.formatter.formatQuantity(ecItem.getItemId(), qty.subtract(NumberFormatter
                            .nvl(ecItem.getSentQty())));
                default:
                    return "";
            }
            return ecItem.getChallanNo();
        } else {
            return "";
        }
    }

    public final void setValueAt(Object obj, int row, int column) {
    }

    public final String getParentName() {
        return this.getClass().getName();
    }

    /**
     * Clicking the Image column (model index 30) opens the first selected row's oldName in the
     * image viewer. The view index is converted to the model index, so this still works when
     * columns are reordered.
     */
    public final void tableMouseClickedAction(MouseEvent e) {
        if (this.view.getTable().getJTable().getSelectedColumn() > 0
                && this.view.getTable().getJTable().convertColumnIndexToModel(
                this.view.getTable().getJTable().getSelectedColumn()) == 30) {
            ImageViewer.show(((BatchItem) this.view.getTable().getSelectedRows().elementAt(0)).getOldName());
        }

        // A single click with button 1 (the left button in AWT numbering) refreshes the popup menu
        // and sets the tooltip from the first selected row's issuedFrom. Any exception, such as an
        // empty selection, is ignored.
        if (e.getClickCount() == 1 && e.getButton() == 1) {
            EventRegistry.getInstance().refreshPopupMenu(this.view.getTable().getPopupComponent());

            try {
                BatchItem big;
                if ((big = (BatchItem) this.view.getTable().getSelectedRows().get(0)).getIssuedFrom() != null) {
                    this.view.getTable().setToolTipText(new StringBuilder("<html>   This lot was issued from <b>")
                            .append(big.getIssuedFrom()).append("  </b></html>").toString());
                } else {
                    this.view.getTable().setToolTipText("From batch not available.");
                }
            } catch (Exception ignored) {
            }
        }

    }

    public final void getAddBtnAction() {
    }

    /**
     * Column 17 gets this object as its colour provider, so getCellColor decides that column's
     * colours.
     */
    public final void setTableAttributes() {
        this.view.getTable().setColumnRenderer(1, new DateCellRenderer());
        this.view.getTable().setColumnRenderer(16, new DateCellRenderer());
        this.view.getTable().setColumnRenderer(17, new ColorCellRenderer(this));
        this.view.getTable().setColumnRenderer(30, new ImageCellRenderer());
    }

    /**
     * Sends the current request again unless its type is LJC_ORDER_LOT. A null request type sends
     * nothing.
     */
    public final void refreshTable() {
        if (this.request.getRequestType() != null
                && !this.request.getRequestType().equals("LJC_ORDER_LOT")) {
            this.reportService.sendMessage(this.request);
        }

    }

    public final String getReportTitle() {
        return this.reportTitle;
    }

    /**
     * Colours are read from the table's rows, not from visibleRows. Example: a process allowing 5
     * days on a lot started 7 days ago gives the delayed colour, and exactly 5 days gives the
     * within-time colour. No process, or 0 allowed days, gives white.
     */
    public final Color getCellColor(int rowno, int columnno) {
        BatchItem es = (BatchItem) this.view.getTable().getRows().elementAt(rowno);
        if (es.getProcessId() > 0L) {
            long time = this.reportService.getMessageById(es.getProcessId()).getAllowedDays();
            if (time > 0L) {
                // Lots older than the process's allowed days are marked as delayed
                if (time < NumberFormatter.daysBetween(es.getStartDate(), new java.util.Date())) {
                    ComponentUtil.getInstance();
                    TextFieldUtils.getInstance();
                    return TextFieldUtils.getDelayedColor();
                }

                ComponentUtil.getInstance();
                TextFieldUtils.getInstance();
                return TextFieldUtils.getWithinTimeColor();
            }
        }

        return Color.white;
    }

    /**
     * Both legend entries are attached to column 17, the column drawn by ColorCellRenderer.
     */
    public final Vector getToolTipForColor() {
        // Builds the legend for column 17: one entry for the delayed colour and one for the
        // within-time colour, in the order getCellColor checks them.
        Vector tt;
        Vector ttc = tt = new Vector();
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        ttc.add(new ToolTipItem(17,
                ComponentUtil.toHtmlColor(TextFieldUtils.getDelayedColor()),
                "Lot Delayed as per process define<br> days(Birth DAte)"));
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        tt.add(new ToolTipItem(17,
                ComponentUtil.toHtmlColor(TextFieldUtils.getWithinTimeColor()),
                "Lot Within permissicible process define days"));
        return tt;
    }

    /**
     * Offers the first selected row's remarks as the starting value and collects the master lot id
     * of every selected row, then starts an edit keyed MRemarks. With no selection, the value is
     * empty and so is the list.
     */
    private void changeMasterRemarks() {
        Vector selecteddata = this.view.getTable().getSelectedRows();
        RemarksDialog mprDialog = RemarksDialog.getInstance();
        Vector lotNos = new Vector();
        String remarks = "";

        for (int i = 0; i < selecteddata.size(); ++i) {
            BatchItem bi = (BatchItem) selecteddata.elementAt(i);
            if (i == 0) {
                remarks = bi.getRemarks();
            }
            lotNos.add(bi.getMasterLotId());
        }

        mprDialog.setItems(lotNos);
        mprDialog.setCurrentValue(remarks);
        mprDialog.beginRename("MRemarks");
    }

    /**
     * Needs a selection, and a null flag does nothing. Only rows with an entry id above 0 are
     * sent, with flag type 2, the flag's id and remarks, and module FIN.
     */
    public final void performAction(TypeMessage flag) {
        if (this.view.getTable().getSelectedRow() < 0) {
            Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
        } else {
            if (flag != null) {
                Vector ecIds = new Vector();
                Vector v = this.view.getTable().getSelectedRows();
                FlagRequest frl;
                (frl = new FlagRequest()).setFlag_id(flag.getFlagId());
                frl.setFlagType(2);

                for (int i = 0; i < v.size(); ++i) {
                    BatchItem ecItem;
                    if ((ecItem = (BatchItem) v.elementAt(i)).getEntryId() > 0L) {
                        ecIds.add(ecItem.getEntryId());
                    }
                }

                frl.setEntryIds(ecIds);
                frl.setRemarks(flag.getRemarks());
                frl.setModuleName("FIN");
                this.reportService.sendMessage(frl);
            }
        }

    }

    /**
     * Sends a deletion request of flag type 2 for the entry id of every selected row. Unlike
     * performAction, it does not filter the ids and sets no flag id.
     */
    public final void removeFlag() {
        if (this.view.getTable().getSelectedRow() < 0) {
            Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
        } else {
            Vector ecIds = new Vector();
            Vector v = this.view.getTable().getSelectedRows();
            FlagRequest frl;
            (frl = new FlagRequest()).setFlagType(2);

            for (int i = 0; i < v.size(); ++i) {
                ecIds.add(((BatchItem) v.elementAt(i)).getEntryId());
            }

            frl.setEntryIds(ecIds);
            frl.setModuleName("FIN");
            frl.setDeletionRequest(true);
            this.reportService.sendMessage(frl);
        }

    }
}
