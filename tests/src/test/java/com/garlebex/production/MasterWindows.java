package com.garlebex.production;

import static com.garlebex.production.ProductionRun.awaitShown;
import static com.garlebex.production.ProductionRun.button;
import static com.garlebex.production.ProductionRun.click;
import static com.garlebex.production.ProductionRun.find;
import static com.garlebex.production.ProductionRun.onSwing;
import static com.garlebex.production.ProductionRun.panel;
import static com.garlebex.production.ProductionRun.type;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.commonUI.RenameDialog;
import com.as.interfaces.cellRenderer.ExplorerNode;
import com.garlebex.stubs.SlipStoreView;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The masters the slip and register jobs work on, made as a user makes them: quality checks, jobs
 * with their input/output relations, workers, machines, processes and job rates, each through the
 * window the explorer's menus and nodes open; and the lots, issued from the store with the issue
 * slip.
 */
final class MasterWindows {

    /**
     * Static helpers only.
     */
    private MasterWindows() {
    }

    private static ProductionRun run() throws Exception {
        return ProductionRun.start();
    }

    /** A quality check of the department, from the Departments menu. */
    static void qualityCheck(String name, String department) throws Exception {
        explorerMenu("Departments", "Create Quality Check");
        QualityChkMasterDialog dialog = awaitShown(QualityChkMasterDialog.class);
        // The yes answers are set before Submit, so any question the dialog asks on the way finds
        // one.
        run().answerQuestions(JOptionPane.YES_OPTION);
        onSwing(() -> {
            dialog.panel.nameField.setText(name);
            dialog.panel.departmentSelector.setSelectedItem(department);
        });
        onSwing(() -> button(dialog, "Submit").doClick());
        run().awaitMessage("Quality Check created");
        // The message can come before the caches hold the check. Later masters choose it by name.
        run().await("the check in the caches", () -> MessageHub.getInstance().getItemByName(name) != null);
    }

    /**
     * A job of the department (with the quality check, unless null), each output made ten at a
     * time at 5 a unit: an output is its item name, then its inputs' item names and quantities in
     * turn; from the Departments menu.
     */
    static void job(String name, String department, String qualityCheck, String[]... outputs) throws Exception {
        explorerMenu("Departments", "Create Job");
        FormDialog form = awaitShown(FormDialog.class);
        JobMasterPanel panel = onSwing(() -> form.contentPanel);
        onSwing(() -> {
            panel.jobNameField.setText(name);
            panel.departmentField.setSelectedItem(department);
            if (qualityCheck != null) {
                panel.qualityCheckField.setSelectedItem(qualityCheck);
            }
        });
        // Add puts the chosen check on the job. With no check, nothing is added.
        if (qualityCheck != null) {
            onSwing(() -> panel.addButton.doClick());
        }
        onSwing(() -> panel.relationButton.doClick());
        InputOutputRelationPanel relations = awaitShown(IoRelationDialog.class).getPanel();
        // a lookup's choice reaches the panel after the event that made it, so each is a step
        for (String[] output : outputs) {
            // Inputs come as pairs after the item name: {"Shirt", "Cotton Fabric", "2", "Thread",
            // "1"} adds Cotton Fabric 2, then Thread 1. An output of even length leaves an item
            // without a quantity and throws at output[i + 1].
            for (int i = 1; i < output.length; i += 2) {
                // Copied to a local, since the lambda cannot capture i, which the loop changes.
                String item = output[i];
                onSwing(() -> relations.inputItemCombo.setSelectedItem(item));
                type(relations.inputQuantityField, output[i + 1]);
                onSwing(() -> relations.addInputButton.doClick());
            }
            // The output comes after all its inputs, then Add Output takes it: production time 1,
            // ten made, at a rate of 5 for 1.
            onSwing(() -> relations.outputItemCombo.setSelectedItem(output[0]));
            type(relations.productionTimeField, "1");
            type(relations.outputQuantityField, "10");
            type(relations.jobRateField, "5");
            type(relations.jobRateQuantityField, "1");
            onSwing(() -> relations.addOutputButton.doClick());
        }
        // One Swing step: the relations are submitted first, then the job they belong to.
        onSwing(() -> {
            relations.submitButton.doClick();
            panel.submitButton.doClick();
        });
        run().awaitMessage("Job created");
        run().await("the job in the caches", () -> MessageHub.getInstance().getItemByName(name) != null);
    }

    /** A process of the jobs in their order, each with its first output as out item, from the Departments menu. */
    static void process(String name, String... jobs) throws Exception {
        explorerMenu("Departments", "Create Process");
        ProcessMasterPanel panel = awaitShown(ProcessMasterPanel.class);
        run().answerQuestions(JOptionPane.YES_OPTION);
        for (String job : jobs) {
            onSwing(() -> {
                panel.processNameField.setText(name);
                panel.jobField.setSelectedItem(job);
            });
            // The job's out items load only after the job is picked.
            run().await("the out items of " + job, () -> panel.outItemField.getItemCount() > 0);
            // Always the first out item, so each job adds its first output.
            onSwing(() -> panel.outItemField.setSelectedItem(panel.outItemField.getItemAt(0)));
            // The rate fills only once the out item is chosen; Add waits for it.
            run().await("the out item's rate", () -> !panel.jobRateField.getText().isEmpty());
            onSwing(() -> add(panel).doClick());
        }
        onSwing(() -> button(panel, "Submit").doClick());
        run().awaitMessage("Process created");
        // Processes are looked up with getMessageByName, not getItemByName.
        run().await("the process in the caches", () -> MessageHub.getInstance().getMessageByName(name) != null);
        // Closed, so no process window is left open for the next one to find.
        onSwing(() -> Process_MasterTopComponent.findInstance().close());
    }

    /** A job rate of 1 a unit for the job, every item and worker, from the JobRate Master node. */
    static void jobRate(String job) throws Exception {
        jobRate(job, "1");
    }

    /** A job worker of the department, from the department's menu. */
    static void worker(String name, String department) throws Exception {
        explorerMenu(department, "Create Job Worker");
        JobWorkerMasterDialog dialog = awaitShown(JobWorkerMasterDialog.class);
        onSwing(() -> {
            dialog.contentPanel.nameField.setText(name);
            button(dialog, "Submit").doClick();
        });
        run().awaitMessage("Job Worker created");
        run().await("the worker in the caches", () -> MessageHub.getInstance().getWorkerByName(name) != null);
    }

    /** A machine of the department, from the department's menu; the form is closed after. */
    static void machine(String name, String department) throws Exception {
        explorerMenu(department, "Create Machine");
        ParentWindow dialog = awaitShown(ParentWindow.class);
        onSwing(() -> {
            dialog.form.machineNameField.setText(name);
            dialog.form.submitButton.doClick();
        });
        run().awaitMessage("Machine created");
        // Yes is set after the created message and before Cancel, for whatever Cancel asks.
        run().answerQuestions(JOptionPane.YES_OPTION);
        onSwing(() -> button(dialog, "Cancel").doClick());
        run().await("the machine in the caches", () -> MessageHub.getInstance().getEntryByName(name) != null);
    }

    /**
     * A new lot issued from the store to the job's worker in the process, a row for each item
     * name and quantity given, from the opening stock.
     */
    static void issue(String process, String lotName, String job, String worker, String... rows) throws Exception {
        issueArticle(process, lotName, null, job, worker, rows);
    }

    /** The issue slip, opened from its Data Input node, emptied and dated the working date. */
    static IssueSlipPanel2 openIssueSlip() throws Exception {
        runNode("Issue Slip");
        IssueSlipPanel2 panel = panel(IssueSlipTopComponent.findInstance(), IssueSlipPanel2.class);
        // Cleared first, so rows or picks left by an earlier slip do not carry over.
        onSwing(() -> {
            panel.clearForm();
            panel.dateField.setDate(AppContext.getInstance().getWorkingDate());
            return null;
        });
        return panel;
    }

    /** A row of the item from the store's opening stock. */
    static void addStoreRow(IssueSlipPanel2 panel, String item, String quantity) throws Exception {
        choose(panel.issuedItemCombo, item);
        // the item's store batches replace the last item's
        run().await("the store batches of " + item, () -> panel.openingBalance != null && panel.openingBalance.signum() > 0);
        // A "~" pick: the batch whose text contains Opening Stock.
        choose(panel.batchCombo, "~Opening Stock");
        type(panel.issuedQtyField, quantity);
        click(button(panel, "Add"));
    }

    /** Picks the entry whose text is the given one (or, for "~text", contains it), as a click in the open list does. */
    static void choose(LookupField field, String text) throws Exception {
        // Waits until the field is enabled and lists the entry; picking earlier would find nothing
        // to select.
        run().await("\"" + text + "\" in the open list", () -> field.isEnabled() && entry(field, text) != null);
        onSwing(() -> {
            // The entry object itself is set, not its text, so the field gets the same item a
            // click in its list would give it.
            field.setSelectedItem(entry(field, text));
            return null;
        });
        // the listeners the pick queued run before the next step
        onSwing(() -> null);
    }

    private static Object entry(LookupField field, String text) {
        for (int i = 0; i < field.getItemCount(); i++) {
            // Entries compare by their trimmed text; a null entry reads as "null".
            String shown = String.valueOf(field.getItemAt(i)).trim();
            // && binds tighter than ||, so this is an exact match, or a "~" text whose rest the
            // entry contains. The first match in list order wins.
            if (shown.equals(text) || text.startsWith("~") && shown.contains(text.substring(1))) {
                return field.getItemAt(i);
            }
        }
        return null;
    }

    /** The form's Add button (its table has an Add of its own, which is not shown). */
    private static AbstractButton add(Container form) {
        // Only a showing Add counts, and the first one found wins.
        return find(form, AbstractButton.class, b -> b.getText().equals("Add") && b.isShowing());
    }

    /** The explorer node of that name, or null. */
    static ExplorerNode node(String name) {
        // Breadth first: of nodes sharing a name, the shallowest and then leftmost wins. This
        // reads the tree model, so callers run it on Swing.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) MainExplorerTopComponent.getDefault().getMainTree().getModel().getRoot();
        for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
            Object node = e.nextElement();
            if (node instanceof ExplorerNode && node.toString().equals(name)) {
                return (ExplorerNode) node;
            }
        }
        return null;
    }

    /** Runs the explorer node of that name as a double click on it does. */
    static void runNode(String name) throws Exception {
        onSwing(() -> {
            ExplorerNode node = node(name);
            if (node == null) {
                throw new AssertionError("no node " + name);
            }
            ProductionExplorer.getInstance().runNodeAction(node);
        });
    }

    /** Right-clicks the explorer node of that name and chooses the entry of its menu. */
    static void explorerMenu(String name, String entry) throws Exception {
        onSwing(() -> {
            JTree tree = MainExplorerTopComponent.getDefault().getMainTree();
            ExplorerNode node = node(name);
            if (node == null) {
                throw new AssertionError("no node " + name);
            }
            TreePath path = new TreePath(node.getPath());
            // Parents are expanded and the row scrolled in, because getPathBounds returns null for
            // a row that is not viewable.
            tree.makeVisible(path);
            tree.scrollPathToVisible(path);
            Rectangle at = tree.getPathBounds(path);
            // A press with button 3 and the popup-trigger flag set, 5 pixels into the row at half
            // its height, as a right click sends it.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK,
                    at.x + 5, at.y + at.height / 2, 1, true, MouseEvent.BUTTON3));
        });
        // A step of its own, so whatever the press queued has run before the menu is looked for.
        onSwing(() -> {
            // Every window is searched, because the popup may sit in a window of its own. The
            // first visible popup that holds the entry wins.
            for (Window window : Window.getWindows()) {
                JPopupMenu menu = find(window, JPopupMenu.class, JPopupMenu::isVisible);
                AbstractButton item = menu == null ? null : find(menu, AbstractButton.class, b -> entry.equals(b.getText()));
                if (item != null) {
                    // Hidden before the click, so the menu does not stay open over what the entry
                    // opens.
                    menu.setVisible(false);
                    item.doClick();
                    return;
                }
            }
            throw new AssertionError("no entry " + entry + " in the menu of " + name);
        });
    }

    /** A job rate of the rate a unit for the job, every item and worker, from the JobRate Master node. */
    static void jobRate(String job, String rate) throws Exception {
        runNode("JobRate Master");
        JobRateMasterPanel panel = awaitShown(JobRateMasterPanel.class);
        onSwing(() -> {
            panel.jobCombo.setSelectedItem(job);
            panel.workerCombo.setSelectedItem("All");
        });
        // A step of its own, so what the job's pick sets off runs before the rate is filled. The
        // rate is for a quantity of 1.
        onSwing(() -> {
            panel.rateField.setText(rate);
            panel.rateQtyField.setText("1");
            add(panel).doClick();
        });
        run().awaitMessage("JobRate entered success");
    }

    /** The job's maximum job rate a unit, from "Change Max job Rate" on its row of the Jobs List. */
    static void maximumRate(String job, String rate) throws Exception {
        runNode("Jobs List");
        run().await("the job in the Jobs List", () -> jobRow(job) != null);
        onSwing(() -> {
            DataTable list = jobRow(job);
            JTable table = list.getTableComponent();
            // Every row showing the job gets the press, not only the first. Column 1 holds the job
            // name.
            for (int row = 0; row < table.getRowCount(); row++) {
                if (job.equals(String.valueOf(table.getValueAt(row, 1)))) {
                    // a right click on the row, which selects it as the menu shows
                    Rectangle at = table.getCellRect(row, 0, true);
                    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                            MouseEvent.BUTTON3_DOWN_MASK, at.x + 5, at.y + at.height / 2, 1, true, MouseEvent.BUTTON3));
                }
            }
            // The entry is looked for in the table's popup, then in the DataTable's; neither has
            // to be visible for doClick.
            for (JPopupMenu menu : new JPopupMenu[]{table.getComponentPopupMenu(), list.getPopupMenu()}) {
                AbstractButton item = menu == null ? null : find(menu, AbstractButton.class, b -> "Change Max job Rate".equals(b.getText()));
                if (item != null) {
                    menu.setVisible(false);
                    item.doClick();
                    return;
                }
            }
            throw new AssertionError("no Change Max job Rate on " + job);
        });
        RenameDialog dialog = awaitShown(RenameDialog.class);
        onSwing(() -> {
            // The new maximum rate, for a quantity of 1.
            dialog.getFirstField().setText(rate);
            dialog.getSecondField().setText("1");
            button(dialog, "OK").doClick();
        });
        run().awaitMessage("Change job Rate change Sucessfully");
    }

    /** The table of the open Jobs List that shows the job, or null. */
    private static DataTable jobRow(String job) {
        // The first open Job List Report that lists the job in column 1 wins.
        for (AsuiReportPanelTopComponent list : ProductionRun.reports("Job List Report")) {
            JTable table = list.getPanel().getTable().getTableComponent();
            for (int row = 0; row < table.getRowCount(); row++) {
                if (job.equals(String.valueOf(table.getValueAt(row, 1)))) {
                    return list.getPanel().getTable();
                }
            }
        }
        return null;
    }

    /**
     * A new lot of the art number (unless null) issued from the store to the job's worker in the
     * process, a row for each item name and quantity given, from the opening stock.
     */
    static void issueArticle(String process, String lotName, String artNo, String job, String worker, String... rows)
            throws Exception {
        IssueSlipPanel2 panel = openIssueSlip();
        // A new lot here always comes from the Store.
        choose(panel.departmentCombo, "Store");
        type(panel.lotNameField, lotName);
        if (artNo != null) {
            type(panel.artNoField, artNo);
        }
        choose(panel.processCombo, process);
        choose(panel.jobCombo, job);
        choose(panel.jobWorkerCombo, worker);
        // Rows come as item and quantity pairs; an odd count throws at rows[i + 1].
        for (int i = 0; i < rows.length; i += 2) {
            addStoreRow(panel, rows[i], rows[i + 1]);
        }
        // Set before Issue, so the question the click raises finds a no.
        run().answerQuestions(JOptionPane.NO_OPTION);
        click(button(panel, "Issue"));
        // the question whether to print it is answered (no) before the answer changes back
        run().awaitMessage(" - " + lotName + "\nDo you want to print Issue Slip");
        // Back to yes, which the other steps here rely on.
        run().answerQuestions(JOptionPane.YES_OPTION);
    }

    /**
     * The item of the lot's batch at the job in the department, adjusted from an item of the
     * batch (unless null), issued on to the next job's worker (or "Issued to finished stock", the
     * worker null), with the job rate the window loads and the Pay for Qty the form fills.
     */
    static void issueOnward(String lotName, String department, long departmentId, String fromJob, String toJob,
            String worker, String item, String adjustedFrom, String quantity) throws Exception {
        IssueSlipPanel2 panel = openIssueSlip();
        choose(panel.departmentCombo, department);
        // The lot entry's text must equal the lot number, then the from-job in brackets, then the
        // lot name, with nothing between.
        choose(panel.lotNoCombo, SlipStoreView.lotNo(lotName) + "[" + fromJob + "]" + lotName);
        choose(panel.jobCombo, toJob);
        // With no worker the pick is left as the job gives it, for an issue to finished stock.
        if (worker != null) {
            choose(panel.jobWorkerCombo, worker);
        }
        choose(panel.issuedItemCombo, item);
        // The lot's batch at that department, picked by the bracketed batch number its text
        // contains.
        choose(panel.batchCombo, "~[" + SlipStoreView.batchNo(lotName, departmentId) + "]");
        if (adjustedFrom != null) {
            choose(panel.adjustCombo, "~" + adjustedFrom);
        }
        type(panel.issuedQtyField, quantity);
        click(button(panel, "Add"));
        run().answerQuestions(JOptionPane.NO_OPTION);
        // earlier slips' messages are not this one's
        run().takeMessages();
        click(button(panel, "Issue"));
        run().awaitMessage("Issue Slip created sucessfully");
        run().answerQuestions(JOptionPane.YES_OPTION);
    }

    /** A process as process makes it, the item names (";" between) typed first into its "Mandatory Items" field. */
    static void processWithMandatoryItems(String name, String mandatoryItems, String... jobs) throws Exception {
        explorerMenu("Departments", "Create Process");
        // The mandatory items go into the panel first; process() then opens Create Process again
        // and fills in the rest.
        type(awaitShown(ProcessMasterPanel.class).mandatoryItemsField, mandatoryItems);
        process(name, jobs);
    }
}
