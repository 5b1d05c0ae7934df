package veldaren.table.tree;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jtable.basic.Config;
import jtable.basic.RowList;
import jtable.basic.TableView;

import trader.common.buttons.ToggleModel;

import jtable.row.TreeNode;

/**
 * A TableModel for nodes in a tree.
 * 
 */
public class TreeTableModel extends TableView implements ToggleModel {

	/**
	 * Root node.
	 */
	private TreeNode root;

	/**
	 * Top-level nodes, i.e. the children of the root node.
	 */
	private final Set excludedNodes = new HashSet();

	/**
	 * Expanded state per node.
	 */
	private final Map expandedNodes = new HashMap();

	/**
	 * Cached nesting level per node.
	 */
	private final Map childCountCache = new HashMap();

	/**
	 * Whether the tree mode is enabled.
	 */
	private boolean treeEnabled = true;

    /**
     * Change listeners.
     */
	private final Set changeListeners = new HashSet();

    public TreeTableModel(Config c) {
        super(c);
    }

    /** The column configuration the model was made with. */
    public Config getConfig() {
        return (Config) getColumns();
    }

    /**
     * Sets new root node.
     */
    public void setRoot(TreeNode root) {
        this.root = root;

        if( isTreeEnabled() ) {
	        rebuildTree();
        }
        else {
        	rebuildRows();
        }

        fireStateChanged();
    }

    public boolean expandNode(TreeNode node) {
    	final int row = indexOfRow(node);
        if( row >= 0 && !isExpanded( node ) ) {
            // Only direct children are inserted, and the node is marked expanded only if it has at
            // least one child.
            int rcount = insertChildRows(node, row + 1);
            if( rcount > 0 ) {
                fireTableRowsInserted(row + 1, row + rcount);
                // Levels depend on row positions, so cached values are stale after an insert.
                childCountCache.clear();
                return true;
            }
        }
        return false;
    }

    public boolean collapseNode(TreeNode node) {
        int row = indexOfRow(node);

        if( row >= 0 && isExpanded(node) ) {
            // Marked collapsed before the rows are removed so the state is already false even if
            // no rows are found.
            setExpanded(node, false);
            // Nested expanded children are removed too, because removeChildRows descends into any
            // child whose row directly follows.
            int rcount = removeChildRows( node, row + 1 );
            if( rcount > 0 ) {
                fireTableRowsDeleted( row + 1, row + rcount );
                childCountCache.clear();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the nesting level of the specified node below the top level.
     */
    public int getVisibleChildCount(TreeNode node) {
    	Integer result = (Integer) childCountCache.get(node);
    	if( result == null ) {
            // Computed from the current row order, so the cache must be cleared whenever rows are
            // inserted or removed.
            result = new Integer( findParentRow( node, indexOfRow( node ) ) );
            childCountCache.put( node, result );
    	}
        return result.intValue();
    }

    // -----========{ TREE MODE }========-----

    public boolean isTreeEnabled() {
        return treeEnabled;
    }

	public void setTreeEnabled(boolean b) {
        // Setting the current mode again leaves the rows and the listeners untouched.
        if( treeEnabled == b )
            return;
        treeEnabled = b;

        if( treeEnabled ) {
            rebuildTree();
        }
        else {
        	rebuildRows();
        }

        fireStateChanged();
    }

    // -----========{ HELPERS }========-----

    /**
     * Clear caches.
     */
    private void resetCaches() {

    	// Remember the top-level nodes
        excludedNodes.clear();

        // A root with null children leaves no top-level nodes, and findParentRow then returns -1
        // for every node not found under a parent row.
        if( root.getChildren() != null )
            excludedNodes.addAll( root.getChildren() );

        childCountCache.clear();

        // Clear expanded info
        expandedNodes.clear();
    }

    /**
     * Builds the rows list from the direct children of the root node.
     */
    private void rebuildRows() {
    	getRows().clear();
    	resetCaches();

        expandedNodes.clear();
        // Inserts only the top-level nodes, so in flat mode every row has level 0.
        insertChildRows(root, 0);

        fireTableDataChanged();
    }

    /**
     * Initialize tree node rows list
     */
    private void rebuildTree() {
    	getRows().clear();
    	resetCaches();

        // In tree mode every node with children is added and marked expanded, giving a fully open
        // tree.
        addNodeRows(root);
        fireTableDataChanged();
    }

    /**
     * Recursively add child rows for all nodes in the tree.
     */
    private void addNodeRows( TreeNode node ) {
    	final List children = node.getChildren();
        if( children == null )
            return;

        if( children.size() > 0 ) {
        	RowList rows = getRows();
			Iterator iterator = children.iterator();
			while (iterator.hasNext()) {
				TreeNode child  = (TreeNode) iterator.next();
        			// Pre-order: each child is followed at once by its whole subtree, which is the
        			// layout findParentRow and removeChildRows rely on.
        			rows.addIndexed( child );
                    addNodeRows( child );
			}

            // An empty, non-null child list leaves the node unmarked, so it reads as collapsed.
            setExpanded( node, true );
        }
    }

    // -----========{ CHANGE LISTENER }========-----

    public void addChangeListener( ChangeListener listener ) {
        changeListeners.add(listener);
	}
	
    public void registerChangeListener( ChangeListener listener ) {
        changeListeners.add(listener);
	}
    /**
     * Notifies all change listeners.
     */
    private void fireStateChanged() {
    	ChangeEvent event = new ChangeEvent(this);
    	Iterator i = changeListeners.iterator();
    	while (i.hasNext()) {
    		ChangeListener listener = (ChangeListener) i.next();
    		listener.stateChanged( event );
		}
    }

    // -----========{ ROW MANAGEMENT }========-----

    /**
     * Returns index of specified row.
     */
    private int indexOfRow(TreeNode row) {
    	// Linear search, so each level lookup costs O(rows).
    	return getRows().indexOf( row );
    }

    /**
     * Returns if the specified node is currently expanded.
     */
    public boolean isExpanded(TreeNode node) {
        Boolean b = (Boolean)expandedNodes.get( node );
        if( b == null )
            return false;
		return b.booleanValue();
    }

    /**
     * Sets the expanded state of the specified node.
     * 
     * Right now, this method has no effect on what rows are displayed. Calls to
     * the other remove/insert row methods will update the table, but unused
     * nodes will stay in the expandedNodes map.
     */
    private void setExpanded(TreeNode node, boolean i) {
        expandedNodes.put( node, i ? Boolean.TRUE: Boolean.FALSE );
    }

    /**
     * Adds the children of the specified node to the rows of the table model,
     * starting at the given index, and returns how many rows were added.
     */
    private int insertChildRows(TreeNode node, int index) {
        int rcount = 0;
    	RowList rows = getRows();
    	final List children = node.getChildren();
        if(children == null) {
        	return rcount;
        }

        if (children.size() > 0) {
            setExpanded( node, true );
            Iterator iterator = children.iterator();
	        while (iterator.hasNext()) {
	            TreeNode child = (TreeNode) iterator.next();
	            rows.insertIndexed( index + rcount, child );
	            ++rcount;
	        }
        }
        return rcount;
    }

    /**
     * Removes the rows following the specified node's row, one per child,
     * descending into children whose rows are found, up to the first row that
     * is not the next child, and returns how many rows were removed.
     */
    private int removeChildRows(TreeNode node, int index) {
        int rcount = 0;
        RowList rows = getRows();
    	final List children = node.getChildren();
        setExpanded( node, false );

        if(children == null)
            return rcount;

        for( int i = 0, sz = children.size(); i < sz; ++i ) {
            // Stops at the end of the list rather than reading past it when fewer rows follow than
            // there are children.
            if(index>=rows.size()) {
                break;
            }
            TreeNode child = (TreeNode)children.get( i );
            TreeNode row = (TreeNode)rows.get( index );
            // Rows are compared by identity; a row that is not this child ends the removal, as the
            // children of a collapsed node have no rows.
            if( row == child ) {
                rcount += removeChildRows( child, index + 1);
            } else {
                break;
            }
            // Removing shifts the next sibling to the same index, so index never advances.
            rows.remove( index );
            ++rcount;
        }
        return rcount;
    }

    /**
     * Returns the nesting level of the specified node by walking up through
     * the rows of its parents: 0 for top-level nodes, -1 if no parent row is
     * found.
     */
    private int findParentRow( TreeNode node, int index ) {
        // Top-level nodes end the upward walk with level 0.
        if( excludedNodes.contains( node ) ) {
            return 0;
        }

        if( index >= 0 ) {
	        RowList rows = getRows();
            // Scans upward for the nearest row whose children contain the node, then adds one to
            // that row's level. For example, a grandchild of a top-level node gives 0 + 1 + 1 = 2.
            for( int i = index - 1; i >= 0; --i ) {
                TreeNode parent = (TreeNode)rows.get( i );
    			final List children = parent.getChildren();
    	        if( children != null ) {
                    if( parent.getChildren().contains( node ) ) {
                        return findParentRow( parent, i ) + 1;
                    }
                }
            }
        }
        // Also returned when the node is not in the rows (index -1).
        return -1;
    }

}
