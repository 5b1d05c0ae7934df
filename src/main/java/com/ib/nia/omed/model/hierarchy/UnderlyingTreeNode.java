package com.ib.nia.omed.model.hierarchy;

/**
 * A node of the curve editor's tree above a curve: its underlying, shown by its name.
 */
public class UnderlyingTreeNode {
	private final String name;

	public UnderlyingTreeNode(String name) {
		// The name is kept as given; it is the text the tree shows.
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
