package com.garlebex.production;

import static com.garlebex.production.MasterWindows.choose;
import static com.garlebex.production.ProductionRun.click;
import static com.garlebex.production.ProductionRun.menu;
import static com.garlebex.production.ProductionRun.onSwing;
import static com.garlebex.production.ProductionRun.panel;
import static com.garlebex.production.ProductionRun.plain;
import static com.garlebex.production.ProductionRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.commonUI.AttachOrderPanel;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.client.asui.commonUI.TextTableDialog;
import com.as.common.CostItem;
import com.as.common.messages.LotRecord;
import com.as.common.messages.OrderSlipRecord;
import com.as.interfaces.cellRenderer.ExplorerNode;
import com.garlebex.stubs.SlipStoreView;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.stream.IntStream;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.tree.TreeNode;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The conversion slip, the auto quality and auto return slips, the job card of a lot
 * (Enter Card), the order slip entered in its window and changed from the Order Slip Detail
 * report, and the order receipt, each with the mistake its form checks first. The masters they
 * work on are made beforehand through the master windows, the lots through the issue slip.
 */
public class OrderSlipJobsTest {

    /**
     * Ids as SlipStoreView takes them for departments, workers and items. They have to agree with
     * the ids the program gives these masters.
     */
    private static final long CUTTING = 19;
    private static final long STITCHING = 20;
    private static final long MOHAN = 22;
    private static final long GEETA = 24;
    private static final long COTTON = 12;
    private static final long THREAD = 13;
    private static final long BUTTONS = 14;
    private static final long TROUSER = 16;

    private static ProductionRun run;

    /**
     * The masters, made through their windows: a cutting and a stitching job (with a quality
     * check) making shirts of cotton, thread and buttons, a process of the two with their job
     * rates, a tailoring job making shirts and trousers as the one job of the order process, and
     * a machine of the stitching.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        run = ProductionRun.start();
        // A shirt from Cotton Fabric 2, Thread 1 and Buttons 4, made ten at a time.
        String[] shirt = {"Shirt", "Cotton Fabric", "2", "Thread", "1", "Buttons", "4"};
        // The check comes first, because the stitching job names it.
        MasterWindows.qualityCheck("OSJ Check", "Stitching");
        MasterWindows.job("OSJ Cut", "Cutting", null, shirt);
        MasterWindows.job("OSJ Stitch", "Stitching", "OSJ Check", shirt);
        // The process comes after both of its jobs, cut before stitch.
        MasterWindows.process("OSJ Process", "OSJ Cut", "OSJ Stitch");
        MasterWindows.jobRate("OSJ Cut");
        MasterWindows.jobRate("OSJ Stitch");
        MasterWindows.job("OSJ Tailoring", "Stitching", null, new String[]{"Shirt", "Cotton Fabric", "2", "Buttons", "4"},
                new String[]{"Trouser", "Cotton Fabric", "3", "Thread", "1"});
        MasterWindows.process("OSJ Order Process", "OSJ Tailoring");
        // the order receipt window lists the machines of the job's department, so some machine is known
        MasterWindows.machine("OSJ Machine", "Stitching");
    }

    /** The chosen batch's items become the item converted into, in the same batch. */
    @Test
    public void conversionSlipConvertsABatchsItems() throws Exception {
        issue("OSJ Conversion Lot");
        openNode("Conversion Slip");
        ConversionSlipPanel panel = panel(ConversionSlipTopComponent.findInstance(), ConversionSlipPanel.class);
        onSwing(() -> {
            panel.dateField.setDate(AppContext.getInstance().getWorkingDate());
            return null;
        });
        choose(panel.fromDeptField, "Cutting");
        choose(panel.lotNoField, String.valueOf(SlipStoreView.lotNo("OSJ Conversion Lot")));
        // The batch is picked by its number and worker name, as its text shows them.
        choose(panel.batchNoField, SlipStoreView.batchNo("OSJ Conversion Lot", CUTTING) + " Mohan");
        run.await("the batch's three items", () -> panel.getItems().size() == 3);

        // All quantities are still zero, so the form refuses first.
        click(panel.submitButton);
        run.awaitMessage("quantity cannot be zero");

        onSwing(() -> {
            for (int row = 0; row < 3; row++) {
                long item = ((CostItem) panel.getItems().get(row)).getItemId();
                // Column 3 takes the quantity to convert: cotton 3, thread 1, buttons 4.
                panel.itemTable.getTable().setValueAt(new BigDecimal(item == COTTON ? "3" : item == THREAD ? "1" : "4"), row, 3);
            }
            return null;
        });
        choose(panel.convertInField, "Trouser");
        click(panel.submitButton);
        run.awaitMessage("Conversion Slip created sucessfully against Batch number: "
                + SlipStoreView.batchNo("OSJ Conversion Lot", CUTTING));

        assertTrue(onSwing(() -> panel.getItems().isEmpty()));
        // What is left of the lot's 5 cotton, 1 thread and 10 buttons: 5 - 3 = 2, 1 - 1 = 0 and 10
        // - 4 = 6. The trousers are the sum converted, 3 + 1 + 4 = 8.
        assertEquals(new BigDecimal("2"), SlipStoreView.balance("OSJ Conversion Lot", CUTTING, MOHAN, COTTON));
        assertEquals(BigDecimal.ZERO, SlipStoreView.balance("OSJ Conversion Lot", CUTTING, MOHAN, THREAD));
        assertEquals(new BigDecimal("6"), SlipStoreView.balance("OSJ Conversion Lot", CUTTING, MOHAN, BUTTONS));
        assertEquals(new BigDecimal("8"), SlipStoreView.balance("OSJ Conversion Lot", CUTTING, MOHAN, TROUSER));
    }

    /** A lot's checked quantities go on to the next job, which takes them, and its worker. */
    @Test
    public void autoQualitySlipPassesTheCheckedQuantities() throws Exception {
        issue("OSJ Quality Lot");
        openNode("Auto Quality Slip");
        AutoQualitySlipPanel panel = panel(AutoQualitySlipTopComponent.findInstance(), AutoQualitySlipPanel.class);
        onSwing(() -> {
            panel.dateField.setDate(AppContext.getInstance().getWorkingDate());
            return null;
        });
        choose(panel.departmentCombo, "Cutting");
        click(panel.lotRadio);
        // With the lot radio chosen, this combo takes the lot number.
        choose(panel.jobworkerCombo, String.valueOf(SlipStoreView.lotNo("OSJ Quality Lot")));
        run.await("the lot's three lines", () -> panel.getRows().size() == 3);
        choose(panel.jobCombo, "OSJ Stitch");
        choose(panel.workerCombo, "Geeta");

        // 9 is over the 5 cotton Mohan holds, so it is refused.
        setCheckPass(panel, COTTON, "9");
        run.awaitMessage("Quantity Can not Greater Than Balance Quantity");
        setCheckPass(panel, COTTON, "4");
        setCheckPass(panel, THREAD, "1");
        // No is set for the print question asked after the slip is entered; yes is set back
        // afterwards.
        run.answerQuestions(JOptionPane.NO_OPTION);
        click(panel.checkedButton);
        run.awaitMessage("Auto Quality Slip Entered Successfully");
        run.awaitMessage("Do you want to print the Quality Slips");
        run.answerQuestions(JOptionPane.YES_OPTION);

        run.await("the form cleared", () -> panel.getRows().isEmpty());
        // Cutting keeps 5 - 4 = 1 cotton and 1 - 1 = 0 thread, and Geeta at stitching gets 4 and
        // 1. The buttons are not checked, so they stay.
        assertEquals(BigDecimal.ONE, SlipStoreView.balance("OSJ Quality Lot", CUTTING, MOHAN, COTTON));
        assertEquals(BigDecimal.ZERO, SlipStoreView.balance("OSJ Quality Lot", CUTTING, MOHAN, THREAD));
        assertEquals(new BigDecimal("4"), SlipStoreView.balance("OSJ Quality Lot", STITCHING, GEETA, COTTON));
        assertEquals(BigDecimal.ONE, SlipStoreView.balance("OSJ Quality Lot", STITCHING, GEETA, THREAD));
    }

    /** The return quantities of a worker's lines go back to the store. */
    @Test
    public void autoReturnSlipReturnsToTheStore() throws Exception {
        issue("OSJ Return Lot");
        String lotNo = String.valueOf(SlipStoreView.lotNo("OSJ Return Lot"));
        openNode("Auto Return Slip");
        MainWindow panel = panel(AutoReturnSlipTopComponent.findInstance(), MainWindow.class);
        choose(panel.departmentCombo, "Cutting");
        choose(panel.workerCombo, "Mohan");
        // Only this lot's lines are counted, because Mohan also holds lines of the other tests'
        // lots.
        run.await("the lot's lines", () -> panel.getRows().stream().filter(r -> lotNo.equals(((LotRecord) r).getLotNo())).count() == 3);

        // 50 is over the lot's 5 cotton.
        setReturn(panel, lotNo, COTTON, "50");
        run.awaitMessage("Quantity Can not Greater Than Balance Quantity");
        setReturn(panel, lotNo, COTTON, "2");
        setReturn(panel, lotNo, BUTTONS, "5");
        run.answerQuestions(JOptionPane.NO_OPTION);
        click(button(panel, "Checked"));
        run.awaitMessage("Auto Return Slip Entered Successfully");
        run.awaitMessage("Do you want to print the Return Slips");
        run.answerQuestions(JOptionPane.YES_OPTION);

        // Mohan keeps 5 - 2 = 3 cotton and 10 - 5 = 5 buttons. The lot's balance asked with
        // department and worker 0 gets 2 and 5.
        assertEquals(new BigDecimal("3"), SlipStoreView.balance("OSJ Return Lot", CUTTING, MOHAN, COTTON));
        assertEquals(new BigDecimal("5"), SlipStoreView.balance("OSJ Return Lot", CUTTING, MOHAN, BUTTONS));
        assertEquals(new BigDecimal("2"), SlipStoreView.balance("OSJ Return Lot", 0, 0, COTTON));
        assertEquals(new BigDecimal("5"), SlipStoreView.balance("OSJ Return Lot", 0, 0, BUTTONS));
    }

    /** Enter Card lists the open lots; the chosen lot's card shows each job of its process. */
    @Test
    public void enterCardShowsTheJobCardOfTheLot() throws Exception {
        issue("OSJ Card Lot");
        openNode("Enter Card");
        TextTableDialog view = window(TextTableDialog.class);
        ProductionTableDialog card = ProductionTableDialog.getInstance();

        onSwing(() -> {
            // No lot is chosen, so the form reports the empty lot name.
            view.getLotComboBox().setSelectedItem(null);
            return null;
        });
        run.awaitMessage("Lot Name : cannot be left empty.");

        choose(view.getLotComboBox(), String.valueOf(SlipStoreView.lotNo("OSJ Card Lot")));
        run.await("the card's rows", () -> card.getRows().size() == 5);
        List<String> rows = onSwing(() -> {
            List<String> shown = new ArrayList<>();
            for (int row = 0; row < card.getRows().size(); row++) {
                shown.add(card.getValueAt(row, 1) + " " + card.getValueAt(row, 2) + " " + card.getValueAt(row, 3)
                        + " " + card.getValueAt(row, 4) + " " + card.getValueAt(row, 5));
            }
            return shown;
        });
        // Three rows for the cut job's issues, then the stitch and the check with no item and
        // nothing issued, hence the double space.
        assertEquals(List.of("OSJ Card Lot OSJ Cut Cotton Fabric 5.00 5.00", "OSJ Card Lot OSJ Cut Thread 1.00 1.00",
                "OSJ Card Lot OSJ Cut Buttons 10.00 10.00", "OSJ Card Lot OSJ Stitch  0.00 0.00",
                "OSJ Card Lot OSJ Check  0.00 0.00"), rows);
    }

    /**
     * An order slip entered in its window, opened from the Production menu, shows in the
     * Order Slip Detail report, whose row opens it to be changed and saved.
     */
    @Test
    public void orderSlipIsEnteredAndModifiedFromTheReport() throws Exception {
        orderSlip("OSJ Order", "OSJ-PO", "Shirt", "40");
        OrderSlipPanel panel = openOrderSlip("OSJ Order");
        // the cotton line opened for a change and put back keeps its own id: nothing is issued again
        onSwing(() -> {
            // Row 0 of the issue table is the cotton line, which orderSlip issues first.
            doubleClick(panel.issueTable, 0, 0);
            return null;
        });
        // Modify shows once the line is open with its opening stock id loaded.
        run.await("the cotton line to change", () -> "Modify".equals(panel.inputAddButton.getText()) && panel.openingStockId != 0);
        click(panel.inputAddButton);
        choose(panel.orderItem, "Shirt");
        // Zero is refused before the Red line is added.
        type(panel.outputQtyField, "0");
        click(panel.outputAddButton);
        run.awaitMessage("Quantity cannot be left Zero");
        choose(panel.outputType, "Red");
        type(panel.outputQtyField, "25");
        click(panel.outputAddButton);
        type(panel.orderNameField, "OSJ Order A");
        click(panel.issueButton);
        run.awaitMessage("Order Slip modified successfully");

        // The old name has no slip left, because it was renamed, not copied.
        assertEquals(0, SlipStoreView.orders("OSJ Order"));
        assertEquals("15/5 40 0, 15/6 25 0", SlipStoreView.orderLines("OSJ Order A"));
        // Still the 20 buttons issued when the slip was made; the modify issued nothing again.
        assertEquals("20", SlipStoreView.balance("OSJ Order", 0, 0, BUTTONS).toPlainString());
    }

    /**
     * Refused: an issue line above the store's stock is refused by the server; no slip is
     * saved and the form can send again.
     */
    @Test
    public void orderSlipIssuingMoreThanTheStockIsRefused() throws Exception {
        OrderSlipPanel panel = newOrderSlip("OSJ Short Order", "OSJ-SO", "Shirt", "10");
        // Far above the store's cotton, so the server refuses the line.
        issueLine(panel, "Cotton Fabric", "100000");
        click(panel.issueButton);
        String refusal = run.awaitMessage("Order Slip creation failed");

        assertTrue(refusal, refusal.startsWith("Error code 318"));
        // The Issue button is enabled again, so the form can send once more.
        assertTrue(onSwing(() -> panel.issueButton.isEnabled()));
        assertEquals(0, SlipStoreView.orders("OSJ Short Order"));
    }

    private static Object opening(LookupField batches) {
        for (int i = 0; i < batches.getItemCount(); i++) {
            // The first entry whose text starts with Opening Stock; null while the batches are
            // still loading.
            if (String.valueOf(batches.getItemAt(i)).startsWith("Opening Stock")) {
                return batches.getItemAt(i);
            }
        }
        return null;
    }

    /**
     * Pending Stock Reciepts lists the orders to receive; the chosen order opens in the
     * receipt window and its items are received.
     */
    @Test
    public void orderReceiptReceivesTheOrderedItems() throws Exception {
        orderSlip("OSJ Receipt Order", "OSJ-RO", "Shirt", "30", "Trouser", "20");
        // the orders still to receive are counted at login: the program started again lists them
        run.restart();
        openNode("Pending Stock Reciepts");
        ReceiptOrderDialog orders = window(ReceiptOrderDialog.class);
        // The order's entry contains its order number in brackets.
        choose(orders.orderList, "~[ OSJ-RO ]");
        click(button(orders, "Submit"));
        ReceiptSlipPanel panel = panel(OrderReceiptTopComponent.findInstance(), ReceiptSlipPanel.class);
        choose(panel.workerField, "Geeta");
        // the Machine list offers the machines of the job's department: the one made in its window
        assertTrue(onSwing(() -> IntStream.range(0, panel.machineField.getItemCount())
                .anyMatch(i -> "OSJ Machine".equals(String.valueOf(panel.machineField.getItemAt(i)).trim()))));

        choose(panel.itemField, "Shirt");
        type(panel.quantityField, "40");
        // 40 is over the 30 shirts ordered, so it is refused.
        click(panel.addButton);
        run.awaitMessage("cannot exceed from the remaining order Quantity");
        type(panel.quantityField, "10");
        click(panel.addButton);
        choose(panel.itemField, "Trouser");
        type(panel.quantityField, "20");
        click(panel.addButton);
        // Rows as the table shows them, with the quantity in plain form: 10 of the 30 shirts, and
        // all 20 trousers.
        assertEquals(List.of("Shirt - General - General 10", "Trouser - General - General 20"), onSwing(() -> List.of(
                panel.itemTable.getValueAt(0, 0) + " " + plain((BigDecimal) panel.itemTable.getValueAt(0, 1)),
                panel.itemTable.getValueAt(1, 0) + " " + plain((BigDecimal) panel.itemTable.getValueAt(1, 1)))));
        click(panel.receivedButton);
        run.awaitMessage("Reciept entered succesfully");

        // The receipt window closes itself once the receipt is entered.
        assertFalse(onSwing(() -> OrderReceiptTopComponent.findInstance().isOpened()));
        assertEquals("15/5 30 10, 16/5 20 20", SlipStoreView.orderLines("OSJ Receipt Order"));
    }

    /** A process's requirement sheet lists the inputs of the chosen output for the quantity. */
    @Test
    public void requirementSheetListsTheInputsOfTheChosenItem() throws Exception {
        // Cotton 15 and buttons 40 for each ten shirts the job makes.
        MasterWindows.job("OSJ Sheet Tailoring", "Stitching", null, new String[]{"Shirt", "Cotton Fabric", "15", "Buttons", "40"});
        MasterWindows.process("OSJ Sheet Process", "OSJ Sheet Tailoring");
        openNode("Process List");
        AsuiReportPanelTopComponent report = topComponent("Process List Report");
        JTable processes = report.getPanel().getTable().getTableComponent();
        run.await("the process in the list", () -> processRow(processes, "OSJ Sheet Process") >= 0);
        onSwing(() -> {
            int row = processRow(processes, "OSJ Sheet Process");
            // The row is selected first, as a right click would leave it before the popup's entry
            // is clicked.
            processes.setRowSelectionInterval(row, row);
            for (AbstractButton item : all(processes.getComponentPopupMenu(), AbstractButton.class)) {
                if ("Generate Requirement Sheet".equals(item.getText())) {
                    item.doClick();
                }
            }
            return null;
        });
        AttachOrderPanel dialog = window(AttachOrderPanel.class);
        choose(dialog.getLookupField(), "Shirt");
        type(dialog.getQuantityField(), "5");
        click(dialog.getProceedButton());

        ProductionTableDialog sheet = ProductionTableDialog.getInstance();
        run.await("the sheet's rows", () -> sheet.getRows() != null && sheet.getRows().size() == 2);
        List<String> rows = onSwing(() -> {
            List<String> shown = new ArrayList<>();
            for (int row = 0; row < sheet.getRows().size(); row++) {
                shown.add(sheet.getValueAt(row, 1) + " " + sheet.getValueAt(row, 4));
            }
            return shown;
        });
        // For 5 shirts at ten a time: 15 x 5 / 10 = 7.50 cotton and 40 x 5 / 10 = 20 buttons.
        assertEquals(List.of("Cotton Fabric 7.50", "Buttons 20"), rows);
    }

    private static int processRow(JTable processes, String name) {
        for (int row = 0; row < processes.getRowCount(); row++) {
            if (name.equals(String.valueOf(processes.getValueAt(row, 1)))) {
                return row;
            }
        }
        return -1;
    }

    /** Opens the order slip from its row of the Order Slip Detail report, by a double click. */
    private static OrderSlipPanel openOrderSlip(String name) throws Exception {
        openNode("Order Slip Detail");
        ReportOptionsDialog period = window(ReportOptionsDialog.class);
        onSwing(() -> {
            // The whole fiscal year, so a slip of any working date shows.
            period.getFromDateField().setDate(AppContext.getInstance().getFiscalYear().getFromDate());
            period.getToDateField().setDate(AppContext.getInstance().getFiscalYear().getToDate());
            return null;
        });
        click(button(period, "OK"));
        AsuiReportPanelTopComponent report = topComponent("Order Slip Detail");
        JTable rows = report.getPanel().getTable().getTable();
        run.await("the order in the report", () -> row(report, name) >= 0);
        onSwing(() -> {
            doubleClick(rows, row(report, name), 1);
            return null;
        });
        OrderSlipPanel panel = panel(OrderSlipTopComponent.findInstance(), OrderSlipPanel.class);
        // Loaded once the name is in and the slip has one order line and two issue lines, as
        // orderSlip makes it with one item.
        run.await("the slip loaded", () -> name.equals(panel.orderNameField.getText())
                && panel.orderModel.getRowCount() == 1 && panel.issueModel.getRowCount() == 2);

        return panel;
    }

    /** Selects the row and double-clicks its cell of the column, as a user opens a row. */
    private static void doubleClick(JTable table, int row, int column) {
        // Selected first, as the first click of a real double click would leave it.
        table.setRowSelectionInterval(row, row);
        Rectangle cell = table.getCellRect(row, column, true);
        // One MOUSE_CLICKED with a click count of 2, 2 pixels into the cell, button 1.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
    }

    // ------------------------------------------------------------------ what the jobs work on

    /** A new lot issued from the store to the cutting job's worker: cotton 5, thread 1, buttons 10. */
    private static void issue(String lotName) throws Exception {
        // Cotton 5, thread 1 and buttons 10 go to Mohan at the cut job; the tests' balances start
        // from these.
        MasterWindows.issue("OSJ Process", lotName, "OSJ Cut", "Mohan", "Cotton Fabric", "5", "Thread", "1", "Buttons", "10");
    }

    /**
     * A new order slip of the order process in the Order Slip window, opened from its Production
     * menu entry, with its order lines (item names and quantities in turn).
     */
    private static OrderSlipPanel newOrderSlip(String name, String orderNo, String... lines) throws Exception {
        menu("OrderSlipAction");
        OrderSlipPanel panel = panel(OrderSlipTopComponent.findInstance(), OrderSlipPanel.class);
        choose(panel.process, "OSJ Order Process");
        type(panel.orderNameField, name);
        type(panel.orderNoField, orderNo);
        // Lines come as item and quantity pairs.
        for (int i = 0; i < lines.length; i += 2) {
            choose(panel.orderItem, lines[i]);
            type(panel.outputQtyField, lines[i + 1]);
            click(panel.outputAddButton);
        }
        return panel;
    }

    /** An order slip entered as newOrderSlip starts it, issuing cotton 4 and buttons 20 for it. */
    private static void orderSlip(String name, String orderNo, String... lines) throws Exception {
        OrderSlipPanel panel = newOrderSlip(name, orderNo, lines);
        issueLine(panel, "Cotton Fabric", "4");
        issueLine(panel, "Buttons", "20");
        // earlier slips' messages are not this one's
        run.takeMessages();
        click(panel.issueButton);
        run.awaitMessage("Order Slip created successfully");
    }

    /** An issue line of the order slip: the item from the store's opening stock. */
    private static void issueLine(OrderSlipPanel panel, String item, String quantity) throws Exception {
        choose(panel.itemName, item);
        // the item alone asks for the stock of no type, whose reply comes before the type's
        run.await("the reply for " + item + " alone", () -> panel.openingStockId == 0);
        choose(panel.inputType, "General");
        // openingStockId was seen at 0 just before, so a nonzero id left from the previous line
        // cannot pass this wait at once.
        run.await("the opening stock of " + item, () -> panel.openingStockId != 0 && opening(panel.batchNo) != null);
        onSwing(() -> {
            // The opening stock batch, not simply the first one listed.
            panel.batchNo.setSelectedItem(opening(panel.batchNo));
            return null;
        });
        type(panel.useQtyField, quantity);
        click(panel.inputAddButton);
    }

    // ------------------------------------------------------------------ the user's moves

    /** Runs the explorer node of the name, as a double click on it does. */
    private static void openNode(String name) throws Exception {
        onSwing(() -> {
            ExplorerNode node = ProductionRun.find((TreeNode) MainExplorerTopComponent.getDefault().getMainTree().getModel().getRoot(), name);
            // The node is asserted enabled before it is run.
            assertTrue(name + " enabled", ProductionExplorer.getInstance().isNodeEnabled(node.getNodeId()));
            ProductionExplorer.getInstance().runNodeAction(node);
            return null;
        });
    }

    private static void setCheckPass(AutoQualitySlipPanel panel, long itemId, String quantity) throws Exception {
        onSwing(() -> {
            // No break: every row whose first cost item is the item gets the quantity in column 8.
            for (int row = 0; row < panel.getRows().size(); row++) {
                LotRecord record = (LotRecord) panel.getRows().get(row);
                if (((CostItem) record.getCostItems().get(0)).getItemId() == itemId) {
                    panel.table.getTable().setValueAt(new BigDecimal(quantity), row, 8);
                }
            }
            return null;
        });
    }

    private static void setReturn(MainWindow panel, String lotNo, long itemId, String quantity) throws Exception {
        onSwing(() -> {
            DataTable table = find(panel, DataTable.class);
            for (int row = 0; row < panel.getRows().size(); row++) {
                LotRecord record = (LotRecord) panel.getRows().get(row);
                // Only the first row of the lot and item is set.
                if (lotNo.equals(record.getLotNo()) && ((CostItem) record.getCostItems().get(0)).getItemId() == itemId) {
                    table.getTable().setValueAt(new BigDecimal(quantity), row, 8);
                    break;
                }
            }
            return null;
        });
    }

    /** The row of the Order Slip Detail report showing the order, or -1. */
    private static int row(AsuiReportPanelTopComponent report, String orderName) {
        // Report rows are matched by order name, and the index is used as the table row.
        Vector rows = report.getPanel().getTable().getRows();
        for (int row = 0; row < rows.size(); row++) {
            if (orderName.equals(((OrderSlipRecord) rows.get(row)).getOrderName())) {
                return row;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ finding what is shown

    private static AsuiReportPanelTopComponent topComponent(String title) throws Exception {
        run.await("the " + title + " window", () -> AppContext.getInstance().findTopComponent(title) != null);
        // Looked up again on Swing once the wait has seen it.
        return onSwing(() -> (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(title));
    }

    private static <T extends Window> T window(Class<T> type) throws Exception {
        run.await("a " + type.getSimpleName(), () -> showing(type) != null);
        return onSwing(() -> showing(type));
    }

    /**
     * The first showing window of the type in Window.getWindows order; hidden ones are skipped.
     */
    private static <T extends Window> T showing(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                return type.cast(window);
            }
        }
        return null;
    }

    private static AbstractButton button(Container container, String text) throws Exception {
        return onSwing(() -> {
            // The first button with exactly that text, depth first.
            for (AbstractButton button : all(container, AbstractButton.class)) {
                if (text.equals(button.getText())) {
                    return button;
                }
            }
            throw new AssertionError("No button " + text);
        });
    }

    private static <T extends Component> T find(Container container, Class<T> type) {
        List<T> found = all(container, type);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // Matches are still searched inside, so a container of the type and its children both
            // count.
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}
