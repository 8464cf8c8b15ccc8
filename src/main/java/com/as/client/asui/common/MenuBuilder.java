package com.as.client.asui.common;

import com.as.interfaces.cellRenderer.ExplorerNode;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds the entries of an explorer menu node (Data Input, Controls, Registers, Production
 * Reports) as child nodes carrying the node id the module's explorer opens them by. In the full
 * explorer tree an entry appears only when the session grants access to its node id; a tree built
 * for its own window shows every entry.
 */
public final class MenuBuilder {

    private static MenuBuilder instance;

    /** Entry name to node id, as ProductionExplorer.runNodeAction and isNodeEnabled know them. */
    private static final Map<String, Integer> NODE_IDS = new HashMap<>();

    static {
        // Names must equal the menu texts exactly, spaces and case included. "WorkOrder" (88) and
        // "Work Order" (520) are two separate entries.
        Object[][] ids = {
            {"Issue Slip", 81}, {"Return Slip", 84}, {"Transfer Slip", 85}, {"Quality Slip", 82},
            {"WorkOrder", 88}, {"Conversion Slip", 83}, {"Shift Slip", 86}, {"JobRate Master", 87},
            {"Composition Master", 416}, {"Enter Card", 431}, {"Auto Quality Slip", 434}, {"Auto Return Slip", 517}, {"Work Order", 520},
            {"Pending Stock Reciepts", 80},
            {"Departments List", 142}, {"Quality Checks List", 349}, {"Jobs List", 138}, {"Process List", 143},
            {"Batch Register", 150}, {"Wages Register", 151}, {"Job-Wages Register", 152}, {"Daily Register", 154},
            {"Pending Vouchers", 149},
            {"Batch Material Report", 132}, {"Worker Production", 133}, {"Item In Production", 134},
            {"Workers List", 135}, {"Job Outputs", 139}, {"Output Costs", 140}, {"Consumption Report", 141},
            {"Work Order Details", 155}, {"Lot Information", 145}, {"Expense Sheet", 146},
            {"Worker Account", 147}, {"Unclear Stock", 317}, {"Transfer Slip Report", 326},
            {"Batch Audit", 375}, {"Worker Material Report", 415}, {"Process Details Report", 448},
            {"Lot Sold Report", 454}, {"Units Movement Report", 457}, {"Work Order Report", 521},
            {"Disallow Details", 599}, {"Return Stock", 670}, {"Production Balance", 694},
            {"Mandatory Items Report", 697}, {"Batch Position Report", 702},
            {"Order Slip Detail", 102}, {"Excise Challan Report", 89}, {"Job Rate Input Report", 144},
            {"Job Rate Comparison Report", 148},
            {"Worker Material Tracking", 476}, {"Pending Mandatory Items", 698}
        };
        for (Object[] id : ids) {
            // A name given twice would keep the later id. The table as written repeats none.
            NODE_IDS.put((String) id[0], (Integer) id[1]);
        }
    }

    private MenuBuilder() {
    }

    public static synchronized MenuBuilder getInstance() {
        if (instance == null) {
            instance = new MenuBuilder();
        }
        return instance;
    }

    /**
     * Adds a child node per name to the parent, with its node id (0 for a name no action is known
     * for) and the module id; ownWindow is set when the tree is built for its own window.
     */
    public void addMenuItems(ExplorerNode parent, String[] names, boolean ownWindow, int moduleId) {
        for (String name : names) {
            // A name missing from the table gets node id 0, which the explorer treats as having no
            // action.
            int nodeId = NODE_IDS.getOrDefault(name, 0);
            // A tree built for its own window skips the access check, so even node id 0 entries
            // appear. Entries keep the order of the names array.
            if (ownWindow || AppContext.getInstance().hasAccess(nodeId)) {
                ExplorerNode node = new ExplorerNode(name);
                node.setNodeId(nodeId);
                node.setModuleId(moduleId);
                parent.add(node);
            }
        }
    }

    /** Same as {@link #addMenuItems(ExplorerNode, String[], boolean, int)}. */
    public void addReportItems(ExplorerNode parent, String[] names, boolean ownWindow, int moduleId) {
        addMenuItems(parent, names, ownWindow, moduleId);
    }
}
