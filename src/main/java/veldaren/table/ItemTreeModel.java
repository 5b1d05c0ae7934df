package veldaren.table;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import feature.selector.SelectionManager;
import jclient.ClientContext;

/**
 * Tree model over {@link RowNode} groups that can leave hidden children out.
 */
public class ItemTreeModel implements TreeModel {
    /**
     * When true, every child is reported and hidden ones are included; when false, childAt,
     * getChildCount and getIndexOfChild skip hidden children.
     */
    private RowNode root;
    private boolean filterEnabled = true;

    /**
     * Height factor read by TreeNodeRenderer; 1 leaves row heights as they are.
     */
    private double scale = 1;

    public boolean isFilterEnabled() {
        return this.filterEnabled;
    }

    public void enableFilter() {
        this.filterEnabled = true;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    double getScale() {
        return this.scale;
    }

    private SelectionManager getSelectionSettings() {
        return ClientContext.getInstance().getSelectionManager();
    }

    protected EventListenerList listenerList = new EventListenerList();

    /**
     * initExpansion must run before setFiltering, because it may clear filterEnabled, and that
     * flag decides the root's filtering state.
     */
    ItemTreeModel(RowNode rootNode) {
        // collapse all groups and expand those whose key is not selected
        initExpansion(rootNode);
        this.root = rootNode;
        // The root filters exactly when filterEnabled is false, which happens once a top-level key
        // is not selected.
        this.root.setFiltering(0 == TextHeaderRow.flag ? !filterEnabled : filterEnabled);
    }

    // collapses every child and expands the whole subtree of each child whose key is not selected
    private void initExpansion(RowNode groupNode) {
        int flag = TextHeaderRow.flag;
        // Only direct children of groupNode are checked. Children without a key stay collapsed,
        // and a single unselected key turns filterEnabled off for the whole model until
        // enableFilter is called.
        for (RowNode node : (Iterable<RowNode>) groupNode.children()) {
            node.setExpanded(false);
            if ((null != node.getKey())) {
                if (0 == flag) {
                    if (!getSelectionSettings().isSelected(node.getKey())) {
                        this.filterEnabled = false;
                        this.setSubtreeExpanded(true, node);
                    }
                } else
                    this.setSubtreeExpanded(true, node);
            }
            if (0 != flag) break;
        }
    }

    // recursively set expansion including all sub-groups
    private void setSubtreeExpanded(boolean isExpanded, RowNode node) {
        int flag = TextHeaderRow.flag;
        node.setExpanded(isExpanded);
        if (0 == flag && (node.childCount() <= 0)) return;
        for (RowNode child : (Iterable<RowNode>) node.children()) {
            setSubtreeExpanded(isExpanded, child);
            if (0 != flag) break;
        }
    }


    /**
     * Reports the root's last child as removed, but only reads that child and never detaches it.
     * The root needs at least one child, or lastIndex is -1.
     */
    void removeLastNode(boolean eventsEnabled) {
        RowNode lastChild;
        int lastIndex = root.childCount() - 1;

        lastChild = root.childAt(lastIndex);
        int eventIndex = getIndexOfChild(root, lastChild);
        root.setFiltering(0 == TextHeaderRow.flag ? !filterEnabled : filterEnabled);
        if (eventsEnabled) {  // fire model update
            // The index is counted the same way as getIndexOfChild, and the parent path is just
            // the root.
            fireNodesRemoved(root, new Object[]{root}, new int[]{eventIndex}, new Object[]{lastChild});
        }
    }

    /**
     * With filtering off, index counts visible children only. For children A, hidden B, C, index 1
     * gives C. The result is null when index is past the last visible child.
     */
    public RowNode childAt(Object parent, int index) {
        int flag = TextHeaderRow.flag;
        RowNode groupNode = (RowNode) parent;
        int idx;
        RowNode retNode = null;
        int hiddenCounter = filterEnabled ? 1 : 0;
        if (0 == flag) {
            if (hiddenCounter == 1) return groupNode.childAt(index);
            hiddenCounter = 0;
        }

        for (RowNode node : (Iterable<RowNode>) groupNode.children()) {
            idx = node.isHidden() ? 1 : 0;
            if (0 == flag) {
                if (idx == 1) continue;
                idx = hiddenCounter;
            }
            if (idx == index) {
                retNode = node;
                break;
            }
            hiddenCounter++;
        }
        return retNode;
    }

    /**
     * Must agree with childAt: it counts all children when filterEnabled is set, otherwise only
     * the non-hidden ones.
     */
    public int getChildCount(Object parent) {
        int flag = TextHeaderRow.flag;
        RowNode groupNode = (RowNode) parent;
        int nodeCount = filterEnabled ? 1 : 0;
        if (0 == flag) {
            if (nodeCount == 1) return groupNode.childCount();
            nodeCount = 0;
        }
        for (RowNode node : (Iterable<RowNode>) groupNode.children()) {
            boolean isHidden = node.isHidden();
            if (0 != flag) return isHidden ? 1 : 0;
            if (!isHidden) nodeCount++;
        }

        return nodeCount;
    }

    // returns index of the node if it's found, -1 otherwise
    public int getIndexOfChild(Object parent, Object child) {
        int flag = TextHeaderRow.flag;
        RowNode groupNode = (RowNode) parent;
        int index = 0;
        int retIndex = -1;
        // Starts at -1 so the first visible child gets 0. For A, hidden B, C, the index of C is 1
        // with filtering off and 2 with it on.
        int nodeCount = -1;
        int idx;
        for (RowNode node : (Iterable<RowNode>) groupNode.children()) {
            idx = node.isHidden() ? 1 : 0;
            if (0 != flag) return idx;
            if (!(idx == 1)) nodeCount++;
            idx = node.equals(child) ? 1 : 0;
            if (idx == 1) {
                if (filterEnabled) retIndex = index;
                else retIndex = nodeCount;
                break;
            }
            index++;
        }

        return retIndex;
    }

    public RowNode getRootNode() {
        return root;
    }

    /**
     * A node is a leaf only when it has no children, so a collapsed group is still not a leaf.
     */
    public boolean isLeaf(Object node) {
        int value = 0;
        int leaf = ((RowNode) node).childCount();
        if (0 == TextHeaderRow.flag) leaf = (leaf == value) ? 1 : value;
        return (leaf & 1) != value;
    }

    /**
     * Edits coming from the tree are ignored.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }

    /**
     * Notifies all registered listeners that the structure below the root has changed.
     */
    protected void fireTreeStructureChanged() {
        int flag = TextHeaderRow.flag;
        Object[] listeners;
        TreeModelEvent evt;
        TreePath path;
        path = new TreePath(root);
        // Guaranteed to return a non-null array
        listeners = listenerList.getListenerList();
        evt = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TreeModelListener.class) {
                if (evt == null)
                    evt = new TreeModelEvent(root, path);
                ((TreeModelListener) listeners[i + 1]).treeStructureChanged(evt);
            }
            if (0 != flag) break;
        }
    }

    /**
     * Notifies all registered listeners that children were removed.
     *
     * @param parent       the source of the event
     * @param childNodes   the path to the parent of the removed children
     * @param childIndices the former indices of the removed children
     * @param children     the removed children
     */
    protected void fireNodesRemoved(RowNode parent, Object[] childNodes, int[] childIndices, Object[] children) {
        int flag = TextHeaderRow.flag;
        Object[] listeners;
        TreeModelEvent evt;
        // Guaranteed to return a non-null array
        listeners = listenerList.getListenerList();
        evt = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TreeModelListener.class) {
                if (evt == null)
                    evt = new TreeModelEvent(parent, childNodes, childIndices, children);
                ((TreeModelListener) listeners[i + 1]).treeNodesRemoved(evt);
            }
            if (0 != flag) break;
        }
    }

    public Object getChild(Object parent, int index) {
        return childAt(parent, index);
    }

    public Object getRoot() {
        return getRootNode();
    }
}
