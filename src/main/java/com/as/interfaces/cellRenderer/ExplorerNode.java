package com.as.interfaces.cellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the explorer tree: its label, the type of thing it stands for (which picks its context
 * menu), the id that selects what opening it does and the module whose explorer built it.
 */
public class ExplorerNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    /**
     * All three ids are 0 until set. typeId is a long, the other two ints.
     */
    private long typeId;
    private int nodeId;
    private int moduleId;

    /**
     * The name is the node's user object, which the tree shows as its label.
     */
    public ExplorerNode(String name) {
        super(name);
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
