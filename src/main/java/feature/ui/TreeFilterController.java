/*
 * Connects a filter text field to a JTree. applyFilter hands the typed text to the TreeFilter.
 * refreshTree makes the tree reload from its FilterableTreeModel while keeping the selected path.
 */
package feature.ui;

import feature.configure.panels.generic.TreeFilter;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

public class TreeFilterController extends FilterTextField {
    /**
     * Level given to FilterTextField when the caller supplies none.
     */
    private static final int DEFAULT_LEVEL = 13;
    private final FilterableTreeModel treeModel;
    private final JTree tree;
    private final TreeFilter filterPanel;

    public TreeFilterController(FilterableTreeModel treeModel,
                                TreeFilter filterPanel, JTree tree) {
        this(DEFAULT_LEVEL, treeModel, filterPanel, tree);
    }

    public TreeFilterController(int level, FilterableTreeModel treeModel,
                                TreeFilter filterPanel, JTree tree) {
        super(level);
        this.treeModel = treeModel;
        this.tree = tree;
        this.filterPanel = filterPanel;
        // Runs after the fields are assigned, so anything it triggers in the overridden methods
        // finds them set.
        initialize();
    }

    @Override
    protected void refreshTree() {
        // Saved first because a structure change from the root can drop the tree's selection; it
        // is restored and scrolled into view afterwards.
        TreePath selectedIndexPath = tree.getSelectionPath();

        treeModel.fireStructureChanged(
                new TreeModelEvent(this, new Object[]{treeModel.getRoot()}));

        tree.setSelectionPath(selectedIndexPath);
        tree.scrollPathToVisible(selectedIndexPath);
    }

    @Override
    protected void applyFilter(String filterText) {
        filterPanel.apply(tree, filterText);
    }
}
