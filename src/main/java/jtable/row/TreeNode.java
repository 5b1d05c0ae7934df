package jtable.row;

/**
 * A node of a RowTree: a row and its child nodes. The root node holds no row.
 */
public class TreeNode implements RowNode {
	private final Object value;
	private final TreeNode parent;
	private final NodeList children = new NodeList();

	/**
	 * Package-private, so nodes come from this package; the root is made with a null parent.
	 */
	TreeNode(Object value, TreeNode parent) {
		this.value = value;
		this.parent = parent;
	}

	public Object getValue() {
		return value;
	}

	public TreeNode getParent() {
		return parent;
	}

	public NodeList getChildren() {
		return children;
	}

	/** The child node holding the row, or null. */
	public TreeNode getChild(Object row) {
		for (Object node : children) {
			TreeNode child = (TreeNode) node;
			// Matched by identity, as RowTree's node map finds rows.
			if (child.value == row) {
				return child;
			}
		}
		return null;
	}
}
