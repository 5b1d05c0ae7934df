package jtable.row;

import java.util.ArrayList;

/**
 * The child nodes of a tree node, in order.
 */
public class NodeList extends ArrayList<TreeNode> {
}
