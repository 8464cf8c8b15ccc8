package com.garlebex.production;

import static com.garlebex.production.ProductionRun.awaitShown;
import static com.garlebex.production.ProductionRun.button;
import static com.garlebex.production.ProductionRun.click;
import static com.garlebex.production.ProductionRun.closeReports;
import static com.garlebex.production.ProductionRun.component;
import static com.garlebex.production.ProductionRun.find;
import static com.garlebex.production.ProductionRun.onSwing;
import static com.garlebex.production.ProductionRun.panel;
import static com.garlebex.production.ProductionRun.plain;
import static com.garlebex.production.ProductionRun.popup;
import static com.garlebex.production.ProductionRun.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.common.ReportTableDialog;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.client.asui.commonUI.SetupDialog;
import com.as.common.BatchItem;
import com.as.common.ConsumptionDetail;
import com.as.common.CostItem;
import com.as.common.ExpenseDetail;
import com.as.common.InputBalance;
import com.as.common.OutputRecord;
import com.as.common.messages.LotDetailRecord;
import com.as.common.messages.TransferSlipEntry;
import com.as.common.messages.WageRegisterEntry;
import com.as.interfaces.cellRenderer.ExplorerNode;
import com.garlebex.stubs.RegisterStoreView;
import com.garlebex.stubs.SlipStoreView;
import com.garlebex.stubs.WorkStoreView;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import javax.swing.AbstractButton;
import javax.swing.tree.TreeNode;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The registers and reports of the batches, wages, slips and lots, each opened from its explorer node, asked for
 * through its dialog and shown from the rows the stand-in computes from one lot's slips (issue
 * of three items, quality pass, return, transfer and conversion), with the rules they rest on.
 */
public class RegisterJobsTest {

    private static final String LOT = "Reg Lot";
    private static final String ART = "REG-ART";
    private static final String RATE_LOT = "Reg Rate Lot";
    private static final String RETURN_LOT = "Reg Return Lot";
    private static final long CUTTING = 19, STITCHING = 20;
    private static final long FABRIC = 12, THREAD = 13, BUTTONS = 14;

    private static ProductionRun run;
    private static long lotId;
    private static String lotNo;
    private static long workerA;
    private static long workerB;

    /**
     * One lot of the tests' own jobs, rates and workers, made through their windows and moved by
     * each kind of slip: issued from the store to cutting, on from cutting to stitching (its
     * worker earning the cutting rate), returned, transferred, converted, and on from stitching to
     * the finishing (its worker earning the stitching rate).
     */
    @BeforeClass
    public static void makeLot() throws Exception {
        run = ProductionRun.start();
        MasterWindows.worker("Reg Worker A", "Cutting");
        MasterWindows.worker("Reg Worker B", "Stitching");
        String[] shirt = {"Shirt", "Cotton Fabric", "1", "Buttons", "2", "Thread", "1"};
        MasterWindows.job("Reg Cutting", "Cutting", null, shirt);
        MasterWindows.job("Reg Stitching", "Stitching", null, shirt);
        MasterWindows.job("Reg Finishing", "Finishing", null, shirt);
        MasterWindows.process("Reg Process", "Reg Cutting", "Reg Stitching", "Reg Finishing");
        MasterWindows.jobRate("Reg Cutting", "5");
        MasterWindows.jobRate("Reg Stitching", "4");
        MasterWindows.maximumRate("Reg Cutting", "6");
        workerA = RegisterStoreView.worker("Reg Worker A");
        workerB = RegisterStoreView.worker("Reg Worker B");

        MasterWindows.issueArticle("Reg Process", LOT, ART, "Reg Cutting", "Reg Worker A",
                "Cotton Fabric", "10", "Buttons", "20", "Thread", "1");
        lotId = RegisterStoreView.lot(LOT);
        lotNo = String.valueOf(RegisterStoreView.lotNo(lotId));
        MasterWindows.issueOnward(LOT, "Cutting", CUTTING, "Reg Cutting", "Reg Stitching", "Reg Worker B", "Shirt", "Cotton Fabric", "6");
        SlipEntryPanel back = fromCutting("Return Slip", ReturnSlipTopComponent.findInstance(), THREAD, "1");
        click(back.submitButton);
        run.awaitMessage("Return Slip created sucessfully");
        SlipEntryPanel transfer = fromCutting("Transfer Slip", TransferSlipTopComponent.findInstance(), FABRIC, "2");
        MasterWindows.choose(transfer.toDepartmentField, "Stitching");
        MasterWindows.choose(transfer.toLotField, lotNo);
        MasterWindows.choose(transfer.workerField, "Reg Worker B");
        MasterWindows.choose(transfer.toBatchField, SlipStoreView.batchNo(LOT, STITCHING) + " Reg Worker B");
        click(transfer.submitButton);
        run.awaitMessage("Transfer Slip created sucessfully");
        convertFabric();
        MasterWindows.issueOnward(LOT, "Stitching", STITCHING, "Reg Stitching", "Reg Finishing", "Imran", "Shirt", null, "4");
        run.await("the six slips", () -> RegisterStoreView.slips(lotId) == 6);
        run.takeMessages();
    }

    /** The return or transfer slip, opened from its node, with the quantity of the item of the lot's cutting batch. */
    private static SlipEntryPanel fromCutting(String node, org.openide.windows.TopComponent window, long itemId, String quantity)
            throws Exception {
        MasterWindows.runNode(node);
        SlipEntryPanel panel = panel(window, SlipEntryPanel.class);
        onSwing(() -> panel.dateField.setDate(AppContext.getInstance().getWorkingDate()));
        MasterWindows.choose(panel.fromDepartmentField, "Cutting");
        MasterWindows.choose(panel.fromLotField, lotNo);
        MasterWindows.choose(panel.fromBatchField, SlipStoreView.batchNo(LOT, CUTTING) + " Reg Worker A");
        run.await("the batch's items", () -> row(panel.getItems(), itemId) >= 0);
        onSwing(() -> panel.itemTable.getTable().setValueAt(new BigDecimal(quantity), row(panel.getItems(), itemId), 3));
        return panel;
    }

    /** One of the cutting batch's fabric converted into a shirt, in the conversion slip. */
    private static void convertFabric() throws Exception {
        MasterWindows.runNode("Conversion Slip");
        ConversionSlipPanel panel = panel(ConversionSlipTopComponent.findInstance(), ConversionSlipPanel.class);
        onSwing(() -> panel.dateField.setDate(AppContext.getInstance().getWorkingDate()));
        MasterWindows.choose(panel.fromDeptField, "Cutting");
        MasterWindows.choose(panel.lotNoField, lotNo);
        MasterWindows.choose(panel.batchNoField, SlipStoreView.batchNo(LOT, CUTTING) + " Reg Worker A");
        run.await("the batch's fabric", () -> row(panel.getItems(), FABRIC) >= 0);
        // the batch's other items deleted from the slip, one selected row at a time
        for (int left = onSwing(() -> panel.getItems().size()); left > 1; left--) {
            onSwing(() -> {
                int other = row(panel.getItems(), FABRIC) == 0 ? 1 : 0;
                panel.itemTable.getTable().setRowSelectionInterval(other, other);
            });
            click(panel.deleteButton);
        }
        onSwing(() -> panel.itemTable.getTable().setValueAt(BigDecimal.ONE, row(panel.getItems(), FABRIC), 3));
        MasterWindows.choose(panel.convertInField, "Shirt");
        click(panel.submitButton);
        run.awaitMessage("Conversion Slip created sucessfully");
    }

    /** The index of the item's row among the slip's rows, or -1. */
    private static int row(List rows, long itemId) {
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (((CostItem) rows.get(i)).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ the jobs

    /** The batch register lists the lot's lines in the department with what is left of each. */
    @Test
    public void batchRegisterShowsTheLinesOfTheLot() throws Exception {
        ReportOptionsDialog dialog = open("Batch Register");
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText("Cutting");
            BatchReportController.getInstance().refreshReport();
        });
        choose(dialog.getSecondLookup(), lotNo);
        onSwing(() -> {
            dialog.getThirdLookup().setSelectedText("All Lots");
            BatchRegisterTopComponent.findInstance().close();
        });
        ok(dialog);
        run.await("the batch register", () -> BatchRegisterTopComponent.findInstance().isOpened()
                && !tableRows(BatchRegisterTopComponent.findInstance()).isEmpty());
        Vector rows = onSwing(() -> tableRows(BatchRegisterTopComponent.findInstance()));
        assertEquals("[12:10:1, 14:20:20, 15:1:1]", lines(rows));
    }

    /** The wages of a batch disallowed from the batch register come off its worker's wages. */
    @Test
    public void batchRegisterDisallowsTheWagesOfABatch() throws Exception {
        BatchRegisterTopComponent register = batchRegister("Cutting", "All Lots");
        batchMenu(register, FABRIC, "Disallow Wages");
        run.await("the disallow view", () -> AppContext.getInstance().getOpenFrame("DBW") != null
                && !((ReportTableDialog) AppContext.getInstance().getOpenFrame("DBW")).getPanel().getTable().getRows().isEmpty());
        onSwing(() -> ((ReportTableDialog) AppContext.getInstance().getOpenFrame("DBW")).getPanel().getActionButton().doClick());
        run.awaitMessage("Disallowed successfully");
        WageRegisterEntry entry = (WageRegisterEntry) register("Wages Register", "Cutting", "Reg Worker A", "Wages Register").get(0);
        assertEquals("30:30", plain(entry.getGrossWages()) + ":" + plain(entry.getDisallowed()));
    }

    /** Return Slip on a batch of the register opens on its lot and items and returns them to the store. */
    @Test
    public void returnSlipFromTheBatchRegisterReturnsTheBatch() throws Exception {
        MasterWindows.worker("Reg Worker D", "Cutting");
        MasterWindows.issue("Reg Process", RETURN_LOT, "Reg Cutting", "Reg Worker D", "Cotton Fabric", "10");
        String returnLotNo = String.valueOf(RegisterStoreView.lotNo(RegisterStoreView.lot(RETURN_LOT)));
        batchMenu(batchRegister("Cutting", returnLotNo, "All Lots"), FABRIC, "Return Slip");
        SlipEntryPanel panel = panel(ReturnSlipTopComponent.findInstance(), SlipEntryPanel.class);
        run.await("the batch's items", () -> panel.getItems() != null && panel.getItems().size() == 1);
        assertEquals(returnLotNo, onSwing(() -> panel.fromLotField.getText()));
        onSwing(() -> {
            panel.dateField.setDate(AppContext.getInstance().getWorkingDate());
            panel.itemTable.getTable().setValueAt(new BigDecimal("3"), 0, 3);
        });
        run.takeMessages();
        click(panel.submitButton);
        run.awaitMessage("Return Slip created sucessfully");
        assertEquals("7:3", plain(SlipStoreView.balance(RETURN_LOT, CUTTING, 0, FABRIC)) + ":"
                + plain(SlipStoreView.balance(RETURN_LOT, 0, 0, FABRIC)));
    }

    /**
     * A delivery mode saved on batches from the register brings them, and no others, into
     * "With Delivery Mode"; one mode name serves each batch it is saved on.
     */
    @Test
    public void deliveryModeSavedOnBatchesListsThemWithDeliveryMode() throws Exception {
        for (long item : new long[] {FABRIC, BUTTONS}) {
            batchMenu(batchRegister("Cutting", "All Lots"), item, "Delivery Mode");
            SetupDialog mode = awaitShown(SetupDialog.class);
            onSwing(() -> {
                mode.getNameField().setText("Reg Courier");
                button(mode.getContentPane(), "Save").doClick();
                mode.dispose();
            });
            run.awaitMessage("Delivery Mode Updated Successfully");
        }
        assertEquals("[12:10:1, 14:20:20]", lines(ofLot(tableRows(batchRegister("Cutting", "With Delivery Mode")))));
    }

    /** The wages register gives each worker the wages of the work done. */
    @Test
    public void wagesRegisterTotalsTheWorkersWages() throws Exception {
        Vector rows = register("Wages Register", "Cutting", "Reg Worker A", "Wages Register");
        WageRegisterEntry entry = (WageRegisterEntry) rows.get(0);
        assertEquals(1, rows.size());
        assertEquals(0, new BigDecimal("30").compareTo(entry.getGrossWages()));
    }

    /** The job-wages register gives a worker one row a rate with the pay quantity. */
    @Test
    public void jobWagesRegisterListsTheRatesOfTheWorker() throws Exception {
        Vector rows = register("Job-Wages Register", "Stitching", "Reg Worker B", "Job Wages Register");
        assertEquals("[4x4 Not Generated, 0x0 Not Generated]", rates(rows));
    }

    /** The daily register lists the lines of the lot's issue slips in the department. */
    @Test
    public void dailyRegisterListsTheSlipLines() throws Exception {
        ReportOptionsDialog dialog = open("Daily Register");
        onSwing(() -> {
            dialog.getDepartmentField().setSelectedText("Cutting");
            ReportController2.getInstance().refreshWorkerList();
            dialog.getSecondField().setSelectedText("Issue Slip");
        });
        choose(dialog.getFifthField(), lotNo);
        closeReports("IssueRegisterReportClass");
        ok(dialog);
        Vector rows = reportRows("IssueRegisterReportClass");
        assertEquals("[12:10, 14:20, 13:1, 15:6]", rows.stream().map(r -> ((BatchItem) r).getItemId() + ":"
                + ((BatchItem) r).getQuantity().stripTrailingZeros().toPlainString()).collect(Collectors.toList()).toString());
    }

    /** The batch material report lists the lines with a balance above the quantity. */
    @Test
    public void batchMaterialReportListsTheLotsMaterial() throws Exception {
        ReportOptionsDialog dialog = open("Batch Material Report");
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText("Cutting");
            ReportPanelController.getInstance().refreshDependentLists();
        });
        choose(dialog.getSecondLookup(), lotNo);
        closeReports("Batch Material Report");
        ok(dialog);
        assertEquals("[12:10:1, 14:20:20, 15:1:1]", lines(reportRows("Batch Material Report")));

        // a summary of the chosen rows prints alone: the group department summary is an option of its own
        AsuiReportPanelTopComponent report = reports("Batch Material Report").get(0);
        onSwing(() -> {
            report.getPanel().getTable().getTableComponent().selectAll();
            report.getPanel().getView().onIndexChanged(3);
        });
        run.await("the summary", () -> !previews(false).isEmpty());
        List<String> titles = onSwing(() -> previews(true));
        assertTrue(titles.toString(), titles.stream().anyMatch(title -> title.endsWith(" Summary") && !title.startsWith("Group"))
                && !titles.contains("Group Department Summary"));
    }

    /** The worker material report lists the lines the workers hold, worker by worker. */
    @Test
    public void workerMaterialReportListsTheWorkersLines() throws Exception {
        ReportOptionsDialog dialog = open("Worker Material Report");
        onSwing(() -> dialog.getFirstLookup().setSelectedText("Stitching"));
        closeReports("Batch Material Report");
        ok(dialog);
        Vector rows = reportRows("Batch Material Report");
        assertEquals("[15:6:2, 12:2:2]", lines(ofLot(rows)));
    }

    /**
     * Worker production lists the worker's lines with production and pay quantity, named by
     * the worker made in this session (not "Store").
     */
    @Test
    public void workerProductionListsTheWorkersLines() throws Exception {
        Vector rows = register("Worker Production", "Cutting", "Reg Worker A", "Work Production");
        assertEquals("[12:6 Reg Worker A, 14:0 Reg Worker A, 13:0 Reg Worker A, 15:0 Reg Worker A]",
                as(rows, BatchItem.class).stream().map(r -> r.getItemId() + ":" + plain(r.getPayQty()) + " " + r.getWorkerName())
                        .collect(Collectors.toList()).toString());
    }

    /**
     * Worker production's consolidations group copies of the chosen rows: a worker's two lines of
     * one item, grouped twice, leave the report's rows as they were.
     */
    @Test
    public void workerProductionConsolidationLeavesTheRows() throws Exception {
        MasterWindows.worker("Reg Worker E", "Cutting");
        MasterWindows.issue("Reg Process", "Reg Group Lot 1", "Reg Cutting", "Reg Worker E", "Cotton Fabric", "3");
        MasterWindows.issue("Reg Process", "Reg Group Lot 2", "Reg Cutting", "Reg Worker E", "Cotton Fabric", "4");
        Vector rows = register("Worker Production", "Cutting", "Reg Worker E", "Work Production");
        AsuiReportPanelTopComponent report = reports("Work Production").get(0);
        for (int time = 0; time < 2; time++) {
            onSwing(() -> {
                report.getPanel().getTable().getTableComponent().selectAll();
                report.getPanel().getView().onIndexChanged(3);
            });
        }
        assertEquals("[12:3, 12:4]", onSwing(() -> as(rows, BatchItem.class).stream()
                .map(r -> r.getItemId() + ":" + plain(r.getProduction())).collect(Collectors.toList()).toString()));
    }

    /** Item in production lists what the worker still holds of the lot. */
    @Test
    public void itemInProductionListsWhatIsStillInProduction() throws Exception {
        ReportOptionsDialog dialog = open("Item In Production");
        onSwing(() -> {
            dialog.getDepartmentField().setSelectedText("Cutting");
            dialog.getWorkerField().setSelectedText("Reg Worker A");
        });
        closeReports("Item In Production Report");
        ok(dialog);
        assertEquals("[12:10:1, 14:20:20, 15:1:1]", lines(reportRows("Item In Production Report")));
    }

    /** Output costs give the lot's lines their material cost at rate and their wages. */
    @Test
    public void outputCostsValueTheLotsLines() throws Exception {
        ReportOptionsDialog dialog = open("Output Costs");
        choose(dialog.getLot(), lotNo);
        ok(dialog);
        run.await("the cost valuation", () -> ProductionCostValuationTopComponent.findInstance().isOpened()
                && costRows().stream().anyMatch(r -> r.getLotId() == lotId));
        List<String> costs = onSwing(() -> costRows().stream().filter(r -> r.getJobId() == RegisterStoreView.job("Reg Stitching"))
                .map(r -> r.getItemId() + ":" + r.getStandardMaterialCost().stripTrailingZeros().toPlainString() + ":"
                        + r.getTotalLabourCost().stripTrailingZeros().toPlainString()).collect(Collectors.toList()));
        assertEquals("[15:720:16, 12:240:0]", costs.toString());
    }

    /** The consumption report sets the fabric converted against the shirts made. */
    @Test
    public void consumptionReportShowsWhatTheConversionUsed() throws Exception {
        ReportOptionsDialog dialog = open("Consumption Report");
        onSwing(() -> dialog.getDepartmentField().setSelectedText("Cutting"));
        closeReports("Consumption Report");
        ok(dialog);
        Vector shown = reportRows("Consumption Report");
        List<String> rows = onSwing(() -> as(shown, OutputRecord.class).stream()
                .filter(r -> ART.equals(r.getArticleNo())).map(r -> r.getLotId() + ">" + r.getArticleId() + ":"
                        + r.getActualConsumption().stripTrailingZeros().toPlainString()).collect(Collectors.toList()));
        assertEquals("[12>15:1]", rows.toString());
    }

    /** Lot information lists the jobs the lot has reached. */
    @Test
    public void lotInformationListsTheJobsOfTheLot() throws Exception {
        ReportOptionsDialog dialog = open("Lot Information");
        choose(dialog.getLotNoCombo(), lotNo);
        closeReports("Lot Information Report");
        ok(dialog);
        Vector rows = reportRows("Lot Information Report");
        assertEquals(List.of(RegisterStoreView.job("Reg Cutting"), RegisterStoreView.job("Reg Stitching"), RegisterStoreView.job("Reg Finishing")),
                rows.stream().map(r -> ((LotDetailRecord) r).getJobId()).collect(Collectors.toList()));
    }

    /** The expense sheet gives the lot its wages and the cost of its material. */
    @Test
    public void expenseSheetCostsTheLot() throws Exception {
        ReportOptionsDialog dialog = open("Expense Sheet");
        choose(dialog.getSecondLookup(), ART);
        onSwing(() -> LotEntryController.getInstance().sendExpenseSheetRequest());
        choose(dialog.getThirdLookup(), lotNo);
        closeReports("Expense Sheet Report");
        ok(dialog);
        ExpenseDetail detail = (ExpenseDetail) reportRows("Expense Sheet Report").get(0);
        // wages 6 x 5 (cutting, on to stitching) + 4 x 4 (stitching, on to finishing); material 10 x 120 + 20 x 1 + 1 x 300
        assertEquals("46:1520", detail.getJobRate().stripTrailingZeros().toPlainString() + ":"
                + detail.getMaterialCost().stripTrailingZeros().toPlainString());
    }

    /** The worker account gives what the worker got, returned, used and holds. */
    @Test
    public void workerAccountShowsTheWorkersMaterial() throws Exception {
        ReportOptionsDialog dialog = open("Worker Account");
        onSwing(() -> dialog.getLookup().setSelectedText("Reg Worker A"));
        closeReports("Worker Account Report");
        ok(dialog);
        Vector rows = reportRows("Worker Account Report");
        assertEquals("[12:10:9:1, 14:20:0:20, 13:1:0:0, 15:1:0:1]", as(rows, BatchItem.class).stream()
                .map(r -> r.getItemId() + ":" + plain(r.getQtyIn()) + ":" + plain(r.getConsumed()) + ":" + plain(r.getBalanceQty()))
                .collect(Collectors.toList()).toString());
    }

    /** Unclear stock lists the lot's goods returned to the store and not yet cleared. */
    @Test
    public void unclearStockListsTheReturnedThread() throws Exception {
        closeReports("Unclear Stock Report");
        onSwing(() -> {
            ProductionExplorer.getInstance().runNodeAction(node("Unclear Stock"));
            return null;
        });
        Vector shown = reportRows("Unclear Stock Report");
        List<String> rows = onSwing(() -> as(ofLot(shown), BatchItem.class).stream()
                .map(r -> plain(r.getBalance()) + " from " + r.getFromWorker()).collect(Collectors.toList()));
        assertEquals("[1 from Reg Worker A]", rows.toString());
    }

    /** The transfer slip report lists the transfers from the department. */
    @Test
    public void transferSlipReportListsTheLotsTransfer() throws Exception {
        ReportOptionsDialog dialog = open("Transfer Slip Report");
        onSwing(() -> dialog.getLookup().setSelectedText("Cutting"));
        closeReports("Transfer Slip Report");
        ok(dialog);
        Vector shown = reportRows("Transfer Slip Report");
        List<String> rows = onSwing(() -> as(shown, TransferSlipEntry.class).stream()
                .filter(r -> r.getFromLotId() == lotId).map(r -> r.getToDepartmentId() + ":" + r.getToWorkerId() + ":"
                        + plain(r.getQuantity())).collect(Collectors.toList()));
        assertEquals("[" + STITCHING + ":" + workerB + ":2]", rows.toString());
        assertEquals("Transfer Slip Report for Cutting", onSwing(() -> heading("Transfer Slip Report")));
    }

    /** The batch audit lists every line of the lot in the department, the used-up ones too. */
    @Test
    public void batchAuditListsTheWorkersLines() throws Exception {
        ReportOptionsDialog dialog = open("Batch Audit");
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText("Cutting");
            ReportPanelController.getInstance().refreshDependentLists();
            dialog.getSecondLookup().setSelectedText("All");
            dialog.getZeroBalanceCheck().setSelected(true);
        });
        choose(dialog.getFourthLookup(), lotNo);
        closeReports("Batch Audit Report");
        ok(dialog);
        assertEquals("[12:10:1, 14:20:20, 13:1:0, 15:1:1]", lines(reportRows("Batch Audit Report")));
    }

    /**
     * The material of a batch, opened from the batch register ("Material Info"), is
     * allocated to the outputs the batch passed on and saved on its lines.
     */
    @Test
    public void materialInfoAllocatesTheBatchsInputs() throws Exception {
        // the rate lot's batch: nine of its fabric went on, as shirts
        long line = rateLine();
        batchMenu(batchRegister("Cutting", String.valueOf(RegisterStoreView.lotNo(RegisterStoreView.lot(RATE_LOT))), "All Lots"),
                FABRIC, "Material Info");
        MaterialClearDialog chart = awaitShown(MaterialClearDialog.class);
        ConsumptionPanel panel = onSwing(() -> component(chart, ConsumptionPanel.class));
        onSwing(() -> {
            panel.outputTable.setRowSelectionInterval(0, 0);
            panel.outputTable.dispatchEvent(new java.awt.event.MouseEvent(panel.outputTable, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 2, false, java.awt.event.MouseEvent.BUTTON1));
        });
        assertTrue(onSwing(() -> panel.inputTable.getRowCount() > 0));
        onSwing(() -> button(panel, "Confirm Consumption").doClick());
        InputBalance fabric = onSwing(() -> (InputBalance) panel.consumptionRows.elementAt(0));
        assertEquals("9/1", plain(fabric.getConsumed()) + "/" + plain(fabric.getBalance()));
        onSwing(() -> panel.saveButton.doClick());
        run.awaitMessage("Data Updated Successfully");
        assertEquals("Consumed 9", WorkStoreView.remarks(line));
    }

    // ------------------------------------------------------------------ the rules

    /** A line used up leaves the batch register, unless zero balances are asked for. */
    @Test
    public void batchRegisterLeavesOutUsedUpLinesUnlessAsked() throws Exception {
        for (boolean withZero : new boolean[] {false, true}) {
            ReportOptionsDialog dialog = open("Batch Register");
            onSwing(() -> {
                dialog.getThirdLookup().setSelectedText("All Lots");
                dialog.getOptionCheckBox().setSelected(withZero);
                BatchRegisterTopComponent.findInstance().close();
            });
            ok(dialog);
            run.await("the batch register", () -> BatchRegisterTopComponent.findInstance().isOpened());
            boolean hasThread = onSwing(() -> ofLot(tableRows(BatchRegisterTopComponent.findInstance())).stream()
                    .anyMatch(r -> ((BatchItem) r).getItemId() == THREAD));
            assertEquals(withZero, hasThread);
        }
    }

    /** The dialogs refuse an empty choice and a long unfiltered daily register, and send nothing. */
    @Test
    public void dialogsRefuseMissingChoices() throws Exception {
        ReportOptionsDialog batch = open("Batch Register");
        onSwing(() -> batch.getThirdLookup().setSelectedText(""));
        ok(batch);
        assertTrue(run.awaitMessage("Lots cannot be left empty").length() > 0);
        onSwing(() -> {
            batch.close();
            return null;
        });
        ReportOptionsDialog daily = open("Daily Register");
        onSwing(() -> daily.getDepartmentField().setSelectedText("All"));
        onSwing(() -> daily.getFromDateField().setDate(new Date(System.currentTimeMillis() - 10L * 24 * 60 * 60 * 1000)));
        ok(daily);
        assertTrue(run.awaitMessage("maximum 7 days").length() > 0);
        assertTrue(onSwing(daily::isShowing));
        ReportOptionsDialog costs = open("Output Costs");
        choose(costs.getLot(), "All");
        ok(costs);
        assertTrue(run.awaitMessage("department and lot cannot be same").length() > 0);
        onSwing(() -> {
            daily.close();
            costs.close();
            return null;
        });
    }

    /** Wages generated for a rate (Generate Wages on its register row) leave the pending vouchers. */
    @Test
    public void generatedWagesLeaveThePendingVouchers() throws Exception {
        register("Job-Wages Register", "Cutting", "Reg Worker A", "Job Wages Register");
        registerCommand("Job Wages Register", "Generate Wages");
        ReportOptionsDialog voucher = awaitShown(ReportOptionsDialog.class);
        onSwing(() -> {
            voucher.getFromDate().setDate(AppContext.getInstance().getWorkingDate());
            button(voucher, "OK").doClick();
        });
        run.awaitMessage("Wages Generated Successfuly.");
        assertEquals("[0x0 Not Generated]", rates(register("Pending Vouchers", "Cutting", "Reg Worker A", "Job Wages Register")));
        assertEquals("[5x6 Generated, 0x0 Not Generated]",
                rates(register("Job-Wages Register", "Cutting", "Reg Worker A", "Job Wages Register")));
    }

    /** The batch material report keeps only the lines whose balance compares with the quantity as chosen. */
    @Test
    public void batchMaterialReportFiltersByBalance() throws Exception {
        ReportOptionsDialog dialog = open("Batch Material Report");
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText("Cutting");
            dialog.getThirdLookup().setSelectedText("Equals to");
            dialog.getQuantityField().setText("20");
        });
        closeReports("Batch Material Report");
        ok(dialog);
        assertEquals("[14:20:20]", lines(ofLot(reportRows("Batch Material Report"))));
    }

    /** Lot-wise item in production sums a lot's lines of one item. */
    @Test
    public void itemInProductionLotWiseSumsTheLotsLines() throws Exception {
        ReportOptionsDialog dialog = open("Item In Production");
        onSwing(() -> {
            dialog.getSecondField().setSelectedText("Cotton Fabric");
            dialog.getFifthField().setSelectedText("Lot Wise");
        });
        closeReports("Item In Production Report");
        ok(dialog);
        // cutting 1 and stitching 2 of the fabric are still in production
        assertEquals("[12:3]", ofLot(reportRows("Item In Production Report")).stream()
                .map(r -> ((BatchItem) r).getItemId() + ":" + plain(((BatchItem) r).getBalanceQty()))
                .collect(Collectors.toList()).toString());
    }

    /**
     * A job rate changed on a worker's production details, opened from the job-wages
     * register, is stored on the job lines and the register's wages follow.
     */
    @Test
    public void changedJobRateFollowsInTheJobWagesRegister() throws Exception {
        long line = rateLine();
        RateQuantityDialog dialog = rateDialog();
        onSwing(() -> {
            dialog.newRateField.setText("4");
            dialog.submitButton.doClick();
        });
        run.awaitMessage("Change Successful");
        assertEquals("4/1", plain(RegisterStoreView.rate(line)) + "/" + plain(RegisterStoreView.rateQty(line)));
        BatchItem row = (BatchItem) onSwing(() -> reportRowsNow("Job Wages Register").get(0));
        assertEquals("4x9:36", plain(row.getRate()) + "x" + plain(row.getPayQuantity()) + ":" + plain(row.getAmount()));
    }

    /** A new job rate above the job's maximum rate is refused and the lines keep theirs. */
    @Test
    public void jobRateAboveTheMaximumIsRefused() throws Exception {
        long line = rateLine();
        BigDecimal before = RegisterStoreView.rate(line);
        RateQuantityDialog dialog = rateDialog();
        onSwing(() -> {
            dialog.newRateField.setText("8");
            dialog.submitButton.doClick();
        });
        assertTrue(run.awaitMessage("Rate cannot be more than the maximum rate").length() > 0);
        assertTrue(onSwing(dialog::isShowing));
        onSwing(dialog::dispose);
        assertEquals(0, before.compareTo(RegisterStoreView.rate(line)));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The cutting fabric line of a worker of its own, whose nine shirts, adjusted from it, went on
     * to the stitching at the cutting rate of 5 a piece (the job's maximum is 6); its id.
     */
    private static synchronized long rateLine() throws Exception {
        if (RegisterStoreView.lot(RATE_LOT) == 0) {
            MasterWindows.worker("Reg Worker C", "Cutting");
            MasterWindows.issue("Reg Process", RATE_LOT, "Reg Cutting", "Reg Worker C", "Cotton Fabric", "10");
            MasterWindows.issueOnward(RATE_LOT, "Cutting", CUTTING, "Reg Cutting", "Reg Stitching", "Geeta", "Shirt", "Cotton Fabric", "9");
            run.takeMessages();
        }
        return RegisterStoreView.line(RegisterStoreView.lot(RATE_LOT), FABRIC, CUTTING);
    }

    /**
     * Opens the job-wages register of the rate line's worker, its details ("Show Details") and,
     * with every detail row selected and clicked, their "Change Job Rate" dialog.
     */
    private static RateQuantityDialog rateDialog() throws Exception {
        register("Job-Wages Register", "Cutting", "Reg Worker C", "Job Wages Register");
        registerCommand("Job Wages Register", "Show Details");
        run.await("the production details", () -> AppContext.getInstance().getOpenFrame("DWPWSD") != null
                && AppContext.getInstance().getOpenFrame("DWPWSD").isShowing()
                && !((ReportTableDialog) AppContext.getInstance().getOpenFrame("DWPWSD")).getPanel().getTable().getRows().isEmpty());
        onSwing(() -> {
            ReportTableDialog details = (ReportTableDialog) AppContext.getInstance().getOpenFrame("DWPWSD");
            javax.swing.JTable table = details.getPanel().getTable().getTableComponent();
            table.selectAll();
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
            for (Component item : details.getPanel().getTable().getPopupMenu().getComponents()) {
                if (item instanceof AbstractButton && "Change Job Rate".equals(((AbstractButton) item).getText())) {
                    ((AbstractButton) item).doClick();
                }
            }
        });
        return awaitShown(RateQuantityDialog.class);
    }

    /** Runs the command of the popup menu on the first row of the report window of the type. */
    private static void registerCommand(String type, String command) throws Exception {
        popup(onSwing(() -> reports(type).get(0).getPanel().getTable()), 0, command);
    }

    /** Opens the batch register of the department for the lot with the lots choice, once it shows. */
    private static BatchRegisterTopComponent batchRegister(String department, String lots) throws Exception {
        return batchRegister(department, lotNo, lots);
    }

    private static BatchRegisterTopComponent batchRegister(String department, String lot, String lots) throws Exception {
        ReportOptionsDialog dialog = open("Batch Register");
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText(department);
            dialog.getFromDateField().setDate(AppContext.getInstance().getFiscalYear().getFromDate());
            BatchReportController.getInstance().refreshReport();
        });
        choose(dialog.getSecondLookup(), lot);
        onSwing(() -> {
            dialog.getThirdLookup().setSelectedText(lots);
            BatchRegisterTopComponent.findInstance().close();
        });
        ok(dialog);
        run.await("the batch register", () -> BatchRegisterTopComponent.findInstance().isOpened()
                && !tableRows(BatchRegisterTopComponent.findInstance()).isEmpty());
        return onSwing(BatchRegisterTopComponent::findInstance);
    }

    /** Selects the register's row of the item and runs the entry of its popup menu. */
    private static void batchMenu(BatchRegisterTopComponent register, long itemId, String entry) throws Exception {
        onSwing(() -> {
            DataTable table = component(register, DataTable.class);
            Vector rows = table.getRows();
            for (int r = 0; r < rows.size(); r++) {
                if (((BatchItem) rows.get(r)).getItemId() == itemId) {
                    int row = table.getTableComponent().convertRowIndexToView(r);
                    table.getTableComponent().setRowSelectionInterval(row, row);
                }
            }
            for (Component item : table.getPopupMenu().getComponents()) {
                if (item instanceof AbstractButton && entry.equals(((AbstractButton) item).getText())) {
                    ((AbstractButton) item).doClick();
                }
            }
        });
    }

    /** Runs a register of MessageBuilder (TWR, JWR, PV, WP) for a department and worker; its rows. */
    private static Vector register(String node, String department, String worker, String report) throws Exception {
        ReportOptionsDialog dialog = open(node);
        onSwing(() -> {
            dialog.getDepartment().setSelectedText(department);
            MessageBuilder.getInstance().refreshOptions();
        });
        choose(dialog.getLot(), worker);
        closeReports(report);
        ok(dialog);
        return reportRows(report);
    }

    /** The titles of the print previews open; closed when asked. */
    private static List<String> previews(boolean close) {
        List<String> titles = new ArrayList<>();
        for (Window window : Window.getWindows()) {
            if (window instanceof JasperViewer && window.isShowing()) {
                titles.add(((JasperViewer) window).getTitle());
                if (close) {
                    window.dispose();
                }
            }
        }
        return titles;
    }

    private static String rates(Vector rows) {
        return as(rows, BatchItem.class).stream().map(r -> plain(r.getRate()) + "x" + plain(r.getPayQuantity())
                + (r.isGenerated() ? " Generated" : " Not Generated")).collect(Collectors.toList()).toString();
    }

    /** item:qty in:balance of each row. */
    private static String lines(List rows) {
        return ((List<Object>) rows).stream().map(r -> (BatchItem) r).map(r -> r.getItemId() + ":" + plain(r.getQtyIn())
                + ":" + plain(r.getBalanceQty())).collect(Collectors.toList()).toString();
    }

    private static Vector ofLot(List rows) {
        return ((List<Object>) rows).stream().filter(r -> ((BatchItem) r).getLotId() == lotId)
                .collect(Collectors.toCollection(Vector::new));
    }

    /** The rows as records of their class. */
    private static <T> List<T> as(List rows, Class<T> type) {
        List<T> typed = new ArrayList<>();
        for (Object row : rows) {
            typed.add(type.cast(row));
        }
        return typed;
    }

    /** Runs the explorer node as a double click does and waits for its report dialog. */
    private static ReportOptionsDialog open(String name) throws Exception {
        onSwing(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof ReportOptionsDialog && window.isShowing()) {
                    window.dispose();
                }
            }
            return null;
        });
        // the closed dialogs' controllers let go of them before the node runs
        onSwing(() -> {
            ProductionExplorer.getInstance().runNodeAction(node(name));
            return null;
        });
        return awaitShown(ReportOptionsDialog.class);
    }

    private static ExplorerNode node(String name) {
        TreeNode root = (TreeNode) MainExplorerTopComponent.getDefault().getMainTree().getModel().getRoot();
        ExplorerNode node = find(root, name);
        if (node == null) {
            throw new AssertionError("No explorer node " + name);
        }
        return node;
    }


    /** Waits for the entry the server's list brings, then chooses it. */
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
        onSwing(() -> {
            button(dialog.getContentPane(), "OK").doClick();
            return null;
        });
    }

    /** Waits for the report window of the type to show rows, and gives them. */
    private static Vector reportRows(String type) throws Exception {
        run.await("the report " + type, () -> !reportRowsNow(type).isEmpty());
        return onSwing(() -> reportRowsNow(type));
    }

    private static Vector reportRowsNow(String type) {
        for (AsuiReportPanelTopComponent tc : reports(type)) {
            Vector rows = tc.getPanel().getTable().getRows();
            if (rows != null && !rows.isEmpty()) {
                return rows;
            }
        }
        return new Vector();
    }

    private static String heading(String type) {
        javax.swing.border.Border border = reports(type).get(0).getPanel().getBorder();
        return ((javax.swing.border.TitledBorder) border).getTitle();
    }

    private static Vector tableRows(Container window) {
        DataTable table = component(window, DataTable.class);
        return table != null && table.getRows() != null ? table.getRows() : new Vector();
    }

    private static List<ConsumptionDetail> costRows() {
        ProductionCostValuationPanel panel = component(ProductionCostValuationTopComponent.findInstance(), ProductionCostValuationPanel.class);
        Vector rows = panel != null ? panel.getTableData() : null;
        return rows == null ? List.of() : (List<ConsumptionDetail>) as(rows, ConsumptionDetail.class).stream()
                .collect(Collectors.toList());
    }
}
