package feature.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A tree model that shows only the nodes whose text holds the filter (case ignored), with the
 * branches that lead to them. An empty filter shows every node.
 */
public class FilterableTreeModel extends DefaultTreeModel {
    private String filter = "";

    public FilterableTreeModel(TreeNode root) {
        super(root);
    }

    public void setFilter(String filter) {
        // Lowercased here, and node text at each test, so matching ignores case; null counts as an
        // empty filter.
        this.filter = filter == null ? "" : filter.toLowerCase();
    }

    public String getFilter() {
        return filter;
    }

    private boolean isShown(Object node) {
        // A node shows if it matches or any node below it does, so the branches leading to matches
        // stay. Each test walks the subtree again.
        if (filter.length() == 0 || String.valueOf(node).toLowerCase().contains(filter)) {
            return true;
        }
        // The super calls read the unfiltered tree; the overridden ones would filter again.
        for (int i = 0, n = super.getChildCount(node); i < n; i++) {
            if (isShown(super.getChild(node, i))) {
                return true;
            }
        }
        return false;
    }

    private List<Object> shownChildren(Object parent) {
        List<Object> shown = new ArrayList<Object>();
        for (int i = 0, n = super.getChildCount(parent); i < n; i++) {
            Object child = super.getChild(parent, i);
            if (isShown(child)) {
                shown.add(child);
            }
        }
        return shown;
    }

    @Override
    public Object getChild(Object parent, int index) {
        // Indices count only shown children: with children a, b and c where only c shows, index 0
        // is c.
        return shownChildren(parent).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return shownChildren(parent).size();
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        // A hidden child gives -1. Changing the filter tells no listener; fireStructureChanged
        // does that.
        return shownChildren(parent).indexOf(child);
    }

    /** Tells the tree that the nodes under the event's path changed as a whole. */
    public void fireStructureChanged(TreeModelEvent event) {
        for (TreeModelListener listener : getTreeModelListeners()) {
            listener.treeStructureChanged(event);
        }
    }
}
