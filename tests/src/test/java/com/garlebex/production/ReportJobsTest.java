package com.garlebex.production;

import static com.garlebex.production.ProductionRun.awaitShown;
import static com.garlebex.production.ProductionRun.button;
import static com.garlebex.production.ProductionRun.closeReports;
import static com.garlebex.production.ProductionRun.component;
import static com.garlebex.production.ProductionRun.find;
import static com.garlebex.production.ProductionRun.onSwing;
import static com.garlebex.production.ProductionRun.panel;
import static com.garlebex.production.ProductionRun.plain;
import static com.garlebex.production.ProductionRun.popup;
import static com.garlebex.production.ProductionRun.reports;
import static com.garlebex.production.ProductionRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.actions.FinishedStoreReportAction;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.common.ReportTableDialog;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.BatchItem;
import com.as.common.ConsumptionDetail;
import com.as.common.LotRecord;
import com.as.common.SelectedLot;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.WorkOrderMessage;
import com.as.interfaces.cellRenderer.ExplorerNode;
import com.garlebex.stubs.RegisterStoreView;
import com.garlebex.stubs.SlipStoreView;
import com.garlebex.stubs.WorkStoreView;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.TreeNode;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.actions.SystemAction;

/**
 * The other registers and reports and the prints they reach, each opened from
 * its explorer node, asked for through its dialog and shown from the rows the stand-in computes
 * from one lot's slips, each made in its window (issued from the store to the cutting, on to the
 * stitching, passed to finished stock by a quality slip, and one piece of that issued for an order
 * slip), with the rules they rest on. A print is checked in the preview it opens.
 */
public class ReportJobsTest {

    private static final String LOT = "Rep Lot";
    private static final long CUTTING = 19, STITCHING = 20;
    private static final long FABRIC = 12, SHIRT = 15;

    private static ProductionRun run;
    private static long lotId;

    /**
     * One lot of the tests' own jobs, process (mandatory: thread and buttons) and job rates, made
     * through their windows: issued from the store to the cutting, its shirts issued on to the
     * stitching (Mohan earning the cutting's 2.5 a shirt), four of them passed to finished stock
     * by the stitching's quality slip (Geeta earning the stitching's 3) and one of those issued
     * from the store for an order slip.
     */
    @BeforeClass
    public static void makeLot() throws Exception {
        run = ProductionRun.start();
        MasterWindows.job("Rep Cutting", "Cutting", null, new String[]{"Shirt", "Cotton Fabric", "1", "Thread", "1"});
        MasterWindows.job("Rep Stitching", "Stitching", null, new String[]{"Shirt", "Shirt", "1"});
        MasterWindows.processWithMandatoryItems("Rep Process", "Thread;Buttons", "Rep Cutting", "Rep Stitching");
        MasterWindows.jobRate("Rep Cutting", "2.5");
        MasterWindows.jobRate("Rep Stitching", "3");

        // a store issue pays no one
        MasterWindows.issueArticle("Rep Process", LOT, "REP-ART", "Rep Cutting", "Mohan", "Cotton Fabric", "10", "Thread", "12");
        lotId = RegisterStoreView.lot(LOT);
        MasterWindows.issueOnward(LOT, "Cutting", CUTTING, "Rep Cutting", "Rep Stitching", "Geeta", "Shirt", "Cotton Fabric", "6");
        passToFinishedStock("4");
        orderSlip();
        run.takeMessages();
    }

    /** The stitching batch's shirts checked in the quality slip and passed to finished stock, the process's last step. */
    private static void passToFinishedStock(String quantity) throws Exception {
        MasterWindows.runNode("Quality Slip");
        QualitySlipPanel panel = panel(QualitySlipTopComponent.findInstance(), QualitySlipPanel.class);
        onSwing(() -> {
            panel.clearFields();
            component(panel, DateField.class).setDate(AppContext.getInstance().getWorkingDate());
        });
        MasterWindows.choose(panel.deptField, "Stitching");
        MasterWindows.choose(panel.workerField, "Geeta");
        MasterWindows.choose(panel.lotField, String.valueOf(RegisterStoreView.lotNo(lotId)));
        MasterWindows.choose(panel.batchField, SlipStoreView.batchNo(LOT, STITCHING) + " Rep Stitching");
        run.await("the batch's shirts", () -> panel.rows.size() == 1);
        onSwing(() -> panel.itemTable.getTable().setValueAt(new BigDecimal(quantity), 0, 3));
        MasterWindows.choose(panel.jobField, "Issued to finished stock");
        run.answerQuestions(JOptionPane.NO_OPTION);
        ProductionRun.click(panel.issueFurtherButton);
        run.awaitMessage("Quality Slip checked sucessfully");
        run.answerQuestions(JOptionPane.YES_OPTION);
    }

    /**
     * An order slip of the process entered in the Order Slip window, opened from the Production
     * menu: twelve shirts ordered (the first job's output), one of the lot's finished shirts
     * issued for them (the last job's input) from the store.
     */
    private static void orderSlip() throws Exception {
        ProductionRun.menu("OrderSlipAction");
        OrderSlipPanel order = panel(OrderSlipTopComponent.findInstance(), OrderSlipPanel.class);
        MasterWindows.choose(order.process, "Rep Process");
        type(order.orderNameField, "Rep Order");
        type(order.orderNoField, "REP-PO");
        MasterWindows.choose(order.orderItem, "Shirt");
        type(order.outputQtyField, "12");
        ProductionRun.click(order.outputAddButton);
        MasterWindows.choose(order.itemName, "Shirt");
        MasterWindows.choose(order.inputType, "General");
        MasterWindows.choose(order.batchNo, "~" + LOT + ",");
        type(order.useQtyField, "1");
        ProductionRun.click(order.inputAddButton);
        ProductionRun.click(order.issueButton);
        run.awaitMessage("Order Slip created successfully");
    }

    // ------------------------------------------------------------------ lot sold, job cards

    /** A lot whose finished goods left the store is listed with what was sold and what is left. */
    @Test
    public void lotSoldReportListsWhatLeftTheStore() throws Exception {
        SelectedLot lot = lotSold();
        assertEquals(0, BigDecimal.ONE.compareTo(lot.getSoldQty()));
        // left in the lot: cutting 4 fabric, 12 thread; stitching 2 shirts; finished 3
        assertEquals(0, new BigDecimal("21").compareTo(lot.getLotBalance()));
        // the account of the worker the lot was last with
        assertEquals("Geeta", MessageHub.getInstance().getAccountById(lot.getAccountId()).getName());
    }

    /** Rule: the lot sold report covers seven days at most, from the chosen day to today. */
    @Test
    public void lotSoldReportRefusesMoreThanSevenDays() throws Exception {
        ReportOptionsDialog dialog = open("Lot Sold Report");
        onSwing(() -> dialog.getDateField().setDate(new Date(System.currentTimeMillis() - 8 * 86400000L)));
        ok(dialog);
        run.awaitMessage("Date range allowed for seven days only.");
        assertTrue(onSwing(dialog::isShowing));
        onSwing(dialog::close);
    }

    /**
     * The lot sold report's Print Job Card prints the lot's job card, one line a job the lot
     * went through; Track Report shows the job card detail in its own dialog (a disallow view of
     * the batch register open beside it), which prints its rows.
     */
    @Test
    public void jobCardsOfTheLotPrintFromTheLotSoldReport() throws Exception {
        lotSold();
        DataTable table = reportTable("Lot Sold Report");
        selectLot(table);
        click(table, "Print Job Card");
        String card = preview("Job Card");
        assertTrue(card, card.contains("Lot Name : " + LOT) && card.contains("Rep Cutting") && card.contains("Rep Stitching")
                && card.contains("Issued to Finished Stock"));

        // a disallow view open, in a dialog of the same title, is not where the job card detail goes
        popup(batchRegister("Cutting", CUTTING, FABRIC), -1, "Disallow Wages");
        ReportTableDialog disallow = shown(ReportTableDialog.class, d -> "DBW".equals(d.getName()));
        DataTable sold = reportTable("Lot Sold Report");
        selectLot(sold);
        click(sold, "Track Report");
        ReportTableDialog detail = shown(ReportTableDialog.class, d -> "Print Job Card Details".equals(d.getName()));
        assertTrue(detail != disallow && "DBW".equals(onSwing(disallow::getName)));
        onSwing(disallow::dispose);
        run.await("the job card detail", () -> detail.getPanel().getTable().getRows().size() == 4);
        onSwing(() -> detail.getPanel().getView().onIndexChanged(0));
        String print = preview("Job Card Detail");
        onSwing(detail::dispose);
        assertTrue(print, print.contains("Rep Cutting") && print.contains("Geeta Batch: ") && print.contains("|Total|32.000|"));
    }

    /** Rule: a job card is printed for a chosen row only. */
    @Test
    public void jobCardNeedsARow() throws Exception {
        lotSold();
        DataTable table = reportTable("Lot Sold Report");
        onSwing(() -> table.getTableComponent().clearSelection());
        click(table, "Print Job Card");
        run.awaitMessage("Please select a row first");
    }

    // ------------------------------------------------------------------ units movement

    /** The units movement report prints every line the period's slips made, the lot's among them. */
    @Test
    public void unitsMovementReportPrintsTheLinesOfThePeriod() throws Exception {
        ReportOptionsDialog dialog = open("Units Movement Report");
        ok(dialog);
        String print = preview("Units Movement Report");
        assertEquals(print, 4, count(print, "|" + LOT + "|"));
        assertTrue(print, print.contains("Geeta|Stitching|6.000|2.000"));
    }

    // ------------------------------------------------------------------ work order report

    /** The chosen orders of the work order report print one after the other. */
    @Test
    public void workOrderReportPrintsTheChosenOrders() throws Exception {
        workOrder("Rep WO 1", 30);
        workOrder("Rep WO 2", 40);
        run.await("the work orders", () -> WorkStoreView.workOrderId("Rep WO 2") > 0);
        long first = WorkStoreView.workOrderId("Rep WO 1");
        long second = WorkStoreView.workOrderId("Rep WO 2");
        ReportOptionsDialog dialog = open("Work Order Report");
        onSwing(() -> {
            dialog.getFromDate().setDate(AppContext.getInstance().getFiscalYear().getFromDate());
            dialog.getToDate().setDate(AppContext.getInstance().getFiscalYear().getToDate());
        });
        ok(dialog);
        DataTable table = reportTable("Work Order Report");
        run.await("the orders in the report", () -> row(table, r -> ((BatchItem) r).getWorkOrderId() == second) >= 0);
        onSwing(() -> {
            JTable rows = table.getTableComponent();
            int a = rows.convertRowIndexToView(row(table, r -> ((BatchItem) r).getWorkOrderId() == first));
            int b = rows.convertRowIndexToView(row(table, r -> ((BatchItem) r).getWorkOrderId() == second));
            rows.setRowSelectionInterval(a, a);
            rows.addRowSelectionInterval(b, b);
        });
        popup(table, -1, "Print");
        List<String> pages = previewPages("Work Order");
        assertEquals(2, pages.size());
        assertTrue(pages.toString(), pages.get(0).contains("Remarks : Rep WO 1") && pages.get(1).contains("Remarks : Rep WO 2"));
    }

    // ------------------------------------------------------------------ disallow details

    /**
     * The wages of a batch disallowed from the batch register ("Disallow Wages", Submit) show
     * as its quantity at the job rate, and print by worker.
     */
    @Test
    public void disallowDetailsListsAndPrintsTheWagesDisallowed() throws Exception {
        long line = RegisterStoreView.line(lotId, SHIRT, STITCHING);
        popup(batchRegister("Stitching", STITCHING, SHIRT), -1, "Disallow Wages");
        ReportTableDialog disallow = shown(ReportTableDialog.class, d -> "DBW".equals(d.getName()));
        run.await("the batch's wages", () -> !disallow.getPanel().getTable().getRows().isEmpty());
        onSwing(() -> disallow.getPanel().getActionButton().doClick());
        run.awaitMessage("Disallowed successfully");
        onSwing(disallow::dispose);

        ReportOptionsDialog dialog = open("Disallow Details");
        onSwing(() -> {
            dialog.getDepartment().setSelectedText("Stitching");
            MessageBuilder.getInstance().refreshOptions();
        });
        choose(dialog.getLot(), "Geeta");
        onSwing(() -> dialog.getFromDate().setDate(AppContext.getInstance().getFiscalYear().getFromDate()));
        ok(dialog);
        DataTable table = reportTable("Disallow Details");
        run.await("the disallowed wages", () -> row(table, r -> ((BatchItem) r).getBatchId() == line) >= 0);
        BatchItem row = onSwing(() -> (BatchItem) table.getRows().get(row(table, r -> ((BatchItem) r).getBatchId() == line)));
        assertEquals("4 x 3", plain(row.getQuantity()) + " x " + plain(row.getRate()));
        onSwing(() -> table.getTableComponent().setRowSelectionInterval(0, 0));
        popup(table, -1, "Print Disallow");
        String print = preview("Disallow Details");
        assertTrue(print, print.contains("Worker : Geeta") && print.contains("|Shirt|4.000|3.00|12.00|"));
    }

    // ------------------------------------------------------------------ finance

    /** The excise challan report needs an item; with one chosen it goes to the finance module. */
    @Test
    public void exciseChallanReportNeedsAnItem() throws Exception {
        ReportOptionsDialog dialog = open("Excise Challan Report");
        onSwing(() -> dialog.getLot().setValue(""));
        ok(dialog);
        run.awaitMessage("Item cannot be left empty.");
        choose(dialog.getLot(), "Cotton Fabric");
        ok(dialog);
        run.await("the request sent", () -> !dialog.isShowing());
    }

    /** The stock reports ask first; a declined question sends nothing and shows nothing else. */
    @Test
    public void stockReportAsksBeforeItGoes() throws Exception {
        run.answerQuestions(javax.swing.JOptionPane.NO_OPTION);
        try {
            onSwing(() -> SystemAction.get(FinishedStoreReportAction.class).actionPerformed(new ActionEvent(this, 0, "FS")));
            run.awaitMessage("Do You Want to Get Finished Store Report");
        } finally {
            run.answerQuestions(javax.swing.JOptionPane.YES_OPTION);
        }
    }

    // ------------------------------------------------------------------ production balance

    /** The lot's size, what reached finished stock and what of that is still in the store. */
    @Test
    public void productionBalanceGivesTheLotsProductionAndBalance() throws Exception {
        ReportOptionsDialog dialog = open("Production Balance");
        ok(dialog);
        DataTable table = reportTable("Production Balance");
        run.await("the lot's balance", () -> row(table, r -> LOT.equals(((ConsumptionDetail) r).getLotName())) >= 0);
        ConsumptionDetail row = onSwing(() -> (ConsumptionDetail) table.getRows()
                .get(row(table, r -> LOT.equals(((ConsumptionDetail) r).getLotName()))));
        assertEquals("10 4 3 9 Rep Process", plain(row.getLotSize()) + " " + plain(row.getProduction()) + " "
                + plain(row.getBalanceQty()) + " " + plain(row.getTotalBalance()) + " " + row.getFailMessage());
    }

    // ------------------------------------------------------------------ mandatory items

    /**
     * A lot lacks a mandatory item it was issued less of than its size: the thread (12
     * for 10) is enough, the buttons (none) are not; the default view (698) shows the same.
     */
    @Test
    public void mandatoryItemsReportShowsWhatTheLotLacks() throws Exception {
        for (String node : new String[]{"Mandatory Items Report", "Pending Mandatory Items"}) {
            closeReports("Mandatory Item Report");
            runNode(node);
            DataTable table = reportTable("Mandatory Item Report");
            run.await("the lot", () -> row(table, r -> LOT.equals(((LotRecord) r).getLotName())) >= 0);
            LotRecord row = onSwing(() -> (LotRecord) table.getRows().get(row(table, r -> LOT.equals(((LotRecord) r).getLotName()))));
            assertEquals(node, "Buttons", row.getFailMessage());
            // the rows are built again when "Show discrepencies" is ticked: the lot lacks the same
            onSwing(() -> {
                reports("Mandatory Item Report").get(0).getPanel().getOptionCheckBox().doClick();
                return null;
            });
            assertEquals(node, "Buttons", onSwing(() -> ((LotRecord) table.getRows().get(row(table, r -> LOT.equals(((LotRecord) r).getLotName())))).getFailMessage()));
        }
    }

    // ------------------------------------------------------------------ batch position

    /** The department's lines of the lot with what is left, and the job card of a line printed. */
    @Test
    public void batchPositionReportShowsTheLinesAndPrintsTheirJobCard() throws Exception {
        ReportOptionsDialog dialog = open("Batch Position Report");
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText("Cutting");
            BatchReportController.getInstance().refreshReport();
            dialog.getThirdLookup().setSelectedText("All Lots");
        });
        // the department's lots are listed to choose from
        choose(dialog.getSecondLookup(), String.valueOf(RegisterStoreView.lotNo(lotId)));
        ok(dialog);
        DataTable table = reportTable("Batch Position Report");
        run.await("the lot's lines", () -> ofLot(table.getRows()).size() == 2);
        assertEquals("[12:10:4 Mohan, 13:12:12 Mohan]", onSwing(() -> ofLot(table.getRows())
                .stream().map(r -> r.getItemId() + ":" + plain(r.getQtyIn()) + ":" + plain(r.getBalanceQty()) + " " + r.getWorkerName())
                .collect(Collectors.toList()).toString()));
        onSwing(() -> {
            JTable rows = table.getTableComponent();
            int row = rows.convertRowIndexToView(row(table, r -> ((BatchItem) r).getLotId() == lotId));
            rows.setRowSelectionInterval(row, row);
        });
        popup(table, -1, "Print Job Card");
        String card = preview("Job Card");
        assertTrue(card, card.contains("Lot Name : " + LOT) && card.contains("|Rep Stitching|Geeta|6.000|"));
    }

    // ------------------------------------------------------------------ job rates

    /**
     * Each job line of the lot with the rate it was issued at (the fabric the cutting's
     * shirts were adjusted from at the cutting's rate, the thread at none), the Job Rate master's
     * rate for all items and the job's standard (production) rate, left 0 in its Job master.
     */
    @Test
    public void jobRateComparisonListsTheRatesTheLinesWereIssuedAt() throws Exception {
        Vector rows = jobRates("Job Rate Comparison Report", "Rep Cutting", "Job Rate Comparison Report");
        // the wide table keeps its columns' widths and scrolls sideways in the shown window
        DataTable report = reportTable("Job Rate Comparison Report");
        JTable shown = onSwing(report::getTableComponent);
        run.await("the table laid out", () -> shown.isShowing() && shown.getWidth() > 0);
        assertTrue(onSwing(() -> !shown.getScrollableTracksViewportWidth() && java.util.Collections.list(shown.getColumnModel()
                .getColumns()).stream().allMatch(c -> c.getWidth() >= c.getPreferredWidth())));
        assertEquals("[12:2.5/2.5/0, 13:0/2.5/0]", ((List<Object>) rows).stream().map(r -> (BatchItem) r)
                .filter(r -> r.getLotName() != null && r.getLotName().equals(LOT))
                .map(r -> r.getItemId() + ":" + plain(r.getIssueRate()) + "/" + plain(r.getUserRate()) + "/" + plain(r.getStandardRate()))
                .collect(Collectors.toList()).toString());
    }

    /** The items a job worked on, each with the job rate and rate quantity it was given. */
    @Test
    public void jobRateInputListsTheItemsOfTheJob() throws Exception {
        Vector rows = jobRates("Job Rate Input Report", "Rep Stitching", "Job Rate Input Report");
        assertEquals("[Shirt 3/1]", ((List<Object>) rows).stream().map(r -> (BatchItem) r)
                .map(r -> r.getDescription() + " " + plain(r.getIssueRate()) + "/" + plain(r.getRateQty()))
                .collect(Collectors.toList()).toString());
    }

    // ------------------------------------------------------------------ worker material tracking

    /** A worker's lines of the period with what came in, went on and is left. */
    @Test
    public void workerMaterialTrackingListsTheWorkersLines() throws Exception {
        ReportOptionsDialog dialog = open("Worker Material Tracking");
        onSwing(() -> {
            dialog.getDepartment().setSelectedText("Stitching");
            MessageBuilder.getInstance().refreshOptions();
        });
        choose(dialog.getLot(), "Geeta");
        closeReports("Worker Material Tracking");
        ok(dialog);
        DataTable table = reportTable("Worker Material Tracking");
        assertEquals("[15:6:2 Stitching]", onSwing(() -> ofLot(table.getRows()).stream().map(r -> r.getItemId() + ":"
                + plain(r.getQtyIn()) + ":" + plain(r.getBalanceQty()) + " "
                + table.getTableComponent().getModel().getValueAt(0, 14)).collect(Collectors.toList()).toString()));
    }

    // ------------------------------------------------------------------ order slip detail

    /** The order slips of the period; the one entered today in the Order Slip window is not in yesterday's list. */
    @Test
    public void orderSlipDetailListsTheOrdersOfThePeriod() throws Exception {
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        closeReports("Order Slip Detail");
        ReportOptionsDialog before = open("Order Slip Detail");
        onSwing(() -> {
            before.getFromDateField().setDate(yesterday);
            before.getToDateField().setDate(yesterday);
        });
        ok(before);
        run.awaitMessage("There is no data to show");
        ok(open("Order Slip Detail"));
        DataTable table = reportTable("Order Slip Detail");
        run.await("the order", () -> row(table, r -> "Rep Order".equals(((WorkOrderMessage) r).getOrderName())) >= 0);
        int shown = onSwing(() -> row(table, r -> "Rep Order".equals(((WorkOrderMessage) r).getOrderName())));
        assertEquals("REP-PO", onSwing(() -> ((com.as.common.messages.OrderSlipRecord) table.getRows().get(shown)).getRefOrderNo()));
        // the Order Number column shows the order's number
        assertEquals("REP-PO", onSwing(() -> table.getTableComponent().getModel().getValueAt(shown, 2)));
    }

    // ------------------------------------------------------------------ supply, lot track

    /** The batch register's Supply Info shows what came into the batch and where it went. */
    @Test
    public void supplyInfoShowsWhatCameIntoTheBatch() throws Exception {
        closeReports("Supply Report");
        popup(batchRegister("Cutting", CUTTING, FABRIC), -1, "Supply Info");
        DataTable table = reportTable("Supply Report");
        assertEquals("[12:10:6 Store, 13:12:0 Store]", onSwing(() -> ((List<Object>) table.getRows()).stream()
                .map(r -> (com.as.common.ConsumptionLine) r).map(r -> r.getItemId() + ":" + plain(r.getInQty()) + ":"
                + plain(r.getConsumedQty()) + " " + r.getIssuedFromName()).collect(Collectors.toList()).toString()));
    }

    /** The date wise lot track sets each lot against the day it reached each job. */
    @Test
    public void dateWiseLotTrackShowsTheDayTheLotReachedEachJob() throws Exception {
        // no node, menu or window of the module asks for this report, it only shows the reply
        ReportRequest request = new ReportRequest();
        request.setReportType("GET_DATE_LOT_TRACK");
        request.setFromDate(new java.sql.Date(System.currentTimeMillis()));
        request.setToDate(new java.sql.Date(System.currentTimeMillis()));
        closeReports("Date Wise Lot Track");
        send(request);
        DataTable table = reportTable("Date Wise Lot Track");
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String values = onSwing(() -> {
            JTable rows = table.getTableComponent();
            for (int i = 0; i < rows.getRowCount(); i++) {
                if (LOT.equals(rows.getModel().getValueAt(i, 2))) {
                    int cutColumn = -1, stitchColumn = -1;
                    for (int c = 0; c < rows.getModel().getColumnCount(); c++) {
                        cutColumn = "Rep Cutting".equals(rows.getModel().getColumnName(c)) ? c : cutColumn;
                        stitchColumn = "Rep Stitching".equals(rows.getModel().getColumnName(c)) ? c : stitchColumn;
                    }
                    return rows.getModel().getValueAt(i, cutColumn) + " " + rows.getModel().getValueAt(i, stitchColumn);
                }
            }
            return "no row";
        });
        assertEquals(today + " " + today, values);
    }

    // ------------------------------------------------------------------ helpers

    /** The batch register of the lot in the department, its row of the line of the item selected. */
    private static DataTable batchRegister(String department, long departmentId, long itemId) throws Exception {
        long line = RegisterStoreView.line(lotId, itemId, departmentId);
        ReportOptionsDialog dialog = open("Batch Register");
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText(department);
            BatchReportController.getInstance().refreshReport();
        });
        choose(dialog.getSecondLookup(), String.valueOf(RegisterStoreView.lotNo(lotId)));
        onSwing(() -> {
            dialog.getThirdLookup().setSelectedText("All Lots");
            BatchRegisterTopComponent.findInstance().close();
        });
        ok(dialog);
        DataTable register = onSwing(() -> component(BatchRegisterTopComponent.findInstance(), DataTable.class));
        run.await("the batch register", () -> row(register, r -> ((BatchItem) r).getId() == line) >= 0);
        onSwing(() -> {
            JTable rows = register.getTableComponent();
            int row = rows.convertRowIndexToView(row(register, r -> ((BatchItem) r).getId() == line));
            rows.setRowSelectionInterval(row, row);
        });
        return register;
    }

    /** The lot sold report of the last seven days, and the test lot's row in it. */
    private static SelectedLot lotSold() throws Exception {
        closeReports("Lot Sold Report");
        ReportOptionsDialog dialog = open("Lot Sold Report");
        ok(dialog);
        DataTable table = reportTable("Lot Sold Report");
        run.await("the lot sold", () -> row(table, r -> LOT.equals(((SelectedLot) r).getLotName())) >= 0);
        return onSwing(() -> (SelectedLot) table.getRows().get(row(table, r -> LOT.equals(((SelectedLot) r).getLotName()))));
    }

    private static void selectLot(DataTable table) throws Exception {
        onSwing(() -> {
            JTable rows = table.getTableComponent();
            int row = rows.convertRowIndexToView(row(table, r -> LOT.equals(((SelectedLot) r).getLotName())));
            rows.setRowSelectionInterval(row, row);
        });
    }

    /** A job rate report of MessageBuilder for all departments and one job, this period; its rows. */
    private static Vector jobRates(String node, String job, String report) throws Exception {
        ReportOptionsDialog dialog = open(node);
        choose(dialog.getLot(), job);
        closeReports(report);
        ok(dialog);
        DataTable table = reportTable(report);
        return onSwing(table::getRows);
    }

    /** A work order of the process entered in the Work Order window (Data Input): fabric in, a tenth of it in shirts out. */
    private static void workOrder(String remarks, int quantity) throws Exception {
        MasterWindows.runNode("Work Order");
        PrdWorkOrderPanel panel = awaitShown(PrdWorkOrderPanel.class);
        onSwing(() -> {
            panel.reset();
            panel.workOrderSelector.setDate(AppContext.getInstance().getWorkingDate());
            panel.processSelector.setText("Rep Process");
            panel.remarksField.setText(remarks);
        });
        detailLine(panel, InputDetailClickListener.class, "Cotton Fabric", quantity);
        detailLine(panel, OutputDetailClickListener.class, "Shirt", quantity / 10);
        run.takeMessages();
        onSwing(() -> panel.submitButton.doClick());
        run.awaitMessage("Work order Submission Success");
    }

    /** A line of the item, in the detail dialog a double click opens on the work order's details of the listener's side. */
    private static void detailLine(PrdWorkOrderPanel panel, Class<?> side, String item, int quantity) throws Exception {
        onSwing(() -> {
            JScrollPane details = find(panel, JScrollPane.class, pane -> java.util.Arrays.stream(pane.getMouseListeners()).anyMatch(side::isInstance));
            details.dispatchEvent(new MouseEvent(details, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
        });
        DetailSelectionDialog dialog = awaitShown(DetailSelectionDialog.class);
        onSwing(() -> {
            dialog.itemBox.setSelectedName(item);
            dialog.quantityField.setText(String.valueOf(quantity));
            button(dialog, "Add").doClick();
            dialog.submitButton.doClick();
        });
        run.await("the detail dialog closed", () -> !dialog.isShowing());
    }

    /** The rows of the test lot. */
    private static List<BatchItem> ofLot(Vector rows) {
        List<BatchItem> lot = new ArrayList<>();
        for (Object row : rows) {
            if (((BatchItem) row).getLotId() == lotId) {
                lot.add((BatchItem) row);
            }
        }
        return lot;
    }

    /** Index in the table's rows of the first row that matches, or -1. */
    private static int row(DataTable table, Predicate<Object> wanted) {
        Vector rows = table.getRows();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (wanted.test(rows.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int count(String text, String part) {
        int count = 0;
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) {
            count++;
        }
        return count;
    }

    /** The text of the preview of that title, once it opens (pages joined); the preview is closed. */
    private static String preview(String title) throws Exception {
        return String.join("\n", previewPages(title));
    }

    /** The text of each page of the preview of that title: its lines, cells joined by "|". */
    private static List<String> previewPages(String title) throws Exception {
        JasperViewer viewer = shown(JasperViewer.class, v -> title.equals(v.getTitle()));
        return onSwing(() -> {
            Field field = JasperViewer.class.getDeclaredField("viewer");
            field.setAccessible(true);
            Field context = JRViewer.class.getDeclaredField("viewerContext");
            context.setAccessible(true);
            JasperPrint print = ((JRViewerController) context.get(field.get(viewer))).getJasperPrint();
            viewer.dispose();
            List<String> pages = new ArrayList<>();
            for (JRPrintPage page : print.getPages()) {
                java.util.TreeMap<Integer, List<JRPrintText>> lines = new java.util.TreeMap<>();
                for (JRPrintElement element : page.getElements()) {
                    if (element instanceof JRPrintText && ((JRPrintText) element).getFullText() != null) {
                        lines.computeIfAbsent(element.getY(), y -> new ArrayList<>()).add((JRPrintText) element);
                    }
                }
                pages.add(lines.values().stream().map(line -> "|" + line.stream()
                        .sorted(java.util.Comparator.comparingInt(JRPrintElement::getX)).map(JRPrintText::getFullText)
                        .collect(Collectors.joining("|")) + "|").collect(Collectors.joining("\n")));
            }
            return pages;
        });
    }

    /** The first showing window of the class that matches, once there is one. */
    private static <T extends Window> T shown(Class<T> type, Predicate<T> wanted) throws Exception {
        Object[] found = new Object[1];
        run.await("a " + type.getSimpleName(), () -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && wanted.test(type.cast(window))) {
                    found[0] = window;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Runs the explorer node as a double click does and waits for its report dialog. */
    private static ReportOptionsDialog open(String name) throws Exception {
        onSwing(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof ReportOptionsDialog && window.isShowing()) {
                    window.dispose();
                }
            }
        });
        runNode(name);
        return shown(ReportOptionsDialog.class, d -> true);
    }

    private static void runNode(String name) throws Exception {
        onSwing(() -> {
            TreeNode root = (TreeNode) MainExplorerTopComponent.getDefault().getMainTree().getModel().getRoot();
            ExplorerNode node = find(root, name);
            if (node == null) {
                throw new AssertionError("No explorer node " + name);
            }
            ProductionExplorer.getInstance().runNodeAction(node);
        });
    }


    /** Waits for the entry the list brings, then chooses it. */
    private static void choose(LookupField field, String text) throws Exception {
        run.await("the entry " + text, () -> {
            for (int i = 0; i < field.getItemCount(); i++) {
                if (String.valueOf(field.getItemAt(i)).trim().equals(text)) {
                    field.setSelectedText(text);
                    return true;
                }
            }
            return false;
        });
    }

    private static void ok(ReportOptionsDialog dialog) throws Exception {
        onSwing(() -> button(dialog.getContentPane(), "OK").doClick());
    }

    /** Presses the report's button of that text (the action panel of the table). */
    private static void click(DataTable table, String text) throws Exception {
        onSwing(() -> button(table, text).doClick());
    }

    /** The table of the report window of that type, once it shows rows. */
    private static DataTable reportTable(String type) throws Exception {
        run.await("the report " + type, () -> reports(type).stream().anyMatch(tc -> tc.getPanel().getTable().getRows() != null
                && !tc.getPanel().getTable().getRows().isEmpty()));
        return onSwing(() -> reports(type).stream().filter(tc -> !tc.getPanel().getTable().getRows().isEmpty())
                .findFirst().get().getPanel().getTable());
    }

    private static void send(com.as.common.Message request) throws Exception {
        request.setModuleName("PRD");
        onSwing(() -> MessageHub.getInstance().sendMessage(request));
    }
}
