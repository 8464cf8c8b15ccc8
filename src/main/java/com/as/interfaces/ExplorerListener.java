package com.as.interfaces;

import com.as.interfaces.cellRenderer.ExplorerNode;

import javax.swing.tree.DefaultTreeModel;

/**
 * A module's part of the explorer window: it builds the module's subtree, says which nodes the
 * user may open, opens a node and runs the commands of a node's context menu.
 */
public interface ExplorerListener {

    /**
     * The module's subtree for the named window; window 0 is the full tree.
     */
    ExplorerNode buildTree(String name, DefaultTreeModel model, int window);

    /**
     * False keeps the user from opening the node with this id.
     */
    boolean isNodeEnabled(int nodeId);

    void runNodeAction(ExplorerNode node);

    /**
     * menuId and command identify the context menu item chosen on the node named nodeName.
     */
    void handleMenuCommand(int menuId, String nodeName, String command);
}
