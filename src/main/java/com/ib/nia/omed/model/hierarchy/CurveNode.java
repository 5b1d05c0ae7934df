package com.ib.nia.omed.model.hierarchy;

import com.ib.jolt.ref.CurveKey;

/**
 * The node of the curve editor's tree that stands for one volatility curve: its key, its name (its
 * expiry) and the node above it (its underlying).
 */
public class CurveNode {
	private final CurveKey key;
	/**
	 * The parent is the underlying's node, one level up.
	 */
	private final UnderlyingTreeNode parent;

	public CurveNode(CurveKey key, UnderlyingTreeNode parent) {
		this.key = key;
		this.parent = parent;
	}

	public CurveKey getKey() {
		return key;
	}

	public String getName() {
		// The name is the expiry's toString, so a null expiry fails here.
		return key.getExpiry().toString();
	}

	public UnderlyingTreeNode getParent() {
		return parent;
	}
}
