package jtable.row;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jcolumn.CellKey;

import jtable.basic.RowList;

/**
 * Rows kept as a tree. As a RowList it is the rows a table shows: the roots, each followed by the
 * rows under it as far as their parents are expanded.
 */
public class RowTree implements RowList {
	/**
	 * Holds no row and has no parent; the top rows are its children.
	 */
	private final TreeNode root = new TreeNode(null, null);
	/**
	 * Identity map: rows are found by reference, not equals, so two equal rows get a node each.
	 */
	private final Map nodes = new IdentityHashMap();
	/**
	 * Rows whose children are shown; collect and forget look rows up here by equals.
	 */
	private final Set expanded = new LinkedHashSet();

	public TreeNode getRootNode() {
		return root;
	}

	public NodeList getRootNodes() {
		return root.getChildren();
	}

	public Collection getRootRows() {
		return values(root.getChildren());
	}

	/** The child nodes of the row, or an empty list for a row not in the tree. */
	public NodeList getChildren(Object row) {
		// A row in the tree gives its node's live list; a missing row gets a new empty list that
		// nothing keeps.
		TreeNode node = (TreeNode) nodes.get(row);
		return node == null ? new NodeList() : node.getChildren();
	}

	public void addRoot(Object row) {
		insert(root, row, root.getChildren().size());
	}

	public void add(Object row) {
		addRoot(row);
	}

	public void addChild(Object parent, Object child) {
		TreeNode node = node(parent);
		insert(node, child, node.getChildren().size());
	}

	public void insertChild(Object parent, Object child, int index) {
		insert(node(parent), child, index);
	}

	/** The node of the row; null stands for the root, the value of the root node. */
	private TreeNode node(Object row) {
		// null stands for the root, so addChild(null, row) adds a top row.
		if (row == null) {
			return root;
		}
		TreeNode node = (TreeNode) nodes.get(row);
		if (node == null) {
			throw new IllegalArgumentException("row is not in the tree: " + row);
		}
		return node;
	}

	private void insert(TreeNode parent, Object row, int index) {
		// A row already in the tree is moved: the rows under it and its expanded state are dropped
		// with it.
		detach(row);
		TreeNode node = new TreeNode(row, parent);
		nodes.put(row, node);
		// a row moved within the same parent leaves one place less
		parent.getChildren().add(Math.min(index, parent.getChildren().size()), node);
	}

	/** Takes the row and the rows under it out of the tree. */
	private void detach(Object row) {
		TreeNode node = (TreeNode) nodes.get(row);
		if (node != null) {
			// TreeNode does not override equals, so removal from the parent goes by identity.
			node.getParent().getChildren().remove(node);
			forget(node);
		}
	}

	private void forget(TreeNode node) {
		nodes.remove(node.getValue());
		// Expansion is dropped too, so a row added again starts collapsed.
		expanded.remove(node.getValue());
		for (Object child : node.getChildren()) {
			forget((TreeNode) child);
		}
	}

	public boolean isExpanded(CellKey key) {
		return expanded.contains(key);
	}

	public void setExpanded(CellKey key, boolean expand) {
		if (expand) {
			expanded.add(key);
		} else {
			expanded.remove(key);
		}
	}

	public Collection getExpandedKeys() {
		return new ArrayList(expanded);
	}

	/** Every row of the tree with all, else the rows shown; parents before their children. */
	public List getRows(boolean all) {
		List rows = new ArrayList();
		collect(root, all, rows);
		return rows;
	}

	private void collect(TreeNode parent, boolean all, List rows) {
		for (Object child : parent.getChildren()) {
			TreeNode node = (TreeNode) child;
			rows.add(node.getValue());
			// Below a collapsed row nothing is listed unless all is set.
			if (all || expanded.contains(node.getValue())) {
				collect(node, all, rows);
			}
		}
	}

	private static Collection values(NodeList list) {
		return list.getNodes();
	}

	public int size() {
		// Each call walks the whole shown tree; size, get and indexOf each cost a full traversal.
		return getRows(false).size();
	}

	public Object get(int index) {
		return getRows(false).get(index);
	}

	public int indexOf(Object o) {
		List rows = getRows(false);
		for (int i = 0; i < rows.size(); i++) {
			// Identity comparison, matching the identity map of nodes.
			if (rows.get(i) == o) {
				return i;
			}
		}
		return -1;
	}

	public int addIndexed(Object o) {
		addRoot(o);
		// The row goes last among the roots; the index returned is where it shows.
		return indexOf(o);
	}

	/** Puts the row as a root before the root shown at index, or last. */
	public int insertIndexed(int index, Object o) {
		List rows = getRows(false);
		int pos = root.getChildren().size();
		// An index at or past the end puts the row last.
		if (index < rows.size()) {
			TreeNode at = (TreeNode) nodes.get(rows.get(index));
			// Climbs to the top row so the new root lands before the whole group holding the shown
			// row.
			while (at.getParent() != root) {
				at = at.getParent();
			}
			// E.g. shown rows A, A1, B and index 1: A1 climbs to A, so the row goes in at 0,
			// before A.
			pos = root.getChildren().indexOf(at);
		}
		insert(root, o, pos);
		return indexOf(o);
	}

	public Object remove(int index) {
		// get throws IndexOutOfBoundsException for an index outside the shown rows.
		Object row = get(index);
		detach(row);
		return row;
	}

	public boolean remove(Object o) {
		// Checked before detach, which drops the row from nodes.
		boolean had = nodes.containsKey(o);
		detach(o);
		return had;
	}

	public void clear() {
		root.getChildren().clear();
		nodes.clear();
		expanded.clear();
	}

	public Iterator iterator() {
		return getRows(false).iterator();
	}

	public List asList() {
		return getRows(false);
	}

	/** The row of the tree whose key (jclient.Row.getKey) is the given one; null when none is. */
	public Object findRow(String key) {
		// Searches every row, shown or collapsed; a null key throws NullPointerException once a
		// Row is met.
		for (Iterator i = nodes.keySet().iterator(); i.hasNext();) {
			Object row = i.next();
			if (row instanceof jclient.Row && key.equals(((jclient.Row) row).getKey())) {
				return row;
			}
		}
		return null;
	}

	/** The row the row stands under; null for a row at the top of the tree or not in it. */
	public Object getParent(Object row) {
		TreeNode node = (TreeNode) nodes.get(row);
		// A top row's parent is the root, whose value is null.
		return node == null ? null : node.getParent().getValue();
	}
}
