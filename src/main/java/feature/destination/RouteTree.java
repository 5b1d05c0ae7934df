package feature.destination;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * The tree of routes (veldaren.table.RowNode nodes) in which a route can be marked as favorite.
 */
public class RouteTree extends JTree {

    public RouteTree(TreeModel model) {
        super(model);
        // With the root hidden, handles are shown so top-level routes can still expand.
        setRootVisible(false);
        setShowsRootHandles(true);
    }
}
