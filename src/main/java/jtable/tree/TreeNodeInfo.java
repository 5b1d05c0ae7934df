/*
 * Lets callers ask a tree node for its depth and whether it is a leaf.
 */
package jtable.tree;

public interface TreeNodeInfo {

	int getDepth();
	boolean isLeaf();

}
