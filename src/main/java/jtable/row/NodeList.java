package jtable.row;

import java.util.ArrayList;
import java.util.List;

/**
 * The child nodes of a tree node (TreeNode, a RowNode), in order.
 */
public class NodeList extends ArrayList {

	/** The rows of the nodes, in order. */
	public List getNodes() {
		List rows = new ArrayList();
		for (Object node : this) {
			// Every element must be a TreeNode; anything else throws ClassCastException.
			rows.add(((TreeNode) node).getValue());
		}
		return rows;
	}
}
