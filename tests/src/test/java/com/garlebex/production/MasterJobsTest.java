/*
 * Drives the running production client through its Swing windows to create, modify, rename, list
 * and delete production masters. These include departments, workers, machines, quality checks,
 * jobs, input/output relations, processes, job rates and compositions. Results are checked both in
 * the windows and in what MasterStoreView holds. One ProductionRun is started for the whole class
 * and shared by every test, which uses it to wait for message boxes, set answers to questions and
 * poll conditions. Component changes are made inside onSwing calls. Where a lookup's choice only
 * reaches its form after the event that made it, the choice is given an onSwing call of its own.
 * The private helpers at the end find report windows, rows and buttons, imitate right, left and
 * double clicks, and open the job outputs window for a job.
 */
package com.garlebex.production;

import static com.garlebex.production.MasterWindows.explorerMenu;
import static com.garlebex.production.MasterWindows.node;
import static com.garlebex.production.MasterWindows.process;
import static com.garlebex.production.MasterWindows.qualityCheck;
import static com.garlebex.production.MasterWindows.runNode;
import static com.garlebex.production.ProductionRun.awaitShown;
import static com.garlebex.production.ProductionRun.find;
import static com.garlebex.production.ProductionRun.onSwing;
import static com.garlebex.production.ProductionRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.commonUI.AttachOrderPanel;
import com.as.client.asui.commonUI.DepartmentDialog;
import com.as.client.asui.commonUI.RenameDialog;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.client.asui.commonUI.TextTableDialog;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.garlebex.stubs.MasterStoreView;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The masters, made from the explorer's menus and the control lists, and the control lists,
 * through the windows the explorer and the lists open, against the
 * stand-in; each test names its masters with its own prefix.
 */
public class MasterJobsTest {

    /**
     * The one program run shared by all tests and helpers; it is static so that the static helpers
     * such as reportTable can await on it.
     */
    private static ProductionRun run;

    @BeforeClass
    public static void startProgram() throws Exception {
        // Runs once before any test, so every helper that calls run.await finds the program
        // already started.
        run = ProductionRun.start();
    }

    /** A department made from the Departments menu shows in the tree and the list; modified. */
    @Test
    public void departmentCreatedAndModifiedFromExplorer() throws Exception {
        // The list is opened before the department is made, so the report window exists when
        // reportNames later reads it; reportNames gives an empty list while the window is missing.
        runNode("Departments List");
        explorerMenu("Departments", "Create Department");
        DepartmentDialog dialog = awaitShown(DepartmentDialog.class);
        // The No answer is set up before Save is clicked so that it is in place for any question
        // during the save; it is switched to Yes once the creation message has shown.
        run.answerQuestions(JOptionPane.NO_OPTION);
        onSwing(() -> {
            dialog.getNameField().setText("MJT Packing");
            dialog.getManagerField().setText("Kiran");
            dialog.getEmailField().setText("kiran@packing.example");
            button(dialog, "Save").doClick();
            return null;
        });
        run.awaitMessage("Department created");
        run.answerQuestions(JOptionPane.YES_OPTION);
        assertEquals("Kiran", MasterStoreView.department("MJT Packing").getManagerName());
        run.await("the department node", () -> node("MJT Packing") != null);
        // Column 1 of the department list holds the names; the await keeps polling until the new
        // row appears.
        run.await("the department in the list", () -> reportNames("Production Department List Report", 1).contains("MJT Packing"));
        // the list's Target column shows the target (none set: 0), not the e-mail
        assertEquals("0.00", onSwing(() -> reportNames("Production Department List Report", 4)
                .get(reportNames("Production Department List Report", 1).indexOf("MJT Packing"))));

        // The Modify command comes from the new node's own menu, which is why the node was awaited
        // above.
        explorerMenu("MJT Packing", "Modify Department");
        DepartmentDialog modify = awaitShown(DepartmentDialog.class);
        onSwing(() -> {
            // The modify dialog is expected to open already filled with the department's current
            // name.
            assertEquals("MJT Packing", modify.getNameField().getText());
            modify.getManagerField().setText("Kiran Rao");
            button(modify, "Save").doClick();
            return null;
        });
        run.awaitMessage("Department modified successfully");
        assertEquals("Kiran Rao", MasterStoreView.department("MJT Packing").getManagerName());
    }

    /** A name another department has is refused before anything is sent. */
    @Test
    public void departmentNameTakenIsRefused() throws Exception {
        // A department of this name is already in the program, so the save has to stop at the name
        // check.
        explorerMenu("Departments", "Create Department");
        DepartmentDialog dialog = awaitShown(DepartmentDialog.class);
        onSwing(() -> {
            dialog.getNameField().setText("Cutting");
            button(dialog, "Save").doClick();
            return null;
        });
        run.awaitMessage("Department name already exists");
        onSwing(() -> {
            // The refused dialog is disposed of by the test itself before the departments are
            // counted.
            dialog.dispose();
            return null;
        });
        // A count of exactly one shows that no second department of the name reached AppContext.
        assertEquals(1, AppContext.getInstance().getDepartments().stream().filter(d -> d.getName().equals("Cutting")).count());
    }

    /**
     * A worker made from a department's menu is stored with its ledger account, shows under
     * the department and is listed; Modify Worker shows its department and moves it to another.
     */
    @Test
    public void workerCreatedFromDepartmentMenu() throws Exception {
        // The list is opened first so that the await on reportNames below has a window to read.
        runNode("Workers List");
        explorerMenu("Stitching", "Create Job Worker");
        JobWorkerMasterDialog dialog = awaitShown(JobWorkerMasterDialog.class);
        onSwing(() -> {
            // Submit is clicked with the name still empty, so the empty-name refusal is seen
            // before a valid name is given.
            button(dialog, "Submit").doClick();
            return null;
        });
        run.awaitMessage("Job Worker name cannot be left empty");
        onSwing(() -> {
            dialog.contentPanel.nameField.setText("MJT Ravi");
            button(dialog, "Submit").doClick();
            return null;
        });
        run.awaitMessage("Job Worker created");
        CostRecord worker = MasterStoreView.worker("MJT Ravi");
        assertEquals(20, worker.getDepartmentId());
        // The worker's ledger account is expected to carry exactly the worker's name.
        assertEquals("MJT Ravi", MasterStoreView.workerAccountName("MJT Ravi"));
        run.await("the worker in the list", () -> reportNames("WorkerList", 1).contains("MJT Ravi"));
        // The parent node's text tells which department the worker was placed under; the null
        // check comes first because node returns null until the tree holds the name.
        run.await("the worker under Stitching", () -> node("MJT Ravi") != null
                && node("MJT Ravi").getParent().toString().equals("Stitching"));

        explorerMenu("MJT Ravi", "Modify Worker");
        JobWorkerMasterDialog modify = awaitShown(JobWorkerMasterDialog.class);
        onSwing(() -> {
            // Modify Worker is expected to open with the worker's present department already
            // selected.
            assertEquals("Stitching", modify.contentPanel.departmentField.getValue());
            modify.contentPanel.departmentField.setSelectedItem("Finishing");
            return null;
        });
        // The panel's workerId is polled until it holds 21, because the department's selection is
        // applied after the event that made it; Submit before that would send the old value.
        run.await("the department chosen", () -> modify.contentPanel.workerId == 21);
        onSwing(() -> {
            button(modify, "Submit").doClick();
            return null;
        });
        run.awaitMessage("Job Worker modified");
        assertEquals(21, MasterStoreView.worker("MJT Ravi").getDepartmentId());
        run.await("the worker under Finishing", () -> node("MJT Ravi") != null
                && node("MJT Ravi").getParent().toString().equals("Finishing"));
    }

    /** A machine made from a department's menu shows under it; renamed from its menu. */
    @Test
    public void machineCreatedAndRenamedFromExplorer() throws Exception {
        // Coming from the Finishing node's menu, the new machine is expected to be stored under
        // that department.
        explorerMenu("Finishing", "Create Machine");
        // The machine form lives inside a ParentWindow, reached through its form field.
        ParentWindow window = awaitShown(ParentWindow.class);
        onSwing(() -> {
            window.form.machineNameField.setText("MJT Press");
            window.form.submitButton.doClick();
            return null;
        });
        run.awaitMessage("Machine created");
        // The window is disposed of after the creation message so it does not stay open for later
        // tests.
        onSwing(() -> {
            window.dispose();
            return null;
        });
        assertEquals(21, MasterStoreView.machine("MJT Press").getDepartmentId());
        run.await("the machine under Finishing", () -> node("MJT Press") != null
                && node("MJT Press").getParent().toString().equals("Finishing"));

        explorerMenu("MJT Press", "Rename");
        // The rename helper waits for the RenameDialog, types the new name and clicks OK.
        rename("MJT Steam Press");
        run.awaitMessage("Renamed");
        // The rename must both add the new node and remove the old one; if only the new name were
        // checked, a copied node would pass.
        run.await("the renamed node", () -> node("MJT Steam Press") != null && node("MJT Press") == null);
        assertNotNull(MasterStoreView.machine("MJT Steam Press"));
    }

    /** A new quality check and job show at once under their tree nodes; renamed from their menus. */
    @Test
    public void qualityCheckAndJobShowInTreeAndRename() throws Exception {
        // The check is made in Finishing through the shared MasterWindows helper, then awaited
        // under the Quality Checks node.
        qualityCheck("MJT Shade", "Finishing");
        run.await("the check under Quality Checks", () -> node("MJT Shade") != null
                && node("MJT Shade").getParent().toString().equals("Quality Checks"));
        explorerMenu("MJT Shade", "Rename");
        rename("MJT Shade Check");
        run.awaitMessage("Renamed");
        run.await("the renamed check", () -> node("MJT Shade Check") != null && node("MJT Shade") == null);
        // The renamed check is looked up through job(), since checks are stored as jobs (the next
        // test asserts type Q).
        assertNotNull(MasterStoreView.job("MJT Shade Check"));

        // A job whose one relation takes Shirt as input and gives Shirt as output, through the
        // local job helper.
        job("MJT Press Job", "Finishing", "Shirt", "Shirt");
        run.await("the job under Jobs", () -> node("MJT Press Job") != null
                && node("MJT Press Job").getParent().toString().equals("Jobs"));
        explorerMenu("MJT Press Job", "Rename");
        rename("MJT Pressing");
        run.awaitMessage("Renamed");
        run.await("the renamed job", () -> node("MJT Pressing") != null && node("MJT Press Job") == null);
        assertNotNull(MasterStoreView.job("MJT Pressing"));
    }

    /** A quality check is listed with its department; Date Track sets and clears the mark. */
    @Test
    public void qualityCheckCreatedAndDateTracked() throws Exception {
        // The Quality Checks list is opened before the check is made, so its window is there to be
        // read.
        runNode("Quality Checks List");
        qualityCheck("MJT Seam", "Stitching");
        assertEquals("Q", MasterStoreView.job("MJT Seam").getType());
        DataTable list = reportTable("Quality Checks List Report");
        // The row helper returns -1 until the list shows the new check, so the await polls until
        // it is listed.
        run.await("the check in the list", () -> row(list, 1, "MJT Seam") >= 0);
        // The row index is read on the event thread and reused for the two cell checks that
        // follow.
        int row = onSwing(() -> row(list, 1, "MJT Seam"));
        onSwing(() -> {
            assertEquals("Stitching", list.getTableComponent().getValueAt(row, 2));
            assertEquals("5550102", list.getTableComponent().getValueAt(row, 3));
            return null;
        });

        // Date Track is run from the row's popup menu; the first run sets the mark.
        popup(list, row, "Date Track");
        run.awaitMessage("Date Track Updated");
        assertTrue(MasterStoreView.job("MJT Seam").isDateTracked());
        // The row is looked up again on each poll because a reload of the list can move it; column
        // 7 holds the mark as a Boolean.
        run.await("the mark in the list", () -> Boolean.TRUE.equals(list.getTableComponent().getValueAt(row(list, 1, "MJT Seam"), 7)));
        // A second Date Track on the same check clears the mark; the row is found afresh before
        // the menu is opened.
        popup(list, onSwing(() -> row(list, 1, "MJT Seam")), "Date Track");
        run.awaitMessage("Date Track Updated");
        assertFalse(MasterStoreView.job("MJT Seam").isDateTracked());
    }

    /**
     * A job needs an input/output relation; made with two outputs and a check, it is
     * listed; Modify Master keeps its checks, its node and changes its max rate, with no other form
     * answering.
     */
    @Test
    public void jobCreatedWithRelationsAndModified() throws Exception {
        // The check is made first so that it can be picked in the job form's check lookup.
        qualityCheck("MJT Fold", "Cutting");
        runNode("Jobs List");
        explorerMenu("Departments", "Create Job");
        FormDialog form = awaitShown(FormDialog.class);
        // The form's content panel is fetched once on the event thread and then used in the later
        // steps.
        JobMasterPanel panel = onSwing(() -> form.contentPanel);
        onSwing(() -> {
            panel.jobNameField.setText("MJT Cut");
            // The department and check choices are made in one step, and Add and Submit in the
            // next, so the choices have reached the panel before Add.
            panel.departmentField.setSelectedItem("Cutting");
            panel.qualityCheckField.setSelectedItem("MJT Fold");
            return null;
        });
        onSwing(() -> {
            // Submitting with no relation defined yet must give the relation refusal awaited next.
            panel.addButton.doClick();
            panel.submitButton.doClick();
            return null;
        });
        run.awaitMessage("Define Input output relation");
        onSwing(() -> {
            panel.relationButton.doClick();
            return null;
        });
        // The relation button opens an IoRelationDialog, which is awaited before its panel is
        // filled.
        IoRelationDialog relations = awaitShown(IoRelationDialog.class);
        // Two outputs, each with one input: two Cotton Fabric for Shirt at rate 5, and four
        // Buttons for Trouser at rate 8.
        output(relations.getPanel(), "Cotton Fabric", "2", "Shirt", "5");
        output(relations.getPanel(), "Buttons", "4", "Trouser", "8");
        // Submitting the relations and then the job in the same event-thread step sends the job
        // with both relations attached.
        onSwing(() -> {
            relations.getPanel().submitButton.doClick();
            panel.maxRateField.setText("6");
            panel.maxUnitsField.setText("1");
            panel.submitButton.doClick();
            return null;
        });
        run.awaitMessage("Job created");
        JobCreatedMessage job = MasterStoreView.job("MJT Cut");
        // Two details match the two outputs added, and one quality check matches the one chosen.
        assertEquals(2, job.getDetails().size());
        assertEquals(1, job.getQualityChecks().size());
        // compareTo is used instead of equals so that a stored 6.00 still matches 6;
        // BigDecimal.equals also compares scale.
        assertEquals(0, new BigDecimal("6").compareTo(job.getMaxJobRate()));

        DataTable list = reportTable("Job List Report");
        run.await("the job in the list", () -> row(list, 1, "MJT Cut") >= 0);
        popup(list, onSwing(() -> row(list, 1, "MJT Cut")), "Modify Master");
        FormDialog modify = awaitShown(FormDialog.class);
        onSwing(() -> {
            // The modify form's check list still holding one item shows that Modify Master kept
            // the job's check.
            assertEquals(1, modify.contentPanel.qualityCheckModel.items.size());
            modify.contentPanel.maxRateField.setText("7");
            modify.contentPanel.submitButton.doClick();
            return null;
        });
        run.awaitMessage("Job Modification Successful");
        run.await("the modified job under Jobs", () -> node("MJT Cut") != null
                && node("MJT Cut").getParent().toString().equals("Jobs"));
        assertEquals(0, new BigDecimal("7").compareTo(MasterStoreView.job("MJT Cut").getMaxJobRate()));
        assertEquals(1, MasterStoreView.job("MJT Cut").getQualityChecks().size());
        // takeMessages returns the boxes shown so far; none may mention IO Relation, which would
        // mean the relation form also answered the modify.
        List<String> shown = run.takeMessages();
        assertFalse(shown.toString(), shown.stream().anyMatch(m -> m.contains("IO Relation")));
    }

    /** A relation added from the Jobs list is stored and shows once in the job's outputs. */
    @Test
    public void relationAddedShowsInJobOutputs() throws Exception {
        // The job starts with one relation, Thread to Shirt.
        job("MJT Stitch", "Stitching", "Thread", "Shirt");
        // a master made after the job, so the job is not the last one the program holds
        qualityCheck("MJT Stitch Check", "Stitching");
        runNode("Jobs List");
        DataTable list = reportTable("Job List Report");
        run.await("the job in the list", () -> row(list, 1, "MJT Stitch") >= 0);
        // Add IO-Rel from the job's row opens the relation dialog for that job.
        popup(list, onSwing(() -> row(list, 1, "MJT Stitch")), "Add IO-Rel");
        IoRelationDialog relations = awaitShown(IoRelationDialog.class);
        output(relations.getPanel(), "Buttons", "6", "Trouser", "3");
        onSwing(() -> {
            relations.getPanel().submitButton.doClick();
            return null;
        });
        run.awaitMessage("Input/Output relation updated successfully");
        // Two details are expected: the original Shirt output and the Trouser added here.
        assertEquals(2, MasterStoreView.job("MJT Stitch").getDetails().size());

        // Waiting for exactly two rows checks that the added relation shows once and is not listed
        // twice.
        jobOutputs("MJT Stitch", 2);
        onSwing(() -> {
            JTable outputs = outputs();
            List<String> cells = new ArrayList<>();
            for (int r = 0; r < outputs.getRowCount(); r++) {
                // Columns 1, 2 and 4 (job, output, input) are joined with bars; the patterns end
                // in .* so extra text after each name still matches.
                cells.add(outputs.getValueAt(r, 1) + "|" + outputs.getValueAt(r, 2) + "|" + outputs.getValueAt(r, 4));
            }
            assertTrue(cells.toString(), cells.stream().anyMatch(c -> c.matches("MJT Stitch\\|Shirt.*\\|Thread.*")));
            assertTrue(cells.toString(), cells.stream().anyMatch(c -> c.matches("MJT Stitch\\|Trouser.*\\|Buttons.*")));
            return null;
        });
    }

    /** A relation modified and one duplicated from the job outputs are stored and shown once each. */
    @Test
    public void relationModifiedAndDuplicatedFromJobOutputs() throws Exception {
        job("MJT Collar", "Stitching", "Thread", "Shirt");
        // The job outputs window is opened with its one row before the row's menu is used.
        jobOutputs("MJT Collar", 1);
        popup(outputsTable(), 0, "Modify IO-Rel");
        // Modify IO-Rel is given Shirt again with rate 4, so only the rate changes.
        editOutput(awaitShown(IoRelationDialog.class).getPanel(), "Shirt", "4");
        run.awaitMessage("Input/Output relation updated successfully");
        // The first detail's job rate, cast to DetailRecord, must now be 4.
        assertEquals(0, new BigDecimal("4").compareTo(((com.as.common.DetailRecord) MasterStoreView.job("MJT Collar").getDetails().get(0)).getJobRate()));

        jobOutputs("MJT Collar", 1);
        // Duplicate copies the row into the relation dialog; it is edited to Trouser so that two
        // distinct outputs result.
        popup(outputsTable(), 0, "Duplicate");
        editOutput(awaitShown(IoRelationDialog.class).getPanel(), "Trouser", "4");
        run.awaitMessage("Input/Output relation updated successfully");
        assertEquals(2, MasterStoreView.job("MJT Collar").getDetails().size());
        jobOutputs("MJT Collar", 2);
        onSwing(() -> {
            // The rows are expected in order, Shirt then Trouser, and column 7 of the first row
            // must start with the rate of 4 set above.
            assertTrue(String.valueOf(outputs().getValueAt(0, 2)).startsWith("Shirt"));
            assertTrue(String.valueOf(outputs().getValueAt(1, 2)).startsWith("Trouser"));
            assertTrue(String.valueOf(outputs().getValueAt(0, 7)).startsWith("4"));
            return null;
        });
    }

    /** An item added from the job outputs as an input of an output shows in the job's outputs. */
    @Test
    public void itemRelationAddedShowsInJobOutputs() throws Exception {
        job("MJT Pocket", "Stitching", "Cotton Fabric", "Shirt");
        jobOutputs("MJT Pocket", 1);
        // Add Item Rel on the output row opens an AttachOrderPanel for choosing the added input.
        popup(outputsTable(), 0, "Add Item Rel");
        AttachOrderPanel dialog = awaitShown(AttachOrderPanel.class);
        onSwing(() -> {
            // The lookup choice has an onSwing step of its own, so it has reached the panel before
            // the quantity is given and Proceed clicked.
            dialog.getLookupField().setSelectedItem("Buttons");
            return null;
        });
        onSwing(() -> {
            dialog.getQuantityField().setText("3");
            dialog.getProceedButton().doClick();
            return null;
        });
        run.awaitMessage("Relation Added Successfully");
        jobOutputs("MJT Pocket", 2);
        onSwing(() -> {
            // Column 4 shows the input; the old Cotton Fabric row comes first and the new Buttons
            // row second.
            assertTrue(String.valueOf(outputs().getValueAt(0, 4)).startsWith("Cotton Fabric"));
            assertTrue(String.valueOf(outputs().getValueAt(1, 4)).startsWith("Buttons"));
            return null;
        });
    }

    /** Show Uses in Process lists the process a job is a step of. */
    @Test
    public void jobUsesListTheProcess() throws Exception {
        job("MJT Seam Job", "Stitching", "Thread", "Shirt");
        // The job is made a step of a one-job process through the MasterWindows helper.
        process("MJT Seam Line", "MJT Seam Job");
        runNode("Jobs List");
        DataTable jobs = reportTable("Job List Report");
        run.await("the job in the list", () -> row(jobs, 1, "MJT Seam Job") >= 0);
        popup(jobs, onSwing(() -> row(jobs, 1, "MJT Seam Job")), "Show Uses in Process");
        // The uses are shown in the shared ProductionTableDialog, whose rows are polled until
        // exactly one is there.
        ProductionTableDialog uses = ProductionTableDialog.getInstance();
        run.await("the process in the uses", () -> uses.getRows().size() == 1);
        assertEquals("MJT Seam Line", onSwing(() -> uses.getValueAt(0, 1)));
        // The shared dialog is closed so that a later test opens it afresh.
        closeTableDialog();
    }

    /**
     * The requirement sheet of a process whose second step takes the first step's output
     * lists the inputs for the quantity asked (two of each input make ten, so five take one).
     */
    @Test
    public void requirementSheetOfTwoStepProcess() throws Exception {
        job("MJT Sheet Cut", "Cutting", "Cotton Fabric", "Shirt");
        job("MJT Sheet Iron", "Finishing", "Shirt", "Shirt");
        // The second job takes Shirt, the output of the first, so the sheet has to work through
        // both steps.
        process("MJT Sheet Line", "MJT Sheet Cut", "MJT Sheet Iron");
        runNode("Process List");
        DataTable list = reportTable("Process List Report");
        run.await("the process in the list", () -> row(list, 1, "MJT Sheet Line") >= 0);
        popup(list, onSwing(() -> row(list, 1, "MJT Sheet Line")), "Generate Requirement Sheet");
        AttachOrderPanel dialog = awaitShown(AttachOrderPanel.class);
        onSwing(() -> {
            dialog.getLookupField().setSelectedItem("Shirt");
            return null;
        });
        onSwing(() -> {
            dialog.getQuantityField().setText("5");
            dialog.getProceedButton().doClick();
            return null;
        });
        ProductionTableDialog sheet = ProductionTableDialog.getInstance();
        // The sheet is polled until it holds two rows; getRows can be null before it is filled.
        run.await("the sheet's rows", () -> sheet.getRows() != null && sheet.getRows().size() == 2);
        // Per step, 5 Shirt × 2 / 10 = 1: the ironing step needs 1 Shirt, and the cutting step
        // needs 1 Cotton Fabric, shown with two decimals.
        assertEquals(List.of("Shirt 1", "Cotton Fabric 1.00"), onSwing(() -> List.of(
                sheet.getValueAt(0, 1) + " " + sheet.getValueAt(0, 4), sheet.getValueAt(1, 1) + " " + sheet.getValueAt(1, 4))));
        closeTableDialog();
    }

    /**
     * Define Out Item on a process's job line lists the job's outputs and stores the one
     * chosen; the process submitted so is modified, with no other form (the job's relation dialog
     * among them) answering.
     */
    @Test
    public void outItemDefinedForProcessJob() throws Exception {
        // The job has two outputs, Shirt and Trouser, each from two Cotton Fabric.
        job("MJT Dye", "Finishing", "Cotton Fabric", "Shirt", "Trouser");
        process("MJT Dye Line", "MJT Dye");
        runNode("Process List");
        DataTable list = reportTable("Process List Report");
        run.await("the process in the list", () -> row(list, 1, "MJT Dye Line") >= 0);
        popup(list, onSwing(() -> row(list, 1, "MJT Dye Line")), "Modify");
        ProcessMasterPanel panel = awaitShown(ProcessMasterPanel.class);
        // The master's job table fills after the window shows, so its single row is awaited before
        // it is clicked.
        run.await("the process's jobs", () -> panel.jobTable.getRows() != null && panel.jobTable.getRows().size() == 1);
        // The left click selects the job line before its popup menu is used.
        click(panel.jobTable, 0);
        popup(panel.jobTable, 0, "Define Out Item");
        com.as.client.asui.commonUI.ProductionPanel dialog = awaitShown(com.as.client.asui.commonUI.ProductionPanel.class);
        onSwing(() -> {
            // The lookup lists the job's outputs in the order they were defined.
            assertEquals(List.of("Shirt", "Trouser"), List.of(dialog.getLookupField().getItemAt(0), dialog.getLookupField().getItemAt(1)));
            dialog.getLookupField().setSelectedItem("Trouser");
            return null;
        });
        onSwing(() -> {
            button(dialog, "OK").doClick();
            return null;
        });
        run.awaitMessage("Change.");
        // Detail 1 is Trouser, the second output given to the job helper; its id must become the
        // process line's out item.
        long trouser = ((com.as.common.DetailRecord) MasterStoreView.job("MJT Dye").getDetails().get(1)).getId();
        assertEquals(trouser, ((com.as.common.JobItem) MasterStoreView.process("MJT Dye Line").getJobItems().get(0)).getOutItemId());
        // Column 8 of the master's job table shows the out item by name.
        run.await("the out item in the master", () -> "Trouser".equals(panel.jobTable.getTableComponent().getValueAt(0, 8)));
        // Messages so far are taken and dropped, so the final check sees only what follows Submit.
        run.takeMessages();
        onSwing(() -> {
            button(panel, "Submit").doClick();
            return null;
        });
        run.awaitMessage("Process modify successfully");
        // the master closes after its message; a form answering after it would show its box then
        run.await("the master closed", () -> !Process_MasterTopComponent.findInstance().isOpened() && shown(JOptionPane.class) == null);
        // No message may be left to take afterward, which would show that another form answered
        // the submit.
        assertEquals(List.of(), run.takeMessages());
    }

    /**
     * A process of two jobs shows its out item's inputs and rate while entered, shows
     * in the tree, is listed and detailed under its name, and can be set inactive; a job it uses
     * cannot be deleted.
     */
    @Test
    public void processCreatedListedAndSetInactive() throws Exception {
        // Two jobs, each with one output, Shirt from Cotton Fabric.
        job("MJT Iron", "Finishing", "Cotton Fabric", "Shirt");
        job("MJT Pack", "Finishing", "Cotton Fabric", "Shirt");
        explorerMenu("Departments", "Create Process");
        ProcessMasterPanel panel = awaitShown(ProcessMasterPanel.class);
        // Questions asked while the process is entered are answered Yes.
        run.answerQuestions(JOptionPane.YES_OPTION);
        // Each pass fills the same process name, chooses one job and adds it as a line.
        for (String job : new String[]{"MJT Iron", "MJT Pack"}) {
            onSwing(() -> {
                panel.processNameField.setText("MJT Finish Line");
                panel.jobField.setSelectedItem(job);
                return null;
            });
            // The out item lookup fills after the job choice; one entry is expected because each
            // job has one output.
            run.await("the out items of " + job, () -> panel.outItemField.getItemCount() == 1);
            onSwing(() -> {
                panel.outItemField.setSelectedItem(panel.outItemField.getItemAt(0));
                return null;
            });
            // The rate field fills after the out item is chosen, so it is awaited before the
            // inputs are checked and Add is clicked.
            run.await("the out item's rate", () -> panel.jobRateField.getText().equals("5.00"));
            onSwing(() -> {
                assertTrue(panel.inputsPane.getText(), panel.inputsPane.getText().contains("10 Pcs"));
                assertTrue(panel.inputsPane.getText(), panel.inputsPane.getText().contains("from Cotton Fabric"));
                button(panel, "Add").doClick();
                return null;
            });
        }
        // The second line's column 8 must show Shirt as its out item.
        assertEquals("Shirt", onSwing(() -> panel.jobTable.getTableComponent().getValueAt(1, 8)));
        onSwing(() -> {
            button(panel, "Submit").doClick();
            return null;
        });
        run.awaitMessage("Process created");
        ItemRecord process = MasterStoreView.process("MJT Finish Line");
        // Both added lines are expected among the stored process's job items.
        assertEquals(2, process.getJobItems().size());
        run.await("the process under Processes", () -> node("MJT Finish Line") != null
                && node("MJT Finish Line").getParent().toString().equals("Processes"));

        runNode("Process List");
        DataTable list = reportTable("Process List Report");
        run.await("the process in the list", () -> row(list, 1, "MJT Finish Line") >= 0);
        runNode("Process Details Report");
        DataTable details = reportTable("Process Details Report");
        // Rows are counted where column 1 is the process, column 2 one of its two jobs and column
        // 6 Shirt; exactly two must match.
        run.await("the process's jobs in the details", () -> {
            int found = 0;
            for (int r = 0; r < details.getTableComponent().getRowCount(); r++) {
                Object job = details.getTableComponent().getValueAt(r, 2);
                found += "MJT Finish Line".equals(details.getTableComponent().getValueAt(r, 1))
                        && ("MJT Iron".equals(job) || "MJT Pack".equals(job))
                        && "Shirt".equals(details.getTableComponent().getValueAt(r, 6)) ? 1 : 0;
            }
            return found == 2;
        });

        // Inactive is run from the process's row in the list; the stored active flag must then be
        // N.
        popup(list, onSwing(() -> row(list, 1, "MJT Finish Line")), "Inactive");
        run.awaitMessage("Process Set To Inactive");
        assertEquals("N", MasterStoreView.process("MJT Finish Line").getActiveFlag());

        runNode("Jobs List");
        DataTable jobs = reportTable("Job List Report");
        run.await("the job in the list", () -> row(jobs, 1, "MJT Iron") >= 0);
        // Deleting a job that the process uses must be refused, and the job must still be stored.
        popup(jobs, onSwing(() -> row(jobs, 1, "MJT Iron")), "Delete");
        run.awaitMessage("cannot be deleted");
        assertNotNull(MasterStoreView.job("MJT Iron"));
    }

    /** A job renamed and its max rate changed from the Jobs list; the list follows. */
    @Test
    public void jobRenamedAndMaxRateChangedFromList() throws Exception {
        job("MJT Hem", "Stitching", "Thread", "Trouser");
        runNode("Jobs List");
        DataTable list = reportTable("Job List Report");
        run.await("the job in the list", () -> row(list, 1, "MJT Hem") >= 0);
        popup(list, onSwing(() -> row(list, 1, "MJT Hem")), "Rename");
        // Rename from the list's menu goes through the same RenameDialog helper as the tree's
        // Rename.
        rename("MJT Hemming");
        run.awaitMessage("Renamed");
        run.await("the new name in the list", () -> row(list, 1, "MJT Hemming") >= 0);

        // The command is taken from the row under the new name, which was awaited above.
        popup(list, onSwing(() -> row(list, 1, "MJT Hemming")), "Change Max job Rate");
        RenameDialog dialog = awaitShown(RenameDialog.class);
        onSwing(() -> {
            // The first field takes the max rate (9) and the second the rate quantity (2), as the
            // two assertions below check.
            dialog.getFirstField().setText("9");
            dialog.getSecondField().setText("2");
            button(dialog, "OK").doClick();
            return null;
        });
        run.awaitMessage("Change job Rate change Sucessfully");
        JobCreatedMessage job = MasterStoreView.job("MJT Hemming");
        assertEquals(0, new BigDecimal("9").compareTo(job.getMaxJobRate()));
        assertEquals(0, new BigDecimal("2").compareTo(job.getMaxRateQty()));
        run.await("the rate in the list", () -> {
            int r = row(list, 1, "MJT Hemming");
            // Column 6 of the list is expected to start with the rate quantity 2.
            return r >= 0 && String.valueOf(list.getTableComponent().getValueAt(r, 6)).startsWith("2");
        });
    }

    /** The expenses of a job's output, entered from the job outputs menu, are stored on the output. */
    @Test
    public void expensesAllocatedToJobOutput() throws Exception {
        job("MJT Trim", "Finishing", "Thread", "Shirt");
        jobOutputs("MJT Trim", 1);
        popup(outputsTable(), 0, "Expenses");
        ExpenseAllocationDialog dialog = awaitShown(ExpenseAllocationDialog.class);
        onSwing(() -> {
            // Save with an empty expense table must give the refusal awaited next.
            dialog.saveButton.doClick();
            return null;
        });
        run.awaitMessage("Please enter data in table first");
        onSwing(() -> {
            // The expense choice has a step of its own so it has reached the dialog before the
            // amount is added.
            dialog.expenseNameField.setSelectedItem("Power Charges");
            return null;
        });
        onSwing(() -> {
            dialog.amountField.setText("0.50");
            dialog.addButton.doClick();
            dialog.saveButton.doClick();
            return null;
        });
        // the hub's notice shows only over the dialog while it has the focus, so the store is waited on
        run.await("the expense stored", () -> {
            // The first output's expenses are read from the store each poll; the Vector may be
            // null or empty until the save lands.
            java.util.Vector expenses = ((com.as.common.DetailRecord) MasterStoreView.job("MJT Trim").getDetails().elementAt(0)).getExpenses();
            return expenses != null && !expenses.isEmpty();
        });
        com.as.common.DetailRecord output = (com.as.common.DetailRecord) MasterStoreView.job("MJT Trim").getDetails().elementAt(0);
        assertEquals(1, output.getExpenses().size());
        // With one expense of 0.50, the output's amount must equal 0.50.
        assertEquals(0, new BigDecimal("0.50").compareTo(output.getAmount()));
    }

    /** A job rate is refused at zero, stored when given, and refused again as a duplicate. */
    @Test
    public void jobRateEnteredOnceAndNotTwice() throws Exception {
        job("MJT Bind", "Stitching", "Thread", "Trouser");
        // The job's id is kept because the stored job rates are looked up by it.
        long job = MasterStoreView.job("MJT Bind").getId();
        runNode("JobRate Master");
        JobRateMasterPanel panel = awaitShown(JobRateMasterPanel.class);
        onSwing(() -> {
            // The job is chosen alone first, because the worker list is refilled from it and is
            // awaited before a worker is picked.
            panel.jobCombo.setSelectedItem("MJT Bind");
            return null;
        });
        // the job's department's workers are offered: Geeta of Stitching, not Mohan of Cutting
        run.await("the department's workers", () -> items(panel.workerCombo).contains("Geeta") && !items(panel.workerCombo).contains("Mohan"));
        onSwing(() -> {
            panel.workerCombo.setSelectedItem("Geeta");
            return null;
        });
        onSwing(() -> {
            // A zero rate with a rate quantity of 1 must be refused.
            panel.rateField.setText("0.00");
            panel.rateQtyField.setText("1");
            button(panel, "Add").doClick();
            return null;
        });
        run.awaitMessage("Rate cannot be zero");
        onSwing(() -> {
            // The rate quantity of 1 is still in its field, so only the rate is changed before
            // Add.
            panel.rateField.setText("4.50");
            button(panel, "Add").doClick();
            return null;
        });
        run.awaitMessage("JobRate entered success");
        assertEquals(1, MasterStoreView.jobRates(job).size());
        assertEquals(0, new BigDecimal("4.50").compareTo(MasterStoreView.jobRates(job).get(0).getRate()));
        // The same job and worker are chosen again, then Add is clicked in a step of its own, so
        // the duplicate check sees the same pair.
        onSwing(() -> {
            panel.jobCombo.setSelectedItem("MJT Bind");
            panel.workerCombo.setSelectedItem("Geeta");
            return null;
        });
        onSwing(() -> {
            button(panel, "Add").doClick();
            return null;
        });
        run.awaitMessage("Duplicate Data");
        // Still one rate after the refusal, so nothing was stored twice.
        assertEquals(1, MasterStoreView.jobRates(job).size());
    }

    /**
     * A composition entered from the consumption report's Add (its Submit inside the
     * packed dialog) is stored and listed once the report is refreshed; one of its rows deleted
     * from the report's menu.
     */
    @Test
    public void compositionEnteredFromConsumptionReport() throws Exception {
        runNode("Composition Master");
        DataTable report = reportTable("Consumption Detail Report");
        onSwing(() -> {
            // The report's own Add button opens the composition dialog.
            button(report, "Add").doClick();
            return null;
        });
        CompositionMasterDialog dialog = awaitShown(CompositionMasterDialog.class);
        onSwing(() -> {
            AbstractButton submit = button(dialog, "Submit");
            // Submit's bounds, converted into content-pane coordinates, must lie inside the
            // content pane, which shows the packed dialog keeps Submit in view.
            assertTrue(new Rectangle(dialog.getContentPane().getSize()).contains(
                    SwingUtilities.convertRectangle(submit.getParent(), submit.getBounds(), dialog.getContentPane())));
            // A base name with an age and a quantity are given together, which must be refused as
            // not allowed.
            dialog.artNoField.setText("MJT-A1");
            dialog.baseNameField.setText("Cotton");
            dialog.ageField.setText("60");
            dialog.qtyField.setText("2");
            button(dialog, "Add").doClick();
            return null;
        });
        run.awaitMessage("Both Are not Allowed");
        onSwing(() -> {
            // With the quantity cleared, Cotton is added, then Polyester with age 40, and both are
            // submitted in one step.
            dialog.qtyField.setText("");
            button(dialog, "Add").doClick();
            dialog.baseNameField.setText("Polyester");
            dialog.ageField.setText("40");
            button(dialog, "Add").doClick();
            button(dialog, "Submit").doClick();
            return null;
        });
        run.awaitMessage("Composition Master Enter Successfully");
        assertEquals(2, MasterStoreView.compositions("MJT-A1").size());
        // The report is refreshed before the rows are awaited; column 2 holds the base names.
        refresh("Consumption Detail Report");
        run.await("the composition in the report", () -> row(report, 2, "Cotton") >= 0 && row(report, 2, "Polyester") >= 0);

        // Deleting the Cotton row must leave Polyester as the only stored composition, and a
        // refresh must drop the row from the report.
        popup(report, onSwing(() -> row(report, 2, "Cotton")), "Delete Consumption Detail");
        run.awaitMessage("Composition Master Delete Successfully");
        assertEquals("Polyester", MasterStoreView.compositions("MJT-A1").get(0).getBaseName());
        refresh("Consumption Detail Report");
        run.await("the row gone from the report", () -> row(report, 2, "Cotton") < 0 && row(report, 2, "Polyester") >= 0);
    }

    // ------------------------------------------------------------------ masters the tests need

    /** A job of the department with one relation for each output: two of the input for ten of it. */
    private static void job(String name, String department, String input, String... outputs) throws Exception {
        // Each output gets {output, input, "2"}; for example outputs Shirt and Trouser from Thread
        // give {{Shirt, Thread, 2}, {Trouser, Thread, 2}}.
        String[][] relations = new String[outputs.length][];
        for (int i = 0; i < outputs.length; i++) {
            relations[i] = new String[]{outputs[i], input, "2"};
        }
        MasterWindows.job(name, department, null, relations);
    }

    /**
     * One output with one input in the relation panel, as its two Add buttons take them; a lookup's
     * choice reaches the panel after the event that made it, so each choice is a step of its own.
     */
    private static void output(InputOutputRelationPanel panel, String input, String quantity, String output, String rate)
            throws Exception {
        // The input choice comes first and alone; its quantity and Add follow in the next step.
        onSwing(() -> {
            panel.inputItemCombo.setSelectedItem(input);
            return null;
        });
        onSwing(() -> {
            panel.inputQuantityField.setText(quantity);
            panel.addInputButton.doClick();
            // The output is chosen in the same step as the input's Add, and its fields are filled
            // in a later step, once the choice has reached the panel.
            panel.outputItemCombo.setSelectedItem(output);
            return null;
        });
        onSwing(() -> {
            panel.productionTimeField.setText("1");
            // Each output is ten units for a production time of 1, and the rate is given per one
            // unit.
            panel.outputQuantityField.setText("10");
            panel.jobRateField.setText(rate);
            panel.jobRateQuantityField.setText("1");
            panel.addOutputButton.doClick();
            return null;
        });
    }

    /**
     * The output row of the relation dialog taken for change (a double click on it), given the
     * output item and rate, put back and submitted.
     */
    private static void editOutput(InputOutputRelationPanel panel, String output, String rate) throws Exception {
        onSwing(() -> {
            // The click is aimed 5 pixels into row 0's cell in column 1, halfway down it.
            Rectangle at = panel.outputTable.getCellRect(0, 1, true);
            panel.outputTable.setRowSelectionInterval(0, 0);
            // The click count of 2 makes this a double click, which takes the row into the fields
            // for change.
            panel.outputTable.dispatchEvent(new MouseEvent(panel.outputTable, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    at.x + 5, at.y + at.height / 2, 2, false, MouseEvent.BUTTON1));
            return null;
        });
        onSwing(() -> {
            // The output choice is made in its own step after the double click has filled the
            // fields.
            panel.outputItemCombo.setSelectedItem(output);
            return null;
        });
        onSwing(() -> {
            panel.jobRateField.setText(rate);
            // The changed output is put back with Add before the whole dialog is submitted.
            panel.addOutputButton.doClick();
            panel.submitButton.doClick();
            return null;
        });
    }

    private static void rename(String name) throws Exception {
        // Waits for the RenameDialog opened by the Rename command, types the name in its first
        // field and clicks OK.
        RenameDialog dialog = awaitShown(RenameDialog.class);
        onSwing(() -> {
            dialog.getFirstField().setText(name);
            button(dialog, "OK").doClick();
            return null;
        });
    }

    // ------------------------------------------------------------------ explorer, lists, windows

    /** The table of the report window of that name. */
    private static DataTable reportTable(String name) throws Exception {
        // The window is awaited by name, since report windows open after their node is run.
        run.await(name, () -> AppContext.getInstance().findTopComponent(name) != null);
        // The window is cast to AsuiReportPanelTopComponent to reach its panel's DataTable.
        return onSwing(() -> ((AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(name)).getPanel().getTable());
    }

    /** Clicks the Refresh button of the report window of that name. */
    private static void refresh(String name) throws Exception {
        onSwing(() -> {
            // The button helper only accepts a showing button, so the report window must be open.
            button(AppContext.getInstance().findTopComponent(name), "Refresh").doClick();
            return null;
        });
    }

    /** The texts of the column of the report window of that name. */
    private static List<String> reportNames(String name, int column) throws Exception {
        // Returns an empty list while the window is missing, so the await lambdas can poll before
        // the report opens.
        List<String> names = new ArrayList<>();
        AsuiReportPanelTopComponent report = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(name);
        if (report != null) {
            JTable table = report.getPanel().getTable().getTableComponent();
            for (int r = 0; r < table.getRowCount(); r++) {
                // Each cell is turned into text with String.valueOf, so empty cells read as the
                // word null and not as a null entry.
                names.add(String.valueOf(table.getValueAt(r, column)));
            }
        }
        return names;
    }

    /** The view row whose column shows the text, or -1. */
    private static int row(DataTable table, int column, String text) {
        // Rows are searched in view order, so the index returned suits getValueAt and getCellRect
        // on the same JTable.
        JTable rows = table.getTableComponent();
        for (int r = 0; r < rows.getRowCount(); r++) {
            if (text.equals(String.valueOf(rows.getValueAt(r, column)))) {
                return r;
            }
        }
        return -1;
    }

    /** Selects the row and runs the command of the table's popup menu. */
    private static void popup(DataTable table, int row, String command) throws Exception {
        onSwing(() -> {
            // a right click on the row, which selects it as the menu shows
            JTable component = table.getTableComponent();
            // A right-button press with the popup trigger set, aimed at the row's first cell,
            // selects the row as a user's click would.
            Rectangle at = component.getCellRect(row, 0, true);
            component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    MouseEvent.BUTTON3_DOWN_MASK, at.x + 5, at.y + at.height / 2, 1, true, MouseEvent.BUTTON3));
            // The component's popup menu is tried first and the DataTable's own second; a missing
            // menu is skipped.
            for (JPopupMenu menu : new JPopupMenu[]{component.getComponentPopupMenu(), table.getPopupMenu()}) {
                AbstractButton item = menu == null ? null : find(menu, AbstractButton.class, b -> command.equals(b.getText()));
                if (item != null) {
                    // The menu is hidden before the command runs so it does not stay open over the
                    // window the command brings up.
                    menu.setVisible(false);
                    item.doClick();
                    return null;
                }
            }
            // Reached only when neither menu has an item with this text.
            throw new AssertionError("no command " + command);
        });
    }

    /** Opens the job outputs of the job from the explorer and waits for that many rows. */
    private static void jobOutputs(String job, int rows) throws Exception {
        // Running the Job Outputs node asks for the job in a ReportOptionsDialog before the window
        // opens.
        runNode("Job Outputs");
        ReportOptionsDialog choose = awaitShown(ReportOptionsDialog.class);
        onSwing(() -> {
            choose.getLookupField().setText(job);
            button(choose, "OK").doClick();
            return null;
        });
        // Both the window's being open and the exact row count are awaited, so a stale window with
        // the old rows does not pass.
        run.await("the outputs of " + job, () -> JobItemTopComponent.findInstance().isOpened() && outputs().getRowCount() == rows);
    }

    /** The table of the job outputs window. */
    private static DataTable outputsTable() throws Exception {
        // The first DataTable inside the job outputs window, found on the event thread.
        return onSwing(() -> find(JobItemTopComponent.findInstance(), DataTable.class, t -> true));
    }

    /**
     * Not wrapped in onSwing, so it is called from inside onSwing or await lambdas.
     */
    private static JTable outputs() {
        return find(JobItemTopComponent.findInstance(), DataTable.class, t -> true).getTableComponent();
    }

    /** The entries of the lookup's list. */
    private static List<String> items(javax.swing.JComboBox<?> field) {
        // Each entry is turned into text, so the result can be checked with contains against plain
        // names.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < field.getItemCount(); i++) {
            items.add(String.valueOf(field.getItemAt(i)));
        }
        return items;
    }

    /** Closes the shared table dialog from its title bar, so the next job opens it afresh. */
    private static void closeTableDialog() throws Exception {
        onSwing(() -> {
            // A WINDOW_CLOSING event closes the dialog through its own close handling, as the
            // title bar's close does.
            TextTableDialog dialog = shown(TextTableDialog.class);
            dialog.dispatchEvent(new java.awt.event.WindowEvent(dialog, java.awt.event.WindowEvent.WINDOW_CLOSING));
        });
    }

    /** A left click on the row, as a user picks it. */
    private static void click(DataTable table, int row) throws Exception {
        onSwing(() -> {
            JTable component = table.getTableComponent();
            // The row is selected before the click event, so listeners that read the selection see
            // the clicked row.
            Rectangle at = component.getCellRect(row, 1, true);
            component.setRowSelectionInterval(row, row);
            component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    at.x + 5, at.y + at.height / 2, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    private static AbstractButton button(Container container, String text) {
        // Only showing buttons match, so a hidden button with the same text elsewhere in the
        // container is passed over.
        AbstractButton button = find(container, AbstractButton.class, b -> text.equals(b.getText()) && b.isShowing());
        if (button == null) {
            // A missing button fails the test at once rather than leaving a later wait to time
            // out.
            throw new AssertionError("no button " + text);
        }
        return button;
    }
}
