package com.garlebex.production;

import static com.garlebex.production.MasterWindows.addStoreRow;
import static com.garlebex.production.MasterWindows.choose;
import static com.garlebex.production.MasterWindows.openIssueSlip;
import static com.garlebex.production.MasterWindows.runNode;
import static com.garlebex.production.ProductionRun.button;
import static com.garlebex.production.ProductionRun.click;
import static com.garlebex.production.ProductionRun.component;
import static com.garlebex.production.ProductionRun.menu;
import static com.garlebex.production.ProductionRun.onSwing;
import static com.garlebex.production.ProductionRun.panel;
import static com.garlebex.production.ProductionRun.plain;
import static com.garlebex.production.ProductionRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.commonUI.AttachOrderPanel;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.BatchItem;
import com.as.common.CostItem;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.JobItem;
import com.as.common.SlipItem;
import com.as.common.messages.CostRecord;
import com.as.common.messages.IssueSlipMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobRateMessage;
import com.garlebex.stubs.SlipJobsView;
import com.garlebex.stubs.SlipStoreView;
import java.awt.Component;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The issue slip from the store and from a department, the quality slip, the quality
 * memo of a batch material row, and the return, transfer, rejection and shift slips, each through
 * its window, with the mistake its form or the server refuses. The masters and lots they work on
 * are made beforehand through the master windows and the issue slip.
 */
public class SlipJobsTest {

    private static final long CUTTING = 19;
    private static final long STITCHING = 20;
    private static final long FINISHING = 21;
    private static final long MOHAN = 22;
    private static final long GEETA = 24;
    private static final long IMRAN = 26;
    private static final long COTTON = 12;
    private static final long BUTTONS = 14;
    private static final long SHIRT = 15;

    private static ProductionRun run;
    private static long ravi;

    /**
     * The masters, made through their windows: a quality check, three jobs making shirts of cotton
     * and buttons (the cutting job also trousers of thread, the stitching job with the check), a
     * process of the jobs with the check after the stitching and the cutting job's shirts as its
     * out item, a job rate for the first two jobs, and another worker of the cutting.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        run = ProductionRun.start();
        MasterWindows.qualityCheck("SJ Check", "Finishing");
        String[] shirt = {"Shirt", "Cotton Fabric", "2", "Buttons", "4"};
        MasterWindows.job("SJ Cut", "Cutting", null, shirt, new String[]{"Trouser", "Thread", "1"});
        MasterWindows.job("SJ Stitch", "Stitching", "SJ Check", shirt);
        MasterWindows.job("SJ Press", "Finishing", null, shirt);
        MasterWindows.process("SJ Process", "SJ Cut", "SJ Stitch", "SJ Press");
        MasterWindows.jobRate("SJ Cut");
        MasterWindows.jobRate("SJ Stitch");
        MasterWindows.worker("SJ Ravi", "Cutting");
        ravi = onSwing(() -> MessageHub.getInstance().getWorkerByName("SJ Ravi").getId());
    }

    /** A store issue makes the lot and moves the rows' items from the store to the job's worker. */
    @Test
    public void issueSlipIssuesFromTheStoreToAJob() throws Exception {
        BigDecimal cottonInStore = SlipJobsView.storeStock(COTTON);
        IssueSlipPanel2 panel = openIssueSlip();
        choose(panel.departmentCombo, "Store");
        type(panel.lotNameField, "SJ Store Lot");
        chooseStoreJob(panel);
        addStoreRow(panel, "Cotton Fabric", "3");
        addStoreRow(panel, "Buttons", "4");
        run.answerQuestions(JOptionPane.NO_OPTION);
        // earlier slips' messages are not this one's
        run.takeMessages();
        click(button(panel, "Issue"));
        run.awaitMessage("Issue Slip created sucessfully");
        run.answerQuestions(JOptionPane.YES_OPTION);

        assertEquals(0, (int) onSwing(() -> panel.issueItems.size()));
        assertEquals("3", SlipStoreView.balance("SJ Store Lot", CUTTING, MOHAN, COTTON).toPlainString());
        assertEquals("4", SlipStoreView.balance("SJ Store Lot", CUTTING, MOHAN, BUTTONS).toPlainString());
        assertEquals(cottonInStore.subtract(new BigDecimal(3)), SlipJobsView.storeStock(COTTON));
    }

    /**
     * Refused: an item the job takes only for an output the process does not make is refused
     * before anything is sent; with it deleted, more than the store holds is refused with the
     * server's reason, and Issue works again.
     */
    @Test
    public void storeIssueRefusesAnItemTheJobDoesNotTakeAndTooMuch() throws Exception {
        IssueSlipPanel2 panel = openIssueSlip();
        choose(panel.departmentCombo, "Store");
        type(panel.lotNameField, "SJ Too Much");
        chooseStoreJob(panel);
        addStoreRow(panel, "Thread", "1");
        click(button(panel, "Issue"));
        run.awaitMessage("at row 1 is not allowed against this Job");

        onSwing(() -> panel.issueTable.getTable().setRowSelectionInterval(0, 0));
        click(button(panel, "Delete"));
        addStoreRow(panel, "Buttons", "900000");
        // earlier slips' messages are not this one's
        run.takeMessages();
        click(button(panel, "Issue"));

        String message = run.awaitMessage("asked for");
        assertTrue(message, message.startsWith("Only ") && message.contains("of Buttons is left there, 900000 asked for"));
        assertEquals(0, SlipStoreView.lotNo("SJ Too Much"));
        assertTrue(onSwing(() -> button(panel, "Issue").isEnabled()));
    }

    /** From a department: the cutting job's shirts, adjusted from the batch's cotton, issued on to the next job's worker. */
    @Test
    public void issueSlipIssuesFromADepartmentToTheNextJob() throws Exception {
        issue("SJ Department Lot", "SJ Cut", "Mohan");
        issueOnward("SJ Department Lot", "4");

        assertEquals("4", SlipStoreView.balance("SJ Department Lot", STITCHING, GEETA, SHIRT).toPlainString());
        assertEquals("1", SlipStoreView.balance("SJ Department Lot", CUTTING, MOHAN, COTTON).toPlainString());
    }

    /** The checked quantity of a worker's batch goes on to the next job's worker. */
    @Test
    public void qualitySlipPassesTheCheckedQuantityOn() throws Exception {
        issue("SJ Quality Lot", "SJ Cut", "Mohan");
        QualitySlipPanel panel = openQualitySlip("SJ Quality Lot", workingDate(), "Cutting", CUTTING, "Mohan", "SJ Cut");
        setCell(panel.itemTable, COTTON, 3, "4");
        // a remark typed into the Remarks column stays on the line
        CostItem cotton = onSwing(() -> {
            Vector rows = panel.itemTable.getRows();
            int row = 0;
            while (((CostItem) rows.get(row)).getItemId() != COTTON) {
                row++;
            }
            JTable table = panel.itemTable.getTable();
            table.editCellAt(row, 6);
            ((JTextField) table.getEditorComponent()).setText("Torn edge");
            table.getCellEditor().stopCellEditing();
            return (CostItem) rows.get(row);
        });
        assertEquals("Torn edge", cotton.getRemarks());
        choose(panel.jobField, "SJ Stitch");
        click(panel.issueFurtherButton);
        run.awaitMessage("Issue to a valid Worker or Machine");

        choose(panel.issueWorkerField, "Geeta");
        run.answerQuestions(JOptionPane.NO_OPTION);
        click(panel.issueFurtherButton);
        run.awaitMessage("Quality Slip checked sucessfully");
        run.answerQuestions(JOptionPane.YES_OPTION);

        assertEquals("4", SlipStoreView.balance("SJ Quality Lot", STITCHING, GEETA, COTTON).toPlainString());
        assertEquals("1", SlipStoreView.balance("SJ Quality Lot", CUTTING, MOHAN, COTTON).toPlainString());
    }

    /** Refused: a quality slip dated before the batch's slip is refused and may be sent again. */
    @Test
    public void qualitySlipDatedBeforeTheBatchIsRefused() throws Exception {
        issue("SJ Early Lot", "SJ Cut", "Mohan");
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.setTime(workingDate());
        dayBefore.add(Calendar.DATE, -1);
        QualitySlipPanel panel = openQualitySlip("SJ Early Lot", dayBefore.getTime(), "Cutting", CUTTING, "Mohan", "SJ Cut");
        setCell(panel.itemTable, COTTON, 3, "2");
        choose(panel.jobField, "SJ Stitch");
        choose(panel.issueWorkerField, "Geeta");
        click(panel.issueFurtherButton);

        run.awaitMessage("Issue slip date cannot be smaller than existing slip");
        run.await("Issue Further enabled again", () -> panel.issueFurtherButton.isEnabled());
        assertEquals("5", SlipStoreView.balance("SJ Early Lot", CUTTING, MOHAN, COTTON).toPlainString());
        // the form's fields emptied for the next slip, the window left open (closing it runs the
        // form's reset, which closes the window again)
        onSwing(panel::clearFields);
    }

    /** "Issue" on a quality job's row of the batch material report opens its slip, which passes it on. */
    @Test
    public void qualityMemoOfABatchMaterialRowPassesItOn() throws Exception {
        issue("SJ Memo Lot", "SJ Cut", "Mohan");
        issueOnward("SJ Memo Lot", "5");
        issueOnward("SJ Memo Lot", "Stitching", STITCHING, "SJ Stitch", "SJ Check", "Imran", "Shirt", "5");
        long lotId = SlipJobsView.lotId("SJ Memo Lot");
        ReportOptionsDialog dialog = reportDialog("Batch Material Report");
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText("Finishing");
            ReportPanelController.getInstance().refreshDependentLists();
            dialog.getFromDateField().setDate(workingDate());
            dialog.getToDateField().setDate(workingDate());
            return null;
        });
        click(button(dialog, "OK"));
        run.await("the lot's rows", () -> reportRow(lotId) >= 0);
        onSwing(() -> {
            JTable table = report().getPanel().getTable().getTable();
            int row = reportRow(lotId);
            table.setRowSelectionInterval(row, row);
            for (Component entry : table.getComponentPopupMenu().getComponents()) {
                if (entry instanceof JMenuItem && ((JMenuItem) entry).getText().equals("Issue")) {
                    ((JMenuItem) entry).doClick();
                }
            }
            return null;
        });
        run.await("the quality check memo", () -> memo() != null);
        QualitySlipPanel panel = onSwing(() -> component(memo(), QualitySlipPanel.class));
        onSwing(() -> {
            component(panel, DateField.class).setDate(workingDate());
            return null;
        });
        setCell(panel.itemTable, SHIRT, 3, "5");
        choose(panel.jobField, "Issued to finished stock");
        run.answerQuestions(JOptionPane.NO_OPTION);
        click(panel.issueFurtherButton);
        run.awaitMessage("Quality Slip checked sucessfully");
        run.answerQuestions(JOptionPane.YES_OPTION);

        assertEquals("0", SlipStoreView.balance("SJ Memo Lot", FINISHING, IMRAN, SHIRT).toPlainString());
        assertEquals("5", SlipStoreView.balance("SJ Memo Lot", 0, 0, SHIRT).toPlainString());
    }

    /** The issued quantities of a batch go back to the store as the lot's store stock. */
    @Test
    public void returnSlipReturnsABatchsItemsToTheStore() throws Exception {
        issue("SJ Return Lot", "SJ Cut", "Mohan");
        runNode("Return Slip");
        SlipEntryPanel panel = panel(ReturnSlipTopComponent.findInstance(), SlipEntryPanel.class);
        chooseFrom(panel, "SJ Return Lot", "Mohan");
        click(panel.submitButton);
        run.awaitMessage("There is no data to process");

        setCell(panel.itemTable, COTTON, 3, "2");
        setCell(panel.itemTable, BUTTONS, 3, "6");
        click(panel.submitButton);
        run.awaitMessage("Return Slip created sucessfully");

        assertEquals("3", SlipStoreView.balance("SJ Return Lot", CUTTING, MOHAN, COTTON).toPlainString());
        assertEquals("2", SlipStoreView.balance("SJ Return Lot", 0, 0, COTTON).toPlainString());
        assertEquals("6", SlipStoreView.balance("SJ Return Lot", 0, 0, BUTTONS).toPlainString());
    }

    /**
     * After an admin's return, with the company's "PR" document and the slip cache on, the
     * barcode dialog offers the barcode settings for the returned item and prints its labels.
     */
    @Test
    public void returnSlipGeneratesTheBarcodesOfTheReturnedItem() throws Exception {
        issue("SJ Barcode Lot", "SJ Cut", "Mohan");
        onSwing(() -> {
            AppContext.getInstance().getSettings().setSlipCacheEnabled(true);
            return null;
        });
        try {
            runNode("Return Slip");
            SlipEntryPanel panel = panel(ReturnSlipTopComponent.findInstance(), SlipEntryPanel.class);
            chooseFrom(panel, "SJ Barcode Lot", "Mohan");
            setCell(panel.itemTable, COTTON, 3, "3");
            click(panel.submitButton);
            run.awaitMessage("Return Slip created sucessfully");

            run.await("the barcode dialog", () -> barcodeDialog() != null);
            AttachOrderPanel dialog = onSwing(() -> barcodeDialog());
            assertEquals("1", onSwing(() -> dialog.getQuantityField().getText()));
            choose(dialog.getLookupField(), "Piece Label");
            click(dialog.getProceedButton());
            run.awaitMessage("No print service found");
            assertTrue(onSwing(() -> !dialog.isShowing()));
        } finally {
            onSwing(() -> {
                AppContext.getInstance().getSettings().setSlipCacheEnabled(false);
                return null;
            });
        }
    }

    private static AttachOrderPanel barcodeDialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof AttachOrderPanel && window.isShowing()
                    && ((AttachOrderPanel) window).getTitle().startsWith("Generate Barcode")) {
                return (AttachOrderPanel) window;
            }
        }
        return null;
    }

    /** At the process's last step: the one way on is to finished stock, where the checked quantity goes. */
    @Test
    public void qualitySlipAtTheLastStepPassesToFinishedStock() throws Exception {
        issue("SJ Last Step Lot", "SJ Press", "Imran");
        QualitySlipPanel panel = openQualitySlip("SJ Last Step Lot", workingDate(), "Finishing", FINISHING, "Imran", "SJ Press");
        setCell(panel.itemTable, COTTON, 3, "5");
        choose(panel.jobField, "Issued to finished stock");
        run.answerQuestions(JOptionPane.NO_OPTION);
        click(panel.issueFurtherButton);
        run.awaitMessage("Quality Slip checked sucessfully");
        run.answerQuestions(JOptionPane.YES_OPTION);

        assertEquals("5", SlipStoreView.balance("SJ Last Step Lot", 0, 0, COTTON).toPlainString());
    }

    /** The chosen quantity of a batch moves to the lot's batch in another department. */
    @Test
    public void transferSlipMovesItemsToAnotherBatch() throws Exception {
        issue("SJ Transfer Lot", "SJ Cut", "Mohan");
        issueOnward("SJ Transfer Lot", "1");
        runNode("Transfer Slip");
        SlipEntryPanel panel = panel(TransferSlipTopComponent.findInstance(), SlipEntryPanel.class);
        chooseFrom(panel, "SJ Transfer Lot", "Mohan");
        setCell(panel.itemTable, COTTON, 3, "2");
        choose(panel.toDepartmentField, "Stitching");
        choose(panel.toLotField, String.valueOf(SlipStoreView.lotNo("SJ Transfer Lot")));
        choose(panel.workerField, "Geeta");
        click(panel.submitButton);
        run.awaitMessage("Batch number cannot be left empty");

        choose(panel.toBatchField, SlipStoreView.batchNo("SJ Transfer Lot", STITCHING) + " Geeta");
        click(panel.submitButton);
        run.awaitMessage("Transfer Slip created sucessfully");

        assertEquals("2", SlipStoreView.balance("SJ Transfer Lot", CUTTING, MOHAN, COTTON).toPlainString());
        assertEquals("2", SlipStoreView.balance("SJ Transfer Lot", STITCHING, GEETA, COTTON).toPlainString());
    }

    /** The rejection slip opens from its Production menu entry and moves the rejected items. */
    @Test
    public void rejectionSlipOpensFromTheMenuAndMovesItems() throws Exception {
        issue("SJ Rejection Lot", "SJ Cut", "Mohan");
        issueOnward("SJ Rejection Lot", "1");
        menu("RejectionSlipAction");
        SlipEntryPanel panel = panel(RejectionSlipTopComponent.findInstance(), SlipEntryPanel.class);
        chooseFrom(panel, "SJ Rejection Lot", "Mohan");
        setCell(panel.itemTable, BUTTONS, 3, "4");
        choose(panel.toDepartmentField, "Stitching");
        // the worker first: the to lot then lists that worker's batches
        choose(panel.workerField, "Geeta");
        run.awaitMessage("Please select lot no first");
        choose(panel.toLotField, String.valueOf(SlipStoreView.lotNo("SJ Rejection Lot")));
        choose(panel.toBatchField, SlipStoreView.batchNo("SJ Rejection Lot", STITCHING) + " Geeta");
        click(panel.submitButton);
        run.awaitMessage("Rejection Slip created sucessfully");

        assertEquals("6", SlipStoreView.balance("SJ Rejection Lot", CUTTING, MOHAN, BUTTONS).toPlainString());
        assertEquals("4", SlipStoreView.balance("SJ Rejection Lot", STITCHING, GEETA, BUTTONS).toPlainString());
    }

    /**
     * The production slip opens from its Production menu entry and issues a job row the
     * store's opening stock of one item and a store batch of another, each picked in the form's
     * batch field.
     */
    @Test
    public void productionSlipIssuesOpeningStockAndAStoreBatch() throws Exception {
        issue("SJ Production Lot", "SJ Cut", "Mohan");
        returnToStore("SJ Production Lot", BUTTONS, "7");
        BigDecimal cottonInStore = SlipJobsView.storeStock(COTTON);
        menu("OrderProductionAction");
        ProductionSlipPanel panel = panel(OrderProductionTopComponent.findInstance(), ProductionSlipPanel.class);
        enter(panel.processField, "SJ Process");
        choose(panel.jobField, "SJ Cut: Mohan");
        assertEquals("Mohan", onSwing(() -> panel.workerField.getText()));
        assertTrue("the batch field on the form", onSwing(() -> panel.batchField.isShowing()));
        enter(panel.itemField, "Cotton Fabric");
        choose(panel.batchField, "~Opening Stock");
        type(panel.quantityField, "2");
        String batch = onSwing(() -> panel.batchField.getText().trim());
        String payFor = onSwing(() -> panel.orderedQtyField.getText().trim());
        click(panel.addButton);
        // the row shows item, batch, quantity and the Ordered Qty (Pay For) the quantity filled in
        assertEquals(List.of("Cotton Fabric", batch, "2", plain(new BigDecimal(payFor))), onSwing(() -> List.of(
                panel.itemsTable.getValueAt(0, 0), panel.itemsTable.getValueAt(0, 1),
                plain((BigDecimal) panel.itemsTable.getValueAt(0, 2)), plain((BigDecimal) panel.itemsTable.getValueAt(0, 3)))));
        enter(panel.itemField, "Buttons");
        choose(panel.batchField, "~, Qty: 7");
        type(panel.quantityField, "3");
        click(panel.addButton);
        click(panel.submitButton);

        run.await("the store's cotton issued", () -> SlipJobsView.storeStock(COTTON).compareTo(cottonInStore.subtract(new BigDecimal(2))) == 0);
        assertEquals("4", SlipStoreView.balance("SJ Production Lot", 0, 0, BUTTONS).toPlainString());
    }

    /** A batch's items shift to another worker of the department, as a new batch of the job. */
    @Test
    public void shiftSlipShiftsABatchToAnotherWorker() throws Exception {
        issue("SJ Shift Lot", "SJ Cut", "Mohan");
        runNode("Shift Slip");
        ShiftSlipPanel panel = panel(ShiftSlipTopComponent.findInstance(), ShiftSlipPanel.class);
        onSwing(() -> {
            panel.dateField.setDate(workingDate());
            return null;
        });
        choose(panel.departmentField, "Cutting");
        choose(panel.lotField, String.valueOf(SlipStoreView.lotNo("SJ Shift Lot")));
        choose(panel.batchField, SlipStoreView.batchNo("SJ Shift Lot", CUTTING) + " Mohan");
        run.await("the batch's items", () -> panel.issueRows.size() == 2);
        setCell(panel.stockTable, COTTON, 3, "2");
        choose(panel.jobWorkerField, "SJ Ravi");
        click(panel.submitButton);
        run.awaitMessage("quantity cannot be zero");

        setCell(panel.stockTable, BUTTONS, 3, "10");
        click(panel.submitButton);
        run.awaitMessage("Shift Slip created sucessfully");

        assertEquals("2", SlipStoreView.balance("SJ Shift Lot", CUTTING, ravi, COTTON).toPlainString());
        assertEquals("3", SlipStoreView.balance("SJ Shift Lot", CUTTING, MOHAN, COTTON).toPlainString());
    }

    // ------------------------------------------------------------------ the forms' steps

    /** The store's initial process: SJ Process, its first job and Mohan. */
    private static void chooseStoreJob(IssueSlipPanel2 panel) throws Exception {
        choose(panel.processCombo, "SJ Process");
        choose(panel.jobCombo, "SJ Cut");
        choose(panel.jobWorkerCombo, "Mohan");
    }

    /**
     * Opens the quality slip, its fields emptied, on the lot's batch at the worker's job in the
     * department, dated as given.
     */
    private static QualitySlipPanel openQualitySlip(String lotName, Date date, String department, long departmentId,
            String worker, String job) throws Exception {
        runNode("Quality Slip");
        QualitySlipPanel panel = panel(QualitySlipTopComponent.findInstance(), QualitySlipPanel.class);
        onSwing(() -> {
            panel.clearFields();
            component(panel, DateField.class).setDate(date);
            return null;
        });
        choose(panel.deptField, department);
        choose(panel.workerField, worker);
        choose(panel.lotField, String.valueOf(SlipStoreView.lotNo(lotName)));
        choose(panel.batchField, SlipStoreView.batchNo(lotName, departmentId) + " " + job);
        run.await("the batch's items", () -> panel.rows.size() == 2);
        return panel;
    }

    /** The from side of a return, transfer or rejection slip: Cutting, the lot and its batch of the worker. */
    private static void chooseFrom(SlipEntryPanel panel, String lotName, String worker) throws Exception {
        onSwing(() -> {
            panel.dateField.setDate(workingDate());
            return null;
        });
        choose(panel.fromDepartmentField, "Cutting");
        choose(panel.fromLotField, String.valueOf(SlipStoreView.lotNo(lotName)));
        choose(panel.fromBatchField, SlipStoreView.batchNo(lotName, CUTTING) + " " + worker);
        run.await("the batch's items", () -> panel.getItems().size() == 2);
    }

    /** The quantity of the item in the lot's batch at Mohan in Cutting returned to the store. */
    private static void returnToStore(String lotName, long itemId, String quantity) throws Exception {
        runNode("Return Slip");
        SlipEntryPanel panel = panel(ReturnSlipTopComponent.findInstance(), SlipEntryPanel.class);
        chooseFrom(panel, lotName, "Mohan");
        setCell(panel.itemTable, itemId, 3, quantity);
        click(panel.submitButton);
        run.awaitMessage("Return Slip created sucessfully");
    }

    /** Edits the cell of the row of the item, as a user typing into the table does. */
    private static void setCell(DataTable table, long itemId, int column, String value) throws Exception {
        onSwing(() -> {
            Vector rows = table.getRows();
            for (int row = 0; row < rows.size(); row++) {
                if (((CostItem) rows.get(row)).getItemId() == itemId) {
                    table.getTable().setValueAt(new BigDecimal(value), row, column);
                }
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ what the jobs work on

    private static Date workingDate() {
        return AppContext.getInstance().getWorkingDate();
    }

    /** A new lot issued from the store to the job's worker in the process: cotton 5, buttons 10. */
    private static void issue(String lotName, String job, String worker) throws Exception {
        MasterWindows.issue("SJ Process", lotName, job, worker, "Cotton Fabric", "5", "Buttons", "10");
    }

    /** Shirts of the lot's batch at Mohan in Cutting, adjusted from its cotton, issued on to Geeta for the stitching. */
    private static void issueOnward(String lotName, String quantity) throws Exception {
        issueOnward(lotName, "Cutting", CUTTING, "SJ Cut", "SJ Stitch", "Geeta", "Cotton Fabric", quantity);
    }

    /** Shirts of the lot's batch at the job in the department, adjusted from the item there, issued on to the next job's worker. */
    private static void issueOnward(String lotName, String department, long departmentId, String fromJob, String toJob,
            String worker, String adjustedFrom, String quantity) throws Exception {
        IssueSlipPanel2 panel = openIssueSlip();
        choose(panel.departmentCombo, department);
        choose(panel.lotNoCombo, SlipStoreView.lotNo(lotName) + "[" + fromJob + "]" + lotName);
        choose(panel.jobCombo, toJob);
        choose(panel.jobWorkerCombo, worker);
        choose(panel.issuedItemCombo, "Shirt");
        choose(panel.batchCombo, "~[" + SlipStoreView.batchNo(lotName, departmentId) + "]");
        choose(panel.adjustCombo, "~" + adjustedFrom);
        type(panel.issuedQtyField, quantity);
        click(button(panel, "Add"));
        run.answerQuestions(JOptionPane.NO_OPTION);
        // earlier slips' messages are not this one's
        run.takeMessages();
        click(button(panel, "Issue"));
        run.awaitMessage("Issue Slip created sucessfully");
        run.answerQuestions(JOptionPane.YES_OPTION);
    }

    // ------------------------------------------------------------------ the user's moves

    /** Types the name into the lookup and presses Enter, as a user does where the list is empty. */
    private static void enter(LookupField field, String text) throws Exception {
        onSwing(() -> {
            field.textField.setText(text);
            field.textField.postActionEvent();
            return null;
        });
        // the listeners the entry queued run before the next step
        onSwing(() -> null);
    }

    private static ReportOptionsDialog reportDialog(String node) throws Exception {
        runNode(node);
        run.await("the dialog of " + node, () -> dialog() != null);
        return onSwing(SlipJobsTest::dialog);
    }

    private static ReportOptionsDialog dialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof ReportOptionsDialog && window.isShowing()) {
                return (ReportOptionsDialog) window;
            }
        }
        return null;
    }

    private static AsuiReportPanelTopComponent report() {
        return (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Batch Material Report");
    }

    /** The row of the batch material report showing a line of the lot, or -1. */
    private static int reportRow(long lotId) {
        AsuiReportPanelTopComponent report = report();
        Vector rows = report == null ? null : report.getPanel().getTable().getRows();
        for (int row = 0; rows != null && row < rows.size(); row++) {
            if (((BatchItem) rows.get(row)).getLotId() == lotId && ((BatchItem) rows.get(row)).getItemId() == SHIRT) {
                return row;
            }
        }
        return -1;
    }

    private static QualitySlipMemoDialog memo() {
        for (Window window : Window.getWindows()) {
            if (window instanceof QualitySlipMemoDialog && window.isShowing()) {
                return (QualitySlipMemoDialog) window;
            }
        }
        return null;
    }
}
