/*
 * Starts the program once through ProductionRun and checks three results of that start: what the
 * installer registered in the application context, the enabled state of two actions, and the names
 * in the explorer tree. Every test only reads the shared run or the Swing components, so none of
 * them changes state another one checks.
 */
package com.garlebex.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.as.actions.IssueSlipAction;
import com.as.actions.UnclearStockAction;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.MainExplorerTopComponent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.tree.TreeNode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.actions.SystemAction;

/** The module's start, its production data and the explorer tree. */
public class StartJobsTest {

    /**
     * Set once by startProgram before any test runs, and only read afterwards.
     */
    private static ProductionRun run;

    @BeforeClass
    public static void startProgram() throws Exception {
        run = ProductionRun.start();
    }

    /** The installer registers the hub and the explorer under the module id 5002. */
    @Test
    public void installerRegistersTheModule() {
        AppContext context = run.getContext();
        assertTrue(context.getHandlers().contains(MessageHub.getInstance()));
        assertSame(ProductionExplorer.getInstance(), context.getExplorers().get(5002));
    }

    /** The production data enables the actions the user's permissions allow. */
    @Test
    public void productionDataEnablesPermittedActions() {
        assertTrue(SystemAction.get(IssueSlipAction.class).isEnabled());
        assertTrue(SystemAction.get(UnclearStockAction.class).isEnabled());
    }

    /** The explorer window shows the "Production Module" tree with the seeded departments. */
    @Test
    public void explorerShowsTheProductionTree() throws Exception {
        // The tree is read on the Swing thread, and onSwing hands the list back to the test
        // thread. The list holds the module node's name first, then the names of its children,
        // then the names of its first child's children.
        List<String> branches = ProductionRun.onSwing(() -> {
            TreeNode root = (TreeNode) MainExplorerTopComponent.getDefault().getMainTree().getModel().getRoot();
            TreeNode module = root.getChildAt(0);
            List<String> names = new ArrayList<>();
            names.add(module.toString());
            for (int i = 0; i < module.getChildCount(); i++) {
                names.add(module.getChildAt(i).toString());
            }
            // The module's first child is read as the departments branch. If that branch moved,
            // Cutting, Stitching and Finishing would not be collected and the containsAll check
            // would fail.
            TreeNode departments = module.getChildAt(0);
            for (int i = 0; i < departments.getChildCount(); i++) {
                names.add(departments.getChildAt(i).toString());
            }
            return names;
        });
        assertEquals("Production Module", branches.get(0));
        // The whole list is the failure message, so a failed check shows every name that was
        // collected.
        assertTrue(branches.toString(), branches.containsAll(List.of("Departments", "Data Input", "Controls",
                "Registers", "Production Reports", "Cutting", "Stitching", "Finishing")));
        // The name must be absent from both levels of the tree read above.
        assertFalse(branches.contains("Pending Stock Reciepts"));
    }
}
