package veldaren.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * The tree of the destination popup: a click on a destination hands it to the owner. While many
 * paths are expanded at once (bulk expand) the tree is adjusting and the popup keeps its size.
 */
class DestinationTree extends JTree {
    /**
     * Set around a bulk expand; isAdjusting reports it, so listeners can tell expansion done in
     * bulk from the user's own.
     */
    private boolean bulkExpand;

    DestinationTree(DestinationTreeModel model, final DialogListener owner, DestinationTreeRenderer renderer) {
        super(model);
        setCellRenderer(renderer);
        setRootVisible(false);
        setShowsRootHandles(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                TreePath path = getPathForLocation(e.getX(), e.getY());
                // Only a leaf is handed to the owner. A click on a group or on empty space (null
                // path) chooses nothing.
                if (path != null && getModel().isLeaf(path.getLastPathComponent())) {
                    owner.onItemChosen((DestinationNode) path.getLastPathComponent());
                }
            }
        });
    }

    void setBulkExpand(boolean bulkExpand) {
        this.bulkExpand = bulkExpand;
    }

    boolean isAdjusting() {
        return bulkExpand;
    }

    /** the rows are laid out again after their nodes changed */
    void refreshRows() {
        treeDidChange();
    }

    /**
     * A null enumeration expands nothing. Every element must be a TreePath, or the cast throws.
     */
    void expandPaths(Enumeration paths) {
        if (paths == null) {
            return;
        }
        while (paths.hasMoreElements()) {
            expandPath((TreePath) paths.nextElement());
        }
    }
}
