package feature.configure.panels.generic;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import feature.ui.FilterableTreeModel;

/**
 * Filters a configure tree by the text typed: the tree keeps the nodes that hold it and, once it
 * has been redrawn, is opened so that they show.
 */
public class TreeFilter {

    public void apply(final JTree tree, String filterText) {
        ((FilterableTreeModel) tree.getModel()).setFilter(filterText);
        // A null or empty filter leaves the rows as they are.
        if (filterText != null && filterText.length() > 0) {
            // Run later, once the new model has reached the tree. getRowCount grows as rows open,
            // so rows shown by an expansion are opened too.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    for (int row = 0; row < tree.getRowCount(); row++) {
                        tree.expandRow(row);
                    }
                }
            });
        }
    }
}
