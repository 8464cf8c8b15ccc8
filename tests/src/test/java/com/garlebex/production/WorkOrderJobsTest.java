/*
 * Drives the production module's work-order features through their real windows, explorer nodes
 * and popup menus, and checks the results in the stored data read through WorkStoreView,
 * MasterStoreView and SlipJobsView. startProgram starts the program once and makes the jobs and
 * the process through MasterWindows. The run, the hub and those master ids are then shared by
 * every test, while each test enters its own orders and lots under names of its own. Each Swing
 * access runs through onSwing. Replies that come later are waited for with run.await or
 * run.awaitMessage, and the helpers locate rows by their ids, never by fixed positions.
 */
package com.garlebex.production;

import static com.garlebex.production.ProductionRun.awaitShown;
import static com.garlebex.production.ProductionRun.find;
import static com.garlebex.production.ProductionRun.onSwing;
import static com.garlebex.production.ProductionRun.popup;
import static com.garlebex.production.ProductionRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.common.ReportTableDialog;
import com.as.client.asui.commonUI.RenameDialog;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.BarcodeItem;
import com.as.common.BatchItem;
import com.as.common.JobItem;
import com.as.common.NewRecordResponse;
import com.as.common.SlipItem;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobRateMessage;
import com.as.interfaces.cellRenderer.ExplorerNode;
import com.garlebex.stubs.MasterStoreView;
import com.garlebex.stubs.SlipJobsView;
import com.garlebex.stubs.WorkStoreView;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Work order entry, the work order report with its in items and
 * the stock it issues, work order details with stock work orders, batch clearance, batch merge,
 * value changes of process jobs and job rates, and batch and lot remarks; each through the window
 * its explorer node or menu opens, against the stand-in with the company in work-order mode
 * (stubs/seed-work-order.txt, which the build names for this class).
 */
public class WorkOrderJobsTest {

    /**
     * The process made in startProgram. Work orders, lots and the process list select it by this
     * name.
     */
    private static final String PROCESS = "WOT Shirt Process";
    /**
     * Ids that the tests compare with what the program reports. CUTTING goes to issueOnward as the
     * cutting department, MOHAN and GEETA are matched against the worker ids of batch lines, and
     * the rest are matched against item ids, also as the numbers in the expected work order texts.
     */
    private static final long CUTTING = 19;
    private static final long MOHAN = 22;
    private static final long GEETA = 24;
    private static final long COTTON = 12;
    private static final long THREAD = 13;
    private static final long BUTTONS = 14;
    private static final long SHIRT = 15;
    private static final long TROUSER = 16;

    /**
     * Started once in startProgram. It provides the waits, the message checks and the scripted
     * answers to questions for every test.
     */
    private static ProductionRun run;
    /**
     * Looks up item masters by id in details, and the program's own copy of the process in
     * changeHoursOfAProcessJob.
     */
    private static MessageHub hub;
    /**
     * Read back from the stored masters after startProgram makes them. cutJob appears in the
     * expected stock order texts, and process is the id under which the hub holds its copy.
     */
    private static long cutJob;
    private static long process;

    /**
     * The masters the jobs need, made in their windows: a cutting job making shirts of cotton and
     * buttons, a stitching job making trousers of shirts, and a process of the two.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        // The masters are made through their windows first, and their ids are read from the store
        // only after that, so the lookups by name later on find the same records.
        run = ProductionRun.start();
        hub = MessageHub.getInstance();
        // The array lists the made item, then each input's name followed by its quantity. The
        // stitching job below uses one shirt per trouser.
        MasterWindows.job("WOT Cut Job", "Cutting", null, new String[]{"Shirt", "Cotton Fabric", "2", "Buttons", "2"});
        MasterWindows.job("WOT Stitch Job", "Stitching", null, new String[]{"Trouser", "Shirt", "1"});
        MasterWindows.process(PROCESS, "WOT Cut Job", "WOT Stitch Job");
        cutJob = MasterStoreView.job("WOT Cut Job").getId();
        process = MasterStoreView.process(PROCESS).getId();
    }

    // ------------------------------------------------------------------ work order entry

    /** The order with its in and out details is stored for the process. */
    @Test
    public void workOrderEntryStoresTheOrder() throws Exception {
        // The expected text gives each line as item id, quantity and a third figure. That figure
        // stays 0 until stock is issued or made against the line: 12:100:0 is the 100 cotton typed
        // in enterWorkOrder.
        enterWorkOrder("WOT entry", true);
        run.awaitMessage("Work order Submission Success");
        assertEquals("priority 2 in 12:100:0 13:5:0 / out 15:20:0 16:10:0", WorkStoreView.workOrder("WOT entry"));
    }

    /** An order without out details is not sent. */
    @Test
    public void workOrderNeedsOutDetails() throws Exception {
        // With withOut false the output detail dialog is never opened, so the submit is refused
        // with the message awaited below.
        enterWorkOrder("WOT no out", false);
        run.awaitMessage("Out Detail cannot be left empty");
        // Nothing may be stored under these remarks once the submit is refused.
        assertNull(WorkStoreView.workOrder("WOT no out"));
    }

    /** Fills the work order form as a user does and submits it; out lines carry the remarks. */
    private static void enterWorkOrder(String remarks, boolean withOut) throws Exception {
        // Opens the form from the explorer, as a user's double click does.
        runNode("Work Order");
        PrdWorkOrderPanel panel = awaitShown(PrdWorkOrderPanel.class);
        onSwing(() -> {
            // reset comes before any field is set, so values left by an earlier order cannot leak
            // into this one.
            panel.reset();
            panel.workOrderSelector.setDate(workingDate());
            panel.processSelector.setText(PROCESS);
            panel.remarksField.setText(remarks);
            panel.quantityCombo.setSelectedIndex(1);
            // The synthetic double click goes straight to a new listener on the panel. details
            // then waits for the dialog that this opens.
            new InputDetailClickListener(panel).mouseClicked(doubleClick(panel));
            return null;
        });
        // Cotton 100 and thread 5, with empty remarks on the in lines.
        details(new long[]{COTTON, THREAD}, new String[]{"100", "5"}, null);
        if (withOut) {
            onSwing(() -> {
                new OutputDetailClickListener(panel).mouseClicked(doubleClick(panel));
                return null;
            });
            // Shirt 20 and trouser 10 as out lines, each carrying the order's remarks.
            details(new long[]{SHIRT, TROUSER}, new String[]{"20", "10"}, remarks);
        }
        // Only the click happens here. The caller checks the outcome through the message it
        // awaits.
        onSwing(() -> {
            panel.submitButton.doClick();
            return null;
        });
    }

    /** Adds the lines in the open detail dialog and submits it. */
    private static void details(long[] items, String[] quantities, String remarks) throws Exception {
        // items and quantities must have the same length, because the loop indexes both by i.
        DetailSelectionDialog dialog = awaitShown(DetailSelectionDialog.class);
        onSwing(() -> {
            for (int i = 0; i < items.length; i++) {
                // The dialog is given the item name the hub holds for each id, so it matches the
                // name the program itself lists.
                dialog.itemBox.setSelectedName(hub.getItemMasterById(items[i]).getName());
                // Variant and size are General for every line.
                dialog.variantBox.setSelectedName("General");
                dialog.sizeBox.setSelectedName("General");
                dialog.quantityField.setText(quantities[i]);
                dialog.remarksField.setText(remarks != null ? remarks : "");
                // Add stores the line, and the same fields are then refilled for the next item.
                // The dialog is submitted once, after all the lines.
                button(dialog, "Add").doClick();
            }
            dialog.submitButton.doClick();
            return null;
        });
        // Waiting for the dialog to close keeps the next awaitShown from finding this dialog
        // again.
        run.await("the detail dialog closed", () -> shown(DetailSelectionDialog.class) == null);
    }

    // ------------------------------------------------------------------ report

    /** The report's Add New, Modify In Item and Remove In Item change the order's in items. */
    @Test
    public void workOrderReportChangesInItems() throws Exception {
        enterWorkOrder("WOT items", true);
        run.awaitMessage("Work order Submission Success");
        // The id is read back so that report rows can be matched by order and item.
        long order = WorkStoreView.workOrderId("WOT items");
        DataTable report = openWorkOrderReport();
        // Add New is opened from the cotton line of this order.
        popup(report, reportRow(report, order, COTTON), "Add New");
        WorkOrderModificationDialog add = awaitShown(WorkOrderModificationDialog.class);
        onSwing(() -> {
            add.firstField.setSelectedText("Buttons");
            add.secondField.setSelectedText("General");
            add.thirdField.setSelectedText("General");
            add.quantityField.setText("50");
            button(add, "Submit").doClick();
            return null;
        });
        run.awaitMessage("Work Order Added Successfully");
        // The report is asked again so that the new buttons line is listed before reportRow looks
        // for it.
        refresh("Work Order Report");
        popup(report, reportRow(report, order, BUTTONS), "Modify In Item");
        WorkOrderModificationDialog modify = awaitShown(WorkOrderModificationDialog.class);
        onSwing(() -> {
            modify.quantityField.setText("60");
            button(modify, "Submit").doClick();
            return null;
        });
        run.awaitMessage("Work Order Updated Successfully");
        popup(report, reportRow(report, order, COTTON), "Remove In Item");
        run.awaitMessage("Work Order Deleted Successfully");
        // Cotton removed, buttons added at 50 and then changed to 60, thread untouched: the in
        // lines go from 12:100 13:5 to 13:5 14:60, and the out lines do not change.
        assertEquals("priority 2 in 13:5:0 14:60:0 / out 15:20:0 16:10:0", WorkStoreView.workOrder("WOT items"));
    }

    /**
     * FIFO proposes an in item's balance from the oldest store batch of its item first, LIFO
     * from the newest: here the 10 cotton of a lot returned to the store from its cutting batch.
     */
    @Test
    public void issueStockFifoTakesTheOldestBatchFirst() throws Exception {
        // The lot issues 40 cotton to Mohan and passes 30 on to Geeta. Returning 10 from Mohan's
        // cutting line then makes the newest cotton batch in the store.
        long lot = lot("WOT-FIFO", "30");
        returnToStore(WorkStoreView.lines(lot, MOHAN).get(0), "10");
        enterWorkOrder("WOT issue", true);
        run.awaitMessage("Work order Submission Success");
        long order = WorkStoreView.workOrderId("WOT issue");
        DataTable report = openWorkOrderReport();
        List<BarcodeItem> fifo = issue(report, reportRow(report, order, COTTON), "FIFO");
        // The same cotton row is asked twice. issue disposes the first dialog before LIFO opens it
        // again.
        List<BarcodeItem> lifo = issue(report, reportRow(report, order, COTTON), "LIFO");
        BarcodeItem oldest = fifo.get(0);
        // FIFO's oldest batch issues whichever is smaller, its own quantity or the in item's 100.
        assertEquals(0, oldest.getIssueQty().compareTo(oldest.getQty().min(new BigDecimal("100"))));
        BarcodeItem newest = lifo.get(0);
        // LIFO starts with the returned batch of 10 and issues all of it.
        assertEquals(0, newest.getQty().compareTo(BigDecimal.TEN));
        assertEquals(0, newest.getIssueQty().compareTo(BigDecimal.TEN));
        // The second batch then issues what is left of the 100, capped by its own quantity: a
        // batch of 500 would issue 90, and one of 60 would issue 60.
        assertEquals(0, lifo.get(1).getIssueQty().compareTo(lifo.get(1).getQty().min(new BigDecimal("90"))));
    }

    /**
     * The rows FIFO ticks go with Issue to the open issue slip, which issues them from the
     * store to the job's worker, as issued on the work order's in item.
     */
    @Test
    public void issueStockFillsTheIssueSlip() throws Exception {
        enterWorkOrder("WOT to slip", true);
        run.awaitMessage("Work order Submission Success");
        long order = WorkStoreView.workOrderId("WOT to slip");
        // Store stock of cotton before the slip, for the comparison at the end.
        BigDecimal inStore = SlipJobsView.storeStock(COTTON);
        runNode("Issue Slip");
        IssueSlipPanel2 slip = awaitShown(IssueSlipPanel2.class);
        onSwing(() -> {
            // The slip is cleared and dated before any choice is made.
            slip.clearForm();
            slip.dateField.setDate(workingDate());
            return null;
        });
        // choose waits until each entry shows in its list before selecting it, so the department,
        // process, job and worker are picked in that order.
        choose(slip.departmentCombo, "Store");
        onSwing(() -> {
            slip.lotNameField.setText("WOT-SLIP");
            return null;
        });
        choose(slip.processCombo, PROCESS);
        choose(slip.jobCombo, "WOT Cut Job");
        choose(slip.jobWorkerCombo, "Mohan");
        // The report opens while the slip window stays open. Issue in the FIFO dialog fills that
        // slip.
        DataTable report = openWorkOrderReport();
        popup(report, reportRow(report, order, COTTON), "FIFO");
        // The dialog is found by its name and waited for until it shows rows.
        run.await("the issue report", () -> {
            ReportTableDialog dialog = (ReportTableDialog) AppContext.getInstance().getDialog("Work Order Issue Report");
            return dialog != null && dialog.isShowing() && dialog.getPanel().getTable().getRows() != null
                    && !dialog.getPanel().getTable().getRows().isEmpty();
        });
        onSwing(() -> {
            button((ReportTableDialog) AppContext.getInstance().getDialog("Work Order Issue Report"), "Issue").doClick();
            return null;
        });
        // The slip fills after the click, so the test waits for its lines.
        run.await("the slip's rows", () -> slip.issueItems != null && !slip.issueItems.isEmpty());
        // The sum of the slip's line quantities. The lot's lines must hold this amount afterwards
        // and the store must lose it.
        BigDecimal issued = onSwing(() -> {
            BigDecimal total = BigDecimal.ZERO;
            for (Object item : slip.issueItems) {
                total = total.add(((SlipItem) item).getQuantity());
            }
            return total;
        });
        // NO is set before the click because the question comes up during it. YES is set again
        // once the slip is created.
        run.answerQuestions(javax.swing.JOptionPane.NO_OPTION);
        run.takeMessages();
        onSwing(() -> {
            button(slip, "Issue").doClick();
            return null;
        });
        run.awaitMessage("Issue Slip created sucessfully");
        run.answerQuestions(javax.swing.JOptionPane.YES_OPTION);
        // The cotton line's third figure goes from 0 to 100: the slip issued the in item's full
        // 100.
        assertEquals("priority 2 in 12:100:100 13:5:0 / out 15:20:0 16:10:0", WorkStoreView.workOrder("WOT to slip"));
        // Mohan's lines of the new lot add up to the slip total, and the store's cotton falls by
        // that same total.
        assertEquals(0, WorkStoreView.lines(WorkStoreView.lot("WOT-SLIP"), MOHAN).stream().map(WorkStoreView::balance)
                .reduce(BigDecimal.ZERO, BigDecimal::add).compareTo(issued));
        assertEquals(0, SlipJobsView.storeStock(COTTON).compareTo(inStore.subtract(issued)));
    }

    /** The rows of the Work Order Issue Report the command proposes for the report's row. */
    private static List<BarcodeItem> issue(DataTable report, int row, String command) throws Exception {
        popup(report, row, command);
        // The rows arrive after the command, so the test waits for a showing dialog with rows.
        run.await("the issue report", () -> {
            ReportTableDialog dialog = (ReportTableDialog) AppContext.getInstance().getDialog("Work Order Issue Report");
            return dialog != null && dialog.isShowing() && dialog.getPanel().getTable().getRows() != null
                    && !dialog.getPanel().getTable().getRows().isEmpty();
        });
        return onSwing(() -> {
            ReportTableDialog dialog = (ReportTableDialog) AppContext.getInstance().getDialog("Work Order Issue Report");
            List<BarcodeItem> rows = new ArrayList<>();
            for (Object item : dialog.getPanel().getTable().getRows()) {
                rows.add((BarcodeItem) item);
            }
            // The dialog is disposed after its rows are copied, so a later call cannot read these
            // rows again.
            dialog.dispose();
            return rows;
        });
    }

    /**
     * Sets the range to the whole fiscal year, so every order entered in this run is listed, and
     * returns the report's table once it shows rows.
     */
    private static DataTable openWorkOrderReport() throws Exception {
        runNode("Work Order Report");
        ReportOptionsDialog dialog = awaitShown(ReportOptionsDialog.class);
        onSwing(() -> {
            dialog.getFromDate().setDate(AppContext.getInstance().getFiscalYear().getFromDate());
            dialog.getToDate().setDate(AppContext.getInstance().getFiscalYear().getToDate());
            button(dialog, "OK").doClick();
            return null;
        });
        return reportTable("Work Order Report");
    }

    /** The row of the order's line of the item in the report, once the report shows it. */
    private static int reportRow(DataTable report, long order, long item) throws Exception {
        // Matches on both the order id and the item id, because several orders list the same
        // items. It returns -1 while the row is not yet shown.
        Callable<Integer> find = () -> {
            Vector rows = report.getRows();
            for (int i = 0; rows != null && i < rows.size(); i++) {
                BatchItem row = (BatchItem) rows.elementAt(i);
                if (row.getWorkOrderId() == order && row.getItemId() == item) {
                    return i;
                }
            }
            return -1;
        };
        // The search is polled until it finds the row, then run once more on the Swing thread to
        // return the index.
        run.await("the row of item " + item, () -> find.call() >= 0);
        return onSwing(find);
    }

    /** The report's Refresh: the last request asked again. */
    private static void refresh(String name) throws Exception {
        // Asks the named report's view again on the Swing thread. Callers wait for the rows again
        // afterwards, as reportRow does.
        onSwing(() -> {
            ((AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(name)).getPanel().getView().refreshTable();
            return null;
        });
    }

    // ------------------------------------------------------------------ work order details

    /**
     * The details list the order's out lines still to make; a stock work order placed
     * from one of them with stock of the store completes that line, which then leaves the list.
     * With the form kept open, more stock is added to the stock work order placed.
     */
    @Test
    public void stockWorkOrderCompletesTheOrderLine() throws Exception {
        enterWorkOrder("WOT stock", true);
        run.awaitMessage("Work order Submission Success");
        long order = WorkStoreView.workOrderId("WOT stock");
        WorkOrderPanel details = openWorkOrderDetails();
        // The shirt out line of this order is selected before addNew opens the stock work orders
        // form from it.
        int shirt = detailRow(details, order, SHIRT);
        onSwing(() -> {
            details.table.getTableComponent().setRowSelectionInterval(shirt, shirt);
            details.addNew();
            return null;
        });
        WorkOrdersPanel stock = awaitShown(WorkOrdersPanel.class);
        chooseBusinessAndJob(stock);
        onSwing(() -> {
            // Of the plain text fields, the second takes the stock order's remarks. The first
            // shows the quantity, checked to read 20 after 20 cotton is specified.
            fields(stock).get(1).setText("WOT stock order");
            return null;
        });
        specifyCotton(stock, "20");
        assertEquals("20", onSwing(() -> fields(stock).get(0).getText()));
        // the form is kept open after the order is placed
        run.answerQuestions(javax.swing.JOptionPane.NO_OPTION);
        // YES is restored in finally, so a failed wait still leaves later tests answering YES.
        try {
            onSwing(() -> {
                button(stock, "Process").doClick();
                return null;
            });
            run.awaitMessage("work order creation sucess");
        } finally {
            run.answerQuestions(javax.swing.JOptionPane.YES_OPTION);
        }
        // The cut job with quantity 20 and one cotton line of 20, and the shirt out line's third
        // figure goes from 0 to 20, completing its 20.
        assertEquals("job " + cutJob + " qty 20 lines 12:20", WorkStoreView.stockOrder("WOT stock order"));
        assertEquals("priority 2 in 12:100:0 13:5:0 / out 15:20:20 16:10:0", WorkStoreView.workOrder("WOT stock"));

        // Choosing the business and the job again lists the job's stock work orders. The table is
        // found by the form's own model.
        chooseBusinessAndJob(stock);
        JTable orders = onSwing(() -> find(stock, JTable.class, table -> table.getModel() == stock.tableModel));
        run.await("the stock work order listed", () -> orders.getRowCount() == 1);
        onSwing(() -> {
            orders.setRowSelectionInterval(0, 0);
            // With the listed order selected and 5 typed, the 5 cotton specified next is added to
            // that order.
            fields(stock).get(0).setText("5");
            return null;
        });
        specifyCotton(stock, "5");
        onSwing(() -> {
            button(stock, "Add to Work Order").doClick();
            return null;
        });
        run.awaitMessage("stock order updated succesfull");
        assertTrue(onSwing(() -> button(stock, "Add to Work Order").isEnabled()));
        // The added stock is a second cotton line, 12:5, while the order's quantity stays 20.
        assertEquals("job " + cutJob + " qty 20 lines 12:20 12:5", WorkStoreView.stockOrder("WOT stock order"));
        // The form is closed so that a later test opens it fresh.
        onSwing(() -> WorkOrdersTopComponent.findInstance().close());

        WorkOrderPanel again = openWorkOrderDetails();
        // The details are reopened and polled until the completed shirt line has left. The trouser
        // line, at 0 of 10, must still be found.
        run.await("the shirt line gone from the details", () -> again.getRows().stream().noneMatch(row -> row instanceof NewRecordResponse
                && ((NewRecordResponse) row).getOrderId() == order && ((NewRecordResponse) row).getItemId() == SHIRT));
        detailRow(again, order, TROUSER);
    }

    /** Business Geeta and job WOT Cut Job on the stock work orders form, which lists the job's stock work orders. */
    private static void chooseBusinessAndJob(WorkOrdersPanel stock) throws Exception {
        // The lookups are taken in order: the first is the business and the second the job.
        List<LookupField> lookups = onSwing(() -> all(stock, LookupField.class));
        onSwing(() -> {
            lookups.get(0).setText("Geeta");
            button(stock, "Select Business").doClick();
            lookups.get(1).setText("WOT Cut Job");
            // Called directly, as leaving the job field would call it.
            stock.jobFieldFocusLost(null);
            return null;
        });
    }

    /** The quantity of cotton from its first store batch, specified in the form's stock dialog. */
    private static void specifyCotton(WorkOrdersPanel stock, String quantity) throws Exception {
        // the specification dialog is modal: it is opened the way a click does, from the queue
        javax.swing.SwingUtilities.invokeLater(() -> button(stock, "Specify Stock").doClick());
        // The queued click blocks inside the modal dialog, so the test fills the dialog from its
        // own thread through onSwing.
        SpecifyItemsDialog spec = awaitShown(SpecifyItemsDialog.class);
        onSwing(() -> {
            spec.nameBox.setSelectedItem("Cotton Fabric");
            return null;
        });
        // Index 0 is passed over. The wait needs at least one batch after it, and index 1 is taken
        // as the first store batch.
        run.await("the cotton batches", () -> spec.batchBox.getItemCount() > 1);
        onSwing(() -> {
            spec.batchBox.setSelectedIndex(1);
            return null;
        });
        onSwing(() -> {
            spec.qtyField.setText(quantity);
            spec.addButton.doClick();
            spec.submitButton.doClick();
            return null;
        });
        // Waiting for the dialog to close lets the blocked click finish before the caller goes on.
        run.await("the stock specified", () -> shown(SpecifyItemsDialog.class) == null);
    }

    /**
     * Sets the same fiscal-year range as the report through the dialog's date field getters, then
     * returns the details panel once it shows.
     */
    private static WorkOrderPanel openWorkOrderDetails() throws Exception {
        runNode("Work Order Details");
        ReportOptionsDialog dialog = awaitShown(ReportOptionsDialog.class);
        onSwing(() -> {
            dialog.getFromDateField().setDate(AppContext.getInstance().getFiscalYear().getFromDate());
            dialog.getToDateField().setDate(AppContext.getInstance().getFiscalYear().getToDate());
            button(dialog, "OK").doClick();
            return null;
        });
        return awaitShown(WorkOrderPanel.class);
    }

    /**
     * Works like reportRow, except that the rows are NewRecordResponse items matched on order id
     * and item id. It returns -1 until the row shows.
     */
    private static int detailRow(WorkOrderPanel details, long order, long item) throws Exception {
        Callable<Integer> find = () -> {
            Vector rows = details.getRows();
            for (int i = 0; rows != null && i < rows.size(); i++) {
                NewRecordResponse row = (NewRecordResponse) rows.elementAt(i);
                if (row.getOrderId() == order && row.getItemId() == item) {
                    return i;
                }
            }
            return -1;
        };
        run.await("the details row of item " + item, () -> find.call() >= 0);
        return onSwing(find);
    }

    // ------------------------------------------------------------------ batches

    /** A batch still holding stock is refused; an emptied one is cleared at its rates. */
    @Test
    public void batchClearanceClearsAnEmptiedBatch() throws Exception {
        // A lot with 30 and 10 passed on: the test reads Mohan's cutting line and Geeta's first
        // line.
        long lot = lot("WOT-CLR", "30", "10");
        long cut = WorkStoreView.lines(lot, MOHAN).get(0);
        long held = WorkStoreView.lines(lot, GEETA).get(0);
        DataTable register = openBatchRegister();
        popup(register, batchRow(register, held), "Clear Batch");
        // Geeta's line still holds its 30, so clearing it is refused with that quantity in the
        // message.
        run.awaitMessage("still holds 30");
        popup(register, batchRow(register, cut), "Clear Batch");
        BatchClearDialog dialog = awaitShown(BatchClearDialog.class);
        onSwing(() -> {
            button(dialog, "Save").doClick();
            return null;
        });
        run.awaitMessage("Batch cleared finally.");
        // The stored line is cleared and no longer listed in the register's rows.
        assertTrue(WorkStoreView.cleared(cut));
        assertTrue(onSwing(() -> register.getRows().stream().noneMatch(row -> ((BatchItem) row).getId() == cut)));
    }

    /** Change Worker gives the batch to another worker of the worker's department. */
    @Test
    public void changeWorkerMovesTheBatch() throws Exception {
        // The new worker is made in Stitching, and the test picks this worker in the change
        // dialog.
        MasterWindows.worker("WOT Ravi", "Stitching");
        long ravi = MasterStoreView.worker("WOT Ravi").getId();
        long lot = lot("WOT-BMW", "30");
        long held = WorkStoreView.lines(lot, GEETA).get(0);
        DataTable register = openBatchRegister();
        popup(register, batchRow(register, held), "Change Worker");
        com.as.client.asui.commonUI.ProductionPanel dialog = awaitShown(com.as.client.asui.commonUI.ProductionPanel.class);
        // NO is scripted for the question the OK raises, and YES is restored in finally.
        run.answerQuestions(javax.swing.JOptionPane.NO_OPTION);
        try {
            onSwing(() -> {
                dialog.getLookupField().setSelectedItem("WOT Ravi");
                button(dialog, "OK").doClick();
                return null;
            });
            run.awaitMessage("Worker Changed successfully");
        } finally {
            run.answerQuestions(javax.swing.JOptionPane.YES_OPTION);
        }
        // The stored worker of the batch line is now the new worker's id.
        assertEquals(ravi, WorkStoreView.worker(held));
    }

    /** Two batches of a lot held by one worker become one batch, on the date the merge offers: their own day, today. */
    @Test
    public void mergeBatchesJoinsTheWorkersBatches() throws Exception {
        // Two onward issues give Geeta two lines of the lot, read as first and second.
        long lot = lot("WOT-MRG", "30", "10");
        long first = WorkStoreView.lines(lot, GEETA).get(0);
        long second = WorkStoreView.lines(lot, GEETA).get(1);
        DataTable material = openBatchMaterialReport();
        int a = batchRow(material, first);
        int b = batchRow(material, second);
        onSwing(() -> {
            // Both rows are selected as one range, whichever of them is listed first.
            material.getTableComponent().setRowSelectionInterval(Math.min(a, b), Math.max(a, b));
            return null;
        });
        popup(material, -1, "Marge Batch");
        ReportOptionsDialog merge = awaitShown(ReportOptionsDialog.class);
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
        // The merge dialog must offer the working date, compared as a day without time.
        assertEquals(day.format(workingDate()), onSwing(() -> day.format(merge.getFromDateField().getDate())));
        onSwing(() -> {
            merge.getFirstLookup().setSelectedIndex(0);
            button(merge, "OK").doClick();
            return null;
        });
        run.awaitMessage("Batches Merged Successfully.");
        // After the merge both lines share one batch number.
        assertEquals(WorkStoreView.batchNo(first), WorkStoreView.batchNo(second));
    }

    /** Change Remarks writes the remarks on the chosen batch line, Change Master Remarks on its lot. */
    @Test
    public void changeRemarksOfABatch() throws Exception {
        // One onward issue of 30 gives Geeta the single line whose remarks are changed.
        long lot = lot("WOT-RMK", "30");
        long held = WorkStoreView.lines(lot, GEETA).get(0);
        DataTable material = openBatchMaterialReport();
        popup(material, batchRow(material, held), "Change Remarks");
        RenameDialog dialog = awaitShown(RenameDialog.class);
        onSwing(() -> {
            dialog.getInputField().setText("WOT check seams");
            button(dialog, "OK").doClick();
            return null;
        });
        run.awaitMessage("Update Successful");
        // The line's own remarks change here, and the lot's remarks change in the second step.
        assertEquals("WOT check seams", WorkStoreView.remarks(held));
        popup(material, batchRow(material, held), "Change Master Remarks");
        RenameDialog notes = awaitShown(RenameDialog.class);
        onSwing(() -> {
            notes.getInputField().setText("WOT lot note");
            button(notes, "OK").doClick();
            return null;
        });
        run.awaitMessage("Update Successful");
        assertEquals("WOT lot note", WorkStoreView.lotRemarks(lot));
    }

    // ------------------------------------------------------------------ value changes

    /**
     * Change Hrs. on a job of the process master stores the hours on the process's job; the
     * program's own copy of the process and the master's Hrs. column follow.
     */
    @Test
    public void changeHoursOfAProcessJob() throws Exception {
        runNode("Process List");
        DataTable list = reportTable("Process List Report");
        // The process's row is found by name in the process list, and -1 means it is not listed.
        int row = onSwing(() -> {
            for (int i = 0; i < list.getRows().size(); i++) {
                if (PROCESS.equals(((ItemRecord) list.getRows().elementAt(i)).getName())) {
                    return i;
                }
            }
            return -1;
        });
        popup(list, row, "Modify");
        ProcessMasterPanel panel = awaitShown(ProcessMasterPanel.class);
        // The popup needs the process's job rows, so the test waits for them first.
        run.await("the process's jobs", () -> panel.jobTable.getRows() != null && !panel.jobTable.getRows().isEmpty());
        popup(panel.jobTable, 0, "Change Hrs.");
        RenameDialog dialog = awaitShown(RenameDialog.class);
        onSwing(() -> {
            dialog.getFirstField().setText("3");
            button(dialog, "OK").doClick();
            return null;
        });
        run.awaitMessage("Change Job Hrs Successfully.");
        // The stored master, the hub's copy under the process id and column 9 of the master's job
        // table must all read 3.
        assertEquals("3", ((JobItem) MasterStoreView.process(PROCESS).getJobItems().get(0)).getJobHours());
        assertEquals("3", onSwing(() -> ((JobItem) hub.getMessageById(process).getJobs().get(0)).getJobHours()));
        run.await("the hours in the master", () -> "3".equals(String.valueOf(panel.jobTable.getTableComponent().getValueAt(0, 9))));
        // The master window is closed so that later opens start fresh.
        onSwing(() -> Process_MasterTopComponent.findInstance().close());
    }

    /** Modify Job Rate & Qty on a row of the job rate master changes the stored rate. */
    @Test
    public void modifyJobRateAndQuantity() throws Exception {
        // A rate of 4 is stored first, so the master lists a row to modify.
        MasterWindows.jobRate("WOT Cut Job", "4");
        runNode("JobRate Master");
        JobRateMasterPanel master = awaitShown(JobRateMasterPanel.class);
        // The first DataTable inside the master panel.
        DataTable rates = onSwing(() -> find(master, DataTable.class, t -> true));
        run.await("the rate in the master", () -> rates.getRows() != null && !rates.getRows().isEmpty());
        popup(rates, 0, "Modify Job Rate & Qty");
        RenameDialog dialog = awaitShown(RenameDialog.class);
        onSwing(() -> {
            dialog.getFirstField().setText("8");
            dialog.getSecondField().setText("2");
            button(dialog, "OK").doClick();
            return null;
        });
        run.awaitMessage("JobRate modifed successfully");
        JobRateMessage stored = MasterStoreView.jobRates(cutJob).get(0);
        // Rate and quantity are compared as plain text with trailing zeros stripped, so 8.00 reads
        // as 8.
        assertEquals("8:2", stored.getRate().stripTrailingZeros().toPlainString() + ":"
                + stored.getQuantity().stripTrailingZeros().toPlainString());
    }

    // ------------------------------------------------------------------ wages, relation

    /**
     * Generate Wages on a job-wages register row refuses a voucher date after the business
     * date, then posts the row's pay quantity at its job rate to the worker's account.
     */
    @Test
    public void generateWagesPostsTheRowsWages() throws Exception {
        // Mohan earns at the cutting job's rate when shirts of his batch go on to the next job
        MasterWindows.job("WOT Wage Cut", "Cutting", null, new String[]{"Shirt", "Cotton Fabric", "2"});
        MasterWindows.job("WOT Wage Stitch", "Stitching", null, new String[]{"Trouser", "Shirt", "1"});
        MasterWindows.process("WOT Wage Process", "WOT Wage Cut", "WOT Wage Stitch");
        MasterWindows.jobRate("WOT Wage Cut", "7");
        // 10 cotton go to Mohan, and 4 shirts of that lot are passed on to Geeta.
        MasterWindows.issue("WOT Wage Process", "WOT-WAGE", "WOT Wage Cut", "Mohan", "Cotton Fabric", "10");
        MasterWindows.issueOnward("WOT-WAGE", "Cutting", CUTTING, "WOT Wage Cut", "WOT Wage Stitch", "Geeta",
                "Shirt", "Cotton Fabric", "4");
        run.takeMessages();
        runNode("Job-Wages Register");
        ReportOptionsDialog dialog = awaitShown(ReportOptionsDialog.class);
        onSwing(() -> {
            dialog.getFromDate().setDate(AppContext.getInstance().getFiscalYear().getFromDate());
            dialog.getToDate().setDate(workingDate());
            button(dialog, "OK").doClick();
            return null;
        });
        DataTable register = reportTable("Job Wages Register");
        // The row is matched on Mohan's id and rate 7. No other job in this class is given rate 7,
        // so other tests' rows are passed over.
        Callable<Integer> row = () -> {
            Vector rows = register.getRows();
            for (int i = 0; i < rows.size(); i++) {
                BatchItem item = (BatchItem) rows.elementAt(i);
                if (item.getWorkerId() == MOHAN && item.getRate().compareTo(new BigDecimal("7")) == 0) {
                    return i;
                }
            }
            return -1;
        };
        run.await("the row at rate 7", () -> row.call() >= 0);
        // One day after the working date, so the first voucher must be refused.
        Date tomorrow = new Date(workingDate().getTime() + 24L * 60 * 60 * 1000);
        // The first pass, with tomorrow, is refused and its dialog closed. The second pass uses
        // the working date and posts the wages.
        for (Date date : new Date[]{tomorrow, workingDate()}) {
            // The row index is looked up afresh on each pass.
            popup(register, onSwing(row), "Generate Wages");
            ReportOptionsDialog voucher = awaitShown(ReportOptionsDialog.class);
            onSwing(() -> {
                voucher.getFromDate().setDate(date);
                button(voucher, "OK").doClick();
                return null;
            });
            if (date == tomorrow) {
                run.awaitMessage("Voucher Date Cannot be future date");
                onSwing(() -> {
                    voucher.close();
                    return null;
                });
            }
        }
        run.awaitMessage("Wages Generated Successfuly.");
        // The expected 28 matches the 4 shirts passed on at rate 7.
        assertTrue(WorkStoreView.wages("G", 23).toString(), WorkStoreView.wages("G", 23).contains("28"));
    }

    /**
     * A lot of 40 cotton issued to the cutting job's worker Mohan, shirts made of it passed on to
     * Geeta's stitching job in the quantities given, each issue a batch of its own.
     */
    private static long lot(String name, String... passed) throws Exception {
        // 40 cotton go to Mohan on the cut job, and each quantity given is passed on to Geeta as a
        // separate batch. Calling it with no quantities leaves only Mohan's line.
        MasterWindows.issue(PROCESS, name, "WOT Cut Job", "Mohan", "Cotton Fabric", "40");
        for (String quantity : passed) {
            MasterWindows.issueOnward(name, "Cutting", CUTTING, "WOT Cut Job", "WOT Stitch Job", "Geeta", "Shirt", "Cotton Fabric",
                    quantity);
        }
        run.takeMessages();
        // Tests pick Mohan's or Geeta's lines of the lot by this id.
        return WorkStoreView.lot(name);
    }

    /** The quantity of the batch line returned to the store, from Return Slip on its row of the batch register. */
    private static void returnToStore(long line, String quantity) throws Exception {
        DataTable register = openBatchRegister();
        popup(register, batchRow(register, line), "Return Slip");
        // The panel of the return slip window that the menu opens. It must hold exactly the
        // batch's one item before it is edited.
        SlipEntryPanel slip = ProductionRun.panel(ReturnSlipTopComponent.findInstance(), SlipEntryPanel.class);
        run.await("the batch's items", () -> slip.getItems() != null && slip.getItems().size() == 1);
        onSwing(() -> {
            slip.dateField.setDate(workingDate());
            // The quantity to return is written into column 3 of that item row.
            slip.itemTable.getTable().setValueAt(new BigDecimal(quantity), 0, 3);
            return null;
        });
        run.takeMessages();
        ProductionRun.click(slip.submitButton);
        run.awaitMessage("Return Slip created sucessfully");
    }

    /**
     * Every filter is set to its all entry, the range to the fiscal year and the option box
     * ticked. The first DataTable in the register window is returned.
     */
    private static DataTable openBatchRegister() throws Exception {
        runNode("Batch Register");
        ReportOptionsDialog dialog = awaitShown(ReportOptionsDialog.class);
        onSwing(() -> {
            dialog.getFirstLookup().setSelectedText("All");
            dialog.getSecondLookup().setSelectedText("All");
            dialog.getThirdLookup().setSelectedText("All Lots");
            dialog.getFromDateField().setDate(AppContext.getInstance().getFiscalYear().getFromDate());
            dialog.getToDateField().setDate(AppContext.getInstance().getFiscalYear().getToDate());
            dialog.getOptionCheckBox().setSelected(true);
            button(dialog, "OK").doClick();
            return null;
        });
        BatchRegisterTopComponent register = awaitShown(BatchRegisterTopComponent.class);
        return onSwing(() -> find(register, DataTable.class, t -> true));
    }

    /**
     * Whole fiscal year, and the table is returned once it shows rows.
     */
    private static DataTable openBatchMaterialReport() throws Exception {
        runNode("Batch Material Report");
        ReportOptionsDialog dialog = awaitShown(ReportOptionsDialog.class);
        onSwing(() -> {
            dialog.getFromDateField().setDate(AppContext.getInstance().getFiscalYear().getFromDate());
            dialog.getToDateField().setDate(AppContext.getInstance().getFiscalYear().getToDate());
            button(dialog, "OK").doClick();
            return null;
        });
        return reportTable("Batch Material Report");
    }

    /** The row of the batch line in the table, once it shows. */
    private static int batchRow(DataTable table, long line) throws Exception {
        // Rows are matched on the batch line's id, and -1 means it is not yet shown.
        Callable<Integer> find = () -> {
            Vector rows = table.getRows();
            for (int i = 0; rows != null && i < rows.size(); i++) {
                if (((BatchItem) rows.elementAt(i)).getId() == line) {
                    return i;
                }
            }
            return -1;
        };
        run.await("the row of batch line " + line, () -> find.call() >= 0);
        return onSwing(find);
    }

    // ------------------------------------------------------------------ helpers

    private static Date workingDate() {
        return AppContext.getInstance().getWorkingDate();
    }

    /**
     * A click count of 2 at (1,1) with no modifiers, for the listeners that are called directly
     * with it.
     */
    private static MouseEvent doubleClick(Component source) {
        return new MouseEvent(source, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false);
    }

    /** Double-clicks the explorer node of that name, which runs it where the company's mode enables it. */
    private static void runNode(String name) throws Exception {
        // Searches the whole tree depth-first for a leaf ExplorerNode with that text. It scrolls
        // the node into view first, so getPathBounds gives the rectangle that the double click is
        // aimed 2 pixels inside.
        onSwing(() -> {
            JTree tree = MainExplorerTopComponent.getDefault().getMainTree();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                Object node = e.nextElement();
                if (node instanceof ExplorerNode && node.toString().equals(name) && ((ExplorerNode) node).isLeaf()) {
                    TreePath path = new TreePath(((DefaultMutableTreeNode) node).getPath());
                    tree.scrollPathToVisible(path);
                    java.awt.Rectangle row = tree.getPathBounds(path);
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            row.x + 2, row.y + 2, 2, false, MouseEvent.BUTTON1));
                    return null;
                }
            }
            // With no matching leaf the test fails and names the node.
            throw new AssertionError("no node " + name);
        });
    }

    /** The table of the report window of that name, once it shows rows. */
    private static DataTable reportTable(String name) throws Exception {
        // Finds the top component by name and waits until its table holds at least one row.
        run.await(name, () -> {
            AsuiReportPanelTopComponent tc = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(name);
            return tc != null && tc.getPanel().getTable().getRows() != null && !tc.getPanel().getTable().getRows().isEmpty();
        });
        return onSwing(() -> ((AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(name)).getPanel().getTable());
    }

    /**
     * Walks the components recursively in their own order. A match's children are not searched.
     */
    private static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    /** The text fields of the container that are not part of a lookup field, in order. */
    private static List<JTextField> fields(Container container) {
        List<JTextField> found = new ArrayList<>();
        for (JTextField field : all(container, JTextField.class)) {
            // A LookupField's inner text field is passed over, so the indexes used by callers
            // count only plain fields.
            if (!(field.getParent() instanceof LookupField)) {
                found.add(field);
            }
        }
        return found;
    }

    /** Picks the entry shown as the text, as a click in the field's list does. */
    private static void choose(LookupField field, String text) throws Exception {
        // Entries are compared by their trimmed text, and the matching entry object itself is
        // returned for the selection.
        Callable<Object> entry = () -> {
            for (int i = 0; i < field.getItemCount(); i++) {
                if (String.valueOf(field.getItemAt(i)).trim().equals(text)) {
                    return field.getItemAt(i);
                }
            }
            return null;
        };
        run.await("\"" + text + "\" in the list", () -> entry.call() != null);
        onSwing(() -> {
            field.setSelectedItem(entry.call());
            return null;
        });
        // This empty call lets the events that the selection queued run before the caller goes on.
        onSwing(() -> null);
    }

    private static AbstractButton button(Container container, String text) {
        // The first button found with exactly that text. With none, the test fails and names the
        // text.
        AbstractButton button = find(container, AbstractButton.class, b -> text.equals(b.getText()));
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        return button;
    }
}
