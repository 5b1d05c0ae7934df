package veldaren.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The destination tree below a root node; hidden nodes are left out. The visible children of
 * each node are kept until clearCache. While the routes are reloaded the model is loading, with
 * the progress made so far.
 */
class DestinationTreeModel implements TreeModel {
    private final DestinationNode root;
    /**
     * Non-hidden children per node, filled on first request. Changed hidden flags or children only
     * show after clearCache, and the tree's index-based calls rely on each list staying the same
     * until then.
     */
    private final Map<DestinationNode, List<DestinationNode>> visibleChildren = new HashMap<>();
    private final EventListenerList listeners = new EventListenerList();
    private boolean loading;
    private double progress;

    DestinationTreeModel(DestinationNode root) {
        this.root = root;
    }

    DestinationNode getRootNode() {
        return root;
    }

    /**
     * The parent must be a DestinationNode, or the cast throws.
     */
    private List<DestinationNode> childrenOf(Object parent) {
        DestinationNode node = (DestinationNode) parent;
        List<DestinationNode> kids = visibleChildren.get(node);
        if (kids == null) {
            kids = new ArrayList<>();
            for (Object child : node.getChildren()) {
                if (!((DestinationNode) child).isHidden()) {
                    kids.add((DestinationNode) child);
                }
            }
            visibleChildren.put(node, kids);
        }
        return kids;
    }

    public Object getRoot() {
        return root;
    }

    public Object getChild(Object parent, int index) {
        return childrenOf(parent).get(index);
    }

    public int getChildCount(Object parent) {
        return childrenOf(parent).size();
    }

    public boolean isLeaf(Object node) {
        return childrenOf(node).isEmpty();
    }

    public int getIndexOfChild(Object parent, Object child) {
        // A null parent or child gives -1, as TreeModel requires. A child that is hidden, or not
        // under this parent, gives -1 too.
        return parent == null || child == null ? -1 : childrenOf(parent).indexOf(child);
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
        // destinations are not edited in the tree
    }

    /** whether the root has any node to show */
    boolean hasNodes() {
        // A null root has no nodes. Only visible children count, so a root whose children are all
        // hidden has none.
        return root != null && getChildCount(root) > 0;
    }

    void clearCache() {
        visibleChildren.clear();
    }

    /** the whole tree is shown again from the nodes, read at once: a load in progress is complete */
    void reload() {
        // This also clears loading, so a ReloadIndicator stops on its next tick. The cache is not
        // cleared here.
        setProgress(1.0);
        TreeModelEvent event = new TreeModelEvent(this, new TreePath(root));
        for (TreeModelListener l : listeners.getListeners(TreeModelListener.class)) {
            l.treeStructureChanged(event);
        }
    }

    boolean isLoading() {
        return loading;
    }

    void setLoading(boolean loading) {
        // The next setProgress overrides this: loading always follows the progress value.
        this.loading = loading;
    }

    double getProgress() {
        return progress;
    }

    /** a reload has gone this far (0 to 1); the model loads until it is complete */
    void setProgress(double progress) {
        this.progress = progress;
        // Loading is derived from progress. For example, 0.99 keeps the model loading, while 1.0
        // or more ends it.
        loading = progress < 1.0;
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(TreeModelListener.class, l);
    }
}
