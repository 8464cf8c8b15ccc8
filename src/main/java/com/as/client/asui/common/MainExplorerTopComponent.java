package com.as.client.asui.common;

import com.as.common.messages.ProductionTreeData;
import com.as.interfaces.ExplorerListener;
import com.as.interfaces.cellRenderer.ExplorerCellRenderer;
import com.as.interfaces.cellRenderer.ExplorerNode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * The explorer window: one tree holding the subtree each registered module explorer builds. A
 * double click or Enter on a node runs the node's action in its module's explorer; a right click
 * shows the node type's menu, whose commands go to the same explorer. Open it with
 * getDefault().open(); it docks in the explorer mode.
 */
public final class MainExplorerTopComponent extends TopComponent {

    private static final long serialVersionUID = 1L;

    /** Client property of an explorer menu item holding its kind (1 create, 2 modify, 4 rename). */
    public static final String MENU_TYPE = "menuType";

    private static MainExplorerTopComponent instance;

    /** An explorer node too, as the modules walk the tree from its root as explorer nodes. */
    private final ExplorerNode root = new ExplorerNode("Modules");
    private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
    private final JTree mainTree = new JTree(treeModel);

    private MainExplorerTopComponent() {
        setName("Explorer");
        setDisplayName("Explorer");
        mainTree.setRootVisible(false);
        mainTree.setShowsRootHandles(true);
        mainTree.setCellRenderer(new ExplorerCellRenderer());
        mainTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a left double click runs a node. A click on empty space gives a null path
                // and is ignored.
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                    TreePath path = mainTree.getPathForLocation(e.getX(), e.getY());
                    if (path != null) {
                        runNode(path);
                    }
                }
            }

            // Both press and release go to showMenu because the popup trigger arrives on press on
            // some platforms and on release on others. Its isPopupTrigger check lets only one of
            // the two open the menu.
            @Override
            public void mousePressed(MouseEvent e) {
                showMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showMenu(e);
            }
        });
        // Enter runs the selected node while the tree has focus. With nothing selected the path is
        // null and runNode returns at once.
        mainTree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "runNode");
        mainTree.getActionMap().put("runNode", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                runNode(mainTree.getSelectionPath());
            }
        });
        setLayout(new BorderLayout());
        add(new JScrollPane(mainTree), BorderLayout.CENTER);
    }

    /**
     * Lazily creates the single window. Synchronized so two threads asking first cannot make two
     * windows.
     */
    public static synchronized MainExplorerTopComponent getDefault() {
        if (instance == null) {
            instance = new MainExplorerTopComponent();
        }
        return instance;
    }

    public static MainExplorerTopComponent findInstance() {
        return getDefault();
    }

    public JTree getMainTree() {
        return mainTree;
    }

    /** Builds the tree again from the registered explorers, after new production data arrived. */
    public void createTreeForProduction(ProductionTreeData data) {
        // The data itself is not read. The explorers are asked again for their subtrees.
        rebuildTree();
    }

    /** Replaces the tree by the full subtrees (window 0) of every registered explorer. */
    public void rebuildTree() {
        // Old module roots go first, so a rebuild never doubles them. An explorer returning null
        // adds nothing.
        root.removeAllChildren();
        for (ExplorerListener explorer : explorers().values()) {
            ExplorerNode moduleRoot = explorer.buildTree(getName(), treeModel, 0);
            if (moduleRoot != null) {
                root.add(moduleRoot);
            }
        }
        // The model must be reloaded before expanding, or the tree would still show the old
        // children and the expand paths would not match.
        treeModel.reload();
        // Opens only the first level, so each module root shows its direct children.
        for (int i = 0; i < root.getChildCount(); i++) {
            mainTree.expandPath(new TreePath(new Object[] { root, root.getChildAt(i) }));
        }
    }

    @Override
    public void open() {
        Mode mode = WindowManager.getDefault().findMode("explorer");
        // Without an explorer mode the window still opens, in the window system's default place.
        if (mode != null) {
            mode.dockInto(this);
        }
        super.open();
    }

    @Override
    protected void componentOpened() {
        rebuildTree();
    }

    @Override
    public int getPersistenceType() {
        // The window is never stored at shutdown, so it is not restored on the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    private static Map<Integer, ExplorerListener> explorers() {
        return AppContext.getInstance().getExplorers();
    }

    /** Runs the action of a leaf node in its module's explorer, if that explorer enables it. */
    private void runNode(TreePath path) {
        Object node = path == null ? null : path.getLastPathComponent();
        // Only leaf explorer nodes run an action. Anything else does nothing here.
        if (!(node instanceof ExplorerNode) || !((ExplorerNode) node).isLeaf()) {
            return;
        }
        ExplorerNode explorerNode = (ExplorerNode) node;
        ExplorerListener explorer = explorers().get(moduleOf(path));
        // The explorer is found by the module id of the node's module root. A node id the explorer
        // does not enable does nothing.
        if (explorer != null && explorer.isNodeEnabled(explorerNode.getNodeId())) {
            explorer.runNodeAction(explorerNode);
        }
    }

    /** Selects the node under a right click and shows the menu of its type, when it has one. */
    private void showMenu(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        TreePath path = mainTree.getPathForLocation(e.getX(), e.getY());
        if (path == null || !(path.getLastPathComponent() instanceof ExplorerNode)) {
            return;
        }
        // The node is selected before the menu shows, so the highlighted node is the one its
        // commands act on.
        mainTree.setSelectionPath(path);
        ExplorerNode node = (ExplorerNode) path.getLastPathComponent();
        ExplorerListener explorer = explorers().get(moduleOf(path));
        if (explorer == null) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        EventRegistry.getInstance().addMenuItems((int) node.getTypeId(), menu, event -> {
            Object type = ((JMenuItem) event.getSource()).getClientProperty(MENU_TYPE);
            // An item without an Integer menu kind reports kind 0 to the explorer.
            explorer.handleMenuCommand(type instanceof Integer ? (Integer) type : 0, node.toString(),
                    event.getActionCommand());
        });
        // A node type with no menu items shows no empty popup.
        if (menu.getComponentCount() > 0) {
            menu.show(mainTree, e.getX(), e.getY());
        }
    }

    /** The module of a node: the module id of the module root the node hangs under. */
    private static int moduleOf(TreePath path) {
        // Component 0 is the hidden root and component 1 the module root. A path holding only the
        // root gives module 0.
        Object moduleRoot = path.getPathCount() > 1 ? path.getPathComponent(1) : null;
        return moduleRoot instanceof ExplorerNode ? ((ExplorerNode) moduleRoot).getModuleId() : 0;
    }
}
